/*
 * Turns the yi_* view attributes into a StateListDrawable of rounded GradientDrawables, one for
 * each state. parseAttrs reads the attributes and passes them to getDrawable, which builds the
 * entries; or and darker fill in the colours that are not set.
 */
package quick.widget.help;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import org.yi.statesbutton.R;

/**
 * Builds a button background: rounded fills and strokes for the normal, pressed, selected and
 * disabled states. A state colour of 0 takes the normal colour; with press enabled, the pressed
 * fill is then a darker normal fill.
 */
public class IButtonHelper {

    /**
     * Reads the ITextView attributes (yi_*); null when the view sets none of them.
     */
    public static Drawable parseAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ITextView);
        try {
            // A count of 0 means none of the ITextView attributes appear, so callers keep the
            // view's own background.
            if (a.getIndexCount() == 0) {
                return null;
            }
            return getDrawable(
                    a.getBoolean(R.styleable.ITextView_yi_press_enable, false),
                    a.getDimension(R.styleable.ITextView_yi_corners, 0),
                    a.getDimensionPixelSize(R.styleable.ITextView_yi_stroke_width, 0),
                    a.getColor(R.styleable.ITextView_yi_stroke_color, 0),
                    a.getColor(R.styleable.ITextView_yi_solid_color, 0),
                    a.getColor(R.styleable.ITextView_yi_solid_color_pressed, 0),
                    a.getColor(R.styleable.ITextView_yi_solid_color_selected, 0),
                    a.getColor(R.styleable.ITextView_yi_solid_color_unable, 0),
                    a.getColor(R.styleable.ITextView_yi_stroke_color_pressed, 0),
                    a.getColor(R.styleable.ITextView_yi_stroke_color_unable, 0));
        } finally {
            // The TypedArray is recycled in finally, so this also happens on the early null
            // return.
            a.recycle();
        }
    }

    public static Drawable getDrawable(boolean pressEnable, float corners, int strokeWidth, int strokeColor,
                                       int solidColor, int solidPressed, int solidSelected, int solidUnable,
                                       int strokePressed, int strokeUnable) {
        // StateListDrawable uses the first entry whose states match, so the order of addition sets
        // priority: pressed, then selected, then disabled, then default.
        StateListDrawable drawable = new StateListDrawable();
        if (pressEnable) {
            // Without an explicit pressed colour, the pressed fill is the normal fill darkened,
            // and the stroke falls back to the normal stroke colour.
            int pressed = solidPressed != 0 ? solidPressed : darker(solidColor);
            drawable.addState(new int[]{android.R.attr.state_pressed},
                    shape(corners, strokeWidth, or(strokePressed, strokeColor), pressed));
        }
        drawable.addState(new int[]{android.R.attr.state_selected},
                shape(corners, strokeWidth, strokeColor, or(solidSelected, solidColor)));
        drawable.addState(new int[]{-android.R.attr.state_enabled},
                shape(corners, strokeWidth, or(strokeUnable, strokeColor), or(solidUnable, solidColor)));
        // The empty state set matches every state, so this default entry has to be added last.
        drawable.addState(new int[]{}, shape(corners, strokeWidth, strokeColor, solidColor));
        return drawable;
    }

    /**
     * A colour of 0 counts as unset, so fully transparent black cannot be chosen for a state and
     * falls back to the normal colour.
     */
    private static int or(int color, int normal) {
        return color != 0 ? color : normal;
    }

    private static int darker(int color) {
        // Each colour channel is scaled to 4/5 with integer division and alpha is kept. For
        // example, 0xFF3399FF gives red 51→40, green 153→122 and blue 255→204, which is
        // 0xFF287ACC.
        return Color.argb(Color.alpha(color), Color.red(color) * 4 / 5, Color.green(color) * 4 / 5, Color.blue(color) * 4 / 5);
    }

    private static GradientDrawable shape(float corners, int strokeWidth, int strokeColor, int solidColor) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(corners);
        shape.setColor(solidColor);
        // With a width of 0 no stroke is drawn, and the stroke colours are ignored.
        if (strokeWidth > 0) {
            shape.setStroke(strokeWidth, strokeColor);
        }
        return shape;
    }
}
