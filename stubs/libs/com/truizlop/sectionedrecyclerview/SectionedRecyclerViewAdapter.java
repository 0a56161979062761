// Stand-in for SectionedRecyclerView's adapter (com.truizlop.sectionedrecyclerview): lists each
// section as a header, its items and, where the subclass wants one, a footer.
package com.truizlop.sectionedrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder,
        F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This stub uses view types 0, 1 and 2. The real adapter uses -1, -2 and -3, and lets a
     * subclass choose other types through overridable getters.
     */
    static final int TYPE_HEADER = 0;
    static final int TYPE_FOOTER = 1;
    static final int TYPE_ITEM = 2;

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += 1 + getItemCountForSection(section) + (hasFooterInSection(section) ? 1 : 0);
        }
        return count;
    }

    /** {view type, section, position in the section} of an adapter position. */
    private int[] locate(int position) {
        // Each lookup walks the sections from the first one, while the real adapter reads index
        // arrays that it rebuilds only when the data changes.
        for (int section = 0; section < getSectionCount(); section++) {
            if (position == 0) {
                return new int[]{TYPE_HEADER, section, 0};
            }
            position--;
            int items = getItemCountForSection(section);
            if (position < items) {
                return new int[]{TYPE_ITEM, section, position};
            }
            position -= items;
            if (hasFooterInSection(section)) {
                if (position == 0) {
                    return new int[]{TYPE_FOOTER, section, 0};
                }
                position--;
            }
        }
        throw new IndexOutOfBoundsException("no adapter position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[0];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[0] == TYPE_HEADER) {
            onBindSectionHeaderViewHolder((H) holder, at[1]);
        } else if (at[0] == TYPE_FOOTER) {
            onBindSectionFooterViewHolder((F) holder, at[1]);
        } else {
            onBindItemViewHolder((VH) holder, at[1], at[2]);
        }
    }
}
