package quick.adapter.recycler;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import quick.adapter.helper.ImageHandler;

/**
 * Wraps a view (a recycler row, a pane or a whole page) and sets up its children by id. Child
 * views are looked up once and cached.
 */
public class AdapterHelper extends RecyclerView.ViewHolder {

    protected Context context;
    /**
     * The row this helper was last bound to by a RecyclerAdapter.
     */
    int position = RecyclerView.NO_POSITION;
    private final SparseArray<View> views = new SparseArray<>();

    public AdapterHelper(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getView() {
        return itemView;
    }

    public ViewGroup getViewGroup() {
        return (ViewGroup) itemView;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return (Activity) context;
    }

    public AdapterHelper setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public AdapterHelper setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public AdapterHelper setSelect(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    public AdapterHelper setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public AdapterHelper setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        ImageHandler.display(view, url);
        return this;
    }

    public AdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        itemView.setOnLongClickListener(listener);
    }

    /**
     * Attaches the adapter to the child viewId: a RecyclerView gets it as its adapter (with a
     * vertical list when it has no layout manager), any other ViewGroup gets one child per row.
     */
    public void setAdapter(RecyclerAdapter<?> adapter, int viewId) {
        View view = getView(viewId);
        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            }
            recyclerView.setAdapter(adapter);
        } else {
            setAdapter(adapter, (ViewGroup) view);
        }
    }

    /**
     * Replaces the container's children with one view per row of the adapter, created and bound
     * the way a RecyclerView would; taps reach the adapter's OnItemClickListener.
     */
    public void setAdapter(RecyclerAdapter<?> adapter, ViewGroup container) {
        container.removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            AdapterHelper helper = adapter.onCreateViewHolder(container, 0);
            adapter.onBindViewHolder(helper, i);
            container.addView(helper.itemView);
        }
    }

    public void gone() {
        itemView.setVisibility(View.GONE);
    }

    public void show() {
        itemView.setVisibility(View.VISIBLE);
    }
}
