package com.galrizo.mall.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layout manager built with a span count, orientation and reverse flag; callers read it
 * back as a LinearLayoutManager. A wrap_content list is sized to its rows by RecyclerView's
 * auto-measure.
 */
public class WrapContentLinearLayoutManager extends GridLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
