/*
 * Wraps a button and maps each state number to a text and a click listener. addState registers a
 * state and setState applies it.
 */
package yi.widgets.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import quick.adapter.recycler.AdapterHelper;

/**
 * A button with numbered states: setState shows the text and click action added for that state.
 */
public class MultiEventButtonAdapter extends AdapterHelper {

    private final SparseArray<String> texts = new SparseArray<>();
    private final SparseArray<View.OnClickListener> listeners = new SparseArray<>();

    public MultiEventButtonAdapter(View button) {
        super(button);
    }

    public void addState(int state, String text, View.OnClickListener listener) {
        texts.put(state, text);
        listeners.put(state, listener);
    }

    /**
     * The wrapped view must be a TextView. A state that was never added gives null from both
     * arrays, which shows empty text and removes the click listener.
     */
    public void setState(int state) {
        ((TextView) itemView).setText(texts.get(state));
        itemView.setOnClickListener(listeners.get(state));
    }
}
