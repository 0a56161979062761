/*
 * Opens the share bottom sheet. When the user taps a WeChat row, it configures a ShareSDK
 * OnekeyShare for that platform, launches it and dismisses the sheet. shareApp shares fixed app
 * text, image and link. share2 takes the title, content and url from the caller and arranges them
 * per platform.
 */
package com.melvaza.share;

import android.annotation.SuppressLint;
import android.app.Activity;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import rx.functions.Action1;

public class ShareUtils {


    /**
     * 应用分享
     */
    public static void shareApp(final Activity context) {
        // The dialog is shown before subscribing because the click stream needs the dialog's
        // inflated views.
        final ShareBottomDialog shareBottomDialog = new ShareBottomDialog(context);
        shareBottomDialog.show();

        RxShareBottomDialogClick.getShareBottomDialogClick(shareBottomDialog)
                .subscribe(new Action1<String>() {
                    @SuppressLint("ResourceType")
                    @Override
                    public void call(String platform) {

                        // A new OnekeyShare is built on every tap, so each share starts from a
                        // clean configuration.
                        OnekeyShare oks = new OnekeyShare();
                        //关闭sso授权
                        oks.disableSSOWhenAuthorize();
                        // title标题，微信、QQ和QQ空间等平台使用
                        oks.setTitle("安鲜生活");
                        // text是分享文本，所有平台都需要这个字段
                        oks.setText("安鲜生活，安全 · 新鲜 · 每一天！");
                        // imageUrl网络图片仅在微信朋友圈使用
                        oks.setImageUrl("http://h5.shop.example/help/images/logo.png");
                        // url在微信、微博，Facebook等平台中使用
                        oks.setUrl("http://h5.shop.example/help//d");

                        // Targets the platform name emitted by the tapped row, either Wechat.NAME
                        // or WechatMoments.NAME.
                        oks.setPlatform(platform);
                        //启动分享
                        oks.show(context);
                        // Dismissed after the share UI is launched, so the sheet does not stay
                        // under it.
                        shareBottomDialog.dismiss();
                    }
                });
    }


    /**
     * 分享
     *
     * @param title   标题
     * @param content 内容
     * @param url     链接
     */
    public static void share2(final Activity context, final String title, final String content, final String url) {

        // The sheet is shown first for the same reason as in shareApp: the click listeners need
        // its views.
        final ShareBottomDialog shareBottomDialog = new ShareBottomDialog(context);
        shareBottomDialog.show();

        RxShareBottomDialogClick.getShareBottomDialogClick(shareBottomDialog).subscribe(new Action1<String>() {
            @Override
            public void call(String platform) {

                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();

                // A friend chat gets title and text separately. Moments gets both joined into the
                // title with a full-width colon, so title "Fresh" and content "Daily" become
                // "Fresh：Daily".
                if (Wechat.NAME.equals(platform)) {
                    // title标题，微信、QQ和QQ空间等平台使用
                    oks.setTitle(title);
                    // text是分享文本，所有平台都需要这个字段
                    oks.setText(content);

                } else if (WechatMoments.NAME.equals(platform)) {
                    oks.setTitle(title + "：" + content);

                } else {
                    // title标题，微信、QQ和QQ空间等平台使用
                    oks.setTitle(title);
                    // text是分享文本，所有平台都需要这个字段
                    oks.setText(content);
                }

                // imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-In支持此字段
                oks.setImageUrl("http://h5.shop.example/help/images/logo.png");
                // url在微信、微博，Facebook等平台中使用
                oks.setUrl(url);

                oks.setPlatform(platform);
                //启动分享
                oks.show(context);
                // Closes the picker once the share is launched.
                shareBottomDialog.dismiss();
            }
        });
    }

}
