/*
 * Shows the signed-in user's favorites as a paged list: onFinishedCreate wires an adapter, an
 * empty-state view and scroll paging, then requests page 1. Every request goes through loadData,
 * whose result is kept in mCollectionsResp and drives both the next page number and whether paging
 * has reached the end. The isLoading flag is shared between the paging callbacks and the request's
 * terminate hook, so scrolling does not start another page request while one is running. A logout
 * event closes the page.
 */
package com.melvaza.pages.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemSpanLookup;
import com.solleza.anxian.R;
import com.melvaza.event.EventForLogout;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.SimpleItem;
import com.melvaza.model.bean.collection.CollectionsResp;
import com.melvaza.pages.mine.favorites.FavPresentHelper;
import com.z.rx.ComposeHelper;

import fine.event.FineEventAble;
import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import quick.adapter.recycler.AdapterHelper;
import quick.adapter.recycler.QuickRecyclerAdapter;

import rx.functions.Action0;
import rx.functions.Action1;

import yi.DefaultAdapter;
import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;

@Layout(R.layout.favorites_fragment)
@FineEventAble
public class FavoritesFragment extends FineButterFragment {

    private QuickRecyclerAdapter<SimpleItem, FavPresentHelper> mAdapter;
    /**
     * Last page response received; it stays null until the first one arrives, and it is the source
     * of page and totalPages.
     */
    private CollectionsResp mCollectionsResp;
    private boolean isLoading;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    MyGoogleSwipeRefreshLayout refreshLayout;

    @Override
    protected void onFinishedCreate() {

        DefaultAdapter defaultAdapter = new DefaultAdapter(mainView);
        defaultAdapter.setEmptyLayout(R.layout.status_empty_fav_view);
        statusViewHelp.setAdapter(defaultAdapter);

        // Each row helper shares the fragment's status view and reports a removed favorite back
        // here; when that empties the list, the empty layout set above is shown.
        mAdapter = new QuickRecyclerAdapter<SimpleItem, FavPresentHelper>(context, R.layout.favorite_display_item) {
            @Override
            public AdapterHelper getAdapterHelper(View mView) {
                FavPresentHelper helper = new FavPresentHelper(mView);
                helper.viewEngine = statusViewHelp;
                helper.setCallback(new FavPresentHelper.FavCallback() {
                    @Override
                    public void collectionsRemoveItem(SimpleItem item) {
                        mAdapter.removeData(item);
                        if (mAdapter.getItemCount() == 0) {
                            statusViewHelp.showEmptyView();
                        }
                    }
                });
                return helper;
            }
        };
        recyclerView.setAdapter(mAdapter);


        Paginate.with(recyclerView, new Paginate.Callbacks() {
            @Override
            public synchronized void onLoadMore() {
                // This flag is set before the request so further scrolling does not ask for the
                // same page twice. The request's end clears it.
                isLoading = true;
                // Asks for the page after the last one received, e.g. having page 2 of 5 leads to
                // loadData(3).
                loadData(mCollectionsResp.data.page + 1);
            }

            @Override
            public synchronized boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                // Returning true before any response exists keeps paging idle until page 1
                // arrives; after that, the end is reached when the current page equals totalPages,
                // e.g. 5 of 5.
                return mCollectionsResp == null ? true : (mCollectionsResp.data.page == mCollectionsResp.data.totalPages);
            }
        }).setLoadingTriggerThreshold(3)
                .addLoadingListItem(false)
                .setLoadingListItemCreator(null)
                .setLoadingListItemSpanSizeLookup(new LoadingListItemSpanLookup() {
                    @Override
                    public int getSpanSize() {
                        return 1;
                    }
                })
                .build();

        // Starts with page 1, which replaces any rows already in the adapter.
        onLoadData();
    }

    @Override
    public void onLoadData() {
        loadData(1);
    }

    private void loadData(int page) {
        // The composed transformer ties the request to the status views, and doOnTerminate runs
        // after both completion and error, so the refresh indicator stops and isLoading is cleared
        // either way.
        ApiClient.getUserApi().collections(page)
                .compose(ComposeHelper.<CollectionsResp>doWithDialogAndStatusViews(statusViewHelp, statusViewHelp))
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        // After the data is in the adapter, or after a failure: the indicator stops
                        // and the next page may be asked for.
                        refreshLayout.cancelLoadingView();
                        isLoading = false;
                    }
                })
                .subscribe(new Action1<CollectionsResp>() {
                    @Override
                    public void call(CollectionsResp collectionsResp) {
                        mCollectionsResp = collectionsResp;
                        // Page 1 replaces the rows, so a reload starts over; any later page is
                        // appended after the rows already shown.
                        if (collectionsResp.data.page == 1) {
                            mAdapter.setData(collectionsResp.data.list);
                        } else {
                            mAdapter.addData(collectionsResp.data.list);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SubscribeLogoutEvent(EventForLogout evt) {
        // On logout the page closes itself, handled on the main thread.
        evt.killCurrentPage(context);
    }
}
