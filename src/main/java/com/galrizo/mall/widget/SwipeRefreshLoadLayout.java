package com.galrizo.mall.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull-to-refresh layout that also asks for the next page. Pulling down calls the inherited
 * OnRefreshListener; when the wrapped list is scrolled to its end (or dragged on past it) the
 * LoadMoreListener is called once, and again only after setLoadMore(false).
 */
public class SwipeRefreshLoadLayout extends SwipeRefreshLayout {

    private LoadMoreListener loadMoreListener;
    private boolean isLoadMore = false;
    private RecyclerView recyclerView;

    public SwipeRefreshLoadLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView) {
                recyclerView = (RecyclerView) child;
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            loadMore();
                        }
                    }
                });
                break;
            }
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // An upward drag the list could not take: it is already at its end.
        if (dyUnconsumed > 0) {
            loadMore();
        }
    }

    private void loadMore() {
        if (loadMoreListener != null && !isLoadMore && !isRefreshing()) {
            isLoadMore = true;
            loadMoreListener.loadMore();
        }
    }

    /**
     * false ends the current load so the next scroll to the end asks again.
     */
    public void setLoadMore(boolean loadMore) {
        this.isLoadMore = loadMore;
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public interface LoadMoreListener {
        void loadMore();
    }
}
