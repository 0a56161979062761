package com.z.rx;

import android.util.Log;

import quick.statusview.IShowProgress;

import rx.Subscriber;

/**
 * A subscriber that shows the loading view from its start until the stream ends; subclasses
 * supply onNext.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    private final IShowProgress iShowProgress;

    public BaseSubscriber(IShowProgress iShowProgress) {
        this.iShowProgress = iShowProgress;
    }

    @Override
    public void onStart() {
        iShowProgress.showLoadingView();
    }

    @Override
    public void onCompleted() {
        iShowProgress.cancelLoadingView();
    }

    @Override
    public void onError(Throwable e) {
        Log.w("BaseSubscriber", e);
        iShowProgress.cancelLoadingView();
    }
}
