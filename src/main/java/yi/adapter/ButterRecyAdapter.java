/*
 * Keeps its own item list and builds rows by reflection from the ButterViewHolder class passed to
 * setViewHolder. The layout comes from the class's @Layout, and the holder is made through its
 * public (View) constructor. Each bind copies the adapter's selected position into the holder and
 * then calls onBind. A click on a row reports that row's current position and item.
 */
package yi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import fine.fragment.anno.Layout;

/**
 * RecyclerView adapter whose rows are made from a ButterViewHolder class: its @Layout is inflated
 * and handed to its (View) constructor.
 */
public class ButterRecyAdapter<T> extends RecyclerView.Adapter<ButterViewHolder<T>> {

    private final Context context;
    private final List<T> data = new ArrayList<>();
    private Class<? extends ButterViewHolder> holderClass;
    private int selectPosition;
    private OnItemClickListener<T> onItemClickListener;

    public ButterRecyAdapter(Context context) {
        this.context = context;
    }

    public void setViewHolder(Class<? extends ButterViewHolder> holderClass) {
        this.holderClass = holderClass;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public void setData(List<T> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public ButterViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = holderClass.getAnnotation(Layout.class).value();
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        final ButterViewHolder<T> holder;
        try {
            // getConstructor finds only public constructors. Any reflection failure is rethrown as
            // an IllegalStateException.
            holder = holderClass.getConstructor(View.class).newInstance(itemView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up at click time. It is NO_POSITION while the row is
                // being removed or the data has changed since the last layout, and such clicks are
                // dropped.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position, data.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ButterViewHolder<T> holder, int position) {
        // The selected position reaches a row only when that row is bound, so after
        // setSelectPosition only rows bound afterwards see the new value.
        holder.selectPosition = selectPosition;
        holder.onBind(data.get(position), position);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, int position, T data);
    }
}
