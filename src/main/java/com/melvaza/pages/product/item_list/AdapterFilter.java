/*
 * Drives the sort bar of the item list: each tab click moves a small state machine, restyles the
 * tabs and posts a ChangeSortEvent naming the sort key, which ItemListFragment receives to reload.
 * States are 1 default, 2 sales, 3 price ascending ("priceUp") and 4 price ("price"), and the
 * price tab toggles between 3 and 4. renderSortType seeds the state from the request's initial
 * sort.
 */
package com.melvaza.pages.product.item_list;

import android.view.View;
import android.widget.ImageView;

import com.solleza.anxian.R;
import com.melvaza.event.ChangeSortEvent;

import fine.event.FineEvent;

import org.inject.view.annotation.BindAdapter;

import quick.adapter.recycler.AdapterHelper;

@BindAdapter(R.id.filterView)
public class AdapterFilter extends AdapterHelper {
	/**
	 * Starts at 0, which updateState never styles; while it is 0, sort3 clicks match no branch and
	 * do nothing, so the price tab responds only after sort1, sort2 or renderSortType("default")
	 * has set a state.
	 */
	int state = 0;

	public AdapterFilter(View rootView) {
		super(rootView);
		setOnClickListener(R.id.sort1, v -> {
			updateState(1);
			FineEvent.post(new ChangeSortEvent("default"));
		});
		setOnClickListener(R.id.sort2, v -> {
			updateState(2);
			FineEvent.post(new ChangeSortEvent("sales"));
		});
		// Example: from state 1 a click goes to 3 (priceUp), the next to 4 (price), the next back
		// to 3.
		setOnClickListener(R.id.sort3, v -> {
			if (state == 1 || state == 2) {
				updateState(3);
				FineEvent.post(new ChangeSortEvent("priceUp"));
			} else if (state == 3) {
				updateState(4);
				FineEvent.post(new ChangeSortEvent("price"));
			} else if (state == 4) {
				updateState(3);
				FineEvent.post(new ChangeSortEvent("priceUp"));
			}
		});
		ic_sort_up = getView(R.id.ic_sort_up);
		ic_sort_down = getView(R.id.ic_sort_down);
		ic_sort_up.setColorFilter(0xff999999);
		ic_sort_down.setColorFilter(0xff999999);
	}

	private final ImageView ic_sort_up;
	private final ImageView ic_sort_down;

	private void updateState(int newState) {
		state = newState;
		if (newState == 1) {
			setSelect(R.id.sort1, true);
			setSelect(R.id.sort2, false);
			setSelect(R.id.sort3_text, false);

			ic_sort_up.setColorFilter(0xff999999);
			ic_sort_down.setColorFilter(0xff999999);
		} else if (newState == 2) {
			setSelect(R.id.sort1, false);
			setSelect(R.id.sort2, true);
			setSelect(R.id.sort3_text, false);

			ic_sort_up.setColorFilter(0xff999999);
			ic_sort_down.setColorFilter(0xff999999);
		} else if (newState == 3) {
			setSelect(R.id.sort1, false);
			setSelect(R.id.sort2, false);
			setSelect(R.id.sort3_text, true);

			ic_sort_up.setColorFilter(0xff6dbb5a);
			ic_sort_down.setColorFilter(0xff999999);
		} else if (newState == 4) {
			setSelect(R.id.sort1, false);
			setSelect(R.id.sort2, false);
			setSelect(R.id.sort3_text, true);

			ic_sort_up.setColorFilter(0xff999999);
			ic_sort_down.setColorFilter(0xff6dbb5a);
		}


	}

	public void renderSortType(String sortType) {
		if ("default".equals(sortType)) {
			updateState(1);
		}
	}
}
