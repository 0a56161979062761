package com.melvaza.event;

/**
 * The item list's sort key: "default", "sales", "priceUp" or "price".
 */
public class ChangeSortEvent {
    public String sortType;

    public ChangeSortEvent(String sortType) {
        this.sortType = sortType;
    }
}
