/*
 * A page wrapper whose list has no fixed element type, so readers must cast.
 */
package com.melvaza.model.bean;

import java.util.List;

public class PageAble {
    public List<?> list;
}
