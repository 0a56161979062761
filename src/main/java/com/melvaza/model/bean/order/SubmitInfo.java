/*
 * What submitting an order returns: its id and its total price as text.
 */
package com.melvaza.model.bean.order;

public class SubmitInfo {
    public String orderId;
    public String totalPrice;
}
