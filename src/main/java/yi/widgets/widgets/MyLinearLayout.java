/*
 * A LinearLayout that adds one child for each row of a ListAdapter. It registers an observer, so
 * every data change removes all children and rebuilds them.
 */
package yi.widgets.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A LinearLayout that shows every row of a ListAdapter and redraws them when its data changes.
 */
public class MyLinearLayout extends LinearLayout {

    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            render();
        }
    };

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // The old adapter is unregistered so its later changes no longer rebuild this layout.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // The adapter must not be null.
        adapter.registerDataSetObserver(observer);
        render();
    }

    private void render() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView is passed, so each render inflates every row again instead of
            // reusing the old ones.
            addView(adapter.getView(i, null, this));
        }
    }
}
