/*
 * One page of orders with its page number and page count; it is empty when there is no data, no
 * list, or no order.
 */
package com.melvaza.model.bean.order;

import com.melvaza.model.bean.BaseBean;
import java.util.List;

public class OrdersListResp extends BaseBean {
    public DataEntity data;

    @Override
    public boolean isEmpty() {
        return data == null || data.list == null || data.list.isEmpty();
    }

    public static class DataEntity {
        public int page;
        public int totalPages;
        public List<Order> list;
    }
}
