package com.melvaza.event;

/**
 * Posted once the user has logged in; eventType is what the page that sent the user to Login
 * wanted to do (the aim it gave Login, e.g. "cartAddItem").
 */
public class EventForLogin {
    public String eventType;

    public EventForLogin(String eventType) {
        this.eventType = eventType;
    }
}
