/*
 * Builds a sectioned story list in which each QueryRedStory is one section headed by its city.
 * Each entry in a story's getUrlAndName list becomes a numbered row showing the story name, the
 * play count when it is non-zero, and a read marker. The SectionedRecyclerViewAdapter base lays
 * out headers and rows from getSectionCount and getItemCountForSection. No footers are requested,
 * since hasFooterInSection is false for every section. A tap on a row goes to the registered
 * OnItemClickListener with the section index and the row index.
 */
package com.ixvoto.runtaixing.adapter.historystory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.bean.QueryRedStory;

import java.util.List;

public class PartyHistoryStorySectionAdapter extends SectionedRecyclerViewAdapter<PartyHistoryStorySectionAdapter.StoryHeaderViewHolder, PartyHistoryStorySectionAdapter.StoryItemViewHolder, PartyHistoryStorySectionAdapter.StoryFooterViewHolder> {

    /**
     * 解析出的X党史故事的相关数据
     */
    private List<QueryRedStory> mStories;

    /**
     * 上下文
     */
    private Context mCtx;

    /**
     * Set through setOnItemClickListener and called by every row's click handler.
     */
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



    /**
     * 构造器
     *
     * @param ctx 上下文
     */
    public PartyHistoryStorySectionAdapter(Context ctx,List<QueryRedStory> stories) {
        this.mCtx = ctx;
        this.mStories = stories;
    }

    @Override
    protected int getSectionCount() {
        // A null story list yields zero sections, so the adapter can be built before data arrives.
        return mStories == null ? 0 : mStories.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A section whose getUrlAndName is null counts as empty, giving a header with no rows
        // under it.
        return mStories.get(section).getUrlAndName() == null ? 0 : mStories.get(section).getUrlAndName().size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // With false for every section, the footer holder below inflates the header layout and
        // binds nothing.
        return false;
    }

    @Override
    protected StoryHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return new StoryHeaderViewHolder(LayoutInflater.from(mCtx).inflate(R.layout.head_party_history_story_layout, parent, false));
    }

    @Override
    protected StoryFooterViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return new StoryFooterViewHolder(LayoutInflater.from(mCtx).inflate(R.layout.head_party_history_story_layout, parent, false));
    }

    @Override
    protected StoryItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new StoryItemViewHolder(LayoutInflater.from(mCtx).inflate(R.layout.item_party_history_story_layout, parent, false));
    }

    @Override
    protected void onBindSectionHeaderViewHolder(StoryHeaderViewHolder holder, int section) {
        holder.mSectionTitleTv.setText(mStories.get(section).getCity());
    }

    @Override
    protected void onBindSectionFooterViewHolder(StoryFooterViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(StoryItemViewHolder holder, final int section, final int position) {
        QueryRedStory.UrlAndNameBean story = mStories.get(section).getUrlAndName().get(position);
        // Row numbers restart in each section and start at 1: position 0 shows "1. " before the
        // story name.
        holder.mStoryTitleTv.setText((position+1)+". "+story.getStoryName());
        // The count shows only when it is non-null and not zero; for example, 12 shows "12次播放",
        // while null or 0 hides the view with GONE so it takes no space. The null check runs
        // before the 0L comparison, which unboxes the value.
        if(!"0".equals(story.getWatchTimes()) && story.getWatchTimes()!=null && 0L!=(story.getWatchTimes())){
            holder.mPlayNumTv.setVisibility(View.VISIBLE);
            holder.mPlayNumTv.setText(story.getWatchTimes()+"次播放");
        }else{
            holder.mPlayNumTv.setVisibility(View.GONE);
        }
        // An isWatch of "0" shows the read marker. Any other value, including null, hides it with
        // INVISIBLE, so the row keeps its layout.
        if("0".equals(story.getIsWatch())){
            holder.ivRead.setVisibility(View.VISIBLE);
        }else{
            holder.ivRead.setVisibility(View.INVISIBLE);
        }

        // section and position are final, so the listener gets this row's own indices. A listener
        // must be set before any row is tapped.
        holder.mllChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(v,section,position);
            }
        });
    }

    /**
     * 内部类，为X党史故事的Header ViewHolder
     */
    static class StoryHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView mSectionTitleTv;

        public StoryHeaderViewHolder(View view) {
            super(view);
            mSectionTitleTv = view.findViewById(R.id.tv_story_type_title);
        }
    }

    /**
     * 内部类，为X党史故事的Footer ViewHolder
     */
    static class StoryFooterViewHolder extends RecyclerView.ViewHolder {
        public StoryFooterViewHolder(View view) {
            super(view);
        }
    }

    /**
     * 内部类，为X党史故事的Item ViewHolder
     */
    static class StoryItemViewHolder extends RecyclerView.ViewHolder {
        TextView mStoryTitleTv;
        TextView mPlayNumTv;
        LinearLayout mllChild;
        ImageView ivRead;
        public StoryItemViewHolder(View view) {
            super(view);
            mStoryTitleTv = view.findViewById(R.id.tv_story_title);
            mPlayNumTv = view.findViewById(R.id.tv_play_num);
            mllChild = view.findViewById(R.id.ll_child);
            ivRead = view.findViewById(R.id.iv_read);
        }
    }

    /**
     * Receives the clicked view with the section index and the row index within that section, both
     * counted from zero.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int section,int position);

    }
}
