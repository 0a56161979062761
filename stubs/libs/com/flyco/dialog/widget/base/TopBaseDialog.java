// Stand-in for FlycoDialog's TopBaseDialog: a full-width dialog at the top of the screen that
// drops in from above.
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;

import com.flyco.animation.BounceEnter.BounceTopEnter;

public abstract class TopBaseDialog<T extends TopBaseDialog<T>> extends BaseDialog<T> {

    public TopBaseDialog(Context context) {
        super(context);
        mLlTop.setGravity(Gravity.TOP);
        widthScale(1);
        showAnim(new BounceTopEnter());
    }
}
