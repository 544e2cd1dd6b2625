/*
 * Stand-in for the card-gallery library (com.view.jameson.library), which no registry serves (only
 * its R.java is in this tree): sizes the cards of a horizontal card gallery. Each card is the
 * gallery's width less 2 x (15 dp page padding + 15 dp of the neighbour shown), padded 15 dp on
 * each side; the first and the last get a margin that centres them.
 */
package com.view.jameson.library;

import android.view.View;
import android.view.ViewGroup;

public class CardAdapterHelper {

    static final int PAGE_PADDING_DP = 15;
    static final int SHOW_LEFT_CARD_WIDTH_DP = 15;

    /** Call from the adapter's onCreateViewHolder with the gallery and the new card view. */
    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        int parentWidth = parent.getWidth() > 0 ? parent.getWidth() : parent.getMeasuredWidth();
        if (parentWidth <= 0) {
            parentWidth = parent.getResources().getDisplayMetrics().widthPixels;
        }
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        lp.width = parentWidth - 2 * dp(itemView, PAGE_PADDING_DP + SHOW_LEFT_CARD_WIDTH_DP);
        itemView.setLayoutParams(lp);
    }

    /** Call from the adapter's onBindViewHolder with the card's data position and the count. */
    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int padding = dp(itemView, PAGE_PADDING_DP);
        itemView.setPadding(padding, 0, padding, 0);
        int edge = padding + dp(itemView, SHOW_LEFT_CARD_WIDTH_DP);
        int leftMargin = position == 0 ? edge : 0;
        int rightMargin = position == itemCount - 1 ? edge : 0;
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            if (mlp.leftMargin != leftMargin || mlp.rightMargin != rightMargin) {
                mlp.setMargins(leftMargin, mlp.topMargin, rightMargin, mlp.bottomMargin);
                itemView.setLayoutParams(mlp);
            }
        }
    }

    static int dp(View view, float value) {
        return (int) (value * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
