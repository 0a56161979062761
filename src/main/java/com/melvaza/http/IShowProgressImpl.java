/*
 * Implements IShowProgress with a spinning, cancellable progress HUD that is created on the first
 * showLoadingView and reused afterward; cancelLoadingView dismisses it and does nothing if show
 * was never called.
 */
package com.melvaza.http;

import android.content.Context;

import com.kaopiz.kprogresshud.KProgressHUD;

import quick.statusview.IShowProgress;

public class IShowProgressImpl implements IShowProgress {
    private KProgressHUD kProgressHUD;
    private Context context;

    public IShowProgressImpl(Context context) {
        this.context = context;
    }

    @Override
    public void showLoadingView() {
        // Building and styling only once keeps the settings from being reapplied on every show.
        if (kProgressHUD == null) {
            kProgressHUD = KProgressHUD.create(context);
            kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("   请稍后   ")
                    .setCancellable(true)
                    .setAnimationSpeed(1)
                    .setDimAmount(0f);
        }
        kProgressHUD.show();
    }

    @Override
    public void cancelLoadingView() {
        if (null != kProgressHUD) kProgressHUD.dismiss();
    }
}
