/*
 * Provides a Weex component backed by a horizontally scrolling RecyclerView of Element items.
 * initComponentHostView builds the list and its adapter, and the itemlist prop later hands data to
 * that adapter, so the host view must exist first. Each row shows an image, a title and a styled
 * price. Its add-to-cart button adds one unit of the item's erpGoodsId, and a tap on the row is
 * routed through Director.
 */
package com.torsaria.compontent;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.melvaza.app.Theme;
import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.http.IShowProgressImpl;
import com.melvaza.http.service.CartClient;
import com.melvaza.model.bean.Element;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import java.util.ArrayList;

import quick.adapter.recycler.AdapterHelper;
import quick.adapter.recycler.RecyclerAdapter;

public class HorizonScroll extends WXComponent<RecyclerView> {

    private RecyclerView mHost;
    private RecyclerAdapter<Element> mAdapter;

    public HorizonScroll(WXSDKInstance instance, WXDomObject dom,
                    WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected RecyclerView initComponentHostView(@NonNull Context context) {
        mHost = new RecyclerView(context);

        // Tells RecyclerView that adapter content changes do not alter its own size.
        mHost.setHasFixedSize(true);

        // 设置layoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHost.setLayoutManager(mLayoutManager);

        // convert runs for every bind, including on recycled item views.
        mAdapter = new RecyclerAdapter<Element>(context, R.layout.vt_horizon_item) {
            @Override
            protected void convert(AdapterHelper helper, final Element item, int position) {
                helper.setImageUrl(R.id.img, item.img);
                helper.setText(R.id.name, item.title);
                setPriceText(helper, item);
                helper.setOnClickListener(R.id.addcart, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adds a quantity of one, passing a progress handler built on the host
                        // context.
                        CartClient.cartsAddItem(new IShowProgressImpl(context), item.erpGoodsId, 1);
                    }
                });
            }
        };
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Looks up the tapped item by adapter position and lets Director decide where it
                // leads.
                Element item = mAdapter.getItem(position);
                Director.INSTANCE.directByElement(item);
            }
        });

        mHost.setAdapter(mAdapter);
        return mHost;
    }

    @WXComponentProp(name = "itemlist")
    public void setitemlist(ArrayList<Element> itemlist) {
        Log.d("weex","setitemlist: "+itemlist);
        // Replaces the adapter's data with the list the Weex side passes for the itemlist prop.
        mAdapter.setData(itemlist);
    }

    /**
     * Builds the price line from three pieces at most once per item view: an empty lead piece, a
     * small red yen sign, and a larger red amount.
     */
    private void setPriceText(AdapterHelper helper, Element item) {
        BabushkaText price_now = helper.getView(R.id.price_now);
        Piece pricePiece_next_time;
        Piece pricePiece_now;

        // Recycled views keep their pieces, so they are added only when the view has none; without
        // this check each bind would append three more.
        if (price_now.getPiecesCount() == 0) {

            pricePiece_next_time = new Piece.Builder("")
                    .textColor(Theme.FONT_COLOR2)
                    .textSizeRelative(0.7f)
                    .build();

            price_now.addPiece(pricePiece_next_time);

            pricePiece_now = new Piece.Builder("￥")
                    .textColor(Theme.THEME_RED2)
                    .textSizeRelative(0.7f)
                    .build();

            price_now.addPiece(pricePiece_now);

            pricePiece_now = new Piece.Builder("")
                    .textColor(Theme.THEME_RED2)
                    .textSizeRelative(1.1f)
                    .build();

            price_now.addPiece(pricePiece_now);
        }

        // Only the third piece, index 2, changes per item. For example, a pn of 12 renders as the
        // empty lead piece, then "￥", then "12".
        price_now.getPiece(2).setText(item.pn + "");
        // Re-renders the view from its pieces; changing a piece's text alone does not redraw it.
        price_now.display();
    }
}
