/*
 * Envelope for the favourites list; it is empty when data or its list is missing, or the list has
 * no entries.
 */
package com.melvaza.model.bean.collection;

import com.melvaza.model.bean.BaseBean;
import com.melvaza.model.bean.search.ItemsList;

public class CollectionsResp extends BaseBean {
    public ItemsList data;

    @Override
    public boolean isEmpty() {
        return data == null || data.list == null || data.list.isEmpty();
    }
}
