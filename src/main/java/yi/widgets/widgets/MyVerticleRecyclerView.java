/*
 * A RecyclerView that sets a LinearLayoutManager in both constructors, so its items lay out in a
 * vertical list without the caller choosing a layout manager.
 */
package yi.widgets.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView with a vertical list layout of its own.
 */
public class MyVerticleRecyclerView extends RecyclerView {

    public MyVerticleRecyclerView(Context context) {
        this(context, null);
    }

    public MyVerticleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }
}
