/*
 * Shows a pre-sale explanation dialog at 85% width on a white rounded background, closed by its
 * button, a tap outside or the back key.
 */
package com.melvaza.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.solleza.anxian.R;

import fine.device.DeviceInfo;

import yi.widgets.utils.ViewHelp;

/**
 * 预售商品说明对话框
 */
public class PresellTipsDialog extends BaseDialog {


    /**
     * The constructor casts its context, so it must be an Activity; it is used to inflate the
     * layout.
     */
    private final Activity activity;
    private View mainview;

    public PresellTipsDialog(Context context) {
        super(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);// 设置左右留空
        dismissAnim(null);
        mainview = View.inflate(activity, R.layout.iccard_tips_dialog, null);
        ViewHelp.setBackground(mainview, CornerUtils.cornerDrawable(Color.WHITE, DeviceInfo.dp2px(4)));
        setCanceledOnTouchOutside(true);// 点击外部消失
        setCancelable(true);//点击返回键消失
        // Registering a listener makes the content clickable, so taps on it are consumed rather
        // than passed through to the layer beneath, as setClickable does in the other dialogs.
        mainview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        View btn1 = mainview.findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return mainview;
    }

    @Override
    public void setUiBeforShow() {

    }
}
