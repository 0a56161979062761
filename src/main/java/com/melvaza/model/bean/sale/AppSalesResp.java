/*
 * Envelope with only BaseBean's code and message; it has no typed data.
 */
package com.melvaza.model.bean.sale;

import com.melvaza.model.bean.BaseBean;

public class AppSalesResp extends BaseBean {
}
