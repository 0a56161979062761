package com.melvaza.model.bean.order;

import java.io.Serializable;

/**
 * One line of the price breakdown: type 1 a charge, -1 a deduction, 2 a text shown as sent.
 */
public class CalcEntity implements Serializable {
    public String title;
    public int type;
    public String price;
}
