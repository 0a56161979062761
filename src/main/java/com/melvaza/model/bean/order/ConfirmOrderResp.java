/*
 * Envelope whose data holds the order awaiting confirmation.
 */
package com.melvaza.model.bean.order;

import com.melvaza.model.bean.BaseBean;

public class ConfirmOrderResp extends BaseBean {
    public ConfirmOrder data;
}
