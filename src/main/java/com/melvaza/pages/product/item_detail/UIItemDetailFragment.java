/*
 * Hosts the product detail screen: a drag layout with AdaptTop as the first page and AdapteBottom
 * as the second, plus AdapteBottombar fixed below. onFinishedCreate reads the product sn and the
 * score-exchange flag from the launch arguments. The inner Module then loads the product and, once
 * it arrives, renders all three sections and fetches stock and favorite state. Login and
 * address-change events refresh that state, and logging in from the cart button also adds the
 * item. Module.detail holds the shared product that later actions read.
 */
package com.melvaza.pages.product.item_detail;

import android.view.View;

import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.app.facade.MyUser;
import com.melvaza.event.EventForLogin;
import com.melvaza.event.SelectAddressChangedEvent;
import com.melvaza.http.IShowProgressImpl;
import com.melvaza.http.okgo.SjHttpUtil;
import com.melvaza.http.service.ApiClient;
import com.melvaza.http.service.CartClient;
import com.melvaza.model.bean.ResponseMessage;
import com.melvaza.model.bean.collection.IsCollectedResp;
import com.melvaza.model.bean.commodity.CommodityDetail;
import com.melvaza.model.bean.commodity.StocksResp;
import com.melvaza.pages.users.login.Login;
import com.melvaza.views.widgets.draglayout.DragLayout;
import com.z.rx.ComposeHelper;
import com.z.rx.OnDataFail;

import fine.dialog.DialogClickAdapter;
import fine.dialog.SimpleDialog2;
import fine.event.FineEventAble;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.inject.view.annotation.Bind;
import org.inject.view.annotation.BindAdapter;

import rx.functions.Action1;

/**
 * 商品详情页面
 */
@Layout(R.layout.good_main)
@FineEventAble()
public class UIItemDetailFragment extends FineFragment {

    Module module = new Module();

    @BindAdapter(R.id.summary_container)
    AdaptTop adaptTop;

    @BindAdapter(R.id.commodity_bottom)
    AdapteBottom adapteBottom;

    @BindAdapter(R.id.bottom_bar)
    AdapteBottombar adapteBottombar;
    @Bind(R.id.draglayout)

    DragLayout draglayout;

    private String isScoreItem;
    private String sn;

