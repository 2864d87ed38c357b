/*
 * Lays out a sectioned list with one header and its award rows per FindGoodBean, and no footers.
 * Section and item counts, header titles and row content are all read on demand from the list
 * given to the constructor. Clicking a row reports its section and its position within that
 * section to the listener set through setOnItemClickListener.
 */
package com.ixvoto.runtaixing.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.bean.FindGoodBean;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.List;

public class CountSectionAdapter extends SectionedRecyclerViewAdapter<CountHeaderViewHolder, CountItemViewHolder, CountFooterViewHolder> {
    protected Context context;
    /**
     * This holds the caller's list itself, not a copy; a null list gives zero sections.
     */
    private List<FindGoodBean> mFindGoodBeans;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int sectionPosition, int itemPosition);
    }

    public CountSectionAdapter(Context context, List<FindGoodBean> findGoodBeans) {
        this.context = context;
        mFindGoodBeans = findGoodBeans;
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A section whose award list is null counts as empty; for example, sections with 3 awards
        // and with null give 3 and 0 rows.
        return mFindGoodBeans.get(section).getAwardsList() == null ? 0 : mFindGoodBeans.get(section).getAwardsList().size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected int getSectionCount() {
        return mFindGoodBeans == null ? 0 : mFindGoodBeans.size();
    }

    protected LayoutInflater getLayoutInflater() { return LayoutInflater.from(context); }

    @Override
    protected CountHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {

        View view = getLayoutInflater().inflate(R.layout.item_intergra_recycler_header, parent, false);
        return new CountHeaderViewHolder(view);
    }

    @Override
    protected CountFooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        // Returns null, which pairs with hasFooterInSection being false for every section.
        return null;
    }

    @Override
    protected CountItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.item_intergal, parent, false);
        return new CountItemViewHolder(view);
    }


    @Override
    protected void onBindSectionHeaderViewHolder(CountHeaderViewHolder holder, int section) {
        holder.render(mFindGoodBeans.get(section).getName());
    }

    @Override
    protected void onBindSectionFooterViewHolder(CountFooterViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(CountItemViewHolder holder, final int section, final int position) {
        final FindGoodBean.AwardsListBean item = mFindGoodBeans.get(section).getAwardsList().get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v, section, position);
            }
        });
        holder.render(item);
    }


}
