/*
 * Payment screen for one order. It reads the PayInfo and the opener tag from the launching event
 * and lets the user choose Alipay or WeChat Pay. On confirm it first sends the order and the
 * chosen method to the server, then fetches that provider's payment parameters and passes them to
 * the provider's SDK. selectPay is shared between the option click handlers and Module, which
 * reads it when the server response arrives. Success on either path opens the result page, posts a
 * payed status event and closes the screen. Backing out asks for confirmation and returns
 * according to the tag.
 */
package com.solleza.anxian.wxapi;

import android.view.View;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.solleza.anxian.R;
import com.melvaza.app.APPConfig;
import com.melvaza.app.Director;
import com.melvaza.event.EventForLogout;
import com.melvaza.event.OrderStatusChangedEvent;
import com.melvaza.http.IShowProgressImpl;
import com.melvaza.http.service.OrderClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.alipay.AlipayResp;
import com.melvaza.model.bean.wx.WxpayReq;
import com.melvaza.model.bean.wx.WxpayReqResp;
import com.melvaza.pages.order.order_result.OrderResultFragment;
import com.melvaza.pages.trade.order_detail.OrderDetailFragment;
import com.melvaza.views.adapter.order.PayInfo;
import com.melvaza.views.widgets.info_pane.Info_Payment_Item;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.z.rx.ComposeHelper;

import fine.dialog.DialogClickAdapter;
import fine.dialog.TwoBtnHorizonDialog;
import fine.event.FineEvent;
import fine.event.FineEventAble;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.jump.MyEvent;
import fine.toast.MyToast;

import java.util.ArrayList;
import java.util.HashMap;

import lib.alipay.AliPayUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.inject.view.annotation.Bind;

import rx.functions.Action1;

@FineEventAble
@Layout(R.layout.order_payment_ui)
public class OrderPayFragment extends FineFragment {

    private AliPayUtil aliPayUtil;


    @Bind(R.id.pane_pay_weixin)
    Info_Payment_Item pane_pay_weixin;
    @Bind(R.id.pane_pay_zhifubao)
    Info_Payment_Item pane_pay_zhifubao;

    @Bind(R.id.btn_ok)
    //确定
            TextView button_ok;

    private PayInfo payInfo;
    public PayInfo getPayInfo() {
        return payInfo;
    }


    /**
     * Holds the value of the checked pane ("zhifubao" or "weixinpay") and starts as Alipay.
     */
    String selectPay;
    /**
     * Opener tag from MyEvent.what, compared in onBackPressed with the APPConfig TAG_ constants.
     */
    private int tag;

    /**
     * The api inside wxHelp is only created when a WeChat request is about to be sent.
     */
    WXHelp wxHelp = new WXHelp();
    Module module = new Module();

