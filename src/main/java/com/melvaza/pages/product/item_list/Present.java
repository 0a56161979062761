/*
 * Callbacks for Module.search: response delivery, end-of-request notice, and the progress and
 * status views the request drives.
 */
package com.melvaza.pages.product.item_list;

import com.melvaza.model.bean.search.ItemsListResp;

import quick.statusview.IShowProgress;
import quick.statusview.IShowStatesView;

abstract class Present {
	public abstract void onSuccess(ItemsListResp resp);

	public abstract void onFinish();

	public abstract IShowProgress getProgress();

	public abstract IShowStatesView getIshowState();
}
