/*
 * Plain data holder for a banner entry with publicly set fields. It exposes img and title through
 * IBannerItem.
 */
package com.melvaza.model.bean;

import com.melvaza.model.IBannerItem;

//[pn]  会员价
 //   [po] 原价

 public class Element implements IBannerItem  {
    public String title;
    public String subtitle;
    public String img;
    public String aim;
     public int jt;
     public String pn;
     public String po;
     public String erpGoodsId;

    @Override
    public String getImgUrl() {
        return img;
    }

    @Override
    public String getTitle() {
        // Both branches return title, so a null title comes back as null.
        return title == null ? title : title;
    }
}
