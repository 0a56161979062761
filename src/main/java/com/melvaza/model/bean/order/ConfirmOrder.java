package com.melvaza.model.bean.order;

import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.coupon.Coupon;
import com.melvaza.pages.order.order_confirm.views.DistributeDay;

import java.util.List;

/**
 - status=状态 SUCCESS   cartV2PriceInfo cartV2PriceInfo={...} cartV2PriceInfo={
 - {
 "list": [],
 "priceInfo": {},
 "payType": {}
 }

 id="商品ID,这是购物车项的id">
 * <p/>
 * 该超市可用优惠券
 * <p/>
 * 该超市不可用优惠券
 */
public class ConfirmOrder {
    /*
    {
    "couponName": "购物满减券",
    "expired": true,
    "id": "2c9180da524daecf01525be512a60009",
    "isSelected": false,
    "memberId": "2c90801753e312cc0153e31611a00012",
    "name": "test",
    "orderMoney": 1500,
    "reduceMoney": 300,
    "saleType": 0,
    "sceneMemo": "sceneMemo",
    "selected": false,
    "used": false
    }
     */
    public List<Coupon> coupons_able;
    /**
     * The store's usable and unusable coupons arrive as two separate lists.
     */
    public List<Coupon> coupons_unable;

    public List<DistributeDay> distributeTime;//配送时间

    /**
     * 商品列表
     */
    public List<SimpleItem> list;
    public PriceInfo priceInfo;
    public PaymentInfo payType;


    /**
     * A missing coupons_able list counts as 0 coupons instead of throwing.
     */
    public int getCouponAbleSize() {
        return coupons_able != null ? coupons_able.size() : 0;
    }
}
