/*
 * Shows a paginated product search result for a ReqSearch handed to the fragment, under either a
 * category title bar or an editable search bar. The search button, sort events and the pager all
 * mutate the one shared reqSearch. Each change goes through onLoadData to Module.search, whose
 * Present callback replaces or appends the adapter data. isLoading, currentPage and mItemsListResp
 * link those responses to the Paginate callbacks that ask for the next page.
 */
package com.melvaza.pages.product.item_list;

import android.view.View;
import android.widget.ImageView;

import babushkatext.BabushkaText;
import babushkatext.Piece;

import com.apkfuns.logutils.LogUtils;
import com.melvaza.app.Theme;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemSpanLookup;
import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.db.SearchHistoryTable;
import com.melvaza.event.ChangeSortEvent;
import com.melvaza.http.service.CartClient;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.search.ItemsListResp;
import com.melvaza.model.reqbean.ReqSearch;
import com.melvaza.pages.home.tab4_carts.TabPage4_2;
import com.melvaza.pages.product.item_detail.UIItemDetailFragment;
import com.melvaza.pages.product.item_search.UIItemSearchFragment;
import com.z.java.TextUtils;

import fine.device.SoftInput;
import fine.event.FineEventAble;
import fine.fragment.FineFragment;
import fine.fragment.XActivityRegister;
import fine.fragment.anno.Layout;
import fine.log.LogUtil;
import fine.toast.MyToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.inject.view.annotation.Bind;
import org.inject.view.annotation.BindAdapter;

import quick.adapter.recycler.AdapterHelper;
import quick.adapter.recycler.RecyclerAdapter;
import quick.statusview.IShowProgress;
import quick.statusview.IShowStatesView;

import yi.DefaultAdapter;
import yi.ui.ShakeAnimations;
import yi.widgets.widgets.MyVerticleRecyclerView;

@FineEventAble
@XActivityRegister(autofind = true,
		group = "product", tag = "list")
@Layout(R.layout.item_list_fragment)
public class ItemListFragment extends FineFragment {

	@Bind(R.id.recyclerView1)
	MyVerticleRecyclerView recyclerView1;
	ReqSearch reqSearch;

	@BindAdapter(R.id.titlebar1)
	TitlebarCategoryAdapt titlebarCategoryAdapt;
	@BindAdapter(R.id.titlebar2)
	TitlebarSearchAdapt titlebarSearchAdapt;

	AdapterFilter adapterFilter;

