/*
 * Cart data grouped by cart: selection flags, a price summary and a list of carts, each with its
 * own item list; both methods walk the carts and their item lists.
 */
package com.melvaza.model.bean.cart;

import com.melvaza.model.bean.SimpleItem;

import java.util.ArrayList;
import java.util.List;

public class CartsV2 {
    public boolean selectAll;//全选时
    public int selectCount;//0未选,1 全选,2部分选中
    public CartV2PriceInfoBean cartV2PriceInfo;

    public List<Cart> appCarts;

    /**
     * True when appCarts is null or every cart's list is null or empty.
     */
    public boolean isEmpty() {
        if (appCarts != null)
            for (Cart cart : appCarts) {
                if (cart.list != null && cart.list.size() > 0) {
                    return false;
                }
            }

        return true;
    }

    public ArrayList<String> getSelectIds() {
        ArrayList<String> ids = new ArrayList<>();
        if (appCarts == null) return ids;
        for (Cart cart : appCarts) {
            // Carts with typeId -1 are skipped, so their selected items never reach the returned
            // ids.
            if (cart.typeId != -1)
                if (cart.list != null && cart.list.size() > 0) {
                    for (SimpleItem itemsBean : cart.list) {
                        if (itemsBean.isSelected()) {
                            ids.add(itemsBean.sn);
                        }
                    }
                }
        }
        return ids;
    }
}
