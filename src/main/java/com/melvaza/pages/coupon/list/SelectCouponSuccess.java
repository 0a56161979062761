/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.melvaza.pages.coupon.list;

public class SelectCouponSuccess {}
