/*
 * Runs the order confirmation screen, which loads a confirm-order summary from the server and
 * fills the address, item list, price lines, payment choice, coupon area and totals from it. The
 * inner Module holds every network call. The load stores the result in confirmOrder and builds the
 * delivery-slot picker, and submit later reads both through the screen's widgets. Coupon-code
 * checks, code clearing and coupon selection each fetch fresh price info and re-render only the
 * price panes. The order is submitted with the chosen pay type, slot and comment, and then opens
 * either the pay flow or the result page. Event-bus handlers apply a coupon selected elsewhere and
 * close the page on logout.
 */
package com.melvaza.pages.order.order_confirm;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.apkfuns.logutils.LogUtils;
import com.bigkoo.pickerview.OnOptionsSelectListener;
import com.bigkoo.pickerview.SongdaPickerView;
import com.melvaza.app.Theme;
import com.solleza.anxian.R;
import com.melvaza.app.APPConfig;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.dialog.InputCouponCodeDialog;
import com.melvaza.event.EventForLogout;
import com.melvaza.http.IShowProgressImpl;
import com.melvaza.http.service.OrderClient;
import com.melvaza.model.bean.ResponseMessage;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.order.CalcEntity;
import com.melvaza.model.bean.order.ConfirmOrder;
import com.melvaza.model.bean.order.ConfirmOrderResp;
import com.melvaza.model.bean.order.SubmitInfo;
import com.melvaza.model.bean.order.SubmitResp;
import com.melvaza.pages.coupon.list.SelectCouponSuccess;
import com.melvaza.pages.order.order_confirm.views.AdaptCouponsSelect;
import com.melvaza.pages.order.order_confirm.views.AdaptInputCouponsCode;
import com.melvaza.pages.order.order_confirm.views.AdaptPaymentPane;
import com.melvaza.pages.order.order_confirm.views.AdaptSubmitbar;
import com.melvaza.pages.order.order_confirm.views.DistributeDay;
import com.melvaza.pages.order.order_result.OrderResultFragment;
import com.melvaza.views.adapter.address.AddressPaneChange;
import com.melvaza.views.adapter.order.AdaptTotalPane;
import com.melvaza.views.adapter.order.PayInfo;
import com.melvaza.views.widgets.info_pane.InfoRightArrowSelect;
import com.z.rx.ComposeHelper;
import com.z.rx.OnDataFail;
import com.z.rx.RxViewHelp;

import fine.dialog.DialogClickAdapter;
import fine.dialog.SimpleDialog;
import fine.event.FineEventAble;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.jump.MyEvent;
import fine.toast.MyToast;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.inject.view.annotation.Bind;
import org.inject.view.annotation.BindAdapter;

import quick.adapter.list.BaseAdapterHelper;
import quick.adapter.list.QuickAdapter;

import rx.functions.Action1;
import rx.functions.Func1;

import yi.widgets.widgets.FineListView;

/**
 * The layout annotation supplies the view that every Bind and BindAdapter id below refers to. The
 * class is marked FineEventAble alongside the two Subscribe handlers at its end.
 */
@Layout(R.layout.order_confirm_ui)
@FineEventAble
public class Confirm extends FineFragment {

    public static final int JT = 44;
    /**
     * Gets the whole order on the first load, then only price info after each coupon or
     * coupon-code change.
     */
    @BindAdapter(R.id.go_select_coupons)
    AdaptCouponsSelect adaptCouponsSelect;
    @BindAdapter(R.id.address_Pane)
    AddressPaneChange addressPane;

    @Bind(R.id.songdashijian)
    InfoRightArrowSelect songdashijian;


    @Bind(R.id.fapiao)
    InfoRightArrowSelect fapiao;
    /**
     * Stays null until loadOrderConfirm succeeds, and submit returns early while it is null. The
     * coupon callbacks declare a local of the same name, so they never replace it, and submit
     * keeps reading the payType ids from the first load.
     */
    private ConfirmOrder confirmOrder;


    @Bind(R.id.go_submit)
    View go_submit;
    @Bind(R.id.calculatePane)
    FineListView calculatePane;
    /**
     * Holds the price breakdown rows. Every response that carries priceInfo clears it and refills
     * it from priceInfo.calc.
     */
    private QuickAdapter<CalcEntity> calcEntityQuickAdapter;
    @Bind(R.id.commodity_list)
    FineListView commodity_list;
    private QuickAdapter<SimpleItem> simpleItemAdapter;


