/*
 * Static entry points for cart operations. Most of them build a parameter map that includes the
 * current delivery type from MyAddress, and return an rx Observable from a lazily created Retrofit
 * CartService. Adding an item is the exception: it goes through SjHttpUtil's OkGo call and returns
 * nothing.
 */
package com.melvaza.http.service;

import com.melvaza.app.SJAPP;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.http.api.CartService;
import com.melvaza.http.okgo.SjHttpUtil;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.cart.CartsV2Resp;

import java.util.HashMap;

import quick.statusview.IShowProgress;

import rx.Observable;

public class CartClient {
    /**
     * Cached across calls. It is created on the first getApi call from the application's Retrofit
     * instance.
     */
    static CartService cartService = null;
    public static CartService getApi(){
        if (cartService ==  null) {
            cartService = SJAPP.getSjapp().getRetrofit().create(CartService.class);
        }
        return cartService;
    }


    //V2
    //加入购物车
    public static void cartsAddItem(IShowProgress viewEngine,
      String id, //erpGoodsId
      int number) {
        // The int quantity becomes the String that addToCart expects, for example 3 becomes "3".
        // The cart status defaults to "1".
        SjHttpUtil.addToCart(id, number + "", viewEngine);
    }

    //更新item数量/选择/等
    public static Observable<CartsV2Resp> updateNum(SimpleItem mProduct) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", mProduct.erpGoodsId);
        params.put("deliverType", MyAddress.getDeliverTypeInt());
        params.put("number",   mProduct.number);
        // Items with a score above zero send status 3 and all others send 1, the same rule as
        // SimpleItem.getCartStatus.
        params.put("cartStatus", mProduct.score > 0 ? 3 : 1);

        return CartClient.getApi().updateNum(params);
    }


    //清除已选
    public static Observable<CartsV2Resp> deleteSelects() {
        return getApi().deleteSelects(MyAddress.getDeliverTypeInt());
    }


    //清除一个
    public static Observable<CartsV2Resp> deleteSingle(SimpleItem productOnVo) {
        // The cart status comes from the item: 3 when its score is positive, otherwise 1.
        return getApi().deleteSingle(productOnVo.erpGoodsId, MyAddress.getDeliverTypeInt(),
          productOnVo.getCartStatus()
        );
    }

    /**
     * selectAll is forwarded unchanged together with the current delivery type.
     */
    public static Observable<CartsV2Resp> selectAllOrCancel(int selectAll) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("selectAll", selectAll);
        params.put("deliverType", MyAddress.getDeliverTypeInt());
        return getApi().selectAllOrCancel(params);
    }
}
