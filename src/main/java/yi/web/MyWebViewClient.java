/*
 * Intercepts link loads in a web view and turns special URLs into app actions. Tel links open the
 * dialer, and item links open an item detail page. Add-to-cart and coupon links are parsed and
 * passed to protected hooks, which do nothing in this class. Any other URL falls through to the
 * default WebViewClient handling.
 */
package yi.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.apkfuns.logutils.LogUtils;
import com.melvaza.app.Director;
import com.melvaza.model.jsbean.RecieveCouponAction;
import com.melvaza.pages.product.item_detail.UIItemDetailFragment;

public class MyWebViewClient extends WebViewClient {
    private final WebView webView;

    public MyWebViewClient(WebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.d("MyWebViewClient load url ="+url);
        boolean handled = false;
        if (url.startsWith("tel:")) {
            String tel = url.substring(4);
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+tel ));
            webView.getContext().startActivity(intent);
            handled = true;
        } else if (url.startsWith("http://item/")) {
            int start = url.indexOf("item/");
            String itemSn = url.substring(start+5, url.length());
            Director.INSTANCE.directTo(UIItemDetailFragment.class,itemSn);
            handled = true;
        } else if (url.startsWith("anxian://item/addcart/")) {
            int start = url.indexOf("/addcart/");
            // 9 is the length of "/addcart/", so the item number is everything after it.
            String itemSn = url.substring(start+9, url.length());
            addcart(itemSn);
            handled = true;
        } else if(url.contains("anxian://coupon/receive")){
            final String[] split = url.split("/");
            final String saleId = split[split.length-2];
            final String volumeLevel = split[split.length-1];
            RecieveCouponAction recieveCouponAction = new RecieveCouponAction();
            recieveCouponAction.saleId = saleId;
            recieveCouponAction.volumeLevel = volumeLevel;
            receiveCoupon(recieveCouponAction);
            handled = true;
        }
        else{
            // The base WebViewClient returns false, which lets the WebView load the URL itself.
            handled =  super.shouldOverrideUrlLoading(view, url);
        }
        return handled;
    }

    protected void receiveCoupon(RecieveCouponAction recieveCouponAction) {
    }

    protected void addcart(String itemSn) {
    }


}
