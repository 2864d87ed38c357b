package com.ixvoto.runtaixing.adapter.historystory;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The sectioned adapter the party-history stories use: sections with a header, items and an
 * optional footer, as the library adapter it extends.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter<H, VH, F> {
}
