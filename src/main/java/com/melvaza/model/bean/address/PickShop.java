/*
 * One pick-up shop as the server sends it: id, name and address.
 */
package com.melvaza.model.bean.address;

public class PickShop {
    public String shopId;
    public String name;
    public String address;
}
