/*
 * Static shortcuts to the current user held on the application object, where a null user means
 * nobody is logged in.
 */
package com.melvaza.app.facade;

import com.melvaza.app.SJAPP;
import com.melvaza.model.bean.user.User;

/**
 * 入口 APP.curentUser 获取当前 用户全局变量
 */
public class MyUser {
    public static User getUser() {
        return SJAPP.getSjapp().curentUser;
    }

    public static void setUser(User user) {
        SJAPP.getSjapp().curentUser = user;
    }

    public static boolean isLogin() {
        return getUser() == null ? false : true;
    }

    // 会员
    public static boolean isMember() {
        return getUser() == null ? false : getUser().isMember();
    }
    //非会员
    public static boolean isNormal() {
        // With no user, isNormal and isExpire both answer true while isMember answers false, and
        // getCardNum returns an empty string.
        return getUser() == null?true: getUser().isNormal();
    }
    public static boolean isExpire() {
        return getUser() == null?true: getUser().isExpire();
    }

    public static String getCardNum() {
        return getUser() == null?"":getUser().getCardNum();
    }
}
