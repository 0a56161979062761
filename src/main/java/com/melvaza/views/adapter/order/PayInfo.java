/*
 * Builds a serializable pair of order id and total price from either an Order or a SubmitInfo, so
 * both routes into payment hand over one type.
 */
package com.melvaza.views.adapter.order;

import com.melvaza.model.bean.order.Order;
import com.melvaza.model.bean.order.SubmitInfo;

import java.io.Serializable;

/**
 * What the payment page needs of an order.
 */
public class PayInfo implements Serializable {
    public String orderId;
    public String totalPrice;

    /**
     * Both public factories go through here, copying the two fields as they are, with no checks.
     */
    private static PayInfo generatePayInfo(String orderId, String totalPrice) {
        PayInfo payInfo = new PayInfo();
        payInfo.orderId = orderId;
        payInfo.totalPrice = totalPrice;
        return payInfo;
    }

    public static PayInfo generatePayInfoByOrder(Order order) {
        return generatePayInfo(order.orderId, order.totalPrice);
    }

    public static PayInfo generatePayInfoByOrder(SubmitInfo submitInfo) {
        return generatePayInfo(submitInfo.orderId, submitInfo.totalPrice);
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as "null".
        return "PayInfo{orderId=" + orderId + ", totalPrice=" + totalPrice + "}";
    }
}
