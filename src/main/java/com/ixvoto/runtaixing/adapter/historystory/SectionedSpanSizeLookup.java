package com.ixvoto.runtaixing.adapter.historystory;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Gives section headers and footers of a SectionedRecyclerViewAdapter the whole grid row.
 */
public class SectionedSpanSizeLookup extends com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup {

    public SectionedSpanSizeLookup(SectionedRecyclerViewAdapter<?, ?, ?> adapter, GridLayoutManager layoutManager) {
        super(adapter, layoutManager);
    }
}
