package yi.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Row of a ButterRecyAdapter: its @BindView fields are bound in the constructor.
 */
public abstract class ButterViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * The adapter's selected row, set before each onBind.
     */
    protected int selectPosition;

    public ButterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    protected abstract void onBind(T data, int position);
}
