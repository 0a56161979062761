/*
 * Shows the shopping cart tab: each time the fragment resumes it loads the cart, flattens it into
 * one mixed list for the body adapter, and pushes totals to the bottom bar. Three sibling panels
 * (content, empty and not-logged-in) are toggled by a states view that is handed to the request
 * pipeline. The static isEditState flag is shared with TitlebarAdapter and BottomBarAdapter. The
 * title button flips that flag, and this fragment then redraws the list and the bottom bar. Bottom
 * bar actions check the last loaded cart for selected ids before passing the request on to
 * Module2.
 */
package com.melvaza.pages.home.tab4_carts;

import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.http.IShowProgressImpl;
import com.melvaza.http.service.CartClient;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.address.Address;
import com.melvaza.model.bean.cart.Cart;
import com.melvaza.model.bean.cart.CartsV2;
import com.melvaza.model.bean.cart.CartsV2Resp;
import com.melvaza.model.bean.cart.CartsV2Resp2;
import com.melvaza.pages.home.tab4_carts.views.BottomBarAdapter;
import com.melvaza.pages.order.order_confirm.Confirm;
import com.z.rx.ComposeHelper;

import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import java.util.ArrayList;
import java.util.List;

import org.inject.view.annotation.BindAdapter;

import quick.statusview.IShowStatesView;

import rx.functions.Action1;

/**
 * 购物车
 */
@Layout(R.layout.page4_cart_4)
public class TabPage4_2 extends FineFragment {
    /**
     * Its callback runs after the edit/finish button has flipped isEditState.
     */
    @BindAdapter(R.id.titlebar)
    TitlebarAdapter titlebarAdapter;

    @BindAdapter(R.id.cartBody)
    CartBodyAdapt cartBodyAdapt;

    /**
     * Created in onFinishedCreate with this fragment and shared with the body adapter; the
     * select-all, delete and favorite actions are all sent to it.
     */
    private Module2 module;

    @BindAdapter(R.id.cart_footview)
    BottomBarAdapter bottomBarAdapter;

    /**
     * Null until the first refreshCarts call; every bottom bar action except select-all reads
     * selected ids from it.
     */
    private CartsV2 mcartsResp;//记录最新的值,在要编辑状态删除/收藏等操作中要用到


