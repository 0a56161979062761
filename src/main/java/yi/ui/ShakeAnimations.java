/*
 * Shakes a view from side to side a few times to signal a rejected action.
 */
package yi.ui;

import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

public class ShakeAnimations {

    /**
     * A short sideways "no" shake.
     */
    public static void nope(View view) {
        // The swing is 6dp turned into pixels, for example 12px at density 2.
        TranslateAnimation shake = new TranslateAnimation(0, view.getResources().getDisplayMetrics().density * 6, 0, 0);
        shake.setDuration(500);
        // CycleInterpolator(4) makes four back-and-forth swings within the 500 ms.
        shake.setInterpolator(new CycleInterpolator(4));
        view.startAnimation(shake);
    }
}
