package com.melvaza.pages.product.item_list;

import com.melvaza.app.facade.MyAddress;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.reqbean.ReqSearch;
import com.z.rx.ComposeHelper;

public class Module {
	private final Present present;

	public Module(Present present) {
		this.present = present;
	}

	/**
	 * The shop id is overwritten from the current shop selection on every call. Only successful
	 * responses reach present.onSuccess; every request's end reaches present.onFinish.
	 */
	public void search(ReqSearch reqSearch) {
		reqSearch.shopId = MyAddress.getSelectShopId();
		ApiClient.getApi().search(
				reqSearch.keyword,
				reqSearch.categoryId,
				reqSearch.brandIds,
				reqSearch.placeNames,
				reqSearch.shopId,
				reqSearch.sortType,
				reqSearch.startPrice,
				reqSearch.endPrice,
				reqSearch.page,
				reqSearch.homeCategoryId
		).compose(ComposeHelper.doWithDialogAndStatusViews(present.getProgress(), present.getIshowState()))
				.doAfterTerminate(() -> present.onFinish())
				.subscribe(resp -> present.onSuccess(resp));
	}
}
