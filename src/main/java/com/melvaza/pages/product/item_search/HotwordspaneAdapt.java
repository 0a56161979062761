/*
 * Renders the hot-word list into this pane, using an adapter that shows each Hotword's keyword.
 * The owning fragment fetches the data and attaches click handling to hotWordsAdapter.
 */
package com.melvaza.pages.product.item_search;

import android.view.View;

import com.solleza.anxian.R;
import com.melvaza.model.bean.search.Hotword;

import java.util.ArrayList;

import quick.adapter.recycler.AdapterHelper;
import quick.adapter.recycler.RecyclerAdapter;

public class HotwordspaneAdapt extends AdapterHelper {
    /**
     * Built in a field initializer, which runs after super(itemView) returns, so getContext() is
     * already usable here.
     */
    public final RecyclerAdapter<Hotword> hotWordsAdapter = new RecyclerAdapter<Hotword>(getContext(),R.layout.search_item_hotword) {
        @Override
        protected void convert(AdapterHelper helper, Hotword hotword, int position) {
            helper.setText(R.id.item, hotword.keyword);
        }
    };

    public HotwordspaneAdapt(View itemView) {
        super(itemView);

    }

    public void render(ArrayList<Hotword> data) {
        hotWordsAdapter.setData(data);
        // Unlike the history pane, the list is attached to the pane's own root view group, not to
        // a child view.
        setAdapter(hotWordsAdapter, getViewGroup());
    }
}
