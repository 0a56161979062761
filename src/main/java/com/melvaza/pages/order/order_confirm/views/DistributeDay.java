/*
 * Plain data holder for one day label and its list of time windows, each given as begin and end
 * strings.
 */
package com.melvaza.pages.order.order_confirm.views;

import java.util.List;

public class DistributeDay {
    public String day;
    public List<DistributeTimeBean> distributeTime;

    public static class DistributeTimeBean {
        public String beginTime;
        public String endTime;
    }
}
