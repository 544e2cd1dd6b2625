/*
 * Stand-in for XRefreshView (com.andview.refreshview), which no registry serves: what a footer
 * view (the list's load-more view, or XRefreshView's custom footer) implements so that
 * XRefreshView can tell it the load-more state. Only the calls the stand-in XRefreshView makes.
 */
package com.andview.refreshview.callback;

import com.andview.refreshview.XRefreshView;

public interface IFooterCallBack {

    /**
     * The list reached its end while auto load-more is off: the footer may offer a tap that calls
     * xRefreshView.notifyLoadMore().
     */
    void callWhenNotAutoLoadMore(XRefreshView xRefreshView);

    /** Waiting: pulling up (or reaching the end) loads more. */
    void onStateReady();

    /** Loading more. */
    void onStateRefreshing();

    /** Pulled up far enough: releasing now loads more. */
    void onReleaseToLoadMore();

    /** Loading ended (stopLoadMore); hideFooter asks the footer to hide. */
    void onStateFinish(boolean hideFooter);

    /** Everything is loaded (setLoadComplete(true)). */
    void onStateComplete();

    /** Shows or hides the footer (setPullLoadEnable, setLoadComplete(false)). */
    void show(boolean show);
}
