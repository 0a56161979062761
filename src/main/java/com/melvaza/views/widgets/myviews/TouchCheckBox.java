/*
 * Keeps a checked flag and redraws from it in onDraw. setChecked stores the flag, can fade the
 * whole view in from transparent, and invalidates. onDraw sizes the circle and tick from the
 * view's current width and height.
 */
package com.melvaza.views.widgets.myviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round check box drawn in code: a green disc with a white tick when checked, a grey ring when
 * not; the change can fade in.
 */
public class TouchCheckBox extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;

    public TouchCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * The fade restarts from alpha 0 on every animated call, whichever state is set.
     */
    public void setChecked(boolean checked, boolean animate) {
        this.checked = checked;
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(200).start();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 60 by 48 px view gives r = 48 / 2 - 2 = 22 and a stroke of about 3.7 px.
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2 - 2;
        paint.setStrokeWidth(r / 6);
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF6DBB5A);
            canvas.drawCircle(w / 2, h / 2, r, paint);
            tick.reset();
            // The tick goes down from left of centre, then up to the right. With r = 22 its points
            // sit at offsets (-11, 0), (-2.75, 7.3) and (11, -7.3).
            tick.moveTo(w / 2 - r / 2, h / 2);
            tick.lineTo(w / 2 - r / 8, h / 2 + r / 3);
            tick.lineTo(w / 2 + r / 2, h / 2 - r / 3);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFFFFFFFF);
            canvas.drawPath(tick, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFFBBBBBB);
            canvas.drawCircle(w / 2, h / 2, r, paint);
        }
    }
}
