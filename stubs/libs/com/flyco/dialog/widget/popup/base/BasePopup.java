// Stand-in for FlycoDialog's BasePopup (com.flyco.dialog.widget.popup.base): a dialog whose view
// sits below (gravity BOTTOM) or above (gravity TOP) an anchor view, moved by offset in dp.
package com.flyco.dialog.widget.popup.base;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.flyco.dialog.widget.base.BaseDialog;

public abstract class BasePopup<T extends BasePopup<T>> extends BaseDialog<T> {

    private View mAnchorView;
    private boolean mAlignCenter;
    private int mGravity = Gravity.BOTTOM;
    private float mOffsetX;
    private float mOffsetY;

    public BasePopup(Context context) {
        super(context);
    }

    public abstract View onCreatePopupView();

    @Override
    public View onCreateView() {
        return onCreatePopupView();
    }

    public T anchorView(View anchorView) {
        mAnchorView = anchorView;
        return self();
    }

    /** true: the view is centred on the anchor; false: it starts at the anchor's left edge. */
    public T alignCenter(boolean alignCenter) {
        mAlignCenter = alignCenter;
        return self();
    }

    public T gravity(int gravity) {
        mGravity = gravity;
        return self();
    }

    public T offset(float offsetX, float offsetY) {
        mOffsetX = offsetX;
        mOffsetY = offsetY;
        return self();
    }

    public T dimEnabled(boolean dimEnabled) {
        if (dimEnabled) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return self();
    }

    @Override
    protected void onStart() {
        int[] at = new int[2];
        mAnchorView.getLocationOnScreen(at);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int centerX = at[0] + mAnchorView.getWidth() / 2;
        // Centring between unequal side paddings puts the view's middle over the anchor's.
        int left = (mAlignCenter ? Math.max(0, 2 * centerX - dm.widthPixels) : at[0]) + dp2px(mOffsetX);
        int right = mAlignCenter ? Math.max(0, dm.widthPixels - 2 * centerX) : 0;
        int horizontal = mAlignCenter ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT;
        if (mGravity == Gravity.TOP) {
            mLlTop.setGravity(Gravity.BOTTOM | horizontal);
            mLlTop.setPadding(left, 0, right, dm.heightPixels - at[1] + dp2px(mOffsetY));
        } else {
            mLlTop.setGravity(Gravity.TOP | horizontal);
            mLlTop.setPadding(left, at[1] + mAnchorView.getHeight() + dp2px(mOffsetY), right, 0);
        }
        super.onStart();
    }
}
