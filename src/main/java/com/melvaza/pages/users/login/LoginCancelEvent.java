/*
 * Carries no data, so posting an instance is itself the login-cancelled signal.
 */
package com.melvaza.pages.users.login;

public class LoginCancelEvent {
    /*
    选择登录页，但又取消事件
     */
    /*
    取消登录事件
     */
}
