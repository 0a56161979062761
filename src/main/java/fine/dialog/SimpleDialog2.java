/*
 * A one-button dialog with a title line and a content line, built from dialog_simple_2 on a white
 * rounded background. onCreateView binds the views. setUiBeforShow then copies the inherited
 * title, content and first button label into them, and makes the button dismiss the dialog and
 * then call onClick1.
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

public class SimpleDialog2 extends FineBaseDialog {



    @Bind(R.id.btn1)
    TextView btn1;
    @Bind(R.id.btn2)
    TextView btn2;

    @Bind(R.id.info1)
    TextView info1;
    @Bind(R.id.info2)
    TextView info2;

    public SimpleDialog2(Context context) {
        super(context);
    }


    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_simple_2, null);
        inflate.setClickable(true);
        InjectViews.bind(this, inflate);
        ViewHelp.setBackground(inflate, CornerUtils.cornerDrawable(Color.WHITE, DeviceInfo.dp2px(4)));

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        if (!TextUtils.isEmpty(title)) {
            info1.setText(title);
        }
        // Unlike the title, content is set without an emptiness check, so info2 always shows
        // whatever content holds.
        info2.setText(content);

        if(btns_text!=null) {
            btn1.setText(btns_text[0]);
        }

        // dismiss runs before onClick1, so the callback fires while the dialog is closing.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dialogClickAdapter != null) {
                    dialogClickAdapter.onClick1(v);
                }

            }
        });

    }


}
