/*
 * Web page fragment for promotions. It reads a URL from its arguments, installs a web client, then
 * loads the page. The client adds a share button once a page finishes and passes coupon actions
 * from the page to receiveCoupon, which claims the coupon when the user is logged in and otherwise
 * opens login. It also adds products to the cart with quantity 1. Back presses step through web
 * history before leaving.
 */
package com.melvaza.pages.activity_web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.apkfuns.logutils.LogUtils;
import com.teltenia.ui.toastresult.JdToastResult;
import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyUser;
import com.melvaza.http.service.CartClient;
import com.melvaza.http.service.OrderClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.jsbean.RecieveCouponAction;
import com.melvaza.share.ShareUtils;
import com.z.rx.BaseSubscriber;
import com.z.rx.ComposeHelper;

import fine.fragment.anno.Layout;

import org.xutils.common.util.LogUtil;

import yi.web.BaseWebJsFragment;
import yi.web.MyWebViewClient;

@Layout(R.layout.web_activity)
public class UIActivityFragment extends BaseWebJsFragment {
    //活动webFragemnt
    @Override
    protected void onFinishedCreate() {
        super.onFinishedCreate();
        Bundle bundle = getArguments();
        LogUtil.d("" + bundle);
        String url = null;
        if (bundle != null) {

            // Taken from the url argument key and trimmed below before loading.
            url = bundle.getString("url");
            LogUtil.d("url=" + url);
            LogUtils.d("web load url=" + url);

            url = url.trim();
            if (!url.contains("shopId")) {
            }

            LogUtils.d("web load url with shopid=" + url);
        }

        // The client is set before loadUrl so the first page already gets these callbacks.
        webview.setWebViewClient(new MyWebViewClient(webview) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The share icon appears only after a page with a non-empty URL finishes; the
                // shared link is that finished page's URL, not the argument.
                if (!TextUtils.isEmpty(url)) {
                    titleBarAdapter.setRightIcon(R.mipmap.ic_share_gray, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareUtils.share2(context, webTitle, "安鲜生活现在促销很给力，来看看吧！", url);
                        }
                    });
                }

            }

            @Override
            protected void receiveCoupon(RecieveCouponAction recieveCouponAction) {
                UIActivityFragment.this.receiveCoupon(recieveCouponAction);
            }

            /**
             * 商品加入购物车 成功执行
             *
             * @param id
             */
            @Override
            protected void addcart(String id) {
                super.addcart(id);
                // Adds one unit of the product id sent by the page.
                CartClient.cartsAddItem(statusViewHelp, id, 1);
            }
        });
        webview.loadUrl(url);
    }

    private void receiveCoupon(RecieveCouponAction recieveCouponAction) {
        if (MyUser.isLogin()) {
            // The request runs in the background with exceptions caught by the compose helper; the
            // result is handled in onNext.
            OrderClient.getApi().coupons_recieve(recieveCouponAction)
                    .compose(ComposeHelper.<BaseBean>doInBackgroundAndCatchException())
                    .subscribe(new BaseSubscriber<BaseBean>(statusViewHelp) {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            if (baseBean.isSuccess()) {
                                JdToastResult.makeSuccess("领取成功");
                            } else {
                                // Falls back to a generic failure message when codeMessage is
                                // empty.
                                JdToastResult.makeFail(TextUtils.isEmpty(baseBean.codeMessage) ? "领取失败" : baseBean.codeMessage);
                            }
                        }
                    });

        } else {
            //去登陆
            Director.INSTANCE.directToLogin();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true to consume the back press while the WebView has history; otherwise it
        // delegates to super and returns false.
        if (webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        super.onBackPressed();
        return false;

    }
}
