/*
 * Cart price fields: the amounts and notes are server text, and showBuyMore is a flag.
 */
package com.melvaza.model.bean.cart;

public class CartV2PriceInfoBean {
    public String retailTotalAmount;
    public boolean showBuyMore;
    public String freeTransferInfo;
}
