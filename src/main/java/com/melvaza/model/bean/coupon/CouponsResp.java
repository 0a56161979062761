/*
 * Envelope with only BaseBean's code and message; it has no typed data.
 */
package com.melvaza.model.bean.coupon;

import com.melvaza.model.bean.BaseBean;

public class CouponsResp extends BaseBean {
}
