/*
 * Sends the cart requests for TabPage4_2. Each method builds an observable from CartClient or the
 * user API and composes it with ComposeHelper.doWithDialogAndMsg, which gets a progress indicator
 * on the fragment's context. Each method then subscribes with a success action. Every cart request
 * hands the returned data to refreshCarts, so the list is rebuilt from the server's answer. Adding
 * to favourites only shows the response message.
 */
package com.melvaza.pages.home.tab4_carts;

import com.melvaza.app.facade.MyAddress;
import com.melvaza.http.IShowProgressImpl;
import com.melvaza.http.service.ApiClient;
import com.melvaza.http.service.CartClient;
import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.cart.CartsV2Resp;
import com.z.rx.ComposeHelper;

import fine.fragment.FineFragment;
import fine.toast.MyToast;

import java.util.ArrayList;
import java.util.HashMap;

import rx.functions.Action1;

public class Module2 {
    /**
     * Holds the cart page that receives refreshed cart data and supplies the context for the
     * progress indicator.
     */
    private final TabPage4_2 fineFragment;

    public Module2(FineFragment fineFragment) {
        // The cast throws ClassCastException for any FineFragment that is not a TabPage4_2.
        this.fineFragment = (TabPage4_2) fineFragment;
    }

    /**
     * 全选和取消全选
     */
    public void selectAllOrCancel(int param) {
        // param is passed to CartClient unchanged, and the whole cart returned is shown again.
        CartClient.selectAllOrCancel(param)
                .compose(ComposeHelper.doWithDialogAndMsg(new IShowProgressImpl(fineFragment.getContext()), true))
                .subscribe(new Action1<CartsV2Resp>() {
                    @Override
                    public void call(CartsV2Resp cartsResp) {
                        fineFragment.refreshCarts(cartsResp.data);
                    }
                });
    }




    /**
     * 删除1个商品
     */
    public void deleteSingle(SimpleItem data) {
        // Unlike the select and quantity requests, both delete requests pass the fragment's
        // iShowStatesView as the second argument instead of true.
        CartClient.deleteSingle(data)
                .compose(ComposeHelper.doWithDialogAndMsg(new IShowProgressImpl(fineFragment.getContext()), fineFragment.iShowStatesView))
                .subscribe(new Action1<CartsV2Resp>() {
                    @Override
                    public void call(CartsV2Resp cartsResp) {
                        fineFragment.refreshCarts(cartsResp.data);
                    }
                });

    }

    /**
     * 更新商品数量
     */
    public void updateNum(SimpleItem data) {
        // The new number is already stored on the item before this call, and CartClient reads it
        // from there.
        CartClient.updateNum(data)
                .compose(ComposeHelper.doWithDialogAndMsg(new IShowProgressImpl(fineFragment.getContext()), true))
                .subscribe(new Action1<CartsV2Resp>() {
                    @Override
                    public void call(CartsV2Resp cartsResp) {
                        fineFragment.refreshCarts(cartsResp.data);
                    }
                });
    }

    /**
     * 添加到收藏
     */
    public void collectionsAddItems(ArrayList<String> selects) {
        // The selected ids are sent as one list under "ids". The response message is shown as a
        // toast, and the cart is not refreshed.
        HashMap<String, Object> param = new HashMap<>();
        param.put("ids", selects);
        ApiClient.getUserApi().collectionsAddItems(param)
                .compose(ComposeHelper.doWithDialogAndMsg(new IShowProgressImpl(fineFragment.getContext()), true))
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean o) {
                        MyToast.show(o.getMessage());
                    }
                });
    }

    /**
     * 删除选中
     */
    public void deleteSelects() {
        // No ids are passed, and the request sends no local data.
        CartClient.deleteSelects()
                .compose(ComposeHelper.doWithDialogAndMsg(new IShowProgressImpl(fineFragment.getContext()), fineFragment.iShowStatesView))
                .subscribe(new Action1<CartsV2Resp>() {
                    @Override
                    public void call(CartsV2Resp cartsResp) {
                        fineFragment.refreshCarts(cartsResp.data);
                    }
                });
    }

    /**
     * 选中或者未选中
     */
    public void selectOrCancel(SimpleItem data) {
        // Flips the state: 1 becomes 0, and any other value, including 0, becomes 1.
        int select = data.isSelected == 1 ? 0 : 1;
        HashMap<String, Object> param = new HashMap<>();
        param.put("id", data.erpGoodsId);
        param.put("isSelected", select);
        // The current delivery type from MyAddress goes with the request.
        param.put("deliverType", MyAddress.getDeliverTypeInt());
        // 3 对应的是积分商品
        param.put("cartStatus", data.score > 0 ? 3 : 1);
        CartClient.getApi().selectOrCancel(param)
                .compose(ComposeHelper.doWithDialogAndMsg(new IShowProgressImpl(fineFragment.getContext()), true))
                .subscribe(new Action1<CartsV2Resp>() {
                    @Override
                    public void call(CartsV2Resp cartsResp) {
                        // The cart returned by the server replaces what is shown, so the checker
                        // state comes from the server rather than from a local change.
                        fineFragment.refreshCarts(cartsResp.data);
                    }
                });
    }
}
