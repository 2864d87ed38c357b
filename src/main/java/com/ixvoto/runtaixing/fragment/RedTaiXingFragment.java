/*
 * Presents three entry tiles and opens a screen for whichever one is tapped; the generated binding
 * wires the click handler, which chooses by view id.
 */
package com.ixvoto.runtaixing.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.activity.FindListActivity;
import com.ixvoto.runtaixing.activity.SeeRedTaiXingActivity;
import com.ixvoto.runtaixing.base.ParentFragment;

public class RedTaiXingFragment extends ParentFragment {

    /**
     * Reused for each click; every branch assigns a new Intent before using it.
     */
    private Intent intent;

    @Override
    public int bindLayout() {
        return R.layout.fragment_red_tai_xing;
    }

    @Override
    public void initView() {



    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.ll_word, R.id.ll_cloud, R.id.ll_red})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_word:
                // The first two tiles both open FindListActivity and differ only in the status
                // code and display name passed along: status "1" for the first tile and "2" for
                // the second.
                intent=new Intent(getActivity(), FindListActivity.class);
                intent.putExtra("status","1");
                intent.putExtra("name","\u5480\u56bc\u6cf0\u5174\u8bdd");
                startActivity(intent);
                break;
            case R.id.ll_cloud:
                intent=new Intent(getActivity(), FindListActivity.class);
                intent.putExtra("status","2");
                intent.putExtra("name","非遗上云端");
                startActivity(intent);
                break;
            case R.id.ll_red:
                // The third tile opens a different activity and passes only a type extra.
                intent=new Intent(getActivity(), SeeRedTaiXingActivity.class);
                intent.putExtra("type","2");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