    @Override
    protected void onFinishedCreate() {
        MyEvent myEvent = getMyEvent();
        tag = myEvent.what;

        // The launching event's data must be a PayInfo; a different type fails this cast, and null
        // would throw when the button label is built.
        payInfo = (PayInfo) myEvent.data;
        LogUtils.d("receive payinfo=" + payInfo);

        pane_pay_zhifubao.img.setImageResource(R.mipmap.pay_zhifubao);
        pane_pay_zhifubao.info1.setText("支付宝");
        pane_pay_zhifubao.hideInfo2();
        // These values must equal APPConfig.PAYMENT_ZHIFUBAO and PAYMENT_WEIXINPAY, because
        // verifiyPayment sends any value other than the WeChat one down the Alipay path.
        pane_pay_zhifubao.value = "zhifubao";

        pane_pay_weixin.img.setImageResource(R.mipmap.pay_weixin);
        pane_pay_weixin.info1.setText("微信支付");
        pane_pay_weixin.hideInfo2();
        pane_pay_weixin.value = "weixinpay";

        pane_pay_zhifubao.check.setSelected(true);
        selectPay = pane_pay_zhifubao.value;

        final ArrayList<Info_Payment_Item> info_payment_items = new ArrayList<>();
        info_payment_items.add(pane_pay_zhifubao);
        info_payment_items.add(pane_pay_weixin);


        // Single choice: each click clears every check mark, then marks the clicked pane and
        // copies its value into selectPay.
        for (final Info_Payment_Item info_payment_item :
                info_payment_items) {
            info_payment_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (Info_Payment_Item item :
                            info_payment_items) {
                        item.check.setSelected(false);
                    }

                    ((Info_Payment_Item) v).check.setSelected(true);
                    selectPay = info_payment_item.value;
                }
            });
        }


        button_ok.setSelected(true);
        button_ok.setText("确认支付  (￥" + payInfo.totalPrice + ")");

        aliPayUtil = new AliPayUtil();
        // Alipay results come back through this callback after aliPayUtil.pay. onFail does
        // nothing, so on failure the user stays on this page and can press confirm again.
        aliPayUtil.setCallback(new AliPayUtil.Callback() {
            @Override
            public void onPaySuccess() {
                Director.INSTANCE.directTo(OrderResultFragment.class, payInfo.orderId);
                FineEvent.post(new OrderStatusChangedEvent("payed"));
                // This path finishes the whole hosting activity, while the WeChat path calls the
                // fragment's finish.
                getActivity().finish();
            }

            @Override
            public void onFail(String resultStatus) {

            }
        });

        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                module.verifiyPayment();
            }
        });
    }


    /**
     * Returning true consumes the back press. Only the dialog's first button acts. Tags 1 and 2
     * just finish, and tag 3 first opens the order detail for payInfo.orderId. With any other tag
     * the screen stays open.
     */
    @Override
    public boolean onBackPressed() {
        button_ok.invalidate();
        TwoBtnHorizonDialog twoBtnHorizonDialog = new TwoBtnHorizonDialog(context);
        twoBtnHorizonDialog.setCanceledOnTouchOutside(true);
        twoBtnHorizonDialog.setTitle("确定要放弃付款？");
        twoBtnHorizonDialog.setDialogClickAdapter(new DialogClickAdapter() {
            @Override
            public void onClick1(View v) {
                if (APPConfig.TAG_FROM_ORDER_DETAIL == tag) {
                    finish();
                } else if (APPConfig.TAG_FROM_ORDER_LIST == tag) {
                    finish();
                } else if (APPConfig.TAG_FROM_ORDER_CONFITM == tag) {
                    Director.INSTANCE.directTo(OrderDetailFragment.class, payInfo.orderId);
                    finish();
                }

            }
        });
        twoBtnHorizonDialog.show();

        return true;
    }


    /**
     * The WeChat success path: it opens the result page for the current order, posts the payed
     * status and finishes this fragment.
     */
    public void onWxPaySuccess() {
        String orderId = this.getPayInfo().orderId;
        Director.INSTANCE.directTo(OrderResultFragment.class, orderId);
        FineEvent.post(new OrderStatusChangedEvent("payed"));
        finish();
    }

    /**
     * A logout event closes this page through killCurrentPage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeLogoutEvent(EventForLogout event) {
        event.killCurrentPage(context);
    }


    class Module {
        /**
         * Posts orderId and payOnLineType to the server. The returned BaseBean is not inspected,
         * and reaching call is taken as the go-ahead to ask the chosen provider for payment
         * parameters.
         */
        public void verifiyPayment() {
            HashMap hashMap = new HashMap<>();
            hashMap.put("orderId", payInfo.orderId);
            hashMap.put("payOnLineType", selectPay);
            OrderClient.getApi().orders_payInfo(hashMap)
                    .compose(ComposeHelper.<BaseBean>doWithDialogAndMsg(statusViewHelp, true))
                    .subscribe(new Action1<BaseBean>() {
                        @Override
                        public void call(BaseBean baseBean) {
                            if (APPConfig.PAYMENT_WEIXINPAY.equals(selectPay)) {
                                loadWxRequest();
                            } else {
                                loadAlipayRequest();
                            }
                        }
                    });
        }


        /**
         * Fetches the Alipay order string and hands resp.data.payInfo to aliPayUtil. The outcome
         * arrives through the callback set in onFinishedCreate.
         */
        private void loadAlipayRequest() {
            MyToast.show("正在请求支付");
            OrderClient.getApi().getAlipayPay(payInfo.orderId)
                    .compose(ComposeHelper.<AlipayResp>doWithDialogAndMsg(new IShowProgressImpl(context), true))
                    .subscribe(new Action1<AlipayResp>() {
                        @Override
                        public void call(AlipayResp resp) {
                            aliPayUtil.pay(context, resp.data.payInfo);
                        }
                    });
        }

        /**
         * Copies the server-supplied, signed fields into a PayReq. appId comes from WXHelp.APP_ID,
         * the same id that register passes to registerApp.
         */
        private void loadWxRequest() {
            MyToast.show("正在请求支付");
            OrderClient.getApi().getWxpayRequest(payInfo.orderId)
                    .compose(ComposeHelper.<WxpayReqResp>doWithDialogAndMsg(new IShowProgressImpl(context), true))
                    .subscribe(new Action1<WxpayReqResp>() {
                        @Override
                        public void call(WxpayReqResp resp) {
                            WxpayReq bean = resp.data;
                            PayReq request = new PayReq();
                            request.appId = WXHelp.APP_ID;
                            request.partnerId = bean.partnerId;
                            request.prepayId = bean.prepayId;
                            request.nonceStr = bean.nonceStr;
                            request.timeStamp = bean.timeStamp;
                            request.packageValue = bean.packageValue;
                            request.sign = bean.sign;
                            request.extData = "app data";
                            MyToast.show("正在调起支付");
                            // register must run before sendReq because api is null until then, and
                            // each payment attempt creates and registers a new IWXAPI.
                            wxHelp.register(context);
                            wxHelp.api.sendReq(request);
                        }
                    });
        }
    }
}
