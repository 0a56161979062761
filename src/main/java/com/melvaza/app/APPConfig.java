/*
 * App-wide constants and flags: opener tags for the payment screen, help-page and API base
 * addresses, payment-method codes, a service phone number and a QR code lightness value. isDebug
 * is the inverse of isRelease, which is hard-wired to true, so the debug-only branches in SJAPP
 * never run.
 */
package com.melvaza.app;

public class APPConfig {
    public static int TAG_FROM_ORDER_DETAIL = 1;
    public static int TAG_FROM_ORDER_LIST = 2;

    public static int TAG_FROM_ORDER_CONFITM = 3;

    public static String SJES_IMG_DIR_NAME = "sjes_img_dir";


    public static boolean isRelease() {
        return true;
    }

    public static boolean isDebug(){
        return !isRelease();
    }


    public static final String H5_BASE_URL = "http://h5.store.example/store-help/";

    public static final String URL_HELPER = H5_BASE_URL + "/help.html";
    public static final String member = H5_BASE_URL + "/member.html";
    public static final String invoice = H5_BASE_URL + "/invoice.html";
    public static final String Agreement = H5_BASE_URL + "/agreement.html";
    public static final String SHARE_DOWNLOAD_APP_PAGE = H5_BASE_URL + "/d";
    public static final String SHARE_APP_IMG = H5_BASE_URL + "images/logo.png";

    public static final String BASE_URL = "http://app.store.example";
    public static final String TERMINAL = "10";
    /**
     * OrderPayFragment gives its payment panes these same strings as values and compares selectPay
     * with PAYMENT_WEIXINPAY.
     */
    public static final String PAYMENT_WEIXINPAY = "weixinpay";
    public static final String PAYMENT_ZHIFUBAO = "zhifubao";

    public static final String debugToken = "";

    public static final int OFFLINE_ID = 1;
    public static final int ONLINE_ID = 2;

    public static String SJ_SERVER_PHONE = "400-123-4567";

    public static final int QRCODE_LIGHTNESS = 180;
}
