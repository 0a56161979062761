/*
 * Builds a button-like text view from XML: on construction it centers its text, sets a background
 * built from the layout attributes, and applies a text color list only when those attributes
 * supply one.
 */
package quick.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;

import net.soulwolf.widget.ratiolayout.widget.RatioTextView;

import quick.widget.help.IButtonHelper;
import quick.widget.help.ITextColorHelper;
import quick.widget.utils.ViewHelp;

public class IRatioButton extends RatioTextView {
    public IRatioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        ViewHelp.setBackground(this, IButtonHelper.parseAttrs(context,attrs));
        ColorStateList colorStateList = ITextColorHelper.parseTextColor(context,attrs);
        // A null list means the attributes gave no color, so the text color set by the superclass
        // stays.
        if(colorStateList!=null){
            setTextColor(colorStateList);
        }
    }
}
