/*
 * Declares, as a Retrofit interface, the app's general catalog, search, product, category, store,
 * complaint, feedback and upload endpoints. Each method returns an RxJava Observable that emits
 * the parsed response, so a request goes out only when a subscriber attaches. Every path begins
 * with a slash, so Retrofit resolves it against the host of the base URL and drops any path
 * segment of that base.
 */
package com.melvaza.http.api;

import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.ResponseMessage;
import com.melvaza.model.bean.ad.FlashAdResp;
import com.melvaza.model.bean.address.AreaResp;
import com.melvaza.model.bean.address.PickShopsListResp;
import com.melvaza.model.bean.category.CategoryChildResp;
import com.melvaza.model.bean.category.CategoryResp;
import com.melvaza.model.bean.commodity.CommodityDetail;
import com.melvaza.model.bean.commodity.StocksResp;
import com.melvaza.model.bean.home.HomePageResp;
import com.melvaza.model.bean.iccard.ICCardInfo;
import com.melvaza.model.bean.sale.AppSalesResp;
import com.melvaza.model.bean.search.HotwordsResp;
import com.melvaza.model.bean.search.ItemsListResp;
import com.melvaza.model.bean.search.SearchByEANResp;
import com.melvaza.model.bean.update.UpdateInfoResp;
import com.melvaza.model.jsbean.FeedBackContent;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {

    //获取启动广告
    @GET("/config/launchAd")
    Observable<FlashAdResp> getLaunchAd();

    //获取App销量
    @GET("/sales")
    Observable<AppSalesResp> appSales();

    //获取首页
    @GET("/home/index")
    Observable<HomePageResp> home_index();

    //获取热卖
    @GET("/home/hotMarket")
    Observable<ItemsListResp> home_hotMarket();

    //获取搜索热词
    @GET("/search/hotwords")
    Observable<HotwordsResp> getHotwords();

    //搜索
    @GET("/search")
    Observable<ItemsListResp> search(@Query("keyword") String keyword,
                                     @Query("categoryId") String categoryId,
                                     @Query("brandIds") String brandIds,
                                     @Query("placeNames") String placeNames,
                                     @Query("shopId") String shopId,
                                     @Query("sortType") String sortType,
                                     @Query("startPrice") String startPrice,
                                     @Query("endPrice") String endPrice,
                                     @Query("page") int page,
                                     @Query("homeCategoryId") String homeCategoryId);

    //根据扫描查询商品
    @GET("/products/byEANCode")
    Observable<ResponseMessage<SearchByEANResp>> productByEANCode(@Query("EANCode") String EANCode);

    //商品详情
    @GET("/products/{id}")
    Observable<ResponseMessage<CommodityDetail>> getProduct(@Path("id") String id,
                                                            @Query("isScoreItem") String isScoreItem);

    //商品库存
    @GET("/stocks/{productId}")
    Observable<StocksResp> getStocks(@Path("productId") String productId,
                                     @Query("shopId") String shopId);

    //获取所有一级类目
    @GET("/categorys/findByGrade?grade=1")
    Observable<CategoryResp> findGrade1();

    //获取二三级类目
    @GET("/categorys/{parentId}/childs")
    Observable<CategoryChildResp> findGrade_2_3(@Path("parentId") String parentId);

    //配送时间
    @GET("/anxian/shop/getDistributTime")
    Observable<BaseBean> getDistribuTTime();

    //获取IC卡信息
    @GET("/iccard/getICCardInfo")
    Observable<ResponseMessage<ICCardInfo>> getICCardInfo(@Query("cardNo") String cardNo);

    //获取区域
    @GET("/area")
    Observable<AreaResp> getArea();

    //获取品鲜店
    @GET("/pickShops")
    Observable<PickShopsListResp> getPickShops();

    //版本检查
    @GET("/version/checkForUpdate")
    Observable<UpdateInfoResp> checkForUpdate();

    /**
     * complaint
     */
    //添加投诉
    @POST("/complaint/addComplaint")
    Observable<BaseBean> addComplaint(@Body RequestBody map);

    //APP 添加投诉
    @POST("/complaint/addComplaintFromApp")
    Observable<ResponseMessage> addComplaintFromApp(@Body HashMap map);

    /**
     * 反馈
     */
    //提交反馈
    @POST("/feedback")
    Observable<BaseBean> feedback(@Body FeedBackContent map);

    /**
     * 活动
     */
    //预售商品
    @GET("/activity/presells")
    Observable<ItemsListResp> presells(@Query("page") int page);

    /**
     * 图片上传
     */
    //图片上传
    @POST("/images/uploadImgFile")
    Observable<ResponseMessage<String>> images(@Body RequestBody map);

}
