package quick.adapter.recycler;

import android.view.View;

/**
 * Row helper of a QuickRecyclerAdapter: obj is the item last bound to the row.
 */
public abstract class QuickAdaptHelper<T> extends AdapterHelper {

    public T obj;

    public QuickAdaptHelper(View itemView) {
        super(itemView);
    }

    public abstract void render(T data, int position);
}
