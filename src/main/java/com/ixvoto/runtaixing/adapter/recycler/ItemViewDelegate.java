/*
 * Defines one row type: its layout, matching rule and binding.
 */
package com.ixvoto.runtaixing.adapter.recycler;

public interface ItemViewDelegate<T>
{

    int getItemViewLayoutId();
    boolean isForViewType(T item, int position);
    void convert(ViewHolder holder, T t, int position);
}
