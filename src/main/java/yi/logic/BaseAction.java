package yi.logic;

import android.app.Activity;
import android.content.Context;

public class BaseAction {

    /**
     * Goes back in the Activity the context belongs to; other contexts are ignored.
     */
    public static void onBackPressed(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }
}
