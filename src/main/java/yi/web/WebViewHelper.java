/*
 * Collects helpers for web views. One applies JavaScript, caching, layout and zoom settings; one
 * trims a site suffix from page titles; one makes the back key walk the web history. An instance
 * method turns on cookie acceptance, syncs cookies and logs whether a cookie exists for a URL.
 */
package yi.web;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.apkfuns.logutils.LogUtils;

/**
 * webview帮助方法
 *
 */
public class WebViewHelper {


    public static void setWebSettings(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // With LOAD_NO_CACHE, pages are always fetched from the network and never served from the
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        // Built-in zoom stays on for pinch gestures, while the on-screen zoom buttons stay hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
    }

    /**
     * 同步cookie
     */
    public void syncCookie(Context context, String url) {
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            CookieSyncManager.getInstance().sync();
            LogUtils.d("get cookie with url="+url+",hasCookie="+(cookieManager.getCookie(url)!=null));
        } catch (Exception e) {
            // Failures are logged and swallowed, so callers never receive an exception from this
            // method.
            LogUtils.d("set cookie failed "+e);
        }
    }

    /**
     * WEB title
     */
    public static String getWebTitle(String title) {
        String webTitle = title;
        if (title.contains("-\u5b89\u9c9c\u751f\u6d3b")) {
            // Everything from the fixed suffix marker onward is dropped, then a trailing "app" or
            // "APP" is cut by its 3 characters; a title without the marker comes back unchanged.
            int indexOf = title.indexOf("-\u5b89\u9c9c\u751f\u6d3b");
            webTitle = title.substring(0, indexOf);
            if (webTitle.endsWith("app") || webTitle.endsWith("APP")) {
                webTitle = webTitle.substring(0, webTitle.length() - ("app".length()));
            }
        }
        return webTitle;
    }

    public static boolean onBackPressed(WebView webView) {
        boolean handled=false;
        if (webView.canGoBack()) {
            webView.goBack();
            handled= true;
        }
        return handled;
    }
}
