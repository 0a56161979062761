/*
 * Shows the user's delivery addresses in a RecyclerView through a SlimAdapter that renders three
 * row types: an address row, an empty-state row and an add-address button row. onFinishedCreate
 * registers the layouts and links pull-to-refresh to onLoadData. onLoadData runs on each resume
 * and each refresh, and its response replaces the adapter's data. Address rows open the update
 * page and the button opens the add page, so the resume reload runs when either page closes. A
 * logout event closes this page.
 */
package com.melvaza.pages.address.address_list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.event.EventForLogout;
import com.melvaza.http.IShowProgressImpl;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.address.Address;
import com.melvaza.model.bean.address.AddressListResp;
import com.melvaza.pages.address.address_update.Delivery_Add;
import com.melvaza.pages.address.address_update.Delivery_Update;
import com.z.rx.ComposeHelper;

import fine.event.FineEventAble;
import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;
import fine.jump.MyEvent;

import java.util.ArrayList;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action0;
import rx.functions.Action1;

import yi.DefaultAdapter;
import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;

@Layout(R.layout.address_delivery_display_page)
@FineEventAble
public class UIAddressListFragment extends FineButterFragment {
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refreshLayout)
    MyGoogleSwipeRefreshLayout refreshLayout;
    /**
     * Created in onFinishedCreate and refilled by each response, so it must exist before any
     * response arrives.
     */
    private SlimAdapter slimAdapter;

    @Override
    protected void onFinishedCreate() {
        slimAdapter = SlimAdapter.create();
        final SlimInjector<Address> injector = new SlimInjector<Address>() {
            @Override
            public void onInject(final Address address, IViewInjector iViewInjector, View view) {
                // Joins consignee and mobile with three spaces between them.
                iViewInjector.setText(com.yi.vuxlibrary.R.id.info1, address.consignee + "   " + address.mobile);
                // The area string separates its parts with '#', and each '#' becomes a space, so
                // area "A#B#C" with detail "D" shows as "A B C D".
                iViewInjector.setText(R.id.info2, address.area.replace("#", " ") + " " + address.detailAddress);
                iViewInjector.setOnClickListener(R.id.edit_pane, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes this row's own address, wrapped in a MyEvent, to the update page.
                        Director.INSTANCE.directTo(Delivery_Update.class, new MyEvent(address));
                    }
                });

                // Both branches are needed because rows are reused: a recycled row would otherwise
                // keep the default badge of the address it showed before.
                if (address.isDefault) {
                    iViewInjector.visible(R.id.info3);
                } else {
                    iViewInjector.gone(R.id.info3);
                }
            }
        };
        // The empty-state layout's add button is bound as in the app's other empty views.
        SlimInjector<EmptyPlace> emptyPlaceSlimInjector = new SlimInjector<EmptyPlace>() {
            @Override
            public void onInject(EmptyPlace data, IViewInjector injector, View view) {
                new DefaultAdapter(view).onBindEmptyView(view);
            }
        };

        final SlimInjector<ButtonPlace> buttonPlaceSlimInjector = new SlimInjector<ButtonPlace>() {
            @Override
            public void onInject(ButtonPlace data, IViewInjector iViewInjector, View view) {
                iViewInjector.setText(R.id.submit, "添加收货地址");
                iViewInjector.setOnClickListener(R.id.submit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //新建
                        Director.INSTANCE.directTo(Delivery_Add.class);
                    }
                });
            }
        };

        // Each injector is picked by the item's class, so Address, EmptyPlace and ButtonPlace
        // objects in the data each get their own layout.
        slimAdapter
                .register(R.layout.address_delivery_item, injector)
                .register(R.layout.status_empty_address_view, emptyPlaceSlimInjector)
                .register(R.layout.button_submit, buttonPlaceSlimInjector)
                .attachTo(list);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onLoadData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after the add or update page closes.
        onLoadData();
    }

    @Override
    public void onLoadData() {
        // The request shows a progress dialog through IShowProgressImpl, and the subscriber below
        // handles only a delivered response.
        ApiClient.getUserApi()
                .getAddress()
                .compose(ComposeHelper.<AddressListResp>doWithDialogAndMsg(new IShowProgressImpl(context), true))
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Stops the pull-to-refresh indicator once the request has ended, failed
                        // or not.
                        refreshLayout.finishRefresh();
                    }
                })
                .subscribe(new Action1<AddressListResp>() {
                    @Override
                    public void call(AddressListResp addressListResp) {

                        // With no addresses, the list becomes exactly two rows: the empty-state
                        // view, then the add button.
                        if (addressListResp.isEmpty()) {
                            ArrayList<Object> datas = new ArrayList<Object>();
                            EmptyPlace emptyPlace = new EmptyPlace();
                            ButtonPlace buttonPlace = new ButtonPlace();
                            datas.add(emptyPlace);
                            datas.add(buttonPlace);
                            slimAdapter.updateData(datas);
                        } else {
                            // A raw list lets Address items and the ButtonPlace marker share one
                            // list. With three addresses the adapter gets four rows, with the
                            // button last.
                            final ArrayList datas = new ArrayList();
                            datas.addAll(addressListResp.data);
                            ButtonPlace buttonPlace = new ButtonPlace();
                            datas.add(buttonPlace);
                            slimAdapter.updateData(datas);
                        }
                    }
                });
    }

    /**
     * EventBus calls this on the main thread. The logout event then closes this page through the
     * fragment's context.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeLogoutEvent(EventForLogout event) {
        event.killCurrentPage(context);
    }
}
