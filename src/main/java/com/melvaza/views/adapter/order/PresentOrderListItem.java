/*
 * Renders one order in the order list: its status, order number and total, action buttons chosen
 * by status, and a nested list of its items. The constructor finds the views, sets a row click
 * that opens the order detail, and calls init to wire throttled button clicks. All of these
 * handlers read the inherited obj field at click time. render caps the nested list at COUNT rows.
 * When an order has more items, it adds a "更多商品"/"收起" toggle that swaps the nested adapter between
 * the full list and the first COUNT items.
 */
package com.melvaza.views.adapter.order;

import android.view.View;
import android.widget.TextView;

import com.solleza.anxian.R;
import com.melvaza.app.APPConfig;
import com.melvaza.app.Director;
import com.melvaza.app.Theme;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.order.Order;
import com.melvaza.pages.trade.order_detail.OrderDetailFragment;
import com.melvaza.pages.trade.order_logistics.OrderLogisticsFragment;
import com.z.rx.RxViewHelp;

import fine.fragment.anno.Layout;
import fine.jump.MyEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import quick.adapter.list.BaseAdapterHelper;
import quick.adapter.list.QuickAdapter;
import quick.adapter.recycler.QuickAdaptHelper;

import rx.functions.Action1;

import yi.widgets.adapter.MultiEventButtonAdapter;
import yi.widgets.widgets.MyLinearLayout;

@Layout(R.layout.order_item_lv1)
public class PresentOrderListItem extends QuickAdaptHelper<Order> {

    /**
     * This is the number of items shown before the expand toggle appears; for example, 5 items
     * show the first 3 plus a "更多商品" (more items) button.
     */
    public static final int COUNT = 3;
    private final MyLinearLayout fineListView;
    /**
     * One nested adapter per row holder, cleared and refilled on each render so a reused row drops
     * the previous order's items. Each item row shows the image, the name, "x" plus number, and
     * "￥" plus pn.
     */
    private final QuickAdapter<SimpleItem> mAdapter = new QuickAdapter<SimpleItem>(getContext(), R.layout
            .order_commodity_item2) {
        @Override
        protected void convert(BaseAdapterHelper helper, SimpleItem item) {
            helper.setImageUrl(R.id.img, item.getImgUrl());
            helper.setText(R.id.name, item.name);
            helper.setText(R.id.info3, "x" + item.number);
            helper.setText(R.id.price, "￥" + item.pn);
        }
    };
    private final TextView btn_pay;
    private final TextView btn_rebuy;
    private final TextView btn_logistics;

    public PresentOrderListItem(View itemView) {
        super(itemView);

        fineListView = getView(R.id.fineListView);
        btn_pay = getView(R.id.btn_pay);//去支付
        btn_rebuy = getView(R.id.btn_rebuy);//我要还货
        btn_logistics = getView(R.id.btn_logistics);//查看物流
        // A tap on the whole row opens the detail page with only the orderId of obj.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.INSTANCE.directTo(OrderDetailFragment.class,obj.orderId);
            }
        });
        // Called from the constructor, so the click subscriptions are made once per view holder,
        // not on every render.
        init();
    }

    public void init() {
        Theme.makeGrayStroke(btn_rebuy);
        Theme.makeGrayStroke(btn_logistics);
        //去支付
        RxViewHelp.clicks(btn_pay).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                MyEvent event = new MyEvent();
                event.what = APPConfig.TAG_FROM_ORDER_LIST;
                event.data = PayInfo.generatePayInfoByOrder(obj);
                Director.INSTANCE.directToPay(event);
            }
        });

        //我要还货
        RxViewHelp.clicks(btn_rebuy).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {

            }
        });

        //查看物流
        RxViewHelp.clicks(btn_logistics).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                // The logistics page receives the whole obj order, while the detail page gets only
                // its id.
                Director.INSTANCE.directTo(OrderLogisticsFragment.class, obj);
            }
        });
    }

    @Override
    public void render(Order order, int position) {
        setText(R.id.info2, order.orderStatusName);
        if (order.isUnderPay()) { //待付款
            btn_pay.setVisibility(View.VISIBLE);
            btn_rebuy.setVisibility(View.GONE);
            btn_logistics.setVisibility(View.GONE);
        } else if (order.isPicking()) { //拣货中
            btn_pay.setVisibility(View.GONE);
            btn_rebuy.setVisibility(View.VISIBLE);
            btn_logistics.setVisibility(View.VISIBLE);
        } else if (order.isUnderReceive()) { //待收货
            btn_pay.setVisibility(View.GONE);
            btn_rebuy.setVisibility(View.VISIBLE);
            btn_logistics.setVisibility(View.VISIBLE);
        } else if (order.isFinished()) { //已完成
            btn_pay.setVisibility(View.GONE);
            btn_rebuy.setVisibility(View.VISIBLE);
            btn_logistics.setVisibility(View.VISIBLE);
        } else if (order.isCanceled()) { //已取消
            btn_pay.setVisibility(View.GONE);
            btn_rebuy.setVisibility(View.VISIBLE);
            btn_logistics.setVisibility(View.GONE);
        } else if (order.isReturnPartOfGoods()) {//部分还货
            btn_pay.setVisibility(View.GONE);
            btn_rebuy.setVisibility(View.GONE);
            btn_logistics.setVisibility(View.VISIBLE);
        }
        // Runs after every branch and overrides it, so the rebuy button ends up hidden for all
        // statuses.
        btn_rebuy.setVisibility(View.GONE);//还货按钮始终隐藏

        setText(com.yi.vuxlibrary.R.id.info1, "订单号：" + order.orderId);
        setText(R.id.info4, "￥" + order.totalPrice);
        fineListView.setAdapter(mAdapter);
        final List<SimpleItem> items = order.items;
        // For example, 5 items take this path and start with indexes 0 to 2 shown.
        if (items.size() > COUNT) {
            // subList returns a view backed by order.items, and the collapse handler reloads the
            // adapter from it.
            final List<SimpleItem> simpleItems = items.subList(0, COUNT);
            mAdapter.clear();
            mAdapter.addAll(simpleItems);

            View more = getView(R.id.more);
            // A new toggle is built on each render for the same more view: state 1 expands the
            // list and state 2 collapses it.
            final MultiEventButtonAdapter multiEventButton = new MultiEventButtonAdapter(more);
            multiEventButton.addState(1, "更多商品", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.clear();
                    mAdapter.addAll(items);
                    // After the refill, notifyDataSetChanged redraws the nested list, and the
                    // button then switches to the opposite state.
                    mAdapter.notifyDataSetChanged();
                    multiEventButton.setState(2);
                }
            });
            multiEventButton.addState(2, "收起", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAdapter.clear();
                    mAdapter.addAll(simpleItems);
                    mAdapter.notifyDataSetChanged();
                    multiEventButton.setState(1);
                }
            });
            // Every render starts collapsed, which matches the first COUNT items just loaded.
            multiEventButton.setState(1);
            setVisible(R.id.more, true);
        } else {
            // COUNT items or fewer: all are shown and the toggle is hidden.
            mAdapter.clear();
            mAdapter.addAll(items);
            mAdapter.notifyDataSetChanged();
            setVisible(R.id.more, false);
        }
    }
}
