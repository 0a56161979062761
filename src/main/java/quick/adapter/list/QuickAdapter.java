/*
 * Subclasses give a row layout and implement convert. getView inflates a row only when the list
 * has none to recycle, and tags that new row with a BaseAdapterHelper. Otherwise it reuses the
 * recycled row's helper. In both cases it then calls convert with the item at that position.
 */
package quick.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListAdapter over one row layout. addAll and clear notify by themselves.
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

    private final Context context;
    private final int layoutResId;
    /**
     * The adapter's own list: addAll copies the given list's elements, so later changes to that
     * list do not reach the adapter.
     */
    private final List<T> data = new ArrayList<>();

    public QuickAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(BaseAdapterHelper helper, T item);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id does not follow its item across addAll or clear.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            helper = new BaseAdapterHelper(convertView);
            convertView.setTag(helper);
        } else {
            helper = (BaseAdapterHelper) convertView.getTag();
        }
        convert(helper, getItem(position));
        return convertView;
    }

    public void addAll(List<T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
