/*
 * Turns each marquee string into a single-line, dark-gray, 12sp TextView that is centred
 * vertically and ends in an ellipsis when it is too long.
 */
package com.torsaria.compontent.marquee;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;

public class ComplexViewMF extends MarqueeFactory<View, String> {

    public ComplexViewMF(Context mContext) {
        super(mContext);
    }

    @Override
    public View generateMarqueeItemView(String data) {
        // mContext is the context field held by the MarqueeFactory superclass.
        TextView mView = new TextView(mContext);
        mView.setText(data);
        mView.setGravity(Gravity.CENTER_VERTICAL);
        mView.setTextColor(Color.DKGRAY);
        mView.setMaxLines(1);
        mView.setEllipsize(TextUtils.TruncateAt.END);
        // Sized in sp so it follows the user's font-scale setting.
        mView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        return mView;
    }
}
