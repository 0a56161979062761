/*
 * A header row for search results, held by an AdapterHelper over the given item view. It makes the
 * keyboard show a search action and shows the cursor once the field is tapped. It also shows the
 * back button and sends its click to BaseAction.onBackPressed with this view's context.
 */
package com.melvaza.views.widgets.SearchIndexView;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.solleza.anxian.R;

import fine.fragment.anno.Layout;

import quick.adapter.recycler.AdapterHelper;

import yi.logic.BaseAction;

@Layout(R.layout.titlebar_lv2_search_result)
public class SearchDislpayHeadView extends AdapterHelper {
    public final EditText searchEditView;

    public SearchDislpayHeadView(View itemView) {
        super(itemView);

        this.searchEditView = getView(R.id.search_edit);

        //将输入法的enter 替换为 Search
        searchEditView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);


        searchEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEditView.setCursorVisible(true);
            }
        });

        // The back button is made visible before its click handler is attached.
        setVisible(R.id.btn_back, true);
        setOnClickListener(R.id.btn_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseAction.onBackPressed(getContext());
            }
        });
    }
}
