/*
 * SwipeRefreshLayout that creates its own vertical list and adapter and exposes them through
 * pass-through setters. A pull-to-refresh gesture or fetch calls the ILoadData given to
 * setIRefresh. Data reaches the adapter through setData. The spinner is started by showLoadingView
 * and stopped after a short delay by finishRefresh or cancelLoadingView.
 */
package yi.widgets.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.solleza.anxian.R;

import fine.fragment.anno.ILoadData;

import java.util.List;

import quick.statusview.IShowProgress;

import yi.adapter.ButterRecyAdapter;
import yi.adapter.ButterViewHolder;

public class MyGoogleRefreshRecyclerView<E> extends SwipeRefreshLayout implements IShowProgress {

    private final MyVerticleRecyclerView myVerticleRecyclerView;
    private final ButterRecyAdapter<E> mAdapter;
    /**
     * Must be set through setIRefresh before any pull-to-refresh or fetch, since both call it
     * without a null check.
     */
    private ILoadData iLoadData;


    public ButterRecyAdapter<E> getAdapter() {
        return mAdapter;
    }

    public MyGoogleRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        myVerticleRecyclerView = new MyVerticleRecyclerView(context);
        addView(myVerticleRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The adapter is created once here and kept for the view's lifetime, and getAdapter
        // returns this same instance.
        mAdapter = new ButterRecyAdapter<>(context);
        myVerticleRecyclerView.setAdapter(mAdapter);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                iLoadData.onLoadData();
            }
        });


    }


    public void setViewHolder(Class<? extends ButterViewHolder> viewHolder) {
        mAdapter.setViewHolder(viewHolder);
    }

    public void finishRefresh() {
        // Stopping is delayed by 350 ms, so a load that finishes quickly still leaves the spinner
        // visible briefly.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(false);
            }
        }, 350);
    }

    @Override
    public void showLoadingView() {
        // Posted to the view's message queue rather than called directly, so it runs on the UI
        // thread after pending layout work.
        post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
            }
        });
    }

    @Override
    public void cancelLoadingView() {
        finishRefresh();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        myVerticleRecyclerView.addItemDecoration(itemDecoration);
    }

    public void setOnItemClickListener(ButterRecyAdapter.OnItemClickListener<E> listener) {
        mAdapter.setOnItemClickListener(listener);
    }

    public void setData(List<E> data) {
        mAdapter.setData(data);
    }

    public void setIRefresh(ILoadData iLoadData) {
        this.iLoadData = iLoadData;
    }

    public void fetch() {
        iLoadData.onLoadData();
    }
}
