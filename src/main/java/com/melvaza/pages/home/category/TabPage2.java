/*
 * Two-column category page. The left list shows level-one categories through a ButterRecyAdapter
 * of Lv1Holder rows, and the right side is a three-column sectioned grid from ClassifyLv2Adapter.
 * onLoadData fetches the level-one list, then chains a level-two/three request for the entry at
 * lastPosition and fills the grid. Tapping a different left row moves the highlight and reloads
 * only the right grid. lastPosition is shared by both paths, so a reload keeps the current
 * selection.
 */
package com.melvaza.pages.home.category;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.solleza.anxian.R;
import com.melvaza.http.service.ApiClient;
import com.melvaza.model.bean.category.Category1;
import com.melvaza.model.bean.category.CategoryChildResp;
import com.melvaza.model.bean.category.CategoryResp;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;
import com.z.rx.ComposeHelper;

import fine.fragment.FineButterFragment;
import fine.fragment.anno.Layout;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import yi.adapter.ButterRecyAdapter;
import yi.widgets.widgets.MyGoogleSwipeRefreshLayout;
import yi.widgets.widgets.MyVerticleRecyclerView;

@Layout(R.layout.page2_classify)
public class TabPage2 extends FineButterFragment {
    @BindView(R.id.leftList)
    MyVerticleRecyclerView leftList;
    @BindView(R.id.rightList)
    RecyclerView rightList;
    @BindView(R.id.refreshLayout)
    MyGoogleSwipeRefreshLayout refresh_pane;
    @BindView(R.id.titlebar)
    TitleBar titleBar;

    @Override
    protected void onFinishedCreate() {

        //lv1
        lv1Adapter = new ButterRecyAdapter<>(context);
        lv1Adapter.setViewHolder(Lv1Holder.class);
        // Row 0 starts selected, matching lastPosition's default of 0 before any click.
        lv1Adapter.setSelectPosition(0);
        leftList.setAdapter(lv1Adapter);
        lv1Adapter.setOnItemClickListener(new ButterRecyAdapter.OnItemClickListener<Category1>() {
            @Override
            public void onItemClick(View itemView, int postion, Category1 data) {
                // Tapping the already selected row does nothing, so no duplicate request is sent.
                if (lastPosition != postion) {
                    itemView.setSelected(true);
                    lv1Adapter.setSelectPosition(postion);
                    // Redrawing the previous row clears its flag; redrawing the new one shows it,
                    // since Lv1Holder reads selectPosition when bound.
                    lv1Adapter.notifyItemChanged(lastPosition);
                    lv1Adapter.notifyItemChanged(postion);
                    lastPosition = postion;
                    loadRightList(lv1Adapter.getItem(postion).id);
                }
            }
        });


        //lv23
        classifyAdapter = new ClassifyLv2Adapter(context);
        // SectionedSpanSizeLookup lets headers and footers fill the whole three-column row while
        // each item takes one cell.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        SectionedSpanSizeLookup lookup = new SectionedSpanSizeLookup(classifyAdapter, layoutManager);
        layoutManager.setSpanSizeLookup(lookup);
        rightList.setLayoutManager(layoutManager);
        rightList.setAdapter(classifyAdapter);

        // The first load starts once both adapters are attached.
        onLoadData();
    }

    ClassifyLv2Adapter classifyAdapter;

    /**
     * Switching to the main thread before filter matters because filter updates the left adapter
     * directly.
     */
    @Override
    public void onLoadData() {
        //第一条
        ApiClient.getApi().findGrade1()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<CategoryResp, Boolean>() {
                    @Override
                    public Boolean call(CategoryResp categoryResp) {
                        // A failed response is filtered out, so the follow-up request never runs
                        // for it.
                        if (categoryResp.isSuccess()) {
                            lv1Adapter.setSelectPosition(lastPosition);
                            lv1Adapter.setData(categoryResp.data);
                            return true;
                        }
                        return false;
                    }
                })
                .flatMap(new Func1<CategoryResp, Observable<CategoryChildResp>>() {
                    @Override
                    public Observable<CategoryChildResp> call(CategoryResp categoryResp) {
                        // Precondition: lastPosition must be a valid index into the new level-one
                        // list. For example, index 4 against a three-item list would throw.
                        return ApiClient.getApi().findGrade_2_3(categoryResp.data.get(lastPosition).id);
                    }
                })
                .compose(ComposeHelper.doWithDialogAndStatusViews(refresh_pane, statusViewHelp))
                .subscribe(new Action1<CategoryChildResp>() {
                    @Override
                    public void call(CategoryChildResp child) {
                        mainView.setBackgroundColor(Color.WHITE);
                        classifyAdapter.setData(child.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

    }

    ButterRecyAdapter<Category1> lv1Adapter;
    /**
     * Index of the selected level-one row; it is updated only by a click on a different row.
     */
    int lastPosition;

    private void loadRightList(String id) {
        // This uses the status view helper with the message variant instead of the refresh-pane
        // chain that onLoadData uses.
        ApiClient.getApi().findGrade_2_3(id).compose(ComposeHelper.<CategoryChildResp>doWithDialogAndMsg(statusViewHelp, true)).subscribe(new Action1<CategoryChildResp>() {
            @Override
            public void call(CategoryChildResp category_2_3Resp) {
                classifyAdapter.setData(category_2_3Resp.data);
                // Scrolls back to the top so the new category's grid starts at its first header.
                rightList.scrollToPosition(0);
            }
        });
    }
}
