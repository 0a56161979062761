// Stand-in for the forked SuperTitlebar (com.allen.supertextviewlibrary): a title bar set by the
// layout's st* attributes; its left icon and text go back.
package com.allen.supertextviewlibrary;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SuperTitlebar extends SuperTextView {

    public SuperTitlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerTV.setTextSize(17);
        apply(context.obtainStyledAttributes(attrs, R.styleable.SuperTitlebar),
                R.styleable.SuperTitlebar_stLeftIconRes, R.styleable.SuperTitlebar_stLeftTextString,
                R.styleable.SuperTitlebar_stLeftTextColor, R.styleable.SuperTitlebar_stLeftTextSize,
                R.styleable.SuperTitlebar_stCenterTextString, R.styleable.SuperTitlebar_stCenterTextColor,
                R.styleable.SuperTitlebar_stCenterTextSize, R.styleable.SuperTitlebar_stRightTextString,
                R.styleable.SuperTitlebar_stRightTextColor, R.styleable.SuperTitlebar_stRightTextSize,
                R.styleable.SuperTitlebar_stRightIconRes, R.styleable.SuperTitlebar_stLineShow);
        OnClickListener back = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        };
        leftIconIV.setOnClickListener(back);
        leftTV.setOnClickListener(back);
    }

    public ImageView getRightIconIV() {
        return rightIconIV;
    }

    public TextView getRightTV() {
        return rightTV;
    }
}
