package quick.widget.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewHelp {

    /**
     * Sets the background; a null drawable leaves the view's own background (e.g. from XML).
     */
    public static void setBackground(View view, Drawable drawable) {
        if (drawable != null) {
            view.setBackground(drawable);
        }
    }
}
