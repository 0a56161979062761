/*
 * Request body for saving an address; area joins its parts with '#', like Address.area.
 */
package com.melvaza.model.reqbean;

public class ReqAddress {
    public String id;
    public String consignee;
    public String mobile;
    public String detailAddress;
    public boolean isDefault;
    public String area;
    public String areaId;
    public String shopId;
}
