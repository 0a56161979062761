/*
 * Shows a coupon code entry dialog near the top of the screen with two buttons whose clicks go to
 * a DialogClickAdapter. onCreateView inflates the layout and looks up the field and buttons,
 * setUiBeforShow attaches the handlers and opens the keyboard, and callers read the entry through
 * getCouponCode. Neither button dismisses the dialog itself.
 */
package com.melvaza.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zallavex.lesscode.core.ViewLess;
import com.solleza.anxian.R;

import fine.device.DeviceInfo;
import fine.device.SoftInput;
import fine.dialog.DialogClickAdapter;

/**
 * 输入优惠券号code Dialog
 */


public class InputCouponCodeDialog extends BaseDialog<InputCouponCodeDialog> {


    public static final int JT = 0x10;
    private final Activity activity;
    private View btn1;
    private View btn2;
    public EditText et_coupon_code;
    protected DialogClickAdapter dialogClickAdapter;



    /**
     * Trimmed text of the field, available only after onCreateView has assigned et_coupon_code.
     */
    public String getCouponCode() {
        return et_coupon_code.getText().toString().trim();
    }

    public InputCouponCodeDialog(Context context) {
        super(context);
        // The context must be an Activity or this cast throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);// 设置左右留空
        // Same placement as the quantity dialog: 80 dp from the top, centered horizontally.
        mLlTop.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);// 初始上gravity
        mLlTop.setPadding(0, DeviceInfo.dp2px(80), 0, 0);
        dismissAnim(null);
        View mainview = View.inflate(activity, R.layout.dialog_input_coupon_code, null);
        mainview.setClickable(true);//不设置底部会点透
        et_coupon_code = ViewLess.$(mainview, R.id.coupon_code);
        btn1 = ViewLess.$(mainview, R.id.btn1);
        btn2 = ViewLess.$(mainview, R.id.btn2);
        Drawable bg = CornerUtils.cornerDrawable(Color.WHITE, dp2px(5));
        mainview.setBackgroundDrawable(bg);
        return mainview;
    }

    public void setDialogClickAdapter(DialogClickAdapter dialogClickAdapter) {
        this.dialogClickAdapter = dialogClickAdapter;
    }

    @Override
    public void setUiBeforShow() {
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogClickAdapter != null) {
                    dialogClickAdapter.onClick1(v);
                }
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is cleared only when an adapter is set; without one the click does
                // nothing.
                if (dialogClickAdapter != null) {
                    et_coupon_code.setText("");
                    dialogClickAdapter.onClick2(v);
                }
            }
        });
        // Opens the keyboard on the field 300 ms later, posted on btn1 so it runs on the UI
        // thread.
        btn1.postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftInput.showEdit(et_coupon_code);
            }
        }, 300);
    }
}
