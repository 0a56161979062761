/*
 * One page of search results with paging flags, page number, page size and total page count.
 */
package com.melvaza.model.bean.search;

import com.melvaza.model.bean.SimpleItem;

import java.util.List;

public class ItemsList {

    public boolean isLast;
    public boolean isFirst;

    public int size;
    public int page;
    public int totalPages;


    public List<SimpleItem> list;
}
