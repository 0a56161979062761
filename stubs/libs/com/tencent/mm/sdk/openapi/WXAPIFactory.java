// Stand-in for the WeChat SDK, a pay service that isn't here: a pay answers unpaid. As WeChat would, it
// starts the app's <package>.wxapi.WXPayEntryActivity, whose handleIntent hands the answer to onResp.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    private static final String ERR_CODE = "wxpay_errCode";
    private static final int UNPAID = -1;
    /** Only tests set this (by reflection): pays then go through. */
    static boolean paid;

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                context.startActivity(new Intent()
                        .setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra(ERR_CODE, paid ? 0 : UNPAID));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, UNPAID);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
