package yi.widgets.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import quick.adapter.recycler.AdapterHelper;
import quick.adapter.recycler.RecyclerAdapter;

/**
 * A vertical, non-scrolling list: one child per row of a RecyclerAdapter, rebuilt by setAdapter.
 */
public class AdapterLinearLayout extends LinearLayout {

    public AdapterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(RecyclerAdapter<?> adapter) {
        new AdapterHelper(this).setAdapter(adapter, this);
    }
}
