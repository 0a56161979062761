/*
 * Row helper that QuickAdapter creates once per inflated row and stores as the row's tag. Its
 * setters look up a child by id, change it and return the helper, so calls chain.
 */
package quick.adapter.list;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import quick.adapter.helper.ImageHandler;

/**
 * Wraps one row view of a QuickAdapter and caches the child views it looks up.
 */
public class BaseAdapterHelper {

    private final View convertView;
    /**
     * Caches each found child by id, so later calls for that id skip findViewById.
     */
    private final SparseArray<View> views = new SparseArray<>();

    BaseAdapterHelper(View convertView) {
        this.convertView = convertView;
    }

    /**
     * The cast is unchecked: asking for an id as the wrong view type fails with ClassCastException
     * at the caller's assignment.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T retrieveView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getView() {
        return convertView;
    }

    public BaseAdapterHelper setText(int viewId, CharSequence text) {
        TextView view = retrieveView(viewId);
        view.setText(text);
        return this;
    }

    public BaseAdapterHelper setTextColor(int viewId, int color) {
        TextView view = retrieveView(viewId);
        view.setTextColor(color);
        return this;
    }

    public BaseAdapterHelper setImageUrl(int viewId, String url) {
        ImageView view = retrieveView(viewId);
        ImageHandler.display(view, url);
        return this;
    }

    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        // Hidden views use GONE, so they take no space in the row.
        retrieveView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
