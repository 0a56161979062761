/*
 * Request body naming a pick-up shop and the receiver's name and mobile.
 */
package com.melvaza.model.reqbean;

public class ReqSavePickshop {
    public String shopId;
    public String consignee;
    public String mobile;
}
