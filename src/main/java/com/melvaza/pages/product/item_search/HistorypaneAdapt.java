/*
 * Shows saved search history as a list of keyword items and lets the user clear it. render puts a
 * new record list into the adapter and attaches that adapter to the history list view. The clear
 * button hides the whole pane and deletes every stored record. The owning fragment supplies the
 * records, decides when the pane is shown and attaches item click handling to historyAdapter.
 */
package com.melvaza.pages.product.item_search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.solleza.anxian.R;
import com.melvaza.db.SearchHistoryTable;
import com.melvaza.db.SearchRecord;

import java.util.List;

import quick.adapter.recycler.AdapterHelper;
import quick.adapter.recycler.RecyclerAdapter;

public class HistorypaneAdapt extends AdapterHelper {
    private final ViewGroup historyListView;

    /**
     * Public so the owning screen can attach an item click listener and read the clicked record by
     * position.
     */
    public final RecyclerAdapter<SearchRecord> historyAdapter;

    public HistorypaneAdapt(View itemView) {
        super(itemView);
        historyListView = getView(R.id.historyListView);
        RelativeLayout btClear = getView(R.id.bt_clear);
        historyAdapter = new RecyclerAdapter<SearchRecord>(getContext(), R.layout.search_item_hotword) {

            @Override
            protected void convert(AdapterHelper helper, SearchRecord item, int position) {
                // Each row shows only the record's keyword.
                helper.setText(R.id.item, item.keyWord);
            }
        };
        btClear.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) { // 清除所有历史记录
                                           // The pane is hidden rather than the adapter emptied.
                                           // It comes back only when the owner shows and renders
                                           // it again.
                                           gone();
                                           SearchHistoryTable.deleteAllRecords();
                                       }
                                   }
        );

    }

    /**
     * The data is set before the adapter is attached, so the list view gets the new records on
     * binding.
     */
    public void render(List<SearchRecord> data) {
        historyAdapter.setData(data);
        setAdapter(historyAdapter, historyListView);
    }
}
