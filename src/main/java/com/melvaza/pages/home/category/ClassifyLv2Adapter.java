/*
 * Sectioned grid adapter for the category page's right column. Each entry of
 * data.categoryModelList becomes one section with a header, and that entry's categoryModels become
 * its items. Only the last section gets a footer. Holders are inflated from each holder class's
 * static layout, and binding hands them either the whole data with a section index or one child
 * plus its parent entry. setData replaces the content and redraws everything.
 */
package com.melvaza.pages.home.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvaza.model.bean.category.CategoryModels;
import com.melvaza.model.bean.category.Category_2_3;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

public class ClassifyLv2Adapter extends SectionedRecyclerViewAdapter<HeaderHolder, ItemHolder, FooterHolder> {
    /**
     * Null until setData is called; the count methods treat null as an empty grid.
     */
    private Category_2_3 data;

    public ClassifyLv2Adapter(Context context) {
        this.context = context;
    }

    public ClassifyLv2Adapter(Context context, Category_2_3 data) {
        setData(data);
        this.context = context;
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Precondition: section is below getSectionCount(), since the list is indexed directly.
        return data == null ? 0 : data.categoryModelList.get(section).categoryModels.size();
    }

    @Override
    protected int getSectionCount() {
        return data == null ? 0 : data.categoryModelList.size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Only the last section has a footer: with 3 sections, only section 2 returns true. With
        // null data the count is 0, so no section matches -1.
        return section == getSectionCount() - 1;
    }

    /**
     * The initializer runs before any constructor body, so the constructors' assignment to context
     * is the value that stays.
     */
    protected Context context = null;
    private LayoutInflater inflater;

    /**
     * Created once on first use from context, so context must be set before any holder is
     * inflated.
     */
    protected LayoutInflater getLayoutInflater() {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return inflater;
    }

    @Override
    protected HeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        int layout = HeaderHolder.getLayout();
        View inflate = getLayoutInflater().inflate(layout, parent, false);
        return new HeaderHolder(inflate);
    }

    @Override
    protected FooterHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        int layout = FooterHolder.getLayout();
        View inflate = getLayoutInflater().inflate(layout, parent, false);
        return new FooterHolder(inflate);
    }

    @Override
    protected ItemHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        int layout = ItemHolder.getLayout();
        View inflate = getLayoutInflater().inflate(layout, parent, false);
        return new ItemHolder(inflate);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderHolder holder, int section) {
        // The header gets the whole data set because section 0 also reads the advertisement list.
        holder.onBind(data, section);
    }

    @Override
    protected void onBindSectionFooterViewHolder(FooterHolder footerHolder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(ItemHolder holder, int section, int position) {
        // Looks up the child by section, then by position within that section, and also passes its
        // parent entry.
        CategoryModels childCategoryData = data.categoryModelList.get(section).categoryModels.get(position);
        holder.onBind(childCategoryData, position, data.categoryModelList.get(section));
    }

    public void setData(Category_2_3 data) {
        // notifyDataSetChanged redraws every section, since counts and footer placement may all
        // change.
        this.data = data;
        notifyDataSetChanged();
    }
}
