/*
 * Envelope whose data is the user's profile.
 */
package com.melvaza.model.bean.user;

import com.melvaza.model.bean.BaseBean;

public class UserInfoResp extends BaseBean {
    public User data;
}
