/*
 * Envelope whose data carries the payInfo string for an Alipay payment.
 */
package com.melvaza.model.bean.alipay;

import com.melvaza.model.bean.BaseBean;

public class AlipayResp extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public String payInfo;
    }
}
