/*
 * Left-column row for one level-one category. It shows the name, and it shows the flag and the
 * selected state only when its position equals the adapter-set selectPosition.
 */
package com.melvaza.pages.home.category;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solleza.anxian.R;
import com.melvaza.model.bean.category.Category1;

import fine.fragment.anno.Layout;

import yi.adapter.ButterViewHolder;

@Layout(R.layout.item_classify_left)
public class Lv1Holder extends ButterViewHolder<Category1> {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.flag)
    View flag;

    public Lv1Holder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBind(Category1 data, int postion) {
        name.setText(data.appCategoryName);

        // Both branches reset flag and selection because rows are recycled, so a reused row must
        // not keep a previous selection mark.
        if (selectPosition == postion) {
            flag.setVisibility(View.VISIBLE);
            itemView.setSelected(true);
        } else {
            flag.setVisibility(View.GONE);
            itemView.setSelected(false);
        }
    }
}
