/*
 * Envelope whose data holds the fields for a WeChat payment request.
 */
package com.melvaza.model.bean.wx;

import com.melvaza.model.bean.BaseBean;

public class WxpayReqResp extends BaseBean {
    public WxpayReq data;
}
