/*
 * A TextView that, after the usual attributes are read, replaces the background with one built
 * from the yi_* attributes and the text colour with one built from yi_text_color_*.
 */
package quick.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.TextView;

import quick.widget.help.IButtonHelper;
import quick.widget.help.ITextColorHelper;
import quick.widget.utils.ViewHelp;

/**
 * A TextView whose background and text colours come from the yi_* attributes.
 */
public class ITextView extends TextView {
    public ITextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewHelp.setBackground(this, IButtonHelper.parseAttrs(context, attrs));
        ColorStateList colorStateList = ITextColorHelper.parseTextColor(context, attrs);
        // With no yi_text_color_* attribute set, the colour from the ordinary textColor attribute
        // is kept.
        if (colorStateList != null) {
            setTextColor(colorStateList);
        }
    }
}
