/*
 * Envelope whose data lists tracking steps as Logistics entries.
 */
package com.melvaza.model.bean.logistics;

import com.melvaza.model.bean.BaseBean;
import java.util.List;

public class LogisticsResp extends BaseBean {
    public List<Logistics> data;
}
