package quick.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A centred text button whose background and text colours come from the yi_* attributes.
 */
public class IButton extends ITextView {
    public IButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
