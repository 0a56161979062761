/*
 * Builds order requests from the current shop, delivery type and address held by MyAddress. Each
 * request returns a Retrofit Observable from a lazily created OrderService. ordersSubmit sends the
 * payment type, comment and delivery window. goToConfirmOrder requests confirmation data for the
 * same shop, delivery type and address.
 */
package com.melvaza.http.service;

import com.melvaza.app.SJAPP;
import com.melvaza.app.facade.MyAddress;
import com.melvaza.http.api.OrderService;
import com.melvaza.model.bean.ResponseMessage;
import com.melvaza.model.bean.order.ConfirmOrder;
import com.melvaza.model.bean.order.SubmitResp;

import java.util.HashMap;

import rx.Observable;

public class OrderClient {
    /**
     * Created on the first getApi call and reused afterwards.
     */
    static OrderService api = null;
    public static OrderService getApi(){
        if (api ==  null) {
            api = SJAPP.getSjapp().getRetrofit().create(OrderService.class);
        }
        return api;
    }

    /**
     * 提交订单
     */
    public static Observable<SubmitResp> ordersSubmit(
      int payType, //支付类型
      String comment, //备注
      String beginTime, //送货开始时间
      String endTime //送货结束时间
    ) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("shopId", MyAddress.getSelectShopId());
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        // The address id is added only when the selected address is a delivery one; otherwise the
        // key is left out of the map.
        if (MyAddress.getSelectAddress().isDeliver){
          params.put("addressId", MyAddress.getSelectAddress().id);
        }
        params.put("deliverType", MyAddress.getDeliverType());
        params.put("payType", payType);
        params.put("comment", comment);
        return OrderClient.getApi().orders_submit(params);
    }


    public static Observable<ResponseMessage<ConfirmOrder>> goToConfirmOrder() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("shopId", MyAddress.getSelectShopId());
        params.put("deliverType", MyAddress.getDeliverType());
        // Here the address id is always sent, so the selected address must not be null.
        params.put("addressId",MyAddress.getSelectAddress().id);
      return  OrderClient.getApi().goToConfirmOrder(params);
    }
}
