package quick.statusview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

/**
 * Shows the status layouts of its adapter in place of the page's content view: the empty, error
 * and not-logged-in views replace the content, the loading view lies over it. Without an adapter
 * only the state is kept.
 */
public class StatusViewHelper implements IShowProgress, IShowStatesView {

    public static final int STATE_CONTENT = 0;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_UNLOGIN = 3;

    private BaseStatusAdapter adapter;
    private View content;
    private ViewGroup container;
    private View stateView;
    private View loadingView;
    private int currentState = STATE_CONTENT;

    public void setAdapter(BaseStatusAdapter adapter) {
        this.adapter = adapter;
        content = null;
        container = null;
    }

    public int getCurrentState() {
        return currentState;
    }

    /**
     * On first use, puts a FrameLayout with the content view's id and layout params in the content
     * view's place and moves the content view into it; the status views are added to that frame.
     * With no content view in the root, they go into the root itself.
     */
    private boolean prepare() {
        if (adapter == null) {
            return false;
        }
        if (container == null) {
            View found = adapter.root.findViewById(adapter.contentViewId);
            if (found == null || found == adapter.root) {
                container = (ViewGroup) adapter.root;
                return true;
            }
            content = found;
            ViewGroup parent = (ViewGroup) found.getParent();
            int index = parent.indexOfChild(found);
            ViewGroup.LayoutParams params = found.getLayoutParams();
            parent.removeViewAt(index);
            container = new FrameLayout(adapter.context);
            container.setId(found.getId());
            container.addView(found, MATCH_PARENT, MATCH_PARENT);
            parent.addView(container, index, params);
        }
        return true;
    }

    private View addStatusView(int layoutId) {
        View view = LayoutInflater.from(adapter.context).inflate(layoutId, container, false);
        container.addView(view, MATCH_PARENT, MATCH_PARENT);
        return view;
    }

    private void removeStateView() {
        if (stateView != null) {
            container.removeView(stateView);
            stateView = null;
        }
    }

    private void showState(int state, int layoutId) {
        currentState = state;
        if (!prepare()) {
            return;
        }
        removeStateView();
        if (content != null) {
            content.setVisibility(View.GONE);
        }
        stateView = addStatusView(layoutId);
        if (loadingView != null) {
            loadingView.bringToFront();
        }
        if (state == STATE_EMPTY) {
            adapter.onBindEmptyView(stateView);
        } else if (state == STATE_ERROR) {
            adapter.onBindErrorView(stateView);
        } else {
            adapter.onBindUnloginView(stateView);
        }
    }

    @Override
    public void showContentView() {
        currentState = STATE_CONTENT;
        if (prepare()) {
            removeStateView();
            if (content != null) {
                content.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideContentView() {
        if (prepare() && content != null) {
            content.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyView() {
        showState(STATE_EMPTY, adapter == null ? 0 : adapter.emptyLayout);
    }

    @Override
    public void showErrorView() {
        showState(STATE_ERROR, adapter == null ? 0 : adapter.errLayout);
    }

    @Override
    public void showUnloginView() {
        showState(STATE_UNLOGIN, adapter == null ? 0 : adapter.unloginLayout);
    }

    @Override
    public void showLoadingView() {
        if (prepare() && loadingView == null) {
            loadingView = addStatusView(adapter.loadLayout);
            adapter.onBindLoadingView(loadingView);
        }
    }

    @Override
    public void cancelLoadingView() {
        if (loadingView != null) {
            container.removeView(loadingView);
            loadingView = null;
        }
    }
}
