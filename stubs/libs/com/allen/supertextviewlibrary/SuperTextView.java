// Stand-in for the forked SuperTextView (com.allen.supertextviewlibrary): a row with a left icon and
// text, a centred text, a right text and icon, and top or bottom lines, set by the layout's s* attributes.
package com.allen.supertextviewlibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SuperTextView extends RelativeLayout {

    /** sLineShow / stLineShow values: none 0, top 1, bottom 2, both 3. */
    private static final int LINE_TOP = 1;
    private static final int LINE_BOTTOM = 2;

    protected final ImageView leftIconIV;
    protected final TextView leftTV;
    protected final TextView centerTV;
    protected final TextView rightTV;
    protected final ImageView rightIconIV;
    private final Paint linePaint = new Paint();
    private int lineShow;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        linePaint.setColor(0xFFE5E5E5);
        int padding = dp2px(12);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(dp2px(48));
        leftIconIV = add(new ImageView(context), ALIGN_PARENT_LEFT, 0);
        leftTV = add(new TextView(context), RIGHT_OF, leftIconIV.getId());
        centerTV = add(new TextView(context), CENTER_HORIZONTAL, 0);
        rightIconIV = add(new ImageView(context), ALIGN_PARENT_RIGHT, 0);
        rightTV = add(new TextView(context), LEFT_OF, rightIconIV.getId());
        leftTV.setPadding(padding / 2, 0, padding / 2, 0);
        rightTV.setPadding(padding / 2, 0, padding / 2, 0);
        apply(context.obtainStyledAttributes(attrs, R.styleable.SuperTextView),
                R.styleable.SuperTextView_sLeftIconRes, R.styleable.SuperTextView_sLeftTextString,
                R.styleable.SuperTextView_sLeftTextColor, R.styleable.SuperTextView_sLeftTextSize,
                R.styleable.SuperTextView_sCenterTextString, R.styleable.SuperTextView_sCenterTextColor,
                R.styleable.SuperTextView_sCenterTextSize, R.styleable.SuperTextView_sRightTextString,
                R.styleable.SuperTextView_sRightTextColor, R.styleable.SuperTextView_sRightTextSize,
                R.styleable.SuperTextView_sRightIconRes, R.styleable.SuperTextView_sLineShow);
    }

    private <V extends View> V add(V view, int verb, int anchor) {
        view.setId(generateViewId());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(verb, anchor == 0 ? TRUE : anchor);
        params.addRule(CENTER_VERTICAL);
        params.alignWithParent = true;
        addView(view, params);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(0xFF333333);
        }
        return view;
    }

    /**
     * Reads, in this order, the indices of: left icon, left text, colour, size, center text, colour,
     * size, right text, colour, size, right icon, line show.
     */
    protected void apply(TypedArray a, int... index) {
        icon(leftIconIV, a.getDrawable(index[0]));
        text(leftTV, a, index[1], index[2], index[3]);
        text(centerTV, a, index[4], index[5], index[6]);
        text(rightTV, a, index[7], index[8], index[9]);
        icon(rightIconIV, a.getDrawable(index[10]));
        lineShow = a.getInt(index[11], lineShow);
        a.recycle();
    }

    private static void icon(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
        view.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    private static void text(TextView view, TypedArray a, int text, int color, int size) {
        view.setText(a.getString(text));
        view.setTextColor(a.getColor(color, view.getCurrentTextColor()));
        if (a.hasValue(size)) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(size, 0));
        }
    }

    protected int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if ((lineShow & LINE_TOP) != 0) {
            canvas.drawRect(0, 0, getWidth(), 1, linePaint);
        }
        if ((lineShow & LINE_BOTTOM) != 0) {
            canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), linePaint);
        }
    }
}
