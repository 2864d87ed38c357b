/*
 * Holds a section header row whose title view ButterKnife binds in the constructor; render writes
 * the given header text into it.
 */
package com.ixvoto.runtaixing.adapter.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoto.runtaixing.R;

public class CountHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title)
    TextView mTitleTv;

    public CountHeaderViewHolder(View itemView) {
        super(itemView);
        // This must run before render, because until then mTitleTv is null.
        ButterKnife.bind(this,itemView);
    }
    public void render(String header){
        mTitleTv.setText(header);
    }
}
