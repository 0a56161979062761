package com.melvaza.event;

/**
 * An order was cancelled ("cancel") or paid ("payed").
 */
public class OrderStatusChangedEvent {
    public String event;

    public OrderStatusChangedEvent(String event) {
        this.event = event;
    }
}
