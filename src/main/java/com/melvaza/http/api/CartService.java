/*
 * Declares the Retrofit cart endpoints, each returning an RxJava Observable of the parsed
 * response.
 */
package com.melvaza.http.api;

import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.cart.CartsV2Resp;
import com.melvaza.model.bean.cart.CartsV2Resp2;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CartService {
    /**
     * 购物车
     */
    //购物车
    @GET("/cartsV2")
    Observable<CartsV2Resp> carts(@Query("deliverType") int deliverType);

    //     修改购物车商品数量
    @POST("/cartsV2/updateNum")
    Observable<CartsV2Resp> updateNum(@Body Map map);

    //     购物车全选与取消
    @POST("/cartsV2/selectAllOrCancel")
    Observable<CartsV2Resp> selectAllOrCancel(@Body Map map);

    //     选择与取消选择
    @POST("/cartsV2/selectOrCancel")
    Observable<CartsV2Resp> selectOrCancel(@Body Map map);

    //     删除购物车中的数据
    @FormUrlEncoded
    @POST("/cartsV2/deleteSingle")
    Observable<CartsV2Resp> deleteSingle(@Field("skuId") String skuId, @Field("deliverType") int deliverType, @Field("cartStatus") int cartStatus);

    //    购物车中选择商品的删除
    @FormUrlEncoded
    @POST("/cartsV2/deleteSelects")
    Observable<CartsV2Resp> deleteSelects(@Field("deliverType") int deliverType);

    /**
     * 购物车首次加载
     */
    @GET("/cartsV2/getCartsInFirstTime")
    Observable<CartsV2Resp2> getCartsInFirstTime();

    /**
     * 购物车
     */
    //添加商品到购物车
    @POST("/carts/addItem")
    Observable<BaseBean> cartsAddItem(@Body HashMap map);
}
