/*
 * Builds a two-button dialog from dialog_two_btn_horizon on a white rounded background, with a
 * title and an optional content line. onCreateView binds the views. setUiBeforShow fills them from
 * the inherited title, content and btns_text, and wires each button to dismiss first and then
 * report to dialogClickAdapter through onClick1 or onClick2.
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

/**
 * 水平的两个按钮
 */
public class TwoBtnHorizonDialog extends FineBaseDialog {


    @Bind(R.id.btn1)
    TextView btn1;
    @Bind(R.id.btn2)
    TextView btn2;
    @Bind(R.id.info1)
    TextView info1;
    @Bind(R.id.info2)
    TextView info2;

    public TwoBtnHorizonDialog(Context context) {
        super(context);
    }


    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View inflate = View.inflate(mContext, R.layout.dialog_two_btn_horizon, null);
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
        // Empty or null content hides info2 entirely rather than leaving a blank line.
        if (!TextUtils.isEmpty(content)) {
            info2.setVisibility(View.VISIBLE);
            info2.setText(content);

        } else {
            info2.setVisibility(View.GONE);
        }
        // When btns_text is set it must hold at least two labels. For example, {"Cancel", "OK"}
        // labels btn1 Cancel and btn2 OK.
        if(btns_text!=null) {
            btn1.setText(btns_text[0]);
            btn2.setText(btns_text[1]);
        }


        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dialogClickAdapter != null) {

                    dialogClickAdapter.onClick1(v);
                }
            }
        });
        // The second button maps to onClick2, so a listener can tell the two choices apart.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dialogClickAdapter != null) {
                    dialogClickAdapter.onClick2(v);
                }
            }
        });

    }
}
