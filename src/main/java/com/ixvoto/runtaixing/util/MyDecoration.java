package com.ixvoto.runtaixing.util;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.ixvoto.runtaixing.R;

/**
 * The app's grey list divider (recy_decoration_ash) between items.
 */
public class MyDecoration extends DividerItemDecoration {

    /**
     * @param orientation RecyclerView.VERTICAL or HORIZONTAL, the list's orientation
     */
    public MyDecoration(Context context, int orientation) {
        super(context, orientation);
        setDrawable(ContextCompat.getDrawable(context, R.drawable.recy_decoration_ash));
    }
}
