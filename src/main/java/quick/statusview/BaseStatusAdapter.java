package quick.statusview;

import android.content.Context;
import android.view.View;

/**
 * Names the status layouts of a page (root) and the child they stand in for (contentViewId), and
 * binds each status view when StatusViewHelper shows it.
 */
public abstract class BaseStatusAdapter {

    protected final Context context;
    final View root;
    protected int emptyLayout;
    protected int loadLayout;
    protected int errLayout;
    protected int unloginLayout;
    protected int contentViewId;

    public BaseStatusAdapter(View root) {
        this.root = root;
        this.context = root.getContext();
    }

    public void setEmptyLayout(int layoutId) {
        emptyLayout = layoutId;
    }

    public abstract void onBindEmptyView(View view);

    public abstract void onBindLoadingView(View view);

    public abstract void onBindErrorView(View view);

    public abstract void onBindUnloginView(View view);
}