	@Override
	protected void onFinishedCreate() {
		// Everything below reads and mutates this one object, so sort, keyword and page changes
		// all accumulate on it.
		reqSearch = (ReqSearch) this.getAimSerializable();
		adapterFilter = new AdapterFilter(findViewById(R.id.filterView));
		adapterFilter.renderSortType(reqSearch.sortType);
		// A keyword selects the search title bar with its own search button; without one, the
		// category title bar shows reqSearch.categoryName.
		if (!TextUtils.isEmpty(reqSearch.keyword)) {
			titlebarCategoryAdapt.gone();
			titlebarSearchAdapt.show();
			titlebarSearchAdapt.setValue(reqSearch.keyword);

			// A new keyword search drops the category filter and restarts at page 1; an empty or
			// blank input (getValue trims) only shows a toast and shakes the field.
			titlebarSearchAdapt.btSearch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String value = titlebarSearchAdapt.getValue();
					if (TextUtils.isNotEmpty(value)) {
						SoftInput.hideCurrentFocus(context);
						reqSearch.categoryId = null;
						reqSearch.keyword = value;
						reqSearch.page = 1;
						onLoadData();
						SearchHistoryTable.saveSearchRecord(value);
					} else {
						MyToast.show("搜索内容不能为空~");
						ShakeAnimations.nope(titlebarSearchAdapt.searchEditView);
					}
				}
			});

		} else {
			titlebarCategoryAdapt.show();
			onLoadData();
			titlebarCategoryAdapt.render(reqSearch);
			titlebarSearchAdapt.gone();
		}
		{
			// Empty results show the search-specific empty layout through statusViewHelp, which
			// also backs the Present progress and status callbacks.
			DefaultAdapter defaultAdapter = new DefaultAdapter(mainView);
			defaultAdapter.setEmptyLayout(R.layout.status_empty_search_view);
			statusViewHelp.setAdapter(defaultAdapter);
		}

		// The page is reset before the list and pager are set up, so the closing onLoadData
		// fetches the first page.
		reqSearch.page = 1;
		initList();

		ImageView floatCartButton = (ImageView) findViewById(R.id.ic_float_shopcat);
		floatCartButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Director.INSTANCE.directTo(TabPage4_2.class);
			}
		});
		findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchNewFragment(R.id.mainView, new UIItemSearchFragment(), null);
			}
		});
		onLoadData();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private RecyclerAdapter<SimpleItem> mListAdapter;


	private void initList() {
		mListAdapter = new RecyclerAdapter<SimpleItem>(context, R.layout.item_commodity_list) {
			@Override
			public AdapterHelper getAdapterHelper(View itemView) {
				// This runs once per created view holder, so the click listener and price pieces
				// are set up here rather than in convert.
				AdapterHelper adapterHelper = super.getAdapterHelper(itemView);
				adapterHelper.setOnClickListener(R.id.purchas, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The item is looked up from the holder at click time, so a recycled row
						// adds the item it currently shows, one unit at a time.
						SimpleItem item = mListAdapter.getItem(adapterHelper);
						CartClient.cartsAddItem(statusViewHelp, item.erpGoodsId, 1);
					}
				});

				BabushkaText priceNow = adapterHelper.getView(R.id.price_now);
				// Three pieces: index 0 is empty, 1 is the currency sign and 2 is the amount;
				// convert only rewrites piece 2 and redisplays.
				priceNow.addPiece(new Piece.Builder("").textColor(Theme.FONT_COLOR2).textSizeRelative(0.7f).build());
				priceNow.addPiece(new Piece.Builder("￥").textColor(Theme.THEME_RED2).textSizeRelative(0.7f).build());
				priceNow.addPiece(new Piece.Builder("").textColor(Theme.THEME_RED2).textSizeRelative(1.1f).build());

				return adapterHelper;
			}

			@Override
			protected void convert(AdapterHelper helper, SimpleItem item, int position) {

				helper.setImageUrl(R.id.img, item.getImgUrl());
				helper.setText(R.id.name, item.name);
				helper.setVisible(R.id.price_old, false);
				helper.setVisible(R.id.subtitle, false);
				// saleType 10 rows show the hot-tips image and salePrice; all other rows hide the
				// image and show pn.
				if (item.saleType == 10) {//特价商品

					helper.setVisible(R.id.hotTips, true);
					helper.setImageUrl(R.id.hotTips, item.saleHotTips);

					BabushkaText priceNow = helper.getView(R.id.price_now);
					priceNow.getPiece(2).setText("" + item.salePrice);
					priceNow.display();
				} else {
					helper.setVisible(R.id.hotTips, false);
					BabushkaText priceNow = helper.getView(R.id.price_now);
					priceNow.getPiece(2).setText("" + item.pn);
					priceNow.display();
				}
			}
		};
		mListAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View parent, int position) {
				SimpleItem item = mListAdapter.getItem(position);
				Director.INSTANCE.directTo(UIItemDetailFragment.class, item.sn);
			}
		});
		recyclerView1.setAdapter(mListAdapter);

		Paginate.with(recyclerView1, new Paginate.Callbacks() {
			@Override
			public synchronized void onLoadMore() {
				// The flag stays set until onSuccess or onFinish clears it, which keeps Paginate
				// from asking again while a page is in flight. Example: after page 1 arrives,
				// currentPage is 1, so this requests page 2.
				isLoading = true;
				reqSearch.page = currentPage + 1;
				onLoadData();
			}

			@Override
			public synchronized boolean isLoading() {
				return isLoading; // Indicate whether new page loading is in progress or not
			}

			@Override
			public boolean hasLoadedAllItems() {
				// Before the first response there is nothing to page through, so loading more is
				// reported as finished.
				return mItemsListResp == null ? true : mItemsListResp.data.isLast;
			}
		})
				.setLoadingTriggerThreshold(4)//当剩下4个条目时，开始加载下一页
				.addLoadingListItem(false)
				.setLoadingListItemCreator(null)
				.setLoadingListItemSpanSizeLookup(new LoadingListItemSpanLookup() {
					@Override
					public int getSpanSize() {
						return 1;
					}
				})
				.build();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtil.d("onDestroy");
	}

	int currentPage;
	private boolean isLoading = false;

	@Override
	public void onLoadData() {
		module.search(reqSearch);
	}

	Module module = new Module(new Present() {
		@Override
		public void onSuccess(ItemsListResp resp) {
			mItemsListResp = resp;
			// isFirst decides between replace and append: a reset to page 1 by a new keyword or
			// sort replaces the list, and later pages are appended.
			currentPage = resp.data.page;
			if (resp.data.isFirst) {
				mListAdapter.setData(resp.data.list);
			} else {
				mListAdapter.addData(resp.data.list);
			}
			isLoading = false;
		}

		@Override
		public void onFinish() {
			// Also a request that ends without a result lets the next scroll ask again.
			isLoading = false;
		}

		@Override
		public IShowProgress getProgress() {
			return statusViewHelp;
		}

		@Override
		public IShowStatesView getIshowState() {
			return statusViewHelp;
		}
	});

	private ItemsListResp mItemsListResp;

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Subscribe2(ChangeSortEvent event) {
		LogUtils.d("receive ChangeSortEvent sortType=" + event.sortType);

		try {
			// Reloads from page 1 only when the sort actually changes, so reposting the current
			// sort (e.g. clicking the default tab twice) does nothing. A null reqSearch.sortType
			// makes equals throw; the catch prints it and no reload happens.
			if (!reqSearch.sortType.equals(event.sortType)) {
				reqSearch.sortType = event.sortType;
				reqSearch.page = 1;
				onLoadData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
