package com.solleza.anxian.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import fine.fragment.activity.FineFragActivity;

/**
 * Hosts the payment page (sent under FRAG_CLASS) and receives WeChat's pay answer: a paid answer
 * goes to the page's onWxPaySuccess, any other leaves the user on the page.
 */
public class WXPayEntryActivity extends FineFragActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WXHelp.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        Fragment fragment = getFragment();
        if (resp.errCode == 0 && fragment instanceof OrderPayFragment) {
            ((OrderPayFragment) fragment).onWxPaySuccess();
        }
    }
}
