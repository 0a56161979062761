package quick.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import quick.widget.help.IButtonHelper;
import quick.widget.utils.ViewHelp;

/**
 * A RelativeLayout whose background comes from the yi_* attributes.
 */
public class IRatioRelativeLayout extends RelativeLayout {
    public IRatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewHelp.setBackground(this, IButtonHelper.parseAttrs(context, attrs));
    }
}
