/*
 * An image entry; getImgUrl returns the url field as it is.
 */
package com.melvaza.model.bean;

public class ProductImages {
    public String url;

    public String getImgUrl() {
        return url;
    }
}
