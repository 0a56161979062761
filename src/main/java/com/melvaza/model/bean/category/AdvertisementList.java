/*
 * One advertisement entry, holding only its image address.
 */
package com.melvaza.model.bean.category;

public class AdvertisementList {
    public String imageUrl;
}
