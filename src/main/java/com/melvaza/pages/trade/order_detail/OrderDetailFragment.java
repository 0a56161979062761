/*
 * Shows one order's details, fetching the order by the id from getAimString() on every resume. The
 * result is stored in mOrdersDetail and spread over the header, address pane, payment, delivery
 * and time rows, item list, price breakdown, total pane, bottom bar and comment text. Two
 * QuickAdapters created in onFinishedCreate back the item and breakdown lists, and each load
 * refills them. As an event subscriber, the page re-renders the header and bottom bar from the
 * stored order when a "cancel" status event arrives, and closes itself on logout.
 */
package com.melvaza.pages.trade.order_detail;

import android.view.View;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.melvaza.app.Theme;
import com.zallavex.lesscode.core.other.ViewThrottleClickListener;
import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.event.EventForLogout;
import com.melvaza.event.OrderStatusChangedEvent;
import com.melvaza.http.service.OrderClient;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.order.CalcEntity;
import com.melvaza.model.bean.order.Order;
import com.melvaza.model.bean.order.OrdersDetailResp;
import com.melvaza.pages.product.item_detail.UIItemDetailFragment;
import com.melvaza.views.adapter.address.AddressPaneChange;
import com.melvaza.views.adapter.order.AdaptBottombar;
import com.melvaza.views.adapter.order.AdaptHeadInfo;
import com.melvaza.views.adapter.order.AdaptTotalPane;
import com.melvaza.views.widgets.info_pane.InfoRightText;
import com.z.rx.ComposeHelper;

import fine.event.FineEventAble;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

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

@FineEventAble
@Layout(R.layout.order_detail_ui)
public class OrderDetailFragment extends FineFragment {


