/*
 * Carries one ReqSearch, set in the constructor and returned unchanged by the getter.
 */
package com.melvaza.pages.product.item_search;

import com.melvaza.model.reqbean.ReqSearch;

public class ChangeSearchResult {
    ReqSearch reqSearch;

    public ChangeSearchResult(ReqSearch reqSearch) {
        this.reqSearch = reqSearch;
    }

    public ReqSearch getReqSearch() {
        return reqSearch;
    }
}
