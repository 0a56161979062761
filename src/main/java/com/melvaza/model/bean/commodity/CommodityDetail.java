/*
 * Product detail data: catalog fields, images, sale notes, recommended items and an optional
 * promotion. It has no methods, and its prices and sales counts are kept as strings, except
 * displaySales.
 */
package com.melvaza.model.bean.commodity;

import com.melvaza.model.bean.ProductImages;
import com.melvaza.model.bean.SimpleItem;

import java.util.ArrayList;
import java.util.List;

public class CommodityDetail {

    public String adSlogan;
    public int brandId;
    public String brandName;
    public String place;
    public String source;
    public long createDate;
    public String erpGoodsId;
    public int erpProductId;
    public int hits;
    public String introduction;
    public boolean isBargains;
    public boolean isPromotionParticular;
    /**
     * The element type is left open, so code reading it must cast each element.
     */
    public List<?> specificationValueList;
    public ArrayList<SaleInfo> saleInfoList;
    public List<ProductImages> productImages;
    public List<SimpleItem> recommendItemList;

    public String categoryId;
    public String barCode;
    public String goodsId;
    public String goodsCode;


    public static class SaleInfo {
        public String title;
        public String content;
    }


    public String name;

    //    显示销量
    public int displaySales;

    /**
     * Promotion details nested in the product; the commented sample shows the expected field
     * names.
     */
    public static class Promotion {
        /*
              "startDate": 1453046400000,
                "hotTips": "限时抢购",
                "salePrice": "5.90",
                "endDate": 1455379200000,
                "priceTips": "限时价",
                "description": ""
        */
        public long startDate;
        public String hotTips;//限时抢购  便宜
        public String priceTips;//限时

        public String salePrice;//便宜的价格
        public String sellPrice;//原价

        public String description;//促销内容

        /**
         * Boxed Integer, so unlike the int fields it can be null; by the trailing note 0 means no
         * activity, 1 full-reduction and 2 discount.
         */
        public Integer saleType;//0未活动，1满减，2折扣


        public long endDate;
    }

    public Promotion promotion;


    /**
     * Text, while displaySales beside it is an int.
     */
    public String sales;

    public String weight;

    //原价
    public String salePrice;

    //运送方式
    public String transportType;

    //运送明细
    public String transportDetail;

    public String sn;

    public int id;


    //是否会员专享、会员特权
    public String memberPrice;

    public long updateDate;

    //状态
    public int status;

}
