/*
 * Plain data holder returned inside ResponseMessage by UserService.getShopIdNew.
 */
package com.melvaza.http.api;

public class ShopStatus {
    public String shopId;//门店ID
    public boolean superZone;//是否超区
    public String superZoneDetail;//超区详情
}
