/*
 * A pressable row with a name label and a version text. Both views are found after inflation.
 * setName writes the label, and tv_version is public so callers set the version text directly.
 */
package com.melvaza.views.widgets.info_pane;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solleza.anxian.R;

import fine.fragment.anno.Layout;

import quick.widget.IRatioRelativeLayout;

@Layout(R.layout.info_right_text_666_pressable_with_badge)
public class Info_Check_Update extends IRatioRelativeLayout {

    public TextView info1;
    public TextView tv_version;

    public Info_Check_Update(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The label id comes from vuxlibrary and the version id from the app's resources.
        info1 = findViewById(com.yi.vuxlibrary.R.id.info1);
        tv_version = findViewById(R.id.tv_version);
    }


    public void setName(String s) {
        info1.setText(s);
    }


}
