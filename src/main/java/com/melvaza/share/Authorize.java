/*
 * Runs a ShareSDK third-party login. authorize first checks whether the platform already holds a
 * valid session with a non-empty user id and, if so, goes straight to login. Otherwise it
 * registers this object as the action listener and requests the user profile, whose outcome
 * arrives in onComplete, onError or onCancel. Each outcome is posted as a numbered message through
 * UIHandler with this object as the callback, and handleMessage logs it. On MSG_AUTH_COMPLETE the
 * handler reads the stored Wechat credentials and calls login again, which posts another
 * MSG_LOGIN.
 */
package com.melvaza.share;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.apkfuns.logutils.LogUtils;
import com.mob.tools.utils.UIHandler;
import com.melvaza.app.SJAPP;
import com.z.java.TextUtils;

import java.util.HashMap;

public class Authorize implements Handler.Callback, PlatformActionListener {

    /**
     * Message codes shared by the posting methods and handleMessage; they only need to differ from
     * each other.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;

    /**
     * 授权
     */
    public void authorize(final Platform plat) {
        LogUtils.d("plat.isValid()=" + plat.isValid());
        // A valid platform alone is not enough: the stored user id must also be non-empty, or the
        // code falls through to a fresh authorization.
        if (plat.isValid()) {
            String userId = plat.getDb().getUserId();
            LogUtils.d("userId=" + userId);
            if (!TextUtils.isEmpty(userId)) {
                // 已经授权过了
                UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
                login(plat.getName(), userId, null);
                return;
            }
        }

        // The listener must be set before showUser, or the profile result would have no receiver
        // here.
        plat.setPlatformActionListener(this);
        // true不使用SSO授权方式，false使用SSO授权方式
        plat.SSOSetting(false);
        // 获取用户资料
        plat.showUser(null);
    }

    /**
     * 取消授权
     */
    private void cancleAuth() {
        Platform wxPlatform = ShareSDK.getPlatform(Wechat.NAME);
        wxPlatform.removeAccount();
    }

    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            String userName = platform.getDb().getUserName();
            String userId = platform.getDb().getUserId();
            String platName = platform.getName();
            login(platName, userId, res);
        }
    }

    public void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        // The stack trace is printed for every failed action, while the error message is posted
        // only for the user-info action.
        t.printStackTrace();
    }

    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    /**
     * Wraps the platform name in msg.obj of a MSG_LOGIN message and hands it to UIHandler, with
     * this object as the callback.
     */
    private void login(String plat, String userId, HashMap<String, Object> userInfo) {
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Returning false tells the Handler the message was not consumed, so the Handler's own
     * handleMessage may still run.
     */
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_USERID_FOUND:
                LogUtils.d("用户信息已存在，正在跳转登录操作......");
                break;
            case MSG_LOGIN:
                LogUtils.d("使用微信帐号登录中…");
                break;
            case MSG_AUTH_CANCEL:
                LogUtils.d("授权操作已取消…");
                break;
            case MSG_AUTH_ERROR:
                LogUtils.d("授权操作遇到错误，请阅读Logcat输出…");
                break;
            case MSG_AUTH_COMPLETE:
                LogUtils.d("授权成功，正在跳转登录操作…");
                // Reads from a new Wechat instance built on the application, not from the platform
                // passed to onComplete, so this branch always reports the stored Wechat account.
                Wechat thirdLogin = new Wechat(SJAPP.getSjapp());
                String userName = thirdLogin.getDb().getUserName();
                String userId = thirdLogin.getDb().getUserId();
                String platName = thirdLogin.getName();
                login(platName, userId, null);
                break;
        }
        return false;
    }


}