    @BindAdapter(R.id.payment_pane)
    AdaptPaymentPane adaptPaymentPane;
    @BindAdapter(R.id.go_input_coupons_code)
    AdaptInputCouponsCode go_input_coupons_code;
    @BindAdapter(R.id.submit_bar)
    AdaptSubmitbar adaptSubmitbar;
    @BindAdapter(R.id.total_pane)
    AdaptTotalPane adaptTotalPane;
    @Bind(R.id.commentEdit)
    EditText commentEdit;

    /**
     * Created once with the fragment, so lastCouponCode survives between coupon calls. The same
     * instance is handed to the coupon-code pane.
     */
    Module module = new Module();

    /**
     * Sets up the widgets and both list adapters before onLoadData, because the load callback
     * writes into them.
     */
    @Override
    protected void onFinishedCreate() {
        songdashijian.setName("送达时间");
        songdashijian.setValue("");

        fapiao.setName("发票");
        fapiao.setValue("电子发票");
        fapiao.hideRightArrow();


        // The delivery-time row shows only when the selected address has isDeliver set. A hidden
        // row keeps the empty value set above, so submit sends empty begin and end times.
        if (MyAddress.getSelectAddress().isDeliver) {
            songdashijian.setVisibility(View.VISIBLE);
        } else {
            songdashijian.setVisibility(View.GONE);
        }
        go_input_coupons_code.setModule(module);
        // The address cannot be changed on this page. A tap only shows a toast.
        addressPane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyToast.show("请在购物车页面更换地址！");
            }
        });
        // The comment box shows its cursor only while it has focus.
        commentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    commentEdit.setCursorVisible(true);
                } else {
                    commentEdit.setCursorVisible(false);
                }
            }
        });
        // Touching anywhere on the root view makes it focusable and requests focus, which takes
        // focus from the comment box and hides its cursor through the listener above. Returning
        // false lets the touch carry on to other handlers.
        mainView.setFocusable(true);
        mainView.setFocusableInTouchMode(true);
        mainView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                v.requestFocus();
                return false;
            }
        });
        addressPane.renderAddressShow(MyAddress.getSelectAddress(), true);




        // Chooses the right-hand text by CalcEntity.type. With 1 it is "￥" plus the price in the
        // theme colour, with -1 it is "-" plus the price in red, and with 2 it is the raw price
        // string. Any other type sets only the title.
        calcEntityQuickAdapter = new QuickAdapter<CalcEntity>(context, R.layout.info2_right_text) {
            @Override
            protected void convert(BaseAdapterHelper helper, CalcEntity item) {
                helper.setText(com.yi.vuxlibrary.R.id.info1, item.title);
                if (item.type == 1) {
                    helper.setTextColor(R.id.info2, Theme.FONT_COLOR2);
                    helper.setText(R.id.info2, "￥" + item.price);
                } else if (item.type == -1) {
                    helper.setTextColor(R.id.info2, 0xffFB4B4B);
                    helper.setText(R.id.info2, "-" + item.price);
                } else if (item.type == 2) {
                    helper.setTextColor(R.id.info2, Theme.FONT_COLOR2);
                    helper.setText(R.id.info2, item.price);
                }
            }
        };
        calculatePane.setAdapter(calcEntityQuickAdapter);


        // Shows one row per ordered item with image, name, "￥" display price and "x" count.
        simpleItemAdapter = new QuickAdapter<SimpleItem>(context, R.layout.order_commodity_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, SimpleItem item) {
                helper.setImageUrl(R.id.img, item.getImgUrl());
                helper.setText(R.id.name, item.name);
                helper.setText(com.yi.vuxlibrary.R.id.info1, "￥" + item.displayPrice);
                helper.setText(R.id.info3, "x" + item.number);
            }
        };
        commodity_list.setAdapter(simpleItemAdapter);


        // Taps on the submit view go through RxViewHelp.clicks with an argument of 2 before they
        // reach module.submit.
        RxViewHelp.clicks(go_submit, 2).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                module.submit();
            }
        });
        onLoadData();

        // The picker is built inside the async load callback, so this listener checks for it on
        // every tap and does not keep a reference.
        songdashijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pwOptions is only created once a load returns a non-null distributeTime; until
                // then the tap does nothing.
                if (pwOptions != null) {
                    pwOptions.show();
                }
            }
        });
    }

    /**
     * A load whose distributeTime is non-null replaces it. A load where that field is null leaves
     * the earlier picker in place.
     */
    private SongdaPickerView pwOptions;


    /**
     * Shows a one-button dialog that cannot be closed by touching outside it. Both the button and
     * a cancel finish the host activity.
     */
    private void showErrorDialog(String title) {

        SimpleDialog simpleDialog = new SimpleDialog(context);
        simpleDialog.setCanceledOnTouchOutside(false);
        simpleDialog.setTitle(title);
        simpleDialog.setBtns_text(new String[]{"返回购物车"});
        simpleDialog.setDialogClickAdapter(new DialogClickAdapter() {
            @Override
            public void onClick1(View v) {
                Confirm.this.getActivity().finish();
            }
        });
        simpleDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getActivity().finish();
            }
        });
        simpleDialog.show();
    }

    /**
     * Uses a default out-of-stock title when title is null or empty. The button and a cancel both
     * finish the host activity, so the user goes back to edit the cart.
     */
    private void showValidateDialog(String title) {
        SimpleDialog simpleDialog = new SimpleDialog(context);
        simpleDialog.setCanceledOnTouchOutside(false);
        simpleDialog.setTitle(android.text.TextUtils.isEmpty(title) ? "库存不足" : title);
        simpleDialog.setBtns_text(new String[]{"修改购物清单"});
        simpleDialog.setDialogClickAdapter(new DialogClickAdapter() {
            @Override
            public void onClick1(View v) {
                getActivity().finish();
            }
        });
        simpleDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getActivity().finish();
            }
        });
        simpleDialog.show();
    }

    @Override
    public void onLoadData() {
        module.loadOrderConfirm();
    }

    /**
     * Wraps the screen's server calls. Each callback writes straight into the fragment's views and
     * adapters.
     */
    public class Module {
        /**
         * Set only after a coupon code is accepted. couponCodeClean reads it to decide whether to
         * show its toast, then clears it.
         */
        private String lastCouponCode;


        /**
         * Runs the request behind a progress dialog with message handling. On success it renders
         * every pane and, when distributeTime is present, rebuilds the delivery-slot picker.
         */
        public void loadOrderConfirm() {
            OrderClient.goToConfirmOrder().compose(ComposeHelper.responseWithDialogAndMsg(new IShowProgressImpl(context), new OnDataFail() {
                @Override
                public void onErr401(Throwable throwable) {
                    super.onErr401(throwable);
                }

                @Override
                public void onErrCode(ResponseMessage<?> data) {
                    super.onErrCode(data);
                    // A response code of 0 opens the validation dialog with the server's message.
                    // Other error codes get only the default handling from super.
                    if (data.code == 0) {
                        showValidateDialog(data.getMessage());
                    }
                }
            })).subscribe(new Action1<ConfirmOrder>() {
                @Override
                public void call(ConfirmOrder loadedOrder) {
                    confirmOrder = loadedOrder;
                    adaptCouponsSelect.render(confirmOrder);
                    adaptPaymentPane.render(confirmOrder.payType);
                    adaptCouponsSelect.renderCouponPrice(confirmOrder.priceInfo);
                    // Each list is cleared before addAll, so a repeat load replaces the rows
                    // instead of appending to them.
                    calcEntityQuickAdapter.clear();
                    calcEntityQuickAdapter.addAll(confirmOrder.priceInfo.calc);
                    adaptSubmitbar.render(confirmOrder.priceInfo);
                    adaptTotalPane.render(confirmOrder.priceInfo);
                    simpleItemAdapter.clear();
                    simpleItemAdapter.addAll(confirmOrder.list);
                    if (confirmOrder.distributeTime != null) {
                        // Day labels and their slot lists are filled in the same loop. Each slot
                        // becomes beginTime + "-" + endTime, for example begin "09:00" and end
                        // "10:00" give "09:00-10:00", which submit later splits on "-".
                        final ArrayList<String> options1Items = new ArrayList<String>();
                        final ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
                        for (DistributeDay distributeDay : confirmOrder.distributeTime) {
                            options1Items.add(distributeDay.day);
                            ArrayList<String> times = new ArrayList<>();
                            for (DistributeDay.DistributeTimeBean time : distributeDay.distributeTime) {
                                times.add(time.beginTime + "-" + time.endTime);
                            }
                            options2Items.add(times);
                        }


                        //选项选择器
                        pwOptions = new SongdaPickerView(context);
                        pwOptions.setOnoptionsSelectListener(new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                // options1 and options2Items are parallel lists built in the same
                                // loop, so options2Items.get(options1) holds the time slots of the
                                // picked day. With no day or no slot there, the value stays.
                                if (options1 < options2Items.size() && option2 < options2Items.get(options1).size()) {
                                    songdashijian.setValue(options2Items.get(options1).get(option2));
                                }
                            }

                            @Override
                            public void onOptionsChanged(int options1, int option2) {

                            }
                        });
                        // The two parallel lists feed the picker's first and second columns.
                        pwOptions.setPicker(options1Items, options2Items, true);
                        pwOptions.setLabels("", "", "");
                        //设置标题
                        pwOptions.setTitle("送达时间");
                        pwOptions.setCyclic(false, false, false);
                        // Preselects the first slot of the first day, when there is one.
                        if (!options2Items.isEmpty() && !options2Items.get(0).isEmpty()) {
                            songdashijian.setValue(options2Items.get(0).get(0));
                        }
                    }
                }
            });
        }

        /**
         * Reads the pay type, delivery slot and comment, posts the order, keeps only accepted
         * responses and routes on the pay type.
         */
        private void submit() {
            // Nothing is submitted before the confirm data has loaded.
            if (confirmOrder == null) {
                return;
            }
            statusViewHelp.showLoadingView();
            final int payType = adaptPaymentPane.getPayTypeValue();

            // The slot text is split back on "-". "09:00-10:00" gives two parts, which become
            // begin and end. An empty value gives one part and any extra "-" gives more than two,
            // and in both cases the times stay empty strings.
            String[] split = songdashijian.getValue().split("-");
            String beginTime = "";
            String endTime = "";
            if (split.length == 2) {
                beginTime = split[0];
                endTime = split[1];
            }
            String comment = commentEdit.getText().toString().trim();
            LogUtils.d(songdashijian.getValue());
            LogUtils.d(comment);
            // The filter passes only code 1. Code 5 opens the validation dialog with codeMessage,
            // and any other code is dropped here with no navigation.
            OrderClient.ordersSubmit(payType, comment, beginTime, endTime).compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true)).filter(new Func1<SubmitResp, Boolean>() {
                @Override
                public Boolean call(SubmitResp submitResp) {
                    if (submitResp.code == 1) {
                        return true;
                    }
                    if (submitResp.code == 5) {
                        showValidateDialog(submitResp.codeMessage);
                    }
                    return false;
                }
            }).map(new Func1<SubmitResp, SubmitInfo>() {
                @Override
                public SubmitInfo call(SubmitResp submitResp) {
                    return submitResp.data;
                }
            }).subscribe(new Action1<SubmitInfo>() {
                @Override
                public void call(SubmitInfo submitInfo) {
                    // The pay type is checked against the ids from the first load. Online goes to
                    // the pay screen with pay info built from the SubmitInfo, and offline opens
                    // the result page with the orderId. Both paths then finish this page, and any
                    // other value leaves it open.
                    if (payType == confirmOrder.payType.online_id) {
                        MyEvent event = new MyEvent();
                        event.what = APPConfig.TAG_FROM_ORDER_CONFITM;
                        event.data = PayInfo.generatePayInfoByOrder(submitInfo);
                        Director.INSTANCE.directToPay(event);
                        finish();
                    } else if (payType == confirmOrder.payType.offline_id) {
                        Director.INSTANCE.directTo(OrderResultFragment.class, submitInfo.orderId);
                        finish();
                    }
                }
            });
        }

        /**
         * An empty code only shows a toast and closes the dialog, with no request. Otherwise the
         * dialog closes before the request, and on success the price panes are refreshed and the
         * code is recorded.
         */
        public void checkCouponCode(final String couponCode, final InputCouponCodeDialog inputDialog) {
            if (com.z.java.TextUtils.isEmpty(couponCode)) {
                MyToast.show("优惠码为空");
                inputDialog.dismiss();
            } else {
                // Sends the same shop, deliver type and address keys as couponCodeClean and
                // useCoupon, plus the code itself.
                HashMap params = new HashMap<>();
                params.put("shopId", MyAddress.getSelectShopId());
                params.put("deliverType", MyAddress.getDeliverType());
                params.put("addressId", MyAddress.getSelectAddress().id);
                params.put("couponCode", couponCode);
                inputDialog.dismiss();
                OrderClient.getApi().checkCouponCode(params).compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true)).subscribe(new Action1<ConfirmOrderResp>() {

                    @Override
                    public void call(ConfirmOrderResp baseBean) {
                        // Only priceInfo is re-rendered. The items, payment pane, picker and the
                        // confirmOrder field all keep what the load set.
                        ConfirmOrder confirmOrder = baseBean.data;
                        adaptCouponsSelect.renderCouponPrice(confirmOrder.priceInfo);
                        calcEntityQuickAdapter.clear();
                        calcEntityQuickAdapter.addAll(confirmOrder.priceInfo.calc);
                        adaptSubmitbar.render(confirmOrder.priceInfo);
                        adaptTotalPane.render(confirmOrder.priceInfo);
                        MyToast.showBottom("使用优惠码成功");
                        lastCouponCode = couponCode;
                    }
                });
            }
        }


        /**
         * Asks the server to drop the coupon code, closing the dialog first, then re-renders the
         * price panes from the response.
         */
        public void couponCodeClean(final InputCouponCodeDialog inputDialog) {
            HashMap params = new HashMap<>();
            params.put("shopId", MyAddress.getSelectShopId());
            params.put("deliverType", MyAddress.getDeliverType());
            params.put("addressId", MyAddress.getSelectAddress().id);

            inputDialog.dismiss();
            OrderClient.getApi().couponCodeClean(params).compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true)).subscribe(new Action1<ConfirmOrderResp>() {

                @Override
                public void call(ConfirmOrderResp baseBean) {
                    ConfirmOrder confirmOrder = baseBean.data;
                    adaptCouponsSelect.renderCouponPrice(confirmOrder.priceInfo);
                    calcEntityQuickAdapter.clear();
                    calcEntityQuickAdapter.addAll(confirmOrder.priceInfo.calc);
                    adaptSubmitbar.render(confirmOrder.priceInfo);
                    adaptTotalPane.render(confirmOrder.priceInfo);
                    // The toast shows only if a code was accepted since the last clear, so
                    // clearing with no code applied stays silent.
                    if (com.z.java.TextUtils.isNotEmpty(lastCouponCode)) {
                        lastCouponCode = null;
                        MyToast.showBottom("您已取消使用优惠码！");
                    }
                }
            });
        }


        /**
         * Sends only shop, deliver type and address with no coupon id, then re-renders the price
         * panes from the response.
         */
        public void useCoupon() {
            HashMap params = new HashMap<>();
            params.put("shopId", MyAddress.getSelectShopId());
            params.put("deliverType", MyAddress.getDeliverType());
            params.put("addressId", MyAddress.getSelectAddress().id);
            OrderClient.getApi().orders_useCoupons(params).compose(ComposeHelper.doWithDialogAndMsg(statusViewHelp, true)).subscribe(new Action1<ConfirmOrderResp>() {

                @Override
                public void call(ConfirmOrderResp baseBean) {
                    ConfirmOrder confirmOrder = baseBean.data;
                    adaptCouponsSelect.renderCouponPrice(confirmOrder.priceInfo);
                    calcEntityQuickAdapter.clear();
                    calcEntityQuickAdapter.addAll(confirmOrder.priceInfo.calc);
                    adaptSubmitbar.render(confirmOrder.priceInfo);
                    adaptTotalPane.render(confirmOrder.priceInfo);

                }
            });
        }
    }


    /**
     * Runs on the main thread when a SelectCouponSuccess event arrives, and reprices the order
     * through useCoupon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Subscribe1(SelectCouponSuccess event) {
        LogUtils.d("SelectCouponSuccess");
        module.useCoupon();
    }


    /**
     * On logout, hands the context to the event so it can close this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeLogoutEvent(EventForLogout event) {
        event.killCurrentPage(context);
    }


}
