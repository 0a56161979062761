/*
 * Search request parameters: keyword, category, brand, origin, shop, price bounds, sort order and
 * page. toString lists the filter fields but leaves out models and categoryName.
 */
package com.melvaza.model.reqbean;

import com.melvaza.model.bean.category.CategoryModels;

import java.io.Serializable;

//搜索发送请求对象
public class ReqSearch implements Serializable {
    //关键词？
    public String keyword;
    public String homeCategoryId;

    public String categoryId;
    /**
     * Several ids go into one comma-joined string rather than a list.
     */
    public String brandIds;//String（多个用逗号隔开）
    public String placeNames;//String（多个用逗号隔开）
    //商家，企业id
    public String shopId;


    //商品排列方式：

    /**
     * default--默认，
     * price_asc--价格从低到高，
     * price_desc--价格从高到低、
     * hit_desc--点击率从高到低，
     * sales_desc-销量从高到低、exists时 按有库存到无库存排序
     * date_desc--上架时间从新到旧、
     * status_asc-- 库存从多到少，isMarketable，exists时 按正常(上架)到下架排序、
     * sales_desc_date_desc，限时打折视为上架，按上架时间批序
     * sales_desc_date_desc，精品商品视为上架，按上架时间批序
     * sales_desc_date_desc status_desc date_desc
     */
    public String sortType = "default";


    /**
     * Both bounds are strings; a null bound appears as null in toString.
     */
    public String startPrice;//String（下限）
    public String endPrice;//String（上限）


    /**
     * Defaults to 0 until set.
     */
    public int page;

    /**
     * The selected category node, kept separately from the categoryId string above.
     */
    public CategoryModels models;

    @Override
    public String toString() {
        return "ReqSearch{" +
                "keyword='" + keyword + '\'' +
                ", homeCategoryId='" + homeCategoryId + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", brandIds='" + brandIds + '\'' +
                ", placeNames='" + placeNames + '\'' +
                ", shopId='" + shopId + '\'' +
                ", sortType='" + sortType + '\'' +
                ", startPrice='" + startPrice + '\'' +
                ", endPrice='" + endPrice + '\'' +
                ", page=" + page +
                '}';
    }

    public String categoryName;
}
