package yi.ui;

import android.view.View;

import com.balysv.materialripple.MaterialRippleLayout;

public class MyMaterials {

    /**
     * Wraps the view in a light material ripple; with keyEventHandled the click is delivered once
     * the ripple has run.
     */
    public static void setin(View view, boolean keyEventHandled) {
        MaterialRippleLayout.on(view)
                .rippleOverlay(true)
                .rippleAlpha(0.2f)
                .rippleColor(0xFFE1E1E1)
                .rippleHover(false)
                .rippleDelayClick(keyEventHandled)
                .create();
    }
}
