// Stand-in for FlycoDialog's BottomBaseDialog: a full-width dialog at the bottom of the screen that
// slides in and out over mInnerAnimDuration milliseconds.
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;

import com.flyco.animation.SlideEnter.SlideBottomEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;

public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {

    protected long mInnerAnimDuration = 350;

    public BottomBaseDialog(Context context) {
        super(context);
        mLlTop.setGravity(Gravity.BOTTOM);
        widthScale(1);
        showAnim(new SlideBottomEnter());
        dismissAnim(new SlideBottomExit());
    }

    @Override
    protected void onStart() {
        if (mShowAnim != null) {
            mShowAnim.duration(mInnerAnimDuration);
        }
        if (mDismissAnim != null) {
            mDismissAnim.duration(mInnerAnimDuration);
        }
        super.onStart();
    }
}
