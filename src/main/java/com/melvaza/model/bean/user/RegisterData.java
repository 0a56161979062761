/*
 * Serializable holder for mobile, password and content during registration.
 */
package com.melvaza.model.bean.user;

import java.io.Serializable;

public class RegisterData implements Serializable {
    public String mobile;
    public String pwd;
    public String content;
}
