/*
 * Turns taps on the share dialog's two WeChat rows into an RxJava stream of platform names.
 * Subscribing installs the click listeners. Each tap emits Wechat.NAME or WechatMoments.NAME, and
 * the stream never completes.
 */
package com.melvaza.share;

import android.view.View;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import rx.Observable;
import rx.Subscriber;

public class RxShareBottomDialogClick {

    public static Observable<String> getShareBottomDialogClick(final ShareBottomDialog shareBottomDialog) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // The view fields are filled in the dialog's onCreateView, so subscribe only after
                // the dialog has built its view. A later subscription replaces these listeners.
                shareBottomDialog.mLlWechatFriend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subscriber.onNext(Wechat.NAME);
                    }
                });
                shareBottomDialog.mLlWechatFriendCircle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subscriber.onNext(WechatMoments.NAME);
                    }

                });
            }
        });
    }
}
