/*
 * Declares the Retrofit user endpoints: login and registration, SMS captchas, password and phone
 * number changes, addresses, favorites, pick-up shops, store lookup by coordinates or by address
 * text, and membership card binding, renewal, application and loss reporting. Every method returns
 * an RxJava Observable, so a request goes out only when it is subscribed. Methods marked
 * @FormUrlEncoded send their @Field values as a url-encoded form, @Body methods hand a bean or Map
 * to the converter, and cardMemberApply is the one multipart call.
 */
package com.melvaza.http.api;

import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.BaseInfo;
import com.melvaza.model.bean.NoticeInfo;
import com.melvaza.model.bean.ResponseMessage;
import com.melvaza.model.bean.address.AddressListResp;
import com.melvaza.model.bean.address.AddressResp;
import com.melvaza.model.bean.address.AllAddressResp;
import com.melvaza.model.bean.address.MyPickShopResp;
import com.melvaza.model.bean.card.Card;
import com.melvaza.model.bean.card.CardDetail;
import com.melvaza.model.bean.card.CardPayRequestResp;
import com.melvaza.model.bean.card.CardPayResp;
import com.melvaza.model.bean.card.CheckRenewResp;
import com.melvaza.model.bean.collection.CollectionsResp;
import com.melvaza.model.bean.collection.IsCollectedResp;
import com.melvaza.model.bean.user.User;
import com.melvaza.model.bean.user.UserInfoResp;
import com.melvaza.model.reqbean.ReqAddress;
import com.melvaza.model.reqbean.ReqSavePickshop;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * In cardMemberApply the two image part names embed a closing quote and a filename, so Retrofit
 * writes Content-Disposition headers naming the parts idCardFront and idCardBack with file names
 * idCardFront.png and idCardBack.png, while each RequestBody supplies the bytes and content type.
 * login posts mobileorUsername under the field name username. deleteAddress uses HTTP DELETE with
 * the id in the path. getShopIdNew sends latitude and longitude as strings and gets a ShopStatus,
 * whereas getShopId takes address text and gets only a String.
 */
public interface UserService {
    //登录
    @FormUrlEncoded
    @POST("/login")
    Observable<ResponseMessage<User>> login(@Field("username") String mobileorUsername, @Field("password") String password);

    //注册
    @FormUrlEncoded
    @POST("/users/register")
    Observable<UserInfoResp> register(@Field("smsCaptcha") String smsCaptcha,
                                      @Field("mobile") String mobile,
                                      @Field("password") String password);

    //注销
    @GET("/logout")
    Observable<BaseBean> logout();

    // 获取短信
    @GET("/users/smsCaptcha")
    Observable<BaseBean> smsCaptcha(@Query("mobile") String mobile, @Query("action") String action);

    //获取用户信息
    @GET("/users/userInfo")
    Observable<UserInfoResp> getUserInfo();

    //短信登录
    @FormUrlEncoded
    @POST("/users/loginBySms")
    Observable<ResponseMessage<User>> loginBySms(@Field("mobile") String mobile, @Field("smscode") String smscode);

    //发送短信
    @FormUrlEncoded
    @POST("/users/smsForLogin")
    Observable<BaseBean> smsForLogin(@Field("mobile") String mobile);

    //设置密码暨重置密码
    @FormUrlEncoded
    @POST("/users/setPwd")
    Observable<BaseBean> setPwd(@Field("newPwd") String newPwd);

    //加载地址列表
    @GET("/address")
    Observable<AddressListResp> getAddress();

    //新增地址
    @POST("/address/add")
    Observable<AddressResp> addAddress(@Body ReqAddress reqAddress);

    //修改地址
    @POST("/address/edit")
    Observable<AddressResp> editAddress(@Body ReqAddress reqAddress);

    //删除地址
    @DELETE("/address/delete/{id}")
    Observable<BaseBean> deleteAddress(@Path("id") String ID);

    //设置默认地址
    @FormUrlEncoded
    @POST("/address/default")
    Observable<AddressListResp> setDefaultAddress(@Field("id") String id);

    //收藏-获取列表
    @GET("/collections")
    Observable<CollectionsResp> collections(@Query("page") int page);

    //收藏-添加商品
    @POST("/collections/addItem")
    Observable<BaseBean> collectionsAddItem(@Body HashMap map);

    //收藏-批量加入
    @POST("/collections/addItems")
    Observable<BaseBean> collectionsAddItems(@Body HashMap map);

    //收藏-商品是否已收藏
    @GET("/collections/{productId}/isCollected")
    Observable<IsCollectedResp> itemIsCollected(@Path("productId") String productID);

    /**
     * 会员卡 card
     */
    //1.优惠卡详情
    @GET("/card/detail")
    Observable<ResponseMessage<CardDetail>> getCardDetail(@Query("cardNum") String cardNum);

    //2.优惠卡续费支付请求
    @GET("/card/getCardRenewPayRequest")
    Observable<CardPayRequestResp> getCardRenewPayRequest(@Query("cardNum") String cardNum);

