/*
 * Envelope whose data is the submitted order's id and total.
 */
package com.melvaza.model.bean.order;

import com.melvaza.model.bean.BaseBean;

public class SubmitResp extends BaseBean {
    public SubmitInfo data;
}
