/*
 * View holder for the category grid footer, inflated from a fixed layout; render leaves the view
 * unchanged.
 */
package com.melvaza.pages.home.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solleza.anxian.R;

public class FooterHolder extends RecyclerView.ViewHolder {
    public FooterHolder(View itemView) {
        super(itemView);
    }

    public static int getLayout() {
        return R.layout.item_classify_grid_foot;
    }

    public void render(String text) {

    }
}
