/*
 * Reads and writes the selected address kept on the application object and derives a shop id and
 * delivery mode from it, so every answer follows the latest setSelectAddress call; with no
 * address, delivery is assumed and the shop id falls back to a settable default.
 */
package com.melvaza.app.facade;

import com.apkfuns.logutils.LogUtils;
import com.melvaza.app.SJAPP;
import com.melvaza.event.SelectAddressChangedEvent;
import com.melvaza.model.bean.address.Address;

import fine.event.FineEvent;

/**
 * 入口 APP.selectAddress 获取当前 选择地址全局变量
 */
public class MyAddress {
    public static Address getSelectAddress() {
        return SJAPP.getSjapp().selectAddress;
    }

    private static String defaultShopId = "00801A";

    public static String getSelectShopId() {
        Address selectAddress = getSelectAddress();

        if (selectAddress != null && selectAddress.shopId != null) {
            return selectAddress.shopId;
        }
        return defaultShopId;
    }

    public static void setSelectAddress(Address selectAddress) {
        SJAPP.getSjapp().selectAddress = selectAddress;
        LogUtils.d("setSelectAddress and post  address=" + selectAddress);
        // Posted after the field is written, so subscribers that call getSelectAddress already see
        // the new value; a null address is stored and posted as well.
        FineEvent.post(new SelectAddressChangedEvent(selectAddress));
    }

    public static String getDeliverType() {
        // 商品列表里:获取配送方式   deliver(默认配送方式)   pick_shop
        if (getSelectAddress() == null) return "deliver";
        return getSelectAddress().isDeliver ? "deliver" : "pick_shop";
    }

    public static int getDeliverTypeInt() {
        // 商品列表里:获取配送方式   ?is_pickshop（1配送，2自取)
        if (getSelectAddress() == null) return 1;
        return getSelectAddress().isDeliver ? 1 : 2;
    }

    public static void setDefaultShopId(String defaultShopId) {
        MyAddress.defaultShopId = defaultShopId;
    }
}
