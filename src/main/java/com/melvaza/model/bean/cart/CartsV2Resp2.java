/*
 * Cart response that wraps an address and a CartsV2 under data.
 */
package com.melvaza.model.bean.cart;

import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.address.Address;

public class CartsV2Resp2 extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public Address address;
        public CartsV2 carts;
    }

    @Override
    public boolean isEmpty() {
        if (data != null && data.carts != null && data.carts.appCarts != null)
            for (Cart cart : data.carts.appCarts) {
                if (cart.list != null && cart.list.size() > 0) {
                    return false;
                }
            }

        return true;
    }
}
