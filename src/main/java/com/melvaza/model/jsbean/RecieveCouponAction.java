/*
 * Names the sale and the volumeLevel of a coupon being claimed.
 */
package com.melvaza.model.jsbean;

public class RecieveCouponAction {
    public String saleId;
    public String volumeLevel;
}
