/*
 * Shows a quantity editor for a SimpleItem with a title and two buttons. onCreateView inflates the
 * layout and binds the view fields; setUiBeforShow then ties the quantity pane to
 * simpleItem.number, fills in texts and button handlers and opens the keyboard on the count field,
 * so simpleItem and any texts must be set before show. Either button hides the keyboard,
 * dismisses, then reports to the DialogClickAdapter, and getNumber reads the typed count.
 */
package com.melvaza.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.solleza.anxian.R;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.views.widgets.QuantityPane.QuantityPane;
import com.melvaza.views.widgets.QuantityPane.QuantityPane_API;

import fine.device.DeviceInfo;
import fine.device.SoftInput;
import fine.dialog.DialogClickAdapter;
import fine.toast.MyToast;

/**
 * 改变数量
 */

public class ChangeNumDialog extends BaseDialog<ChangeNumDialog> {
    /**
     * 标题
     */
    protected String title;

    /**
     * 内容
     */
    protected String content;
    /**
     * Read as the labels of the first and second button, so a non-null array needs at least two
     * entries.
     */
    protected String[] btns_text;

    protected DialogClickAdapter dialogClickAdapter;
    @BindView(com.yi.vuxlibrary.R.id.info1)
    TextView info1;
    @BindView(R.id.btn1)
    TextView btn1;
    @BindView(R.id.btn2)
    TextView btn2;
    @BindView(R.id.quantityPane)
    QuantityPane quantityPane;

    public ChangeNumDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);// 设置左右留空
        mLlTop.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);// 初始上gravity
        // The content sits 80 dp below the top edge, centered horizontally.
        mLlTop.setPadding(0, DeviceInfo.dp2px(80), 0, 0);
        View inflate = View.inflate(mContext, R.layout.dialog_change_num, null);
        inflate.setClickable(true);//不设置底部会点透
        // Binding here fills info1, btn1, btn2 and quantityPane, which every later method relies
        // on.
        ButterKnife.bind(this, inflate);
        Drawable bg = CornerUtils.cornerDrawable(Color.WHITE, dp2px(5));
        inflate.setBackgroundDrawable(bg);
        // Restricts the count field to digits, which getNumber later parses.
        quantityPane.tv_count.setInputType(InputType.TYPE_CLASS_NUMBER);
        return inflate;
    }

    public SimpleItem simpleItem;

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onAttachedToWindow() {

        super.onAttachedToWindow();

    }

    @Override
    public void setUiBeforShow() {
        quantityPane.setCallBack(new QuantityPane_API.CallBack() {
            @Override
            public void onAddClicked(QuantityPane quantityPane, View v, int currentQuantity) {
                // The item's number, not currentQuantity, is the source of truth: it is
                // incremented and then pushed back to the pane.
                simpleItem.number++;
                quantityPane.setQuantity(simpleItem.number);

            }

            @Override
            public void onDelClicked(QuantityPane quantityPane, View v, int currentQuantity) {
                // Never goes below 1: from 2 a tap gives 1, and at 1 the tap is ignored.
                if (simpleItem.number > 1) {
                    simpleItem.number -= 1;
                    quantityPane.setQuantity(simpleItem.number);
                }
            }

            @Override
            public void onCountTvClicked(QuantityPane quantityPane, TextView tv_count, int currentQuantity) {

            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // tv_count is cast to EditText here, in both button handlers and in the delayed
                // runnable, so the pane's count view must be an EditText.
                SoftInput.hideSoftInput((EditText) quantityPane.tv_count);
                MyToast.show("onCancel");
            }
        });

        if (simpleItem != null) {
            quantityPane.setQuantity(simpleItem.number);
        }

        if (!TextUtils.isEmpty(title)) {
            info1.setText(title);
        }

        if (btns_text != null) {
            btn1.setText(btns_text[0]);
            btn2.setText(btns_text[1]);
        }
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before dismissing, and the adapter is told only after the
                // dialog is gone.
                SoftInput.hideSoftInput((EditText) quantityPane.tv_count);
                dismiss();


                if (dialogClickAdapter != null) {
                    dialogClickAdapter.onClick1(v);
                }
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftInput.hideSoftInput((EditText) quantityPane.tv_count);
                dismiss();
                if (dialogClickAdapter != null) {
                    dialogClickAdapter.onClick2(v);
                }
            }
        });

        // Opens the keyboard on the count field 350 ms after setup, posted on a view so it runs
        // later on the UI thread.
        info1.postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftInput.showEdit((EditText) quantityPane.tv_count);
            }
        }, 350);
    }

    public void setBtns_text(String[] btns_text) {
        this.btns_text = btns_text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDialogClickAdapter(DialogClickAdapter dialogClickAdapter) {
        this.dialogClickAdapter = dialogClickAdapter;
    }

    public int getNumber() {
        // Parses the text field rather than simpleItem.number, so typed values count;
        // Integer.parseInt throws NumberFormatException on empty or non-numeric text.
        return Integer.parseInt(quantityPane.tv_count.getText().toString().trim());
    }


}
