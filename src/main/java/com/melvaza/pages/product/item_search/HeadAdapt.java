/*
 * Wires the search title bar. The back button hides the soft keyboard and then goes back. The
 * keyboard's action key is routed to the search button's click, so typing and tapping share one
 * handler, which the owning screen sets. getValue hands that screen the trimmed query text.
 */
package com.melvaza.pages.product.item_search;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.solleza.anxian.R;

import fine.device.SoftInput;

import quick.adapter.recycler.AdapterHelper;

public class HeadAdapt extends AdapterHelper {
    public EditText       searchEditView;
    public View btSearch;

    public HeadAdapt(View itemView) {
        super(itemView);
        setOnClickListener(R.id.btn_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first so it does not stay open over the previous screen.
                SoftInput.hideCurrentFocus(context);
                getActivity().onBackPressed();
            }
        });
        searchEditView = getView(R.id.edit_search);
        searchEditView.setImeOptions(EditorInfo.IME_ACTION_SEARCH); //  设置软键盘的回车键为搜索图标
        searchEditView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // btSearch is assigned only after this listener is registered. That is fine
                // because the callback runs on a later key press, after the constructor has
                // finished.
                btSearch.performClick();
                // Returns true for every action id, so the editor treats the key as handled and
                // does nothing more with it.
                return true;
            }
        });
         btSearch = getView(R.id.bt_search);
    }

    public String getValue() {
        // Trimmed, so input of only spaces comes back as an empty string.
        return searchEditView.getText().toString().trim();
    }

}
