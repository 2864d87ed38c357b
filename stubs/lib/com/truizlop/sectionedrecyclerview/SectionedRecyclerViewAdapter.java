/*
 * Stand-in for the SectionedRecyclerView library (not served): a RecyclerView adapter whose rows
 * are sections, each a header, its items and an optional footer. Subclasses give the counts and
 * create and bind the three kinds of holder. Only the members the app uses.
 */
package com.truizlop.sectionedrecyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    /**
     * Finds the row at an adapter position: {section, type, item index within the section}.
     */
    private int[] locate(int position) {
        // Each lookup walks the sections and asks the subclass for its counts afresh, whereas the
        // library works from index tables it rebuilds when the adapter's data changes.
        for (int section = 0; section < getSectionCount(); section++) {
            int items = getItemCountForSection(section);
            if (position == 0) {
                return new int[]{section, TYPE_SECTION_HEADER, -1};
            }
            if (position <= items) {
                return new int[]{section, TYPE_ITEM, position - 1};
            }
            position -= items + 1;
            if (hasFooterInSection(section)) {
                if (position == 0) {
                    return new int[]{section, TYPE_SECTION_FOOTER, -1};
                }
                position--;
            }
        }
        throw new IndexOutOfBoundsException("No row at that position");
    }

    public boolean isSectionHeaderPosition(int position) {
        return locate(position)[1] == TYPE_SECTION_HEADER;
    }

    public boolean isSectionFooterPosition(int position) {
        return locate(position)[1] == TYPE_SECTION_FOOTER;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += 1 + getItemCountForSection(section) + (hasFooterInSection(section) ? 1 : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // View types here are always one of the three constants, unlike the library, where
        // subclasses can give each section its own types through overridable methods.
        return locate(position)[1];
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] row = locate(position);
        if (row[1] == TYPE_SECTION_HEADER) {
            onBindSectionHeaderViewHolder((H) holder, row[0]);
        } else if (row[1] == TYPE_SECTION_FOOTER) {
            onBindSectionFooterViewHolder((F) holder, row[0]);
        } else {
            onBindItemViewHolder((VH) holder, row[0], row[2]);
        }
    }
}
