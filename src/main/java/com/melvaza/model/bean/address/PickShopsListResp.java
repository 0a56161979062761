/*
 * Envelope listing areas, each with its pick-up shops, in the order the two wheels show them.
 */
package com.melvaza.model.bean.address;

import com.melvaza.model.bean.BaseBean;
import java.util.List;

public class PickShopsListResp extends BaseBean {
    public List<ShopAres> data;

    public static class ShopAres {
        public String area;
        public List<PickShop> shops;
    }
}
