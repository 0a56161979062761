/*
 * Contract for anything that can give an image address.
 */
package com.melvaza.model.bean;

public interface IImg {
    String getImgUrl();
}
