/*
 * A quantity stepper. After inflation it finds the add, delete and count views. Taps on them go to
 * the registered CallBack with the current quantity, and only when a CallBack is set. The caller
 * changes the number through increase, decrease or a setQuantity overload, and each of these keeps
 * the quantity field and the count text in step.
 */
package com.melvaza.views.widgets.QuantityPane;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solleza.anxian.R;

import quick.widget.ITextView;

public class QuantityPane extends LinearLayout implements QuantityPane_API {

    public TextView tv_count;
    protected CallBack callBack;
    protected View ic_add;
    protected View ic_del;
    /**
     * This is the floor that decrease respects. By default decrease stops at 1 unless
     * setMinQuantity changes it.
     */
    protected int minQuantity = 1;
    protected int maxQuantity;
    protected int quantity;
    /**
     * This is true only when the count view is an EditText. It guards the EditText casts in both
     * setQuantity overloads.
     */
    boolean editAble = false;

    public QuantityPane(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ic_add = findViewById(R.id.ic_add);
        ic_del = findViewById(R.id.ic_del);
        tv_count = findViewById(R.id.tv_count);

        // The type of the count view decides whether it can be edited. An EditText gets numeric
        // input, and any other view stays read-only.
        if (tv_count instanceof EditText) {
            editAble = true;
            tv_count.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (tv_count.getClass() == ITextView.class) {
            editAble = false;
        }

        // All three listeners only report the tap. They never change the quantity, so the CallBack
        // has to call increase, decrease or setQuantity to move the number.
        tv_count.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCountTvClicked(QuantityPane.this, tv_count, quantity);
                }
            }
        });
        ic_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onAddClicked(QuantityPane.this, v, quantity);
                }
            }
        });

        ic_del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onDelClicked(QuantityPane.this, v, quantity);
                }
            }
        });

    }

    @Override
    public void increase() {
        quantity++;
        refresh();
    }

    @Override
    public void decrease() {
        // Example: with minQuantity 1, a quantity of 1 stays 1 and the text is left alone, while 3
        // becomes 2 and is redrawn.
        if (quantity > minQuantity) {
            quantity--;
            refresh();
        }
    }

    private void refresh() {
        tv_count.setText("" + quantity);
    }

    @Override
    public void setQuantity(String quantity) {
        // parseInt throws NumberFormatException on empty or non-numeric text before anything is
        // shown. The string itself is displayed, so "007" stores 7 but shows "007".
        this.quantity = Integer.parseInt(quantity);
        tv_count.setText(quantity);
        // Selecting the whole text lets the next digits the user types replace it.
        if (editAble) {
            ((EditText) tv_count).setSelection(0, quantity.length());
        }
    }

    @Override
    public int getQuantity() {
        return quantity;
    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    public int getMinQuantity() {
        return minQuantity;
    }

    @Override
    public void setQuantity(int q) {
        this.quantity = q;
        // The text is built from q, so 12 shows "12" and the selection covers positions 0 to 2.
        String text = "" + q;
        tv_count.setText(text);
        if (editAble) {
            ((EditText) tv_count).setSelection(0, text.length());
        }
    }

    @Override
    public void setMaxQuantity(int q) {
        this.maxQuantity = q;
    }

    @Override
    public void setMinQuantity(int q) {
        this.minQuantity = q;
    }

    @Override
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

}
