/*
 * Envelope whose data gives the stock count, sent as text.
 */
package com.melvaza.model.bean.commodity;

import com.melvaza.model.bean.BaseBean;

public class StocksResp extends BaseBean {
    public DataBean data;

    public static class DataBean {
        public String stockCount;
    }
}
