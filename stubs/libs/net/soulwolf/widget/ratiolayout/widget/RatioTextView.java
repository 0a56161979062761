// Stand-in for soulwolf RatioLayout's RatioTextView (net.soulwolf.widget.ratiolayout.widget): with
// the layout's widthRatio and heightRatio, the side named by datumRatio sets the other side.
package net.soulwolf.widget.ratiolayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import org.yi.statesbutton.R;

public class RatioTextView extends TextView {

    /** datumRatio values: datumWidth 0, datumHeight 1. */
    private static final int DATUM_WIDTH = 0;

    private final float[] ratio;

    public RatioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio = readRatio(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] specs = ratioSpecs(ratio, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(specs[0], specs[1]);
    }

    /** {widthRatio, heightRatio, datumRatio}. */
    static float[] readRatio(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewSizeCalculate);
        float[] ratio = {a.getFloat(R.styleable.ViewSizeCalculate_widthRatio, 0),
                a.getFloat(R.styleable.ViewSizeCalculate_heightRatio, 0),
                a.getInt(R.styleable.ViewSizeCalculate_datumRatio, DATUM_WIDTH)};
        a.recycle();
        return ratio;
    }

    static int[] ratioSpecs(float[] ratio, int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio[0] > 0 && ratio[1] > 0) {
            if (ratio[2] == DATUM_WIDTH) {
                int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * ratio[1] / ratio[0]);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else {
                int width = (int) (MeasureSpec.getSize(heightMeasureSpec) * ratio[0] / ratio[1]);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
        }
        return new int[]{widthMeasureSpec, heightMeasureSpec};
    }
}
