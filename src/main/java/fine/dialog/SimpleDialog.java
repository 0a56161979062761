/*
 * A single-button message dialog. It inflates dialog_simple on a white rounded background and
 * binds the button and text views. Before showing, it applies the inherited title and button text,
 * and it wires the button to dismiss the dialog and then notify dialogClickAdapter.
 */
package fine.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.solleza.anxian.R;

import fine.device.DeviceInfo;

import org.inject.InjectViews;
import org.inject.view.annotation.Bind;

import yi.widgets.utils.ViewHelp;

public class SimpleDialog extends FineBaseDialog {



    @Bind(R.id.btn1)
    TextView btn1;
    @Bind(R.id.info1)
    TextView info1;

    public SimpleDialog(Context context) {
        super(context);
    }


    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View inflate = View.inflate(mContext, R.layout.dialog_simple, null);
        inflate.setClickable(true);
        // Fills the @Bind fields from the inflated layout, and setUiBeforShow depends on them.
        InjectViews.bind(this, inflate);
        ViewHelp.setBackground(inflate, CornerUtils.cornerDrawable(Color.WHITE, DeviceInfo.dp2px(4)));

        return inflate;
    }

    @Override
    public void setUiBeforShow() {


        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dialogClickAdapter != null) {

                    dialogClickAdapter.onClick1(v);
                }
            }
        });

        // Only the first entry of btns_text is used. An empty title keeps whatever text the layout
        // gives info1.
        if(btns_text!=null) {
            btn1.setText(btns_text[0]);
        }

        if (!TextUtils.isEmpty(title)){
            info1.setText(title);
        }

    }


}
