/*
 * Adapts MultiItemTypeAdapter to the single-layout case by registering one delegate that matches
 * every item, inflates the given layoutId, and hands binding to the subclass. Subclasses only
 * implement convert.
 */
package com.ixvoto.runtaixing.adapter.abslistview;

import android.content.Context;

import java.util.List;

/**
 * 万能的ListViewAdapter
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);

        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Returning true for every item means this one delegate claims every position in
                // the list.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    @Override
    protected abstract void convert(ViewHolder holder, T t, int position);

}
