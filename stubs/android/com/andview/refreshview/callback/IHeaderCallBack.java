/*
 * Stand-in for XRefreshView (com.andview.refreshview), which no registry serves: what a custom
 * header view implements so that XRefreshView can tell it the pull-to-refresh state. Only the
 * calls the stand-in XRefreshView makes.
 */
package com.andview.refreshview.callback;

public interface IHeaderCallBack {

    /** Pulled less than the header height: releasing now does not refresh. */
    void onStateNormal();

    /** Pulled past the header height: releasing now refreshes. */
    void onStateReady();

    /** The refresh is running. */
    void onStateRefreshing();

    /** The refresh ended (stopRefresh); the header goes back after the pinned time. */
    void onStateFinish(boolean success);

    /**
     * The header moved while pulled: headerMovePercent is offsetY / header height, offsetY the
     * distance shown, deltaY the last step.
     */
    void onHeaderMove(double headerMovePercent, int offsetY, int deltaY);

    /** The pull distance that starts a refresh; 0 or less means the measured height. */
    int getHeaderHeight();
}
