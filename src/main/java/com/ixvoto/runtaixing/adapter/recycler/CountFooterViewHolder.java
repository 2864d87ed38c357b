/*
 * Holds a section footer row; it binds views through ButterKnife but has no bound fields, and
 * render does nothing.
 */
package com.ixvoto.runtaixing.adapter.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class CountFooterViewHolder extends RecyclerView.ViewHolder {



    public CountFooterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void render(String header){

    }
}
