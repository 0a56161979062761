/*
 * Serializable order record whose status helpers each test orderStatus against the codes listed
 * above that field; getComment and getInfo build display text.
 */
package com.melvaza.model.bean.order;

import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.address.Address;

import java.io.Serializable;
import java.util.List;

//订单
public class Order implements Serializable {
    public String orderId;

    //订单状态,数字：
//<0 :"已取消"
//0:inital
//5:"待支付"
//10:无用
//15: 已支付
//20:无用
//25: 已打印
//30:依旧是已打印
//35: 已分拣
//50: 已发货
//60:已送达
//65:已退货
//17:已拒送
//18:已退款
    public int orderStatus;
    public String orderStatusName;
    public String payTypeName;

    //收货人信息
    public Address address;

    //创建时间
    public String createdDate;

    //配送时间
    public String deliveryTime;

    //支付类型
    public int payType;

    //配送方式
    public String deliverName;

    //配送方式ID
    public String logisticsId;

    //    会员等级
    public int memberLevel;

    public List<SimpleItem> items;

    public double totalWeight;
    public int quantity;

    //是否支持提前申请退货，1表示支持，0表示不支持
    public String cancelable;


    //留言
    public String comment;

    public String getComment() {
        // A null comment is shown as the text 无 instead of null.
        return comment == null ? "无" : comment;
    }

    public String totalPrice;

    //价格明细 用于计算会员卡减免了多少钱
    public PriceInfo priceInfo;

    public String getInfo() {
        // Joins the order id and creation time on two lines for display.
        return "订单号：" + orderId + "  \n下单时间：" + createdDate;
    }

    /**
     * 是否是待支付的订单
     */
    public boolean isUnderPay() {
        return orderStatus == 5;
    }

    public boolean isReturnPartOfGoods() {
        return orderStatus == 65;
    }

    public boolean isPicking() {
        // Open range between 5 and 25, so 10, 15 and 20 count as picking.
        return orderStatus > 5 && orderStatus < 25;
    }

    public boolean isUnderReceive() {
        // Overlaps isPicking: a status of 15 makes both true, and any value from 6 up to 50
        // inclusive passes.
        return orderStatus > 5 && orderStatus <= 50;
    }

    public boolean isFinished() {
        return orderStatus == 60;
    }

    /**
     * 是否是取消的
     * 负数就是取消的
     */
    public boolean isCanceled() {
        // Any negative code counts as cancelled, whatever its size.
        return orderStatus < 0;
    }


    public boolean isMember() {
        // Only level 1 counts as a member here.
        return memberLevel == 1;
    }

    //查看物流信息
    public boolean isDeliver;
}
