package com.melvaza.event;

import android.app.Activity;
import android.content.Context;

import com.melvaza.app.facade.MyUser;
import com.melvaza.http.CookieHelper;

/**
 * Posted when the server no longer knows the session (HTTP 401).
 */
public class EventForLogout {
    /**
     * Drops the local login: the stored token and the current user.
     */
    public void onNext() {
        CookieHelper.clearCookie();
        MyUser.setUser(null);
    }

    /**
     * Closes the page that needs a login.
     */
    public void killCurrentPage(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
