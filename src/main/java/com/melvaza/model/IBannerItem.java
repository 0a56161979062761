/*
 * Contract for banner entries: an image address and a title.
 */
package com.melvaza.model;

public interface IBannerItem {
    String getImgUrl();

    String getTitle();
}
