/*
 * Test hooks: testLogin overwrites the phone and password inputs through setValue, and testRoute
 * does nothing.
 */
package com.melvaza.app;

import com.melvaza.pages.app_start.main.MainTabUI;
import com.yi.vuxlibrary.XInput;

public class APPTest {
    public static void testLogin(XInput phone, XInput psw) {
        phone.setValue("");
        psw.setValue("");
    }

    public static void testRoute(MainTabUI mainTabUI) {
    }
}
