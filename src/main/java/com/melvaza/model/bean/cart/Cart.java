package com.melvaza.model.bean.cart;

import com.melvaza.model.bean.SimpleItem;

import java.util.List;

/**
 * One group of the cart: typeId 1 has a spacer before it, -1 holds the invalid goods, any other
 * value is a promotion named by name and type.
 */
public class Cart {
    public int typeId;
    public String name;
    public String type;
    public List<SimpleItem> list;
}
