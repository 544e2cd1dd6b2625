/*
 * Stand-in for the card-gallery library (com.view.jameson.library), which no registry serves (only
 * its R.java is in this tree): drives a horizontal card gallery (cards sized by
 * CardAdapterHelper). It snaps one card at a time to the middle, keeps the card there after the
 * list changes or jumps, and shrinks the neighbours to 90% by their distance from the middle.
 */
package com.view.jameson.library;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CardScaleHelper {

    private static final float NEIGHBOUR_SCALE = 0.9f;

    private RecyclerView recyclerView;
    private int currentItemPos;
    private boolean firstLayoutDone;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();

    private final Runnable centreTask = new Runnable() {
        @Override
        public void run() {
            centreNearestCard();
        }
    };

    /** The card shown first, once the gallery is laid out. */
    public void setCurrentItemPos(int currentItemPos) {
        this.currentItemPos = currentItemPos;
    }

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                updateScales();
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateScales();
                }
            }
        });
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (!firstLayoutDone && recyclerView.getChildCount() > 0) {
                    firstLayoutDone = true;
                    if (currentItemPos > 0 && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(currentItemPos,
                                CardAdapterHelper.dp(recyclerView, CardAdapterHelper.PAGE_PADDING_DP
                                        + CardAdapterHelper.SHOW_LEFT_CARD_WIDTH_DP));
                    }
                }
                updateScales();
                // A jump (scrollToPosition) or a data change can leave a card off the middle.
                recyclerView.removeCallbacks(centreTask);
                recyclerView.post(centreTask);
            }
        });
    }

    /** The card nearest the middle. */
    public int getCurrentItemPos() {
        return currentItemPos;
    }

    private void centreNearestCard() {
        if (recyclerView == null || recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View nearest = nearestChild();
        if (nearest != null) {
            int distance = childCentre(nearest) - recyclerView.getWidth() / 2;
            if (Math.abs(distance) > 1) {
                recyclerView.smoothScrollBy(distance, 0);
            }
        }
    }

    private View nearestChild() {
        View nearest = null;
        int best = Integer.MAX_VALUE;
        int middle = recyclerView.getWidth() / 2;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int distance = Math.abs(childCentre(child) - middle);
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    private static int childCentre(View child) {
        return (child.getLeft() + child.getRight()) / 2;
    }

    private void updateScales() {
        if (recyclerView == null || recyclerView.getWidth() == 0) {
            return;
        }
        int middle = recyclerView.getWidth() / 2;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            float centre = (child.getLeft() + child.getRight()) / 2f + child.getTranslationX();
            float pageWidth = Math.max(1, child.getWidth());
            float fraction = Math.min(1f, Math.abs(centre - middle) / pageWidth);
            float scale = 1f - (1f - NEIGHBOUR_SCALE) * fraction;
            child.setScaleY(scale);
        }
        View nearest = nearestChild();
        if (nearest != null) {
            int position = recyclerView.getChildAdapterPosition(nearest);
            if (position != RecyclerView.NO_POSITION) {
                currentItemPos = position;
            }
        }
    }
}
