/*
 * Shows an order's price summary, with item count and weight on one line and the total with a yen
 * sign on another.
 */
package com.melvaza.views.adapter.order;

import android.view.View;
import android.widget.TextView;

import com.solleza.anxian.R;
import com.melvaza.model.bean.order.PriceInfo;

import quick.adapter.recycler.AdapterHelper;

/**
 * Class: 总合计布局.
 */
public class AdaptTotalPane extends AdapterHelper{
    private final TextView total_price;
    private final TextView total_price2;
    
    public AdaptTotalPane(View itemView) {
        super(itemView);
        total_price =getView(R.id.total_price1);
        total_price2 =getView(R.id.total_price2);

    }

    public void render(PriceInfo priceInfo){
        // For example, quantity 3, weight "2kg" and total 45 give "合计：(3件商品重2kg)" plus trailing
        // spaces, and "¥45".
        total_price.setText("合计：("+priceInfo.quantity+"件商品重"+priceInfo.weight+")     ");
        total_price2.setText("¥"+priceInfo.total_price);
    }
}
