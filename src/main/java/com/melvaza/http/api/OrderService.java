/*
 * Declares the Retrofit order, payment, logistics and coupon endpoints, each returning an RxJava
 * Observable of the parsed response. Payment request strings for Alipay and WeChat Pay are both
 * fetched by order id.
 */
package com.melvaza.http.api;

import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.ResponseMessage;
import com.melvaza.model.bean.alipay.AlipayResp;
import com.melvaza.model.bean.coupon.CouponSelectResp;
import com.melvaza.model.bean.coupon.CouponsResp;
import com.melvaza.model.bean.logistics.LogisticsResp;
import com.melvaza.model.bean.order.ConfirmOrder;
import com.melvaza.model.bean.order.ConfirmOrderResp;
import com.melvaza.model.bean.order.OrdersDetailResp;
import com.melvaza.model.bean.order.OrdersListResp;
import com.melvaza.model.bean.order.SubmitResp;
import com.melvaza.model.bean.wx.WxpayReqResp;
import com.melvaza.model.jsbean.RecieveCouponAction;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * orders_cancel and getWxpayRequest send orderId as a form field, while getAlipayPay,
 * orders_result, getQrCode and logistics send it as a query parameter, and track puts it in the
 * path. The HashMap and Map bodies are passed to the converter as given, so their keys become the
 * JSON field names the server reads.
 */
public interface OrderService {
    //使用优惠券
    @POST("/orders/useCoupons")
    Observable<ConfirmOrderResp> orders_useCoupons(@Body HashMap map);

    //提交订单
    @POST("/orders/submit")
    Observable<SubmitResp> orders_submit(@Body HashMap map);

    //提交订单结果
    @GET("/orders/submitResult")
    Observable<OrdersDetailResp> orders_result(@Query("orderId") String orderId);

    //取消订单
    @FormUrlEncoded
    @POST("/orders/cancel")
    Observable<BaseBean> orders_cancel(@Field("orderId") String orderId);

    //验证支付信息，
    @POST("/orders/validatePayInfo")
    Observable<BaseBean> orders_payInfo(@Body HashMap map);

    /**
     * 获取支付宝支付的请求字符串
     */
    @GET("/pays/app/alipay")
    Observable<AlipayResp> getAlipayPay(@Query("orderId") String orderId);

    /**
     * 获取微信支付的请求字符串
     */
    @FormUrlEncoded
    @POST("/pays/app/wxpay")
    Observable<WxpayReqResp> getWxpayRequest(@Field("orderId") String orderId);

    //获取订单详情
    @GET("/orders/{id}/detail")
    Observable<OrdersDetailResp> ordersDetail(@Path("id") String id);

    //订单列表
    @GET("/orders")
    Observable<OrdersListResp> orders(@Query("appOrderStatus") String appOrderStatus, @Query("page") int page);

    //查询物流数据
    @GET("/track/{orderId}")
    Observable<LogisticsResp> track(@Path("orderId") String orderId);

    /**
     * 优惠券
     */
    //获取可使用优惠券列表
    @POST("/coupons/checkVolume")
    Observable<CouponSelectResp> coupons_checkVolume(@Body Map map);

    /**
     * 优惠券
     */
    //领取优惠券
    @POST("/coupons/receive")
    Observable<BaseBean> coupons_recieve(@Body RecieveCouponAction action);

    /**
     * 优惠券
     */
    //兑换优惠券
    @POST("/coupons/exchange")
    Observable<BaseBean> coupons_exchange(@Body Map map);

    /**
     * 优惠券
     */
    //我的优惠券
    @GET("/coupons")
    Observable<CouponsResp> coupons(@Query("page") int page);

    //进入确认订单
    @POST("/orders/goToConfirmOrder")
    Observable<ResponseMessage<ConfirmOrder>> goToConfirmOrder(@Body HashMap map);

    //查询订单物流
    @GET("/orders/logistics")
    Observable<BaseBean> logistics(@Query("orderId") String orderId);

    /**
     * Uses the /promotions path, not /orders, yet returns the same ConfirmOrderResp as
     * orders_useCoupons.
     */
    @POST("/promotions/couponCode/check")
    Observable<ConfirmOrderResp> checkCouponCode(@Body HashMap map);//使用兑换码

    /**
     * Takes a HashMap body like checkCouponCode and also answers with ConfirmOrderResp.
     */
    @POST("/promotions/couponCode/clean")
    Observable<ConfirmOrderResp> couponCodeClean(@Body HashMap map);//清除兑换码

    /**
     * The QR code comes back as a String inside ResponseMessage.
     */
    @GET("/orders/getQrCode")
    Observable<ResponseMessage<String>> getQrCode(@Query("orderId") String orderId);//获取二维码
}
