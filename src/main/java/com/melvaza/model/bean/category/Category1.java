/*
 * A top-level category as sent: its id and display name.
 */
package com.melvaza.model.bean.category;

public class Category1 {
    public String id;
    public String appCategoryName;
}
