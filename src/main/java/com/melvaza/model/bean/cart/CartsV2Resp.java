/*
 * Envelope for the cart; it is empty when data is missing or CartsV2 reports itself empty.
 */
package com.melvaza.model.bean.cart;

import com.melvaza.model.bean.BaseBean;

public class CartsV2Resp extends BaseBean {
    public CartsV2 data;

    @Override
    public boolean isEmpty() {
        return data == null || data.isEmpty();
    }
}