    /**
     * Each show method makes one of the three panels visible and hides the other two;
     * showErrorView changes nothing, so the panels stay as they were.
     */
    IShowStatesView iShowStatesView = new IShowStatesView() {
        @Override
        public void showErrorView() {

        }

        @Override
        public void showContentView() {
            findViewById(R.id.contentView).setVisibility(View.VISIBLE);
            findViewById(R.id.emptyView).setVisibility(View.GONE);
            findViewById(R.id.unloginView).setVisibility(View.GONE);

        }

        @Override
        public void showEmptyView() {
            findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
            findViewById(R.id.unloginView).setVisibility(View.GONE);
            findViewById(R.id.contentView).setVisibility(View.GONE);

            // The listener is attached again each time the empty view is shown; setting a new one
            // replaces the old one, so clicks are not doubled.
            findViewById(R.id.emptyView).findViewById(R.id.go_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Director.INSTANCE.directToHomeIndex();
                }
            });


        }

        @Override
        public void showUnloginView() {
            findViewById(R.id.emptyView).setVisibility(View.GONE);
            findViewById(R.id.unloginView).setVisibility(View.VISIBLE);
            findViewById(R.id.contentView).setVisibility(View.GONE);

            findViewById(R.id.unloginView).findViewById(R.id.go_login).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Director.INSTANCE.directToLogin();
                }
            });
        }
    };


    @Override
    protected void onFinishedCreate() {
        // The module must exist before it is passed to the body adapter.
        module = new Module2(TabPage4_2.this);
        cartBodyAdapt.setModule(module);

        // By the time this runs, the title bar has already flipped isEditState; the list is
        // redrawn and render() picks the total or edit pane from the new value.
        titlebarAdapter.callback = new TitlebarAdapter.Callback() {
            @Override
            public void callback() {
                cartBodyAdapt.slimAdapter.notifyDataSetChanged();
                bottomBarAdapter.render();
            }
        };

        //先隐藏
        findViewById(R.id.emptyView).setVisibility(View.GONE);
        findViewById(R.id.unloginView).setVisibility(View.GONE);
        findViewById(R.id.contentView).setVisibility(View.GONE);


        bottomBarAdapter.callback = new BottomBarAdapter.Callback() {
            @Override
            public void onCheckChanged(boolean check) {

                // Maps the toggle to 1 for select all and 0 for cancel.
                module.selectAllOrCancel(check ? 1 : 0);
            }

            @Override
            public void onDelCommonditysBtBash() {

                // With nothing selected this shows a toast and returns, so the module is never
                // asked to delete an empty set.
                ArrayList<String> selectIds = mcartsResp.getSelectIds();
                if (selectIds.size() == 0) {
                    MyToast.show("没有选中商品");
                    return;
                }

                module.deleteSelects();

            }

            @Override
            public void onAddFavByBash() {

                ArrayList<String> selectIds = mcartsResp.getSelectIds();
                if (selectIds.size() == 0) {
                    MyToast.show("没有选中商品");
                    return;
                }

                // The ids already checked above are the same list passed to the module.
                module.collectionsAddItems(selectIds);
            }

            @Override
            public void goToComfirmOrder() {
                // The address is checked before the selection, so when both are missing only the
                // address toast appears.
                Address selectAddress = MyAddress.getSelectAddress();
                if (selectAddress == null) {
                    MyToast.show("请先设置送货地址");
                    return;
                }


                ArrayList<String> selectIds = mcartsResp.getSelectIds();
                if (selectIds.size() == 0) {
                    MyToast.show("没有选中商品");
                    return;
                }

                //去下单
                Director.INSTANCE.directTo(Confirm.class);

            }
        };

    }


    /**
     * Static, so the value is shared by every instance. It is written by the TitlebarAdapter
     * clicks and read by refreshCarts and BottomBarAdapter.render.
     */
    public static boolean isEditState = false;//用于控制是否是编辑状态

    @Override
    public void onResume() {
        super.onResume();
        // With no selected address, the first-time endpoint is used; its response includes an
        // address, which is stored as the selected one before the carts are shown.
        Address selectAddress = MyAddress.getSelectAddress();
        if (selectAddress == null) {
            CartClient.getApi().getCartsInFirstTime()
                    .compose(ComposeHelper.doWithDialogAndMsg(
                            new IShowProgressImpl(context),
                            iShowStatesView
                    ))
                    .subscribe(new Action1<CartsV2Resp2>() {
                        @Override
                        public void call(CartsV2Resp2 cartsResp) {
                            MyAddress.setSelectAddress(cartsResp.data.address);
                            refreshCarts(cartsResp.data.carts);
                        }
                    });
        } else {
            // With an address present, carts are requested for the current delivery type.
            CartClient.getApi().carts(MyAddress.getDeliverTypeInt())
                    .compose(ComposeHelper.doWithDialogAndMsg(
                            new IShowProgressImpl(context),
                            iShowStatesView
                    ))
                    .subscribe(new Action1<CartsV2Resp>() {
                        @Override
                        public void call(CartsV2Resp cartsResp) {
                            refreshCarts(cartsResp.data);
                        }
                    });
        }
    }


    /**
     * Builds the adapter rows in this order: the address row, an optional buy-more row, then a
     * header for each cart followed by its items. For example, a typeId 0 cart with two items plus
     * a typeId -1 cart with one item, and no buy-more, gives [AddressInfo, PromoteInfo, item,
     * item, Invalid, item], six rows.
     */
    public void refreshCarts(CartsV2 cartsResp) {
        mcartsResp = cartsResp;

        // On an empty cart only the title button is hidden; the list and the bottom bar keep
        // whatever they last showed.
        if (cartsResp.isEmpty()) {
            titlebarAdapter.hideRightBtn();
        } else {
            // The title label follows the current flag, so a reload keeps the user in the same
            // mode.
            if (isEditState) {
                titlebarAdapter.showFinish();
            } else {
                titlebarAdapter.showEdit();
            }
            //进行格式化
            ArrayList<Object> objects = new ArrayList<>();

            //地址
            CartBodyAdapt.AddressInfo addressInfo = new CartBodyAdapt.AddressInfo();
            addressInfo.data = MyAddress.getSelectAddress();
            objects.add(addressInfo);


            //显示差多少才是凑单
            if (cartsResp.cartV2PriceInfo != null && cartsResp.cartV2PriceInfo.showBuyMore) {
                CartBodyAdapt.CoudanInfo coudanInfo = new CartBodyAdapt.CoudanInfo();
                coudanInfo.value = cartsResp.cartV2PriceInfo.freeTransferInfo;
                objects.add(coudanInfo);
            }

            List<Cart> appCarts = cartsResp.appCarts;
            for (Cart cart : appCarts) {

                // The header depends on typeId: 1 adds a 10dp spacer, -1 adds the invalid-items
                // header, and any other value adds a promotion header with the cart's name and
                // type.
                if (cart.typeId == 1) {
                    CartBodyAdapt.DvSpace space = new CartBodyAdapt.DvSpace();
                    space.dpx = 10;
                    objects.add(space);
                } else if (cart.typeId == -1) {
                    //失效区特殊处理
                    CartBodyAdapt.Invalid invalid = new CartBodyAdapt.Invalid();
                    objects.add(invalid);
                } else {
                    //普通
                    CartBodyAdapt.PromoteInfo promoteInfo = new CartBodyAdapt.PromoteInfo();
                    promoteInfo.name = cart.name;
                    promoteInfo.type = cart.type;
                    objects.add(promoteInfo);
                }

                //商品
                for (SimpleItem simpleItem : cart.list) {
                    objects.add(simpleItem);
                }
            }


            LogUtils.d(objects);
            // Replaces the list contents. The bottom bar then takes the totals, the select-all
            // state and the count, and picks its pane.
            cartBodyAdapt.slimAdapter.updateData(objects);

            bottomBarAdapter.render(cartsResp);
        }

    }
}
