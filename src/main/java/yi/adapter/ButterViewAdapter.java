package yi.adapter;

import android.view.View;

import quick.adapter.recycler.AdapterHelper;

/**
 * A view wrapper whose subclasses bind their views with ButterKnife.
 */
public class ButterViewAdapter extends AdapterHelper {
    public ButterViewAdapter(View itemView) {
        super(itemView);
    }
}
