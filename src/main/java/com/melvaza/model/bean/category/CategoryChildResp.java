/*
 * Envelope whose data holds the lower category levels and their advertisements.
 */
package com.melvaza.model.bean.category;

import com.melvaza.model.bean.BaseBean;

public class CategoryChildResp extends BaseBean {
    public Category_2_3 data;
}
