package quick.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A RelativeLayout whose background comes from the yi_* attributes, like IRelativeLayout.
 */
public class IRatioRelativeLayout extends IRelativeLayout {
    public IRatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
