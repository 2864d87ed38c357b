/*
 * Shows a sectioned list of story entries for the current user and opens a tapped story in a web
 * view. initView sets up a one-column grid whose span sizes come from the section adapter. It then
 * starts the story request behind a loading indicator and registers a click handler. The request
 * refills the list the adapter holds, and the click handler updates that same list before
 * launching WebViewActivity.
 */
package com.ixvoto.runtaixing.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.activity.WebViewActivity;
import com.ixvoto.runtaixing.adapter.historystory.PartyHistoryStorySectionAdapter;
import com.ixvoto.runtaixing.adapter.historystory.SectionedSpanSizeLookup;
import com.ixvoto.runtaixing.base.ParentFragment;
import com.ixvoto.runtaixing.bean.QueryRedStory;
import com.ixvoto.runtaixing.http.BaseObserver;
import com.ixvoto.runtaixing.http.HttpNetClient;
import com.ixvoto.runtaixing.http.ResponseException;
import com.ixvoto.runtaixing.util.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 党史故事
 */
public class PartyHistoryStoryFragment extends ParentFragment {

    @BindView(R.id.story_rv)
    RecyclerView mHistoryStoryRv;

    private PartyHistoryStorySectionAdapter adapter;
    /**
     * Shared with the adapter by reference; each entry is a section whose getUrlAndName list holds
     * its stories.
     */
    private List<QueryRedStory> mList = new ArrayList<>();

    @Override
    public void initView() {
        // One span per row; SectionedSpanSizeLookup, built from the adapter, decides each item's
        // span size within it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        mHistoryStoryRv.setLayoutManager(gridLayoutManager);
        adapter = new PartyHistoryStorySectionAdapter(getContext(), mList);
        gridLayoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, gridLayoutManager));
        mHistoryStoryRv.setAdapter(adapter);


        showLoading();
        // Loads the stories for the current user; every outcome clears the loading indicator.
        HttpNetClient.getInstance().queryRedStory(UserManager.getUserManager(getActivity()).getUser().getId(), new BaseObserver<List<QueryRedStory>>(getActivity()) {
            @Override
            public void onError(ResponseException e) {
                finishLoading();
            }

            @Override
            public void onSuccess(List<QueryRedStory> queryRedStories) {
                finishLoading();
                // Cleared and refilled in place because the adapter holds this same list.
                mList.clear();
                mList.addAll(queryRedStories);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFail() {
                finishLoading();
            }
        });

        adapter.setOnItemClickListener(new PartyHistoryStorySectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int page, int position) {
                if (mList.get(page).getUrlAndName().get(position).getWatchTimes()==null){
                    mList.get(page).getUrlAndName().get(position).setWatchTimes(1L);
                }else {
                    mList.get(page).getUrlAndName().get(position).setWatchTimes(mList.get(page).getUrlAndName().get(position).getWatchTimes() + 1L);
                }
                mList.get(page).getUrlAndName().get(position).setIsWatch("1");
                adapter.notifyDataSetChanged();
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title",mList.get(page).getUrlAndName().get(position).getStoryName());
                intent.putExtra("url",mList.get(page).getUrlAndName().get(position).getStoryUrl());
                intent.putExtra("id",mList.get(page).getUrlAndName().get(position).getId());
                intent.putExtra("type","1");
                startActivity(intent);
            }
        });
    }


    @Override
    public int bindLayout() {
        return R.layout.fragment_party_history_story;
    }

    @Override
    public void initData() {

    }
}
