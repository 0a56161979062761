package com.melvaza.model.bean;

public class ProductImages {
    public String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
