/*
 * Wraps one RecyclerView row and caches its child views by id, so binding the same holder again
 * skips findViewById. The setters return the holder, so calls can be chained.
 */
package com.ixvoto.runtaixing.adapter.recycler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row's holder that finds its views by id once and sets their content.
 */
public class ViewHolder extends RecyclerView.ViewHolder
{
    /**
     * Maps view id to child view. An id that is not found is cached as null and searched again
     * next time.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public ViewHolder(View itemView)
    {
        super(itemView);
        mConvertView = itemView;
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId)
    {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId)
    {
        View view = mViews.get(viewId);
        if (view == null)
        {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: a wrong requested type fails with ClassCastException where the caller
        // assigns the result.
        return (T) view;
    }

    public View getConvertView()
    {
        return mConvertView;
    }

    public ViewHolder setText(int viewId, String text)
    {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible)
    {
        // GONE removes the view from layout, so a hidden view leaves no gap.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setImageDrawable(int viewId, Drawable drawable)
    {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }
}
