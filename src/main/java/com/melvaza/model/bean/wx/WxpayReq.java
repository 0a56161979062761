/*
 * The signed fields that the WeChat payment call needs, as the server sends them.
 */
package com.melvaza.model.bean.wx;

public class WxpayReq {
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
