/*
 * A payment method row with an icon, a check mark, a title and an optional second line. The views
 * are found after inflation and are public, as is a value string for the caller. hideInfo2 and
 * showInfo2 toggle the second line, and showInfo2 also sets its text.
 */
package com.melvaza.views.widgets.info_pane;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solleza.anxian.R;

import quick.widget.IRatioRelativeLayout;

public class Info_Payment_Item extends IRatioRelativeLayout {


    public ImageView img;
    public ImageView check;
    public TextView info1;
    public TextView info2;
    public String value;

    public Info_Payment_Item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        img = findViewById(R.id.img);
        check = findViewById(R.id.check);
        info1 = findViewById(com.yi.vuxlibrary.R.id.info1);
        info2 = findViewById(R.id.info2);
    }

    public void hideInfo2(){
        // GONE takes the second line out of the layout rather than just hiding it.
        info2.setVisibility(View.GONE);
    }

    public void showInfo2(String str){
        info2.setVisibility(View.VISIBLE);
        info2.setText(str);
    }
}
