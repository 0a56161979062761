/*
 * Weex bundle addresses for the home, card-code and two coupon pages. These are mutable statics,
 * so reassigning one changes it for every later reader.
 */
package com.melvaza.app;

public class WeexConfig {
    public static String weex_home = "http://h5.store.example/weex/views/home/app.js";
    public static String cardcode = "http://h5.store.example/weex/views/cardcode/app.js";
    public static String js_coupon = "http://h5.store.example/weex/views/coupon/app.js";

    public static String js_coupon2 = "http://h5.store.example/weex/views/coupon2/app.js";
}
