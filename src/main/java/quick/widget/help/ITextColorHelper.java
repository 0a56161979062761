package quick.widget.help;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import org.yi.statesbutton.R;

/**
 * Reads the ITextColor attributes (yi_text_color_*) into a text colour list.
 */
public class ITextColorHelper {

    /**
     * Null when none is set; an unset pressed or selected colour takes the normal one.
     */
    public static ColorStateList parseTextColor(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ITextColor);
        try {
            if (a.getIndexCount() == 0) {
                return null;
            }
            int normal = a.getColor(R.styleable.ITextColor_yi_text_color_normal, 0xFF333333);
            int pressed = a.getColor(R.styleable.ITextColor_yi_text_color_pressed, normal);
            int selected = a.getColor(R.styleable.ITextColor_yi_text_color_selected, normal);
            return new ColorStateList(new int[][]{
                    {android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}},
                    new int[]{pressed, selected, normal});
        } finally {
            a.recycle();
        }
    }
}