    /**
     * The order is refetched each time the page returns to the foreground, not only once, so
     * changes made on other pages show up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        onLoadData();
    }

    @Override
    protected void onFinishedCreate() {
        payment_style.info1.setText("支付方式");
        deliver_type.info1.setText("配送方式");
        adaptBottombar.init(statusViewHelp);
        deliveryTime.info1.setText("配送时间");
        findViewById(R.id.dzfpHelp).setOnClickListener(new ViewThrottleClickListener() {
            @Override
            public void throttleClick(View view) {
                Director.INSTANCE.directToWeb("http://h5.store.example/help//invoice.html");
            }
        });

        // Each item row shows the image, name, the price after a yuan sign, and the quantity after
        // an "x", so number 2 reads "x2"; info2 is always hidden.
        simpleItemAdapter = new QuickAdapter<SimpleItem>(context, R.layout.order_commodity_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, SimpleItem item) {
                helper.setImageUrl(R.id.img, item.getImgUrl());
                helper.setText(R.id.name, item.name);
                helper.setText(com.yi.vuxlibrary.R.id.info1, "￥"+item.displayPrice);
                helper.setVisible(R.id.info2, false);
                helper.setText(R.id.info3, "x" + item.number);
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Items with a positive score open the detail page with a map of
                        // isScoreItem "1" and sn. Items with score 0 or below pass only the sn
                        // string, so an item with score 0 opens as a normal product.
                        if (item.score > 0) {
                            HashMap<String, Object> aim_seria = new HashMap<>();
                            aim_seria.put("isScoreItem", "1");
                            aim_seria.put("sn", item.sn);
                            Director.INSTANCE.directTo(UIItemDetailFragment.class, aim_seria);
                        } else
                            Director.INSTANCE.directTo(UIItemDetailFragment.class, item.sn);
                    }
                });

            }
        };
        commodity_list.setAdapter(simpleItemAdapter);


        calcAdapter = new QuickAdapter<CalcEntity>(context, R.layout.info2_right_text) {
            @Override
            protected void convert(BaseAdapterHelper helper, CalcEntity item) {
                helper.setText(com.yi.vuxlibrary.R.id.info1, item.title);
                // The breakdown text depends on type. Type 1 shows a yuan price in FONT_COLOR2.
                // Type -1 shows a deduction, so price 5.00 reads "-￥5.00" in the red ARGB color
                // 0xFFFB4B4B. Type 2 shows price as given with no sign. Any other type sets
                // nothing on info2.
                if (item.type == 1) {
                    helper.setText(R.id.info2, "￥" + item.price);
                    helper.setTextColor(R.id.info2, Theme.FONT_COLOR2);
                } else if (item.type == -1) {
                    helper.setText(R.id.info2, "-￥" + item.price);
                    helper.setTextColor(R.id.info2, 0xFFFB4B4B);
                } else if (item.type == 2) {
                    helper.setTextColor(R.id.info2, Theme.FONT_COLOR2);
                    helper.setText(R.id.info2, item.price);
                }


            }
        };
        calculatePane.setAdapter(calcAdapter);

    }

    @Override
    public void onLoadData() {
        String id = getAimString();
        // The compose helper attaches the load dialog and status views to statusViewHelp. The map
        // step unwraps resp.data, so the subscriber receives the Order itself.
        OrderClient.getApi().ordersDetail(id).compose(ComposeHelper.doWithDialogAndStatusViews(statusViewHelp, statusViewHelp)).map(new Func1<OrdersDetailResp, Order>() {
            @Override
            public Order call(OrdersDetailResp resp) {
                return resp.data;
            }
        }).subscribe(new Action1<Order>() {
            @Override
            public void call(Order ordersDetail) {
                // The order is kept so the event handler below can re-render it without another
                // request.
                mOrdersDetail = ordersDetail;
                adaptHeadInfo.render(ordersDetail);
                addressPane.renderAddressShow(ordersDetail.address, false);
                payment_style.info2.setText(ordersDetail.payTypeName);
                deliver_type.info2.setText(ordersDetail.deliverName);
                deliveryTime.info2.setText(ordersDetail.deliveryTime);
                // Both lists are cleared before addAll, so a reload on resume replaces rows
                // instead of appending duplicates.
                simpleItemAdapter.clear();
                simpleItemAdapter.addAll(ordersDetail.items);
                calcAdapter.clear();
                calcAdapter.addAll(ordersDetail.priceInfo.calc);
                adaptTotalPane.render(ordersDetail.priceInfo);
                adaptBottombar.render(ordersDetail);
                commentText.setText(ordersDetail.getComment());
            }
        });
    }


    private QuickAdapter<SimpleItem> simpleItemAdapter;
    private QuickAdapter<CalcEntity> calcAdapter;
    @Bind(R.id.deliver_type)
    InfoRightText deliver_type;
    @Bind(R.id.payment_style)
    InfoRightText payment_style;

    @Bind(R.id.commodity_list)
    FineListView commodity_list;
    @Bind(R.id.calculatePane)
    FineListView calculatePane;

    @BindAdapter(R.id.address_Pane)
    AddressPaneChange addressPane;
    @BindAdapter(R.id.head_info)
    AdaptHeadInfo adaptHeadInfo;
    @BindAdapter(R.id.pane_bottom)
    AdaptBottombar adaptBottombar;
    @BindAdapter(R.id.total_pane)
    AdaptTotalPane adaptTotalPane;
    @Bind(R.id.deliveryTime)
    InfoRightText deliveryTime;
    @Bind(R.id.commentText)
    TextView commentText;

    /**
     * Holds the last successfully loaded order; it stays null until the first load delivers one.
     */
    private Order mOrdersDetail;

    /**
     * Runs on the main thread, and only the "cancel" event acts. The header and bottom bar
     * re-render from mOrdersDetail as stored, with no new request, before a toast says the order
     * was cancelled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Subscribe1(OrderStatusChangedEvent event) {
        LogUtils.d(" receive OrderStatusChangedEvent " + event.event);
        if ("cancel".equals(event.event)) {
            LogUtils.d("" + mOrdersDetail.orderStatus);
            adaptHeadInfo.render(mOrdersDetail);
            adaptBottombar.render(mOrdersDetail);
            MyToast.show("订单已取消");
        }

    }

    /**
     * On logout the page hands itself off to event.killCurrentPage with this fragment's context.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeLogoutEvent(EventForLogout event) {
        event.killCurrentPage(context);
    }

}
