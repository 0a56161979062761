/*
 * Drives the search landing screen: a title bar, a history pane and a hot-words pane, each bound
 * as an adapter by view id. After creation it wires the search button, requests hot words from the
 * API and connects item clicks. Typed text, a hot word and a history record all go through
 * startSearch. Each resume rereads stored history and shows or hides the history pane. startSearch
 * fills the edit box, opens the item list with a ReqSearch and saves the keyword on an io thread.
 */
package com.melvaza.pages.product.item_search;

import android.view.View;

import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.db.SearchHistoryTable;
import com.melvaza.db.SearchRecord;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.search.Hotword;
import com.melvaza.model.bean.search.HotwordsResp;
import com.melvaza.model.reqbean.ReqSearch;
import com.melvaza.pages.product.item_list.ItemListFragment;
import com.z.java.TextUtils;
import com.z.rx.ComposeHelper;

import fine.cache.MyCache;
import fine.device.SoftInput;
import fine.fragment.FineFragment;
import fine.fragment.anno.Layout;
import fine.toast.MyToast;

import java.util.List;

import org.inject.view.annotation.BindAdapter;

import quick.adapter.recycler.RecyclerAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import yi.ui.ShakeAnimations;

//搜索首页
@Layout(R.layout.search_main)
public class UIItemSearchFragment extends FineFragment {

    /**
     * Supplies the edit box and search button used by the click handling and startSearch.
     */
    @BindAdapter(R.id.titlebar)
    HeadAdapt          headAdapt;
    @BindAdapter(R.id.historyPane)
    HistorypaneAdapt    historypaneAdapt;
    @BindAdapter(R.id.hotwordspane)
    HotwordspaneAdapt hotwordspaneAdapt;


    @Override
    protected void onFinishedCreate() {
        headAdapt.btSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = headAdapt.getValue();
                // Checked after trimming, so blank or whitespace-only input gets a toast and a
                // shake of the edit box instead of a search.
                if (TextUtils.isEmpty(value)) {
                    MyToast.show("搜索内容不能为空~");
                    ShakeAnimations.nope(headAdapt.searchEditView);
                } else {
                    startSearch(value);
                }
            }
        });

        // Hot words load on their own, and the pane stays empty until a response arrives.
        loadHotWords();

        hotwordspaneAdapt.hotWordsAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current data, which is the list from the last
                // render.
                final Hotword item = hotwordspaneAdapt.hotWordsAdapter.getItem(position);
                startSearch(item.keyword);
            }
        });
        historypaneAdapt.historyAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final SearchRecord item = historypaneAdapt.historyAdapter.getItem(position);
                startSearch(item.keyWord);
            }
        });
    }

    private void loadHotWords() {
        // Only a successful response is handled here. The subscriber renders the list and caches
        // it under the key "hotwords".
        ApiClient.getApi().getHotwords()
                .compose(ComposeHelper.doInBackgroundAndMsg(true))
                .subscribe(new Action1<HotwordsResp>() {
                    @Override
                    public void call(HotwordsResp hotwordsResp) {
                        hotwordspaneAdapt.render(hotwordsResp.data);
                        MyCache.getACache().put("hotwords",hotwordsResp.data);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // History is reread on every resume, not once at creation. That way a keyword saved by
        // startSearch appears when the user comes back from the results screen.
        List<SearchRecord> allRecords = SearchHistoryTable
                .findAllRecords();
        boolean isHasHistory = false;
        // Null and empty both count as no history, and the pane is then hidden.
        if (allRecords != null && allRecords.size() > 0) {
            isHasHistory = true;
        }
        if (isHasHistory) {
            historypaneAdapt.show();
            historypaneAdapt.render(allRecords);
        } else {
            historypaneAdapt.gone();
        }
    }

    private void startSearch(final String keyword) {
        // The UI steps run on the main thread, and the later observeOn(io) moves only the database
        // save off it. For example, clicking hot word "x" sets the box to "x" with the cursor at
        // 1, opens the item list and then saves "x".
        Observable.just(keyword).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(s -> {
                    headAdapt.searchEditView.setText(s);
                    headAdapt.searchEditView.setSelection(s.length());
                    ReqSearch reqSearch = new ReqSearch();
                    // Uses the parameter rather than s, but both hold the same keyword here.
                    reqSearch.keyword = keyword;
                    Director.INSTANCE.directTo(ItemListFragment.class, reqSearch);
                })
                .observeOn(Schedulers.io())
                .subscribe(s -> SearchHistoryTable
                        .saveSearchRecord(s));
        // Runs straight away on the calling thread, without waiting for the observable chain.
        SoftInput.hideCurrentFocus(context);
    }
}
