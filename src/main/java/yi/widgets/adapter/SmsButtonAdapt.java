/*
 * Wraps a list item's send-code button: clicks go straight to that button, and renderStart sets
 * its prefix and suffix text and then starts its timer.
 */
package yi.widgets.adapter;

import android.view.View;

import com.solleza.anxian.R;
import com.melvaza.views.widgets.myviews.ISMSRatioButton;

import quick.adapter.recycler.AdapterHelper;

public class SmsButtonAdapt  extends AdapterHelper {

    /**
     * Looked up once from btn_send_code in the constructor, so itemView must contain that id.
     */
    private final ISMSRatioButton btnSendCode;

    public SmsButtonAdapt(View itemView) {
        super(itemView);
        btnSendCode = itemView.findViewById(R.id.btn_send_code);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        btnSendCode.setOnClickListener(listener);
    }

    public void renderStart() {
        btnSendCode.prefix = "重新发送";
        btnSendCode.suffix = "s";
        btnSendCode.startTimer();
    }
}
