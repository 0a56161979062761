/*
 * Order price summary: the amounts as text, the quantity, and the breakdown lines in calc.
 */
package com.melvaza.model.bean.order;

import java.io.Serializable;
import java.util.List;

public class PriceInfo implements Serializable {
    public String coupons_price;
    public List<CalcEntity> calc;
    public String total_price;
    public int quantity;
    public String weight;
}
