/*
 * Holds the address list response: one pickup-point address plus a list of delivery addresses.
 */
package com.melvaza.model.bean.address;

import java.util.List;

/**
 * 获取所有地址列表
 */
public class AllAddressResp {
    public Address selfpick;//自提点
    public List<Address> delivers;
}
