package com.melvaza.model.bean.card;

public class Card {
    public String cardNum;
    /**
     * Seconds between two refreshes of the card code.
     */
    public int interval;
}
