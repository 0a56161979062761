/*
 * Fills an order's header with the text from getInfo() and the status name; info1 is resolved from
 * the vux library's R, status from the app's R.
 */
package com.melvaza.views.adapter.order;

import android.view.View;

import com.melvaza.model.bean.order.Order;
import com.yi.vuxlibrary.R;

import quick.adapter.recycler.AdapterHelper;

/**
 * Class: 头部信息显示.
 */
public class AdaptHeadInfo extends AdapterHelper{
    public AdaptHeadInfo(View itemView) {
        super(itemView);
    }

    public void render(Order order){
        setText(R.id.info1,order.getInfo());
        setText(com.solleza.anxian.R.id.status,order.orderStatusName);
    }
}
