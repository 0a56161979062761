/*
 * Shows the result of placing an order: on success the delivery method, pay type and total; on
 * failure the server's message. The constructor builds each BabushkaText from fixed label pieces
 * plus an empty value piece. render then fills only the value pieces, by index, before calling
 * display(). The order-detail button is wired either by init with an id or by render with the full
 * order, and whichever runs last owns the listener.
 */
package com.melvaza.views.adapter.order;

import android.view.View;
import android.widget.TextView;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.model.bean.order.Order;
import com.melvaza.model.bean.order.OrdersDetailResp;
import com.melvaza.pages.trade.order_detail.OrderDetailFragment;

import fine.fragment.anno.Layout;

import quick.adapter.recycler.AdapterHelper;

/**
 * Class: 购单结果.
 */
@Layout(R.layout.order_result_ui)
public class AdaptOrderResultPane extends AdapterHelper {
    private final TextView go_home;
    private final TextView go_order_detail;
    private final BabushkaText info1;
    private final BabushkaText info2;
    private final BabushkaText info3;

    public AdaptOrderResultPane(View itemView) {
        super(itemView);
        go_home = getView(R.id.go_home);
        go_order_detail = getView(R.id.go_order_detail);

        info1 = getView(com.yi.vuxlibrary.R.id.info1);
        info2 = getView(R.id.info2);
        info3 = getView(R.id.info3);
        // Piece 0 is the label at normal size and piece 1 the value drawn 1.05 times larger;
        // render addresses them by these indexes.
        info1.addPiece(new Piece.Builder("收货方式：").textSizeRelative(1).build());
        info1.addPiece(new Piece.Builder("").textSizeRelative(1.05f).build());
        info2.addPiece(new Piece.Builder("支付方式：").textSizeRelative(1).build());
        info2.addPiece(new Piece.Builder("").textSizeRelative(1.05f).build());
        // info3 has three pieces: the label, a currency sign at 0.8 size, and the amount at index
        // 2 drawn 1.2 times larger.
        info3.addPiece(new Piece.Builder("订单金额：").build());
        info3.addPiece(new Piece.Builder("￥").textSizeRelative(0.8f).build());
        info3.addPiece(new Piece.Builder("").textSizeRelative(1.2f).build());

        go_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.INSTANCE.directToHomeIndex();
            }
        });
    }

    public void render(final Order order) {
        // The label piece is set again here, unlike in info2 and info3, before display() rebuilds
        // the text from its pieces.
        info1.getPiece(0).setText("收货方式：");
        info1.getPiece(1).setText(order.deliverName);
        info1.display();

        info2.getPiece(1).setText(order.payTypeName);
        info2.display();

        info3.getPiece(2).setText(order.totalPrice);
        info3.display();

        // All three lines are made visible because renderError may have hidden info2 and info3.
        info1.setVisibility(View.VISIBLE);
        info2.setVisibility(View.VISIBLE);
        info3.setVisibility(View.VISIBLE);

        setVisible(R.id.head_img, true);

        go_order_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.INSTANCE.directTo(OrderDetailFragment.class, order.orderId);
            }
        });
    }

    /**
     * Failure view: only info1 stays visible and shows codeMessage as plain text, and the header
     * image is hidden.
     */
    public void renderError(OrdersDetailResp order) {
        info1.setVisibility(View.VISIBLE);
        info2.setVisibility(View.INVISIBLE);
        info3.setVisibility(View.INVISIBLE);
        setVisible(R.id.head_img, false);
        info1.setText(order.codeMessage);
    }

    /**
     * Lets the detail button work from just an id, before any full order has been rendered.
     */
    public void init(final String orderId) {
        go_order_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Director.INSTANCE.directTo(OrderDetailFragment.class, orderId);
            }
        });
    }

}
