package yi.ui;

import android.content.res.ColorStateList;

public class MyColorState {

    /**
     * A colour list that is selectedColor while selected and normalColor otherwise.
     */
    public static ColorStateList newColorStateN_S(int normalColor, int selectedColor) {
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{selectedColor, normalColor});
    }
}
