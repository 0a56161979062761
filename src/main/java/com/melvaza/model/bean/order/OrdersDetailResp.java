/*
 * Envelope whose data is one order with its details.
 */
package com.melvaza.model.bean.order;

import com.melvaza.model.bean.BaseBean;

public class OrdersDetailResp extends BaseBean {
    public Order data;
}
