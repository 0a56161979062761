/*
 * Category title bar: the back button forwards to the activity's back press, and render writes the
 * request's categoryName into the title.
 */
package com.melvaza.pages.product.item_list;

import android.view.View;

import com.solleza.anxian.R;
import com.melvaza.model.reqbean.ReqSearch;

import quick.adapter.recycler.AdapterHelper;

public class TitlebarCategoryAdapt extends AdapterHelper {
	public TitlebarCategoryAdapt(View rootView) {
		super(rootView);
		setOnClickListener(R.id.btn_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
	}

	/**
	 * ItemListFragment calls this only when the request has no keyword.
	 */
	public void render(ReqSearch reqSearch) {
		setText(R.id.title, reqSearch.categoryName);
		setOnClickListener(R.id.title, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}
}
