package com.ixvoto.runtaixing.adapter.abslistview;

/**
 * 用于设置item控件是否显示或显示内容
 */
public interface ItemViewDelegate<T> {

    /**
     *item布局文件
     * @return
     */
    int getItemViewLayoutId();

    /**
     * 是否显示该Item
     * @param item
     * @param position
     * @return
     */
    boolean isForViewType(T item, int position);


    /**
     * Item显示的具体内容
     * @param holder
     * @param t
     * @param position
     */
    void convert(ViewHolder holder, T t, int position);
}
