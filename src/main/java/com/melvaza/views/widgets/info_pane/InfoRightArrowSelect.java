/*
 * A labelled row with a name, a value and a right arrow. After inflation it finds the name, value
 * and required-marker views; the setters write to them, and getValue returns the value text
 * trimmed.
 */
package com.melvaza.views.widgets.info_pane;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.solleza.anxian.R;

import fine.fragment.anno.Layout;

import quick.widget.IRatioLinearLayout;

@Layout(R.layout.info_right_arrow_select)
public class InfoRightArrowSelect extends IRatioLinearLayout implements InfoEditPane_API {

    public TextView info1, info2;
    private View requireFlag;

    public InfoRightArrowSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        info1 = findViewById(R.id.name);
        info2 = findViewById(R.id.value);
        // The required marker's id comes from the com.yi.vuxlibrary resources, while the name and
        // value ids come from the app's own resources.
        requireFlag = findViewById(com.yi.vuxlibrary.R.id.requireFlag);
    }
    public void setValueGravity(int g){
        info2.setGravity(g);
    }

    public void setName(String s) {
        info1.setText(s);
    }

    /**
     * Trimming means "  A1 " reads back as "A1". The hint is never returned.
     */
    public String getValue() {
        return info2.getText().toString().trim();
    }

    public void setValue(String s) {
        info2.setText(s);
    }

    public void setValueHint(String hint_str) {
        info2.setHint(hint_str);
    }


    /**
     * GONE rather than INVISIBLE, so a hidden marker frees its space.
     */
    public void setRequire(boolean isRequire) {
        if (isRequire) {
            requireFlag.setVisibility(View.VISIBLE);
        } else {
            requireFlag.setVisibility(View.GONE);
        }

    }

    /**
     * The arrow is looked up on every call, and no method here shows it again.
     */
    public void hideRightArrow() {
        findViewById(R.id.arrow).setVisibility(View.GONE);
    }
}
