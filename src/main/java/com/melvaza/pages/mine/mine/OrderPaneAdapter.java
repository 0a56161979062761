/*
 * Fills the order shortcut row: each child of the pane takes an icon and title from two parallel
 * arrays by its position, and a tap opens the order list filtered by that position.
 */
package com.melvaza.pages.mine.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.pages.trade.order_list.OrderListFragment;

import quick.adapter.recycler.AdapterHelper;

public class OrderPaneAdapter extends AdapterHelper {

    public static final String[] ORDER_TITLE = {"待支付", "待发货", "配送中", "全部"};
    public static final int[] ORDER_ICON = {R.mipmap.me_order_unpaid, R.mipmap.me_order_send, R.mipmap.me_order_receive, R.mipmap.me_order_indent};

    public OrderPaneAdapter(View itemView) {
        super(itemView);
    }

    public void render() {
        ViewGroup pane = (ViewGroup) getView();
        // The pane may have at most four children, the length of both arrays; a fifth would throw
        // ArrayIndexOutOfBoundsException.
        for (int s = 0; s < pane.getChildCount(); s++) {
            View child = pane.getChildAt(s);
            ImageView img = child.findViewById(R.id.img);
            TextView name = child.findViewById(R.id.name);
            img.setImageResource(ORDER_ICON[s]);
            name.setText(ORDER_TITLE[s]);
            // The index goes into the tag because the listener cannot capture the changing loop
            // variable; e.g. the third child stores 2 and opens the list with "2".
            child.setTag(s);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Integer type = (Integer) view.getTag();
                    Director.INSTANCE.directTo(OrderListFragment.class, "" + type);
                }
            });
        }
    }
}
