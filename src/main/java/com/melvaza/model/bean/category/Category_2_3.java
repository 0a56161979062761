/*
 * The lower category levels of one category, plus its advertisement images.
 */
package com.melvaza.model.bean.category;

import java.util.List;

public class Category_2_3 {
    public List<CategoryModels> categoryModelList;
    public List<AdvertisementList> advertisementList;
}
