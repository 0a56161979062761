/*
 * Envelope listing the top-level categories with their ids and names.
 */
package com.melvaza.model.bean.category;

import com.melvaza.model.bean.BaseBean;
import java.util.List;

public class CategoryResp extends BaseBean {
    public List<Category1> data;
}
