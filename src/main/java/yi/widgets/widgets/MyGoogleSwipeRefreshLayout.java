/*
 * SwipeRefreshLayout that forwards pull-to-refresh to its hosting context when that context
 * implements ILoadData. It offers showLoadingView and cancelLoadingView to start and stop the
 * spinner, with stopping delayed by 350 ms.
 */
package yi.widgets.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.solleza.anxian.R;

import fine.fragment.anno.ILoadData;

import quick.statusview.IShowProgress;

public class MyGoogleSwipeRefreshLayout extends SwipeRefreshLayout
        implements IShowProgress {

    public MyGoogleSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(getResources().getIntArray(R.array.material_colors));
        setOnRefreshListener(() -> {
            // If the context does not implement ILoadData, the pull does nothing and the spinner
            // keeps showing until finishRefresh is called.
            if (getContext() instanceof ILoadData) {
                ((ILoadData) getContext()).onLoadData();
            }
        });
    }
    public void finishRefresh() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(false);
            }
        }, 350);
    }


    @Override
    public void showLoadingView() {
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
}
