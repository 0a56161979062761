/*
 * Bottom sheet for picking a share target. onCreateView inflates dialog_share and stores its
 * WeChat friend, WeChat moments and QQ views in public fields, which RxShareBottomDialogClick
 * reads to attach click handlers.
 */
package com.melvaza.share;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.zallavex.lesscode.core.ViewLess;
import com.solleza.anxian.R;

public class ShareBottomDialog extends BottomBaseDialog<ShareBottomDialog> {

    public LinearLayout mLlWechatFriendCircle;
    public LinearLayout mLlWechatFriend;
    public View qq_pane;

    private final Activity activity;

    public ShareBottomDialog(Context context) {
        super(context);
        // The cast means only an Activity may be passed; any other Context throws
        // ClassCastException here.
        activity = (Activity) context;

        // Inherited field that sets the sheet's inner show animation to 200 milliseconds.
        mInnerAnimDuration = 200;
    }

    @Override
    public void setUiBeforShow() {
    }

    @Override
    public View onCreateView() {
        // A null animation set is passed as the dismiss animation before the view is built.
        dismissAnim(null);

        View inflate = View.inflate(activity, R.layout.dialog_share, null);
        mLlWechatFriendCircle = ViewLess.$(inflate, R.id.ll_wechat_friend_circle);
        mLlWechatFriend = ViewLess.$(inflate, R.id.ll_wechat_friend);
        qq_pane = ViewLess.$(inflate, R.id.qq_pane);
        return inflate;
    }

}
