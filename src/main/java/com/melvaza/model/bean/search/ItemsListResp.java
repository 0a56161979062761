/*
 * Envelope for an item list; it is empty when data or its list is missing or has no entries.
 */
package com.melvaza.model.bean.search;

import com.melvaza.model.bean.BaseBean;

public class ItemsListResp extends BaseBean {
    public ItemsList data;

    @Override
    public boolean isEmpty() {
        return data == null || data.list == null || data.list.isEmpty();
    }
}
