/*
 * Subclasses supply the row layout and getAdapterHelper, which wraps each inflated row in a
 * QuickAdaptHelper. On bind, the adapter stores the item in the helper's obj and calls its render.
 * setData and addData refresh the whole list, while removeData announces just the removed
 * position.
 */
package quick.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are QuickAdaptHelpers that render their own item.
 */
public abstract class QuickRecyclerAdapter<T, H extends QuickAdaptHelper<T>> extends RecyclerView.Adapter<AdapterHelper> {

    private final Context context;
    private final int layoutResId;
    private final List<T> data = new ArrayList<>();

    public QuickRecyclerAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    public abstract AdapterHelper getAdapterHelper(View itemView);

    @Override
    public AdapterHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        return getAdapterHelper(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(AdapterHelper holder, int position) {
        // Unchecked cast: getAdapterHelper must return an H, or binding throws ClassCastException
        // here.
        H helper = (H) holder;
        T item = data.get(position);
        helper.obj = item;
        helper.render(item, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<T> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void removeData(T item) {
        int index = data.indexOf(item);
        // Only the first equal item is removed; an item not in the list changes nothing.
        if (index >= 0) {
            data.remove(index);
            // notifyItemRemoved lets the RecyclerView animate the removal and shift the rows after
            // it.
            notifyItemRemoved(index);
        }
    }
}
