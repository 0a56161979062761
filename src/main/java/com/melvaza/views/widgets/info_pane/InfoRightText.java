/*
 * A minimal name and value row. Its label id comes from the vuxlibrary resources and its value id
 * from the app's own. setName and setValue write text, and getValue returns the value trimmed;
 * both views stay null until onFinishInflate has run.
 */
package com.melvaza.views.widgets.info_pane;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.yi.vuxlibrary.R;

import quick.widget.IRatioLinearLayout;

public class InfoRightText extends IRatioLinearLayout {

    public TextView info1, info2;

    public InfoRightText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        info1 = findViewById(R.id.info1);
        info2 = findViewById(com.solleza.anxian.R.id.info2);

    }

    public void setName(String s) {
        info1.setText(s);
    }

    public String getValue() {
        return info2.getText().toString().trim();
    }

    public void setValue(String s) {
        info2.setText(s);
    }
}
