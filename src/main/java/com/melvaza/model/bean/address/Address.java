package com.melvaza.model.bean.address;

import java.io.Serializable;

/**
 * A delivery address (isDeliver) or a chosen pick-up shop. area holds its parts joined with '#'.
 */
public class Address implements Serializable {
    public String id;
    public boolean isDeliver;
    public String shopId;
    public String shopName;
    public String consignee;
    public String mobile;
    public String area;
    public String areaId;
    public String detailAddress;
    public boolean isDefault;
    public boolean isVipCustomer;

    public String getUserInfo() {
        return consignee + "   " + mobile;
    }

    public String getArea() {
        return area == null ? "" : area.replace("#", " ");
    }

    public String getAreaSimple() {
        return area == null ? "" : area.substring(area.lastIndexOf('#') + 1);
    }

    /**
     * Where the goods go: the area of a delivery address, the name of a pick-up shop.
     */
    public String getRegion() {
        return isDeliver ? getArea() : shopName;
    }

    public String getDetailInfo(boolean withRegion) {
        return withRegion ? getRegion() + " " + detailAddress : detailAddress;
    }
}
