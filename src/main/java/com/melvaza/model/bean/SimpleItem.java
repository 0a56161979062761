/*
 * Serializable product item used for display and cart requests. It exposes its image, a VIP or
 * regular price, its selection and cart status, and when routed it opens the item detail page
 * keyed by sn.
 */
package com.melvaza.model.bean;

import com.melvaza.app.Director;
import com.melvaza.pages.product.item_detail.UIItemDetailFragment;

import java.io.Serializable;

import yi.anno.IRoute;

public class SimpleItem implements IImg,
    IRoute,
    Serializable{

  public String erpGoodsId;
  public String name;
  public String sn;
  public float weight;
  public float salePrice;
  public String displayPrice;
  public int rate;
  public int number;
  public int stockState;
  public int stock;
  public int isSelected;//是否被勾选
  public String productImage;
  public String productId;
  public String desc;
  public String saleHotTips;

  public float pn;
  public float po;
  public String scorePrice;
  public int saleType;
  public int score;

  /**
   * For example, a score of 50 gives status 3 and a score of 0 gives 1.
   */
  public int getCartStatus() {
    return  score >0 ? 3:1;
  }

  public boolean isSelected() {
    // Only the value 1 counts as selected; any other value means unselected.
    return isSelected == 1;
  }

  @Override
  public String getImgUrl() {
    return productImage;
  }

  /**
   * VIP callers get pn and everyone else gets po.
   */
  public float getPrice(boolean isVIP) {
    return isVIP ? pn : po;
  }

  @Override
  public void direct() {
    Director.INSTANCE.directTo(UIItemDetailFragment.class,sn);
  }
}
