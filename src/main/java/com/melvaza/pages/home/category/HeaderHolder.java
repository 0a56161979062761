/*
 * Header row of a category grid section: shows the section's category name, and in section 0 only,
 * the first advertisement image when one is present.
 */
package com.melvaza.pages.home.category;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solleza.anxian.R;
import com.melvaza.model.bean.category.AdvertisementList;
import com.melvaza.model.bean.category.Category_2_3;

import fine.bitmap.FineBitmap;

public class HeaderHolder extends RecyclerView.ViewHolder {
    private TextView title;
    ImageView imageViewHead;


    public HeaderHolder(View itemView) {
        super(itemView);
        imageViewHead = itemView.findViewById(R.id.head);
        title = itemView.findViewById(R.id.title);
    }

    public static int getLayout() {
        return R.layout.item_classify_grid_head;
    }

    /**
     * Precondition: for section 0, data.advertisementList must be non-null, since size() is called
     * on it.
     */
    public void onBind(Category_2_3 data, int section) {
        // Visibility is set on every path because a recycled holder that showed the banner for
        // section 0 may be reused for another section. Example: section 0 with an advertisement
        // whose URL is empty gets a hidden image.
        if (section == 0) {
            if (data.advertisementList.size() > 0) {
                AdvertisementList advertisementList = data.advertisementList.get(0);
                if (TextUtils.isEmpty(advertisementList.imageUrl)) {
                    imageViewHead.setVisibility(View.GONE);
                } else {
                    imageViewHead.setVisibility(View.VISIBLE);
                    FineBitmap.display(imageViewHead, advertisementList.imageUrl);
                }
            }else {
                imageViewHead.setVisibility(View.GONE);
            }
        } else {
            imageViewHead.setVisibility(View.GONE);
        }

        // The title comes from the same section index used by the adapter's item lookup.
        title.setText(data.categoryModelList.get(section).appCategoryName);
    }
}
