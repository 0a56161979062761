// Stand-in for soulwolf RatioLayout's RatioLinearLayout: a LinearLayout sized by the same ratio
// attributes as RatioTextView.
package net.soulwolf.widget.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RatioLinearLayout extends LinearLayout {

    private final float[] ratio;

    public RatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio = RatioTextView.readRatio(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] specs = RatioTextView.ratioSpecs(ratio, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(specs[0], specs[1]);
    }
}
