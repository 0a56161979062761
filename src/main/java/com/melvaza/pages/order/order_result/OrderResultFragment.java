/*
 * Shows the result of an order whose id comes from the fragment's aim string. Loading starts once
 * creation finishes. It fetches the result in the background after a growing delay and renders it
 * into the result pane. A network error or a non-success code on the first load cancels that
 * request and starts one retry. A failure on the retry is only reported. Logout closes the page,
 * and destroying the fragment cancels any request in flight.
 */
package com.melvaza.pages.order.order_result;

import com.apkfuns.logutils.LogUtils;
import com.solleza.anxian.R;
import com.melvaza.event.EventForLogout;
import com.melvaza.http.service.OrderClient;
import com.melvaza.model.bean.order.OrdersDetailResp;
import com.melvaza.views.adapter.order.AdaptOrderResultPane;

import fine.event.FineEventAble;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.inject.view.annotation.Bind;
import org.inject.view.annotation.BindAdapter;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;

@FineEventAble
@Layout(R.layout.order_result_ui)
public class OrderResultFragment extends FineFragment {


    @Bind(R.id.refreshLayout)
    MyGoogleSwipeRefreshLayout refresh_pane;

    @BindAdapter(R.id.orderResultPane)
    AdaptOrderResultPane orderResultPane;

    private String orderId;


    /**
     * loadtime is bumped before each request and doubles as the delay in seconds and as the
     * attempt counter.
     */
    int initloadtime = 1;
    int loadtime = initloadtime;

    @Override
    protected void onFinishedCreate() {
        // The pane receives the order id before the first load so that it can render against it.
        orderId = getAimString();
        orderResultPane.init(orderId);

        onLoadData();

    }
    /**
     * Holds only the most recent request; each onLoadData overwrites it.
     */
    private Subscription subscribe;
    @Override
    public void onLoadData() {
        // Trace: the first call sets loadtime to 2 and waits 2 s, and the retry sets it to 3 and
        // waits 3 s. Any later call gets 4 or more and matches neither retry branch, so its
        // failures go unreported.
        loadtime += 1;
        LogUtils.d( "orderId=" + orderId);
        subscribe = OrderClient
                .getApi()
                .orders_result(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .delay(loadtime, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    refresh_pane.showLoadingView();
                })
                .doOnUnsubscribe(() -> {
                    // This also runs when the subscription is cancelled for a retry or on destroy,
                    // so the loading view is cleared in those cases too.
                    refresh_pane.cancelLoadingView();
                })
                .onErrorReturn(throwable -> {
                    // The first failure triggers one more load; the second one is reported
                    if (loadtime == (initloadtime + 1)) {
                        // The current request is cancelled before the retry replaces subscribe.
                        if (subscribe != null) {
                            if (!subscribe.isUnsubscribed()) {

                                subscribe.unsubscribe();
                            }
                        }
                        onLoadData();

                    } else if (loadtime == (initloadtime + 2)) {
                        if (throwable instanceof HttpException) {

                            MyToast.show(throwable.getMessage());
                        } else {
                            MyToast.show(throwable.getMessage());
                        }

                    }

                    // The error becomes a null item, which the next filter drops, so the
                    // subscriber's error callback is not reached from here.
                    return null;
                })
                .filter(ordersDetailResp -> {
                    return ordersDetailResp == null ? false : true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(ordersDetailResp -> {
                    // Code 1 means success. Any other code shows the message, renders the error
                    // state and, on the first attempt only, retries.
                    if (ordersDetailResp.code == 1) {
                        orderResultPane.render(ordersDetailResp.data);
                        return true;
                    } else {
                        MyToast.show(ordersDetailResp.getMessage());
                        orderResultPane.renderError(ordersDetailResp);
                        orderResultPane.renderError(ordersDetailResp);

                        if (loadtime == (initloadtime + 1)) {
                            if (subscribe != null) {
                                if (!subscribe.isUnsubscribed()) {

                                    subscribe.unsubscribe();
                                }
                            }
                            onLoadData();

                        } else if (loadtime == (initloadtime + 2)) {
                        }
                        // Returning false keeps failed responses away from the subscriber.
                        return false;
                    }
                })

                .subscribe(ordersDetailResp -> {
                    if (ordersDetailResp.data.items != null) {

                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeLogoutEvent(EventForLogout event) {
        // Logging out closes this page.
        event.killCurrentPage(context);
    }

    @Override
    public void onDestroy() {
        // Stops callbacks into a destroyed view. Through doOnUnsubscribe, this also cancels the
        // loading view.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
        super.onDestroy();
    }

}