    @Override
    protected void onFinishedCreate() {
        baseTitleBar.makeBackBtn();
        // A plain string argument is the sn. A serializable HashMap argument overrides it and also
        // supplies isScoreItem, which getProduct receives as is and which may stay null.
        sn = getAimString();

        HashMap map = (HashMap) getAimSerializable();
        if (map != null) {
            sn = (String) map.get("sn");
            isScoreItem = (String) map.get("isScoreItem");//该商品是否可用积分兑换
        }

        module.loadProduct();

        adapteBottom.init();

        // The "more" row on the top page scrolls the drag layout to the description page, which
        // fires onDragNext.
        adaptTop.setOnClickListener(R.id.pane_for_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                draglayout.scrollToNextPage();
            }
        });

        draglayout.setNextPageListener(new DragLayout.ShowNextPageNotifier() {
            @Override
            public void onDragNext() {
                // The title bar is hidden on the second page. render runs on every drag once the
                // product is there, but AdapteBottom loads its content only once.
                baseTitleBar.gone();
                if (module.detail != null) {
                    adapteBottom.render(module.detail);
                }
            }

            @Override
            public void onDragFirst() {
                baseTitleBar.show();
            }
        });

        adapteBottombar.setOnClickListener(R.id.btn_cartAddItem, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the user is logged in and the product is loaded, this adds the quantity
                // chosen in the stepper. Otherwise it opens Login with "cartAddItem", the same tag
                // Subscribe1 checks to add the item after login.
                if (MyUser.isLogin()) {
                    if (module.detail != null) {
                        CartClient.cartsAddItem(statusViewHelp, module.detail.erpGoodsId, adaptTop.quantityPane.getQuantity());//加入购物车
                    }
                } else {
                    Director.INSTANCE.directTo(Login.class, "cartAddItem");//comingEventType
                }
            }
        });

    }

    @Override
    public void onLoadData() {
        module.loadProduct();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Subscribe1(EventForLogin event) {
        if ("cartAddItem".equals(event.eventType)) {//加入购物车

            // After login the item is always added with quantity "1", regardless of the stepper.
            // The last argument is "3" when isScoreItem parses to 1, and "1" otherwise. This reads
            // module.detail, so it relies on the product having loaded.
            if (isScoreItem != null && Integer.parseInt(isScoreItem) == 1) {
                //兑换
                SjHttpUtil.addToCart(module.detail.erpGoodsId, "1", "3", statusViewHelp);
            } else {//添加到购物车
                SjHttpUtil.addToCart(module.detail.erpGoodsId, "1", "1", statusViewHelp);
            }
        }
        // Runs for every login event, not only the cart one, because stock and favorite state both
        // depend on the logged-in user.
        module.loadStock();
        module.loadIsCollection();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribe1(SelectAddressChangedEvent event) {
        // A new address can mean a different shop id, so stock is fetched again.
        module.loadStock();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the region row on every return, for example after SelectAddressFragment
        // closes.
        adaptTop.renderAddress(MyAddress.getSelectAddress());
    }

    class Module {
        /**
         * Null until loadProduct succeeds. The cart button and the drag handler check it, but
         * loadStock and loadIsCollection do not, so they need it set first.
         */
        CommodityDetail detail;

        public void loadProduct() {
            ApiClient.getApi().getProduct(sn, isScoreItem)
                    .compose(ComposeHelper.<CommodityDetail>responseWithDialogAndMsg(new IShowProgressImpl(context), new OnDataFail() {
                        @Override
                        public void onErrCode(ResponseMessage<?> t) {
                            super.onErrCode(t);

                            SimpleDialog2 simpleDialog = new SimpleDialog2(context);
                            simpleDialog.setContent(t.getMessage());
                            simpleDialog.setTitle("获取失败");
                            simpleDialog.setBtns_text(new String[]{"确定"});
                            simpleDialog.setDialogClickAdapter(new DialogClickAdapter() {
                                @Override
                                public void onClick1(View view) {
                                    finish();
                                }
                            });
                            simpleDialog.show();
                        }
                    }))
                    .subscribe(new Action1<CommodityDetail>() {
                        @Override
                        public void call(final CommodityDetail commodityDetail) {
                            // Images are bound at once, while the other sections render in a
                            // posted runnable. Stock and favorite state are fetched only after
                            // detail has been stored here.
                            module.detail = commodityDetail;
                            adaptTop.renderImage(commodityDetail);//显示顶部轮播
                            postRunnableOnWeak(new Runnable() {
                                @Override
                                public void run() {
                                    adaptTop.render(commodityDetail);
                                    adapteBottom.render(commodityDetail);
                                    adapteBottombar.render(commodityDetail, statusViewHelp);
                                    loadStock();//加载库存
                                    loadIsCollection();//判断是否已收藏
                                }
                            });
                        }

                    });
        }

        /**
         * 判断是否已收藏
         */
        private void loadIsCollection() {
            // Skipped for guests, which leaves the favorite icon in its default state.
            if (MyUser.isLogin()) {
                ApiClient.getUserApi().itemIsCollected(detail.erpGoodsId)
                        .compose(ComposeHelper.<IsCollectedResp>doInBackgroundAndMsg(true))
                        .subscribe(new Action1<IsCollectedResp>() {
                            @Override
                            public void call(IsCollectedResp isCollectedResp) {

                                if (isCollectedResp.data.isSelected) {
                                    adapteBottombar.setFav(true);
                                } else {
                                    adapteBottombar.setFav(false);

                                }
                            }
                        });
            }
        }

        /**
         * 加载库存
         */
        private void loadStock() {
            // Needs both a user and a selected address, because stock is fetched for the selected
            // shop. The address row is refreshed first.
            if (MyUser.isLogin() && MyAddress.getSelectAddress() != null) {
                adaptTop.renderAddress(MyAddress.getSelectAddress());
                ApiClient.getApi().getStocks(detail.erpGoodsId, MyAddress.getSelectShopId())
                        .compose(ComposeHelper.<StocksResp>doInBackgroundAndMsg(true))
                        .subscribe(new Action1<StocksResp>() {
                            @Override
                            public void call(StocksResp stocksResp) {
                                adaptTop.renderStock(stocksResp);
                            }
                        });
            }
        }
    }

}
