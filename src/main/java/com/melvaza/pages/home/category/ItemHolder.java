/*
 * Grid cell for one level-three category: shows its name and image. Tapping the cell opens the
 * product list with a search request built from the child and its parent entry.
 */
package com.melvaza.pages.home.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solleza.anxian.R;
import com.melvaza.app.Director;
import com.melvaza.model.bean.category.CategoryModels;
import com.melvaza.model.reqbean.ReqSearch;
import com.melvaza.pages.product.item_list.ItemListFragment;

import fine.bitmap.FineBitmap;

public class ItemHolder extends RecyclerView.ViewHolder {
    private ImageView img;
    private TextView name;

    public ItemHolder(View itemView) {
        super(itemView);
        img = itemView.findViewById(R.id.img);
        name = itemView.findViewById(R.id.name);
    }

    public static int getLayout() {
        return R.layout.item_classify_grid;
    }


    /**
     * Both category objects are final so the click listener can capture them. The listener is
     * replaced on each bind, so a recycled cell always opens the item it currently shows.
     */
    public void onBind(final CategoryModels categoryModels, int position, final CategoryModels models) {
        name.setText(categoryModels.appCategoryName);

        FineBitmap.display(img, categoryModels.appImgSrc);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ReqSearch search = new ReqSearch();
                // The request carries the parent entry along with the child's id and name, and is
                // passed to ItemListFragment through Director.
                search.models = models;
                search.categoryId = categoryModels.id;
                search.categoryName = categoryModels.appCategoryName;
                Director.INSTANCE.directTo(ItemListFragment.class, search);
            }
        });
    }
}
