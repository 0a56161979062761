/*
 * A ratio LinearLayout that, once the superclass has read its attributes, takes a state background
 * built from the yi_* attributes; with none of them set, the XML background stays.
 */
package quick.widget;

import android.content.Context;
import android.util.AttributeSet;

import net.soulwolf.widget.ratiolayout.widget.RatioLinearLayout;

import quick.widget.help.IButtonHelper;
import quick.widget.utils.ViewHelp;

/**
 * A ratio LinearLayout whose background comes from the yi_* attributes.
 */
public class IRatioLinearLayout extends RatioLinearLayout {
    public IRatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewHelp.setBackground(this, IButtonHelper.parseAttrs(context, attrs));
    }
}
