/*
 * Editable search title bar: the back button triggers the activity's back press and the keyboard's
 * action key is routed to the search button, whose click handler ItemListFragment installs.
 * getValue and setValue read and fill the field.
 */
package com.melvaza.pages.product.item_list;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.solleza.anxian.R;

import quick.adapter.recycler.AdapterHelper;

public class TitlebarSearchAdapt extends AdapterHelper {
	public final EditText searchEditView;
	public final View btSearch;

	public TitlebarSearchAdapt(View rootView) {
		super(rootView);
		setOnClickListener(R.id.btn_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
		searchEditView = getView(R.id.edit_search);
		searchEditView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		// Any editor action, whatever its actionId, clicks btSearch and is consumed; btSearch is
		// assigned below, before any action can fire.
		searchEditView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				LogUtils.d("searchEditView actionId=" + actionId);
				TitlebarSearchAdapt.this.btSearch.performClick();
				return true;
			}
		});
		btSearch = this.getView(R.id.bt_search);
	}

	public String getValue() {
		return searchEditView.getText().toString().trim();
	}

	/**
	 * Puts the cursor after the inserted keyword.
	 */
	public void setValue(String keyword) {
		searchEditView.setText(keyword);
		searchEditView.setSelection(keyword.length());
	}
}
