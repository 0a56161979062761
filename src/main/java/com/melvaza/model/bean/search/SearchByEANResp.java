/*
 * Holds only the sn that the server returns for an EAN search.
 */
package com.melvaza.model.bean.search;

public class SearchByEANResp {
    public String sn;
}
