/*
 * Each factory returns a new Action1 for the error slot of subscribe. None only logs, and
 * show_err_view switches the given view to its error state without logging or passing on the
 * throwable.
 */
package com.z.rx;

import android.util.Log;

import quick.statusview.IShowStatesView;

import rx.functions.Action1;

/**
 * onError actions for subscribe(onNext, onError).
 */
public class Action2Error {

    /**
     * Logs the error and does nothing more.
     */
    public static <T> Action1<T> None() {
        return new Action1<T>() {
            @Override
            public void call(T t) {
                // Logged at warn level using the error's toString.
                Log.w("Action2Error", "ignored error: " + t);
            }
        };
    }

    public static Action1<Throwable> show_err_view(final IShowStatesView view) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.showErrorView();
            }
        };
    }
}
