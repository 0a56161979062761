/*
 * Keeps its own list of items and shows each one in a row inflated from a single layout.
 * onCreateViewHolder wraps every new row in whatever getAdapterHelper returns and gives it one
 * click listener. onBindViewHolder writes the row's position onto that helper and then hands the
 * item to the subclass's convert. setData and addData change the list and redraw every row.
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
 * RecyclerView adapter over one row layout; each row is wrapped in the AdapterHelper that
 * getAdapterHelper makes and filled by convert.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<AdapterHelper> {

    private final Context context;
    private final int layoutResId;
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public RecyclerAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(AdapterHelper helper, T item, int position);

    public AdapterHelper getAdapterHelper(View itemView) {
        return new AdapterHelper(itemView);
    }

    @Override
    public AdapterHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent's layout params but not attached, because
        // RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        final AdapterHelper helper = getAdapterHelper(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read from the helper at click time, so it is the one written
                    // by the last bind of this row, not the one at creation.
                    onItemClickListener.onItemClick(v, helper.position);
                }
            }
        });
        return helper;
    }

    @Override
    public void onBindViewHolder(AdapterHelper helper, int position) {
        // This must come before convert so that getItem(helper) already returns this item from
        // inside convert.
        helper.position = position;
        convert(helper, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public T getItem(AdapterHelper helper) {
        return data.get(helper.position);
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list do
     * not show until setData or addData is called again. The list must not be null.
     */
    public void setData(List<T> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
