/*
 * Address selection page: shows the current location, the user's delivery addresses and the
 * self-pickup history. Location lookup starts on creation and again on each refresh tap, and a
 * shop id resolved from the location is stored as the default shop. Each onResume fetches all
 * addresses and fills the delivery list and the self-pickup pane, or shows the matching add button
 * when either part is null. Tapping a delivery address stores it as the selected address and
 * closes the activity. The add and edit buttons go to other pages, and logout or a cancelled login
 * ends this page.
 */
package com.melvaza.pages.address.address_select;

import android.view.View;

import com.amap.LocationHelp;
import com.amap.api.location.AMapLocation;
import com.apkfuns.logutils.LogUtils;
import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.event.EventForLogout;
import com.melvaza.http.IShowProgressImpl;
import com.melvaza.http.api.ShopStatus;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.address.Address;
import com.melvaza.model.bean.address.AllAddressResp;
import com.melvaza.pages.address.address_update.Delivery_Add;
import com.melvaza.pages.address.address_update.Delivery_Update;
import com.melvaza.pages.users.login.LoginCancelEvent;
import com.melvaza.views.adapter.address.StorehistoryPane;
import com.z.rx.ComposeHelper;

import fine.event.FineEventAble;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.jump.MyEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.inject.view.annotation.BindAdapter;

import quick.adapter.recycler.AdapterHelper;
import quick.adapter.recycler.RecyclerAdapter;

import java.util.Collections;

import rx.functions.Action1;

@Layout(R.layout.select_address_page)
@FineEventAble
public class SelectAddressFragment extends FineFragment {

    /**
     * Self-pickup history pane; onResume renders the selfpick data in it or hides it.
     */
    @BindAdapter(R.id.address_Pane)
    private StorehistoryPane storehistoryPane;

    /**
     * Helper for the location row; its addressTv text goes from the locating text to the POI name
     * or to the failure text.
     */
    @BindAdapter(R.id.locationPane)
    private AdapterHelper locationPane;

    /**
     * Delivery address adapter; it is built in onFinishedCreate and attached to deliveraddressList
     * only when the response has delivers.
     */
    private RecyclerAdapter mListAdapter;

    /**
     * Helper over the whole mainView, used to attach the delivery adapter to its list view.
     */
    private AdapterHelper adapterHelper;

    @Override
    protected void onFinishedCreate() {

        adapterHelper = new AdapterHelper(mainView);

        findViewById(R.id.addaddress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.INSTANCE.directTo(Delivery_Add.class);
            }
        });

        // Same target as addaddress; this button is visible only while the response has no
        // delivery list.
        findViewById(R.id.addDeliver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.INSTANCE.directTo(Delivery_Add.class);
            }
        });

        findViewById(R.id.addselfpick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.INSTANCE.directTo(PickshopAdd.class);
            }
        });

        findViewById(R.id.refreshLocation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 定位
                locationPane.setText(R.id.addressTv, "定位中...");
                LocationHelp.startLocation(context, new LocationHelp.CallBack() {

                    @Override
                    public void onGetRealAddress(AMapLocation aMapLocation) {
                        locationPane.setText(R.id.addressTv, aMapLocation.getPoiName());
                    }

                    @Override
                    public void onGetRealAddressErr(AMapLocation amapLocation) {
                        locationPane.setText(R.id.addressTv, "定位失败");
                    }

                    @Override
                    public void onGetShopId(ShopStatus shopStatus, AMapLocation aMapLocation) {
                        // The shop id found for this location becomes the default shop; a failed
                        // shop lookup is ignored by the empty handler below.
                        MyAddress.setDefaultShopId(shopStatus.shopId);
                    }

                    @Override
                    public void onGetShopIdError(AMapLocation amapLocation) {

                    }
                });
            }
        });

        mListAdapter = new RecyclerAdapter<Address>(context, R.layout.address_delivery_item) {

            @Override
            protected void convert(AdapterHelper injector, final Address address, int position) {

                injector.setText(com.yi.vuxlibrary.R.id.info1, address.consignee + "   " + address.mobile);
                // area stores its parts separated by '#', and each '#' becomes a space; for
                // example an area "A#B" with detail "C" shows as "A B C".
                injector.setText(R.id.info2, address.area.replace("#", " ") + " " + address.detailAddress);
                injector.setOnClickListener(R.id.edit_pane, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the editor with this address passed in the event.
                        Director.INSTANCE.directTo(Delivery_Update.class, new MyEvent(address));
                    }
                });

                // 是否设置为默认
                if (address.isDefault == true) {
                    // info3 is the default marker, visible only for the default address.
                    injector.setVisible(R.id.info3, true);
                } else
                    injector.setVisible(R.id.info3, false);

                // 点击收货地址时,使用这个地址下单
                injector.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the tapped address as the selected one, then closes the hosting
                        // activity rather than just this fragment.
                        MyAddress.setSelectAddress(address);
                        getActivity().finish();
                    }
                });
            }
        };

        // The same location flow as the refresh button, run once when the page is created.
        locationPane.setText(R.id.addressTv, "定位中...");
        LocationHelp.startLocation(context, new LocationHelp.CallBack() {

            @Override
            public void onGetRealAddress(AMapLocation aMapLocation) {
                locationPane.setText(R.id.addressTv, aMapLocation.getPoiName());
            }

            @Override
            public void onGetRealAddressErr(AMapLocation amapLocation) {
                locationPane.setText(R.id.addressTv, "定位失败");
            }

            @Override
            public void onGetShopId(ShopStatus shopStatus, AMapLocation aMapLocation) {
                MyAddress.setDefaultShopId(shopStatus.shopId);
            }

            @Override
            public void onGetShopIdError(AMapLocation amapLocation) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so addresses added or edited on pages opened from here appear on
        // return.
        ApiClient.getUserApi().getAllAddress()
                .compose(ComposeHelper.responseWithDialogAndMsg(new IShowProgressImpl(context), null))
                .subscribe(new Action1<AllAddressResp>() {
                    @Override
                    public void call(AllAddressResp allAddressResp) {
                        if (allAddressResp.delivers != null) {
                            mListAdapter.setData(allAddressResp.delivers);
                            adapterHelper.setAdapter(mListAdapter, R.id.deliveraddressList);
                            findViewById(R.id.addDeliver).setVisibility(View.GONE);
                        } else {
                            // With no delivers, the adapter is emptied and the add-delivery button
                            // shown; the adapter is attached to the list only in the other branch.
                            mListAdapter.setData(Collections.emptyList());
                            findViewById(R.id.addDeliver).setVisibility(View.VISIBLE);
                        }

                        if (allAddressResp.selfpick != null) {
                            storehistoryPane.show();
                            findViewById(R.id.addselfpick).setVisibility(View.GONE);
                            // The pane is made visible before it is rendered with the self-pickup
                            // data.
                            storehistoryPane.render(allAddressResp.selfpick);
                        } else {
                            storehistoryPane.gone();
                            findViewById(R.id.addselfpick).setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeLogoutEvent(LoginCancelEvent event) {
        LogUtils.d("LoginCancelEvent");
        // A cancelled login closes the whole activity.
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeLogoutEvent(EventForLogout event) {
        // On logout, closing the page is left to the event's killCurrentPage.
        event.killCurrentPage(context);
    }
}
