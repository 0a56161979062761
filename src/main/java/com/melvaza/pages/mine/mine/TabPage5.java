/*
 * Hosts the member tab, whose header, option and order panes are injected by view id. After
 * creation the order pane is filled and the header starts logged out. On each resume a stored
 * cookie triggers a user-info fetch; without one the header is reset to logged out. A successful
 * fetch renders the user and stores it in MyUser, a 401 error logs the header out, and any other
 * failure leaves the header as it was.
 */
package com.melvaza.pages.mine.mine;

import android.view.View;

import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyUser;
import com.melvaza.http.CookieHelper;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.user.UserInfoResp;
import com.melvaza.pages.trade.order_list.OrderListFragment;
import com.z.rx.ComposeHelper;
import com.z.rx.RxViewHelp;

import fine.event.FineEventAble;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;

import org.inject.view.annotation.BindAdapter;

import rx.functions.Action1;

@FineEventAble
@Layout(R.layout.page5_member)
public class TabPage5 extends FineFragment {

    @BindAdapter(R.id.memberHead)
    HeadViewAdapter headViewAdapter;


    @BindAdapter(R.id.optionsPane)
    OptionsPaneAdapter optionsPaneAdapter;

    @BindAdapter(R.id.order_pane)
    OrderPaneAdapter orderPaneAdapter;

    @Override
    protected void onFinishedCreate() {
        orderPaneAdapter.render();
        headViewAdapter.renderUnlogin();//设置为未登录状态

        RxViewHelp.clicks(findViewById(R.id.jt_orders)).subscribe(new Action1<View>() {
            @Override
            public void call(View view) {
                // "3" is the index of the last order shortcut, the same argument OrderPaneAdapter
                // sends for its fourth entry.
                Director.INSTANCE.directTo(OrderListFragment.class, "3");
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        if (CookieHelper.hasCookie()) {
            getUserInfo();
        } else {
            headViewAdapter.renderUnlogin();
        }
    }

    //获取用户信息
    public void getUserInfo() {
        ApiClient.getUserApi().getUserInfo()
                .compose(ComposeHelper.doInBackground())
                .subscribe(new Action1<UserInfoResp>() {
                    @Override
                    public void call(UserInfoResp resp) {
                        // A response that is not a success changes neither the header nor MyUser.
                        if (resp.isSuccess()) {
                            headViewAdapter.render(resp.data);
                            MyUser.setUser(resp.data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (ComposeHelper.iserr401(throwable)) {
                            headViewAdapter.renderUnlogin();
                        }
                    }
                });
    }
}
