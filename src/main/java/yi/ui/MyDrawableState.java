/*
 * Builds a two-state drawable from a pair of drawable resources.
 */
package yi.ui;

import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;

public class MyDrawableState {

    /**
     * A drawable that shows selectedResId while selected and normalResId otherwise.
     */
    public static StateListDrawable createSelect(Resources res, int normalResId, int selectedResId) {
        StateListDrawable drawable = new StateListDrawable();
        // The selected entry goes first because the empty state set below matches every state.
        drawable.addState(new int[]{android.R.attr.state_selected}, res.getDrawable(selectedResId));
        drawable.addState(new int[]{}, res.getDrawable(normalResId));
        return drawable;
    }
}
