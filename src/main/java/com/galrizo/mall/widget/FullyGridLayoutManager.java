package com.galrizo.mall.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layout manager for lists placed inside scrolling pages. RecyclerView's auto-measure
 * already measures every row when the list is wrap_content, so the list takes its full height.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
