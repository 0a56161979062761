/*
 * Shows orders in a paged list filtered by a four-tab bar, fetching pages from the order API with
 * RxJava. Each tab index picks a status code from orderStatus. Selecting a tab, resuming, or
 * receiving an order status change event reloads page 1 for the current code through onLoadData
 * and loadData. Paginate asks for further pages while the list scrolls. The isLoading flag, the
 * last received page in dataEntity and the stored subscription are shared between the tab
 * listener, the pagination callbacks and the request pipeline.
 */
package com.melvaza.pages.trade.order_list;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemSpanLookup;
import com.solleza.anxian.R;
import com.melvaza.event.EventForLogout;
import com.melvaza.event.OrderStatusChangedEvent;
import com.melvaza.http.service.OrderClient;
import com.melvaza.model.bean.order.Order;
import com.melvaza.model.bean.order.OrdersListResp;
import com.melvaza.views.adapter.order.PresentOrderListItem;
import com.melvaza.views.utils.TabEntity;
import com.z.rx.ComposeHelper;

import fine.device.DeviceInfo;
import fine.event.FineEventAble;
import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import quick.adapter.recycler.AdapterHelper;
import quick.adapter.recycler.QuickRecyclerAdapter;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

import yi.DefaultAdapter;
import yi.IShowProgressBaseImple;
import yi.itemdecoration.ItemDecoration1;
import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;

@FineEventAble
@Layout(R.layout.order_list_ui)
public class OrderListFragment extends FineButterFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    MyGoogleSwipeRefreshLayout refreshLayout;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;

    /**
     * Status codes in tab order; tab i sends orderStatus[i], so this array and mTitles must keep
     * the same length and order.
     */
    String[] orderStatus = {"5", "25", "40", "0"};

    QuickRecyclerAdapter mAdapter;

    public static final int JT = 0x29;

    private boolean isLoading;
    /**
     * Last page received; its page and totalPages drive hasLoadedAllItems and the next page
     * number. It is null until the first response arrives.
     */
    OrdersListResp.DataEntity dataEntity;

    private String currentAppOrderStatus;


    /**
     * Handle of the latest request, kept so a tab switch can cancel it before starting the new
     * tab's load.
     */
    private Subscription subscription;

    @Override
    protected void onFinishedCreate() {
        DefaultAdapter adapter = new DefaultAdapter(mainView);
        adapter.setEmptyLayout(R.layout.status_empty_order_view);
        statusViewHelp.setAdapter(adapter);


        String[] mTitles = {"待支付", "待发货", "配送中", "全部"};


        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentAppOrderStatus = orderStatus[position];
                // cancel a still running request of the previous tab
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                    // The cancelled request never reaches the end that clears isLoading, so it
                    // is reset here; otherwise Paginate would treat the new tab as still loading
                    // and never ask for more pages.
                    isLoading = false;
                }
                onLoadData();
            }

            @Override
            public void onTabReselect(int position) {
                LogUtils.d("onTabReselect  " + position);
            }
        });
        // The opening argument picks the initial tab. A null or non-numeric value makes parseInt
        // throw NumberFormatException, which is ignored, so tab 0 is used. Example: "2" opens tab
        // 2 and sends status code "40".
        int pos = 0;
        try {
            pos = Integer.parseInt(getAimString());
        } catch (NumberFormatException ignored) {
        }
        tabLayout.setCurrentTab(pos);
        // Set directly so that onLoadData, which reads this field, uses the status of the opening
        // tab.
        currentAppOrderStatus = orderStatus[pos];


        // Each row is bound by a PresentOrderListItem created for its item view.
        mAdapter = new QuickRecyclerAdapter<Order, PresentOrderListItem>(context, R.layout.order_item_lv1) {
            @NonNull
            @Override
            public AdapterHelper getAdapterHelper(View contentView) {
                return new PresentOrderListItem(contentView);
            }
        };
        recyclerView.addItemDecoration(new ItemDecoration1(0, DeviceInfo.dp2px(12.0F)));
        recyclerView.setAdapter(mAdapter);


        // Paginate calls onLoadMore when the list scrolls to within 3 items of its end, but not
        // while isLoading() or hasLoadedAllItems() returns true. No loading row is added to the
        // list.
        Paginate.with(recyclerView, new Paginate.Callbacks() {
            @Override
            synchronized public void onLoadMore() {
                // Set before the request so Paginate does not fire a second load meanwhile. The
                // request's end in loadData clears it.
                isLoading = true;
                loadData(dataEntity.page + 1, currentAppOrderStatus);//next
            }

            synchronized public boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                // With no page received yet, everything counts as loaded, so onLoadMore, which
                // reads dataEntity.page, is not called.
                if (dataEntity == null) {
                    return true;
                }
                // Example: after page 2 of totalPages 3 this is false, and the next onLoadMore
                // asks for page 3; after page 3 it is true and loading stops.
                return dataEntity.page == dataEntity.totalPages;
            }
        })
                .setLoadingTriggerThreshold(3)
                .addLoadingListItem(false)
                .setLoadingListItemCreator(null)
                .setLoadingListItemSpanSizeLookup(new LoadingListItemSpanLookup() {
                    @Override
                    public int getSpanSize() {
                        return 1;
                    }
                })
                .build();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so returning to the list shows fresh data.
        onLoadData();
    }

    /**
     * Requests one page for a status. Page 1 gets a progress handler tied to the refresh layout,
     * while later pages use only the status helper for both roles.
     */
    private void loadData(int pageIndex, String orderStatus) {

        Observable<OrdersListResp> ordersObservable = OrderClient.getApi().orders(orderStatus, pageIndex);
        if (pageIndex == 1) {
            ordersObservable = ordersObservable.compose(ComposeHelper.doWithDialogAndStatusViews(new IShowProgressBaseImple(statusViewHelp, refreshLayout), statusViewHelp));

        } else {
            ordersObservable = ordersObservable.compose(ComposeHelper.doWithDialogAndStatusViews(statusViewHelp, statusViewHelp));
        }

        // The subscription is stored so onTabSelect can cancel it. The response is unwrapped to
        // its data before reaching the subscriber.
        subscription = ordersObservable.map(new Func1<OrdersListResp, OrdersListResp.DataEntity>() {
            @Override
            public OrdersListResp.DataEntity call(OrdersListResp ordersListResp) {
                return ordersListResp.data;
            }
        })
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        // doOnTerminate runs on both completion and error, so a failed page still
                        // clears isLoading and Paginate can try again.
                        isLoading = false;
                    }
                })
                .subscribe(new Action1<OrdersListResp.DataEntity>() {
                    @Override
                    public void call(OrdersListResp.DataEntity pageData) {


                        dataEntity = pageData;
                        // The page number in the response, not the requested pageIndex, decides
                        // the update: page 1 replaces the list (new tab or refresh), and any other
                        // page is appended.
                        if (pageData.page == 1) {
                            mAdapter.setData(pageData.list);
                        } else {
                            mAdapter.addData(pageData.list);
                        }
                    }
                });


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Subscribe1(OrderStatusChangedEvent event) {
        onLoadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeLogoutEvent(EventForLogout event) {
        // Logout closes this page.
        event.killCurrentPage(context);
    }


    @Override
    public void onLoadData() {
        // Always restarts from page 1; later pages come only through Paginate's onLoadMore.
        loadData(1, currentAppOrderStatus);
    }


}
