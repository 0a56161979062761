package com.melvaza.model.bean.coupon;

import java.io.Serializable;

/**
 * 	Object
 * 	cashReduceCoupon({}, {code=优惠券编码,name=优惠券名称,cash=实体数,orderMoney=订单数,reduceMoney=减免额度,saleTyep=活动类型,maxNumOfUse=单用户最大使用数,validity=有效期,recieveStart=领取开始时间,recieveEnd=领取结束时间,usedStatus=使用状态,volumeNumber=优惠券编号,remark=未激活原因}, {...})
 */
public class Coupon implements Serializable {
    /**
     * The coupon code. volumeNumber below is a separate serial number.
     */
    public String id;//优惠券编码

    public String volumeNumber;//优惠券编号


    /**
     * 使用范围场景 显示文字
     */
    public String sceneMemo;

    /**
     * 使用规则备注  显示文字
     */
    public String useMemo;

    /**
     * BUY_MORE_REDUCE买满多少减多少；
     MAN_HOUR包时段；
     ALL全用；
     */
    public int saleType;

    public String couponTypeName;//优惠券类型名称包时段
    public int cash;//实体数
    /**
     * Whole yuan. With reduceMoney it reads as "spend orderMoney, get reduceMoney off", e.g. 1500
     * and 300 means 300 off an order of 1500.
     */
    public int orderMoney;//买满订单数单位元

    public int reduceMoney;//满减额度单位元

    /**
     * 	_1未使用过
     * 	0 己经
     * 	1未生效
     * 	2生效
     * 	3过期
     */
    public int usedStatus;//使用状态
    /**
     * 	有效期"name="使用起始时间","type="datetime","value="2016-01-01T00:00:00Z">
     * 	使用结束时间","type="datetime","value="2016-02-17T16:00:00Z">
     */
    public String validityDate;

    //自己添加实现的接口数据

    //此优惠券 是否过期
    public boolean expired;

    //使用
    public boolean used;

    //选中此券
    public boolean isSelected;

    public String name;
    public String memberId;

}
