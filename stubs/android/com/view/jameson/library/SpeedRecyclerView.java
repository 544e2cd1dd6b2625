/*
 * Stand-in for the card-gallery library (com.view.jameson.library), which no registry serves (only
 * its R.java is in this tree): a RecyclerView that flings at half speed, so a swipe moves the
 * card gallery about one card.
 */
package com.view.jameson.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SpeedRecyclerView extends RecyclerView {

    private static final float FLING_SCALE_DOWN_FACTOR = 0.5f;

    public SpeedRecyclerView(Context context) {
        super(context);
    }

    public SpeedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling((int) (velocityX * FLING_SCALE_DOWN_FACTOR), (int) (velocityY * FLING_SCALE_DOWN_FACTOR));
    }
}
