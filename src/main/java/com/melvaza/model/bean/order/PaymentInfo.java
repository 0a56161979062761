package com.melvaza.model.bean.order;

/**
 * The payment choices of an order: the ids are APPConfig.ONLINE_ID and OFFLINE_ID.
 */
public class PaymentInfo {
    public int pay_select;
    public boolean online_able;
    public boolean offline_able;
    public int online_id;
    public int offline_id;
}
