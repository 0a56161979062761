// Stand-in for the forked SlimAdapter's IViewInjector (net.idik.lib.slimadapter.viewinjector): one
// row's holder, setting the row's views by id.
package net.idik.lib.slimadapter.viewinjector;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class IViewInjector extends RecyclerView.ViewHolder {

    public IViewInjector(View itemView) {
        super(itemView);
    }

    public View getView() {
        return itemView;
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }

    public IViewInjector setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
        return this;
    }

    public IViewInjector setOnClickListener(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
        return this;
    }

    /** For the whole row. */
    public IViewInjector setOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
        return this;
    }

    public IViewInjector visible(int id) {
        findViewById(id).setVisibility(View.VISIBLE);
        return this;
    }

    public IViewInjector gone(int id) {
        findViewById(id).setVisibility(View.GONE);
        return this;
    }

    public IViewInjector selected(int id, boolean selected) {
        findViewById(id).setSelected(selected);
        return this;
    }

    /** Loads url into the ImageView through the ImageHandle given to ImageHandler. */
    public IViewInjector image(int id, String url) {
        ImageHandler.imageHandle.display(itemView.getContext(), (ImageView) findViewById(id), url);
        return this;
    }
}
