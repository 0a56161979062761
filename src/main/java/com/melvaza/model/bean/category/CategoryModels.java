/*
 * Category tree node whose children sit in categoryModels; its image URL for IImg is appImgSrc.
 */
package com.melvaza.model.bean.category;

import com.melvaza.model.bean.IImg;

import java.io.Serializable;
import java.util.List;

public class CategoryModels implements IImg,Serializable{
    public String id;
    public String appImgSrc;
    public String appCategoryName;
    public List< CategoryModels> categoryModels;

    @Override
    public String getImgUrl() {
        return appImgSrc;
    }
}