    //3.续费支付结果和实体卡信息
    @GET("/card/renewSuccess")
    Observable<BaseInfo> renewSuccess(@Query("orderId") String orderId);

    /**
     * 会员卡 card
     */
    //0.本次选中的门店
    @GET("/pickShops/getShopPick")
    Observable<MyPickShopResp> getShopPick();

    //坐标获取门店ID
    @GET("/anxian/shop/getShopIdNew")
    Observable<ResponseMessage<ShopStatus>> getShopIdNew(@Query("latitude") String latitude,
                                                         @Query("longitude") String longitude);

    //文字获取门店ID
    @GET("/anxian/shop/getShopId")
    Observable<ResponseMessage<String>> getShopId(@Query("address") String address);

    /**
     * 会员卡 card
     */
    //1.获取用户动态会员卡ID
    @GET("/users/dynamicAccountId")
    Observable<ResponseMessage<Card>> card();

    /**
     * 会员卡 card
     */
    //1.获取会员卡支付信息
    @FormUrlEncoded
    @POST("/card/getCardPayInfo")
    Observable<CardPayResp> getCardPayInfo(@Field("type") int type,
                                           @Field("platForm") int platForm,
                                           @Field("cardNum") String cardNum);

    /**
     * 获取绑卡注意事项
     */
    @GET("/static/getCardApplyNotice")
    Observable<ResponseMessage<NoticeInfo>> getCardApplyNotice();

    /**
     * 验证绑卡短信验证码
     */
    @GET("/card/validateBindAndSms")
    Observable<BaseBean> validateBindAndSms(@Query("cardNum") String cardNum,
                                            @Query("mobile") String mobile);

    /**
     * 绑卡
     */
    @POST("/card/bind")
    Observable<BaseBean> card_bind(@Body Map map);

    /**
     * 检测是否可以申请会员卡
     */
    @GET("/card/checkCardApply")
    Observable<BaseBean> checkCardApply(@Query("mobile") String mobile);

    //保存自提门店
    @POST("/pickShops/save")
    Observable<MyPickShopResp> savePickShops(@Body ReqSavePickshop reqSavePickshop);

    //获取地址信息
    @GET("/address/getAllAddress")
    Observable<ResponseMessage<AllAddressResp>> getAllAddress();

    //更新密码
    @FormUrlEncoded
    @POST("/users/updatePwd")
    Observable<BaseBean> updatePwd(@Field("mobile") String mobile,
                                   @Field("oldPwd") String oldPwd,
                                   @Field("newPwd") String newPwd);

    //找回密码
    @FormUrlEncoded
    @POST("/users/findPwd")
    Observable<BaseBean> findPwd(@Field("smsCaptcha") String smsCaptcha,
                                 @Field("mobile") String mobile,
                                 @Field("newPwd") String newPwd);

    //修改手机号
    @FormUrlEncoded
    @POST("/users/modifyPhoneNum")
    Observable<BaseBean> modifyPhoneNum(@Field("newMobile") String newMobile,
                                        @Field("smsCaptcha") String smsCaptcha);

    //发送短信
    @FormUrlEncoded
    @POST("/users/smsForModifyPhoneNum")
    Observable<BaseBean> smsForModifyPhoneNum(@Field("newMobile") String newMobile);

    //申请会员卡-上传身份证照片
    @Multipart
    @POST("/card/cardMemberApply")
    Observable<CardPayRequestResp> cardMemberApply(@Part("name") RequestBody name,
                                                   @Part("idCardNum") RequestBody idCardNum,
                                                   @Part("mobile") RequestBody mobile,
                                                   @Part("smsCaptcha") RequestBody smsCaptcha,
                                                   @Part("idCardFront\"; filename=\"idCardFront.png\"")
                                                   RequestBody originPath,
                                                   @Part("idCardBack\"; filename=\"idCardBack.png\"")
                                                   RequestBody afterPath);

    //检测旧卡是否可以续费
    @FormUrlEncoded
    @POST("/card/checkRenew")
    Observable<CheckRenewResp> checkRenew(@Field("cardNum") String cardNum);

    //申请挂失
    @FormUrlEncoded
    @POST("/card/applyLossCard")
    Observable<BaseBean> applyLossCard(@Field("mobile") String mobile,
                                       @Field("smsCaptcha") String smsCaptcha);

    //申请挂失-验证短信
    @GET("/card/checkLossCardForSms")
    Observable<BaseBean> checkLossCardForSms(@Query("cardNum") String cardNum,
                                             @Query("mobile") String mobile);

    //绑定信息发送短信将该手机直接进行绑定
    @GET("/users/mobile/checkBindAndSms")
    Observable<BaseBean> mobile_checkBindAndSms(@Query("mobile") String mobile);

    //绑定手机第三方登录用户
    @POST("/users/mobile/bind")
    Observable<BaseBean> mobile_bind(@Body Map data);

}
