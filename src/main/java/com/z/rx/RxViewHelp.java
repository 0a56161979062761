package com.z.rx;

import android.view.View;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

/**
 * Click streams of views.
 */
public class RxViewHelp {

    /**
     * Emits the view on each click. The stream is shared: every subscriber of one returned
     * Observable sees each click. Each call sets the view's click listener anew, replacing the
     * one set before.
     */
    public static Observable<View> clicks(final View v) {
        return Observable.create(new Observable.OnSubscribe<View>() {
            @Override
            public void call(final Subscriber<? super View> subscriber) {
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(view);
                        }
                    }
                });
            }
        }).share();
    }

    /**
     * Clicks that follow the last passed one within the given seconds are dropped.
     */
    public static Observable<View> clicks(View v, int seconds) {
        return clicks(v).throttleFirst(seconds, TimeUnit.SECONDS);
    }
}
