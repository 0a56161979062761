/*
 * Envelope whose data says whether the item is among the favourites.
 */
package com.melvaza.model.bean.collection;

import com.melvaza.model.bean.BaseBean;

public class IsCollectedResp extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public boolean isSelected;
    }
}
