/*
 * Shows the action bar for a single order: pay, cancel and view-logistics buttons, each made
 * visible or hidden according to the order's status. init wires throttled click handlers once.
 * render stores the order those handlers read, so render must run before any button is clicked.
 * Cancelling asks for confirmation in a two-button dialog, then calls the cancel endpoint. After
 * that it marks the held order as canceled locally and posts an OrderStatusChangedEvent so other
 * views can refresh. Paying builds pay info from the held order and hands it to the Director,
 * tagged as coming from the order detail page.
 */
package com.melvaza.views.adapter.order;

import android.view.View;
import android.widget.TextView;

import com.solleza.anxian.R;
import com.melvaza.app.APPConfig;
import com.melvaza.app.Director;
import com.melvaza.app.Theme;
import com.melvaza.event.OrderStatusChangedEvent;
import com.melvaza.http.service.OrderClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.order.Order;
import com.melvaza.pages.trade.order_logistics.OrderLogisticsFragment;
import com.z.rx.ComposeHelper;
import com.z.rx.RxViewHelp;

import fine.dialog.DialogClickAdapter;
import fine.dialog.TwoBtnHorizonDialog;
import fine.event.FineEvent;
import fine.jump.MyEvent;

import java.util.concurrent.TimeUnit;

import quick.adapter.recycler.AdapterHelper;
import quick.statusview.StatusViewHelper;

import rx.functions.Action1;

/**
 * Class: 操作栏.
 */
public class AdaptBottombar extends AdapterHelper {

    private final TextView btn_pay;
    private final TextView btn_rebuy;
    private final TextView btn_logistics;
    private final TextView btn_cancel;
    /**
     * Set by render; every click handler reads this field at click time, so each acts on the most
     * recently rendered order.
     */
    private Order          order;

    public AdaptBottombar(View itemView) {
        super(itemView);
        btn_pay = getView(R.id.btn_pay);//去支付
        btn_rebuy = getView(R.id.btn_rebuy);//我要还货
        btn_logistics = getView(R.id.btn_logistics);//查看物流
        btn_cancel = getView(R.id.btn_cancel);//取消订单
    }

    /**
     * Call once after construction; viewEngine is handed to the dialog-and-message compose step of
     * the cancel request.
     */
    public void init(final StatusViewHelper viewEngine) {
        Theme.makeRedFull(btn_pay);
        Theme.makeGrayStroke(btn_cancel);
        Theme.makeGrayStroke(btn_rebuy);
        Theme.makeGrayStroke(btn_logistics);
        //去支付
        RxViewHelp.clicks(btn_pay).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                MyEvent event = new MyEvent();
                // The tag marks the order detail page as the origin of this pay request.
                event.what = APPConfig.TAG_FROM_ORDER_DETAIL;
                event.data = PayInfo.generatePayInfoByOrder(order);
                Director.INSTANCE.directToPay(event);
            }
        });

        //查看物流
        RxViewHelp.clicks(btn_logistics).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                // This clears priceInfo on the same Order instance that render received, before
                // that instance is passed to the logistics page.
                order.priceInfo = null;
                Director.INSTANCE.directTo(OrderLogisticsFragment.class, order);
            }
        });
        //取消订单
        RxViewHelp.clicks(btn_cancel).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                TwoBtnHorizonDialog dialog = new TwoBtnHorizonDialog(context);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setTitle("确定取消订单吗？");
                dialog.setDialogClickAdapter(new DialogClickAdapter() {
                    @Override
                    public void onClick1(View v) {
                        // Nothing is sent until the dialog's onClick1 button is pressed; the
                        // request goes out with the order id of the currently held order.
                        OrderClient.getApi().orders_cancel(order.orderId).compose(ComposeHelper
                                .doWithDialogAndMsg(viewEngine, true))
                               .subscribe(new Action1<BaseBean>() {
                                   @Override
                                   public void call(BaseBean baseBean) {
                                       // Updates the local order to status -20 and the name "已取消"
                                       // (canceled) without refetching, then posts a "cancel"
                                       // event for other listeners.
                                       order.orderStatus = -20;
                                       order.orderStatusName = "已取消";
                                       FineEvent.post(new OrderStatusChangedEvent("cancel"));
                                   }
                               });
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Only the first matching status branch applies. If no branch matches, the buttons keep
     * whatever visibility the previous render left.
     */
    public void render(Order order) {
        this.order = order;
        // show() runs first so the bar comes back after an earlier canceled order hid it with
        // gone().
        show();
        if (order.isUnderPay()) { //待付款
            btn_pay.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.VISIBLE);
            btn_rebuy.setVisibility(View.GONE);
            btn_logistics.setVisibility(View.GONE);
        } else if (order.isPicking()) { //拣货中
            btn_pay.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.VISIBLE);
            btn_rebuy.setVisibility(View.GONE);
            btn_logistics.setVisibility(View.VISIBLE);
        } else if (order.isUnderReceive()) { //待收货
            btn_pay.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_rebuy.setVisibility(View.GONE);
            btn_logistics.setVisibility(View.VISIBLE);
        } else if (order.isFinished()) { //已完成
            btn_pay.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_rebuy.setVisibility(View.GONE);
            btn_logistics.setVisibility(View.VISIBLE);
        } else if (order.isCanceled()) { //已取消
            btn_pay.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_rebuy.setVisibility(View.GONE);
            btn_logistics.setVisibility(View.GONE);
            gone();
        } else if (order.isReturnPartOfGoods()) {//部分还货
            btn_pay.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_rebuy.setVisibility(View.GONE);
            btn_logistics.setVisibility(View.VISIBLE);
        }
    }
}
