/*
 * Stand-in for XRefreshView (com.andview.refreshview), which no registry serves: a container for
 * one scrolling child from the layout (here a RecyclerView). Pulling down while the child is at
 * its top and releasing past the header height calls onRefresh; when a RecyclerView child is
 * scrolled to its last row (auto load-more), or pulled up at its end and released, onLoadMore is
 * called. Header and footer follow IHeaderCallBack / IFooterCallBack; with a RecyclerView whose
 * adapter is a BaseRecyclerAdapter with a load-more view, that view is the footer (as the custom
 * footer of this view is then not used). Only the members this app calls, plus startRefresh()
 * (refresh as a pull does) and notifyLoadMore() (what a footer's tap calls).
 */
package com.andview.refreshview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.callback.IHeaderCallBack;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

public class XRefreshView extends ViewGroup {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;
    private static final float DRAG_RATE = 0.5f;

    private View contentView;
    private RecyclerView recyclerView;
    private View headerView;
    private View footerView;
    private XRefreshViewListener listener;

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean autoLoadMore = true;
    private boolean moveForHorizontal;
    private int pinnedTime;

    private boolean refreshing;
    private boolean loadingMore;
    private boolean loadComplete;
    private boolean endOffered;

    /** > 0: header pulled down; < 0: content pulled (or held) up. */
    private int offset;
    private ValueAnimator animator;

    private final int touchSlop;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private float downX;
    private float downY;
    private float lastY;
    private int dragMode = DRAG_NONE;
    private boolean horizontalGesture;
    private boolean readyShown;

    private final RecyclerView.OnScrollListener endListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            checkEnd(rv);
        }
    };

    private final Runnable headerBackTask = new Runnable() {
        @Override
        public void run() {
            if (!refreshing) {
                IHeaderCallBack header = headerCallBack();
                if (header != null) {
                    header.onStateNormal();
                }
                animateOffsetTo(0);
            }
        }
    };

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                contentView = child;
                break;
            }
        }
        recyclerView = findRecyclerView(contentView);
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(endListener);
        }
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---- settings -------------------------------------------------------------------------

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        IFooterCallBack footer = footerCallBack();
        if (footer != null) {
            footer.show(enable);
        }
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /** How long (ms) the header stays shown after stopRefresh(). */
    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    /** Leaves gestures that start sideways to the child (a banner, a pager) all the way. */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    public void setCustomHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        if (header != null) {
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The footer for children that are not a BaseRecyclerAdapter list with a load-more view; it
     * sits under the child and shows while loading more.
     */
    public void setCustomFooterView(View footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = footer;
        if (footer != null) {
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    // ---- refresh --------------------------------------------------------------------------

    /** Refreshes as a released pull does: shows the header and calls onRefresh. */
    public void startRefresh() {
        if (refreshing || loadingMore) {
            return;
        }
        beginRefresh(false);
    }

    private void beginRefresh(boolean isPullDown) {
        refreshing = true;
        handler.removeCallbacks(headerBackTask);
        IHeaderCallBack header = headerCallBack();
        if (header != null) {
            header.onStateRefreshing();
        }
        animateOffsetTo(headerHeight());
        if (listener != null) {
            listener.onRefresh(isPullDown);
        }
    }

    /** Ends the refresh; the header goes back after the pinned time. */
    public void stopRefresh() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        endOffered = false;
        IHeaderCallBack header = headerCallBack();
        if (header != null) {
            header.onStateFinish(true);
        }
        handler.removeCallbacks(headerBackTask);
        handler.postDelayed(headerBackTask, pinnedTime);
    }

    // ---- load more ------------------------------------------------------------------------

    /** Loads more now, as reaching the end does (what a footer's tap calls). */
    public void notifyLoadMore() {
        if (!pullLoadEnable || loadingMore || loadComplete || refreshing) {
            return;
        }
        loadingMore = true;
        IFooterCallBack footer = footerCallBack();
        if (footer != null) {
            footer.onStateRefreshing();
        }
        if (usesOwnFooter() && footerView != null) {
            animateOffsetTo(-footerView.getMeasuredHeight());
        }
        if (listener != null) {
            listener.onLoadMore(false);
        }
    }

    public void stopLoadMore(boolean hideFooter) {
        boolean wasLoading = loadingMore;
        loadingMore = false;
        endOffered = false;
        IFooterCallBack footer = footerCallBack();
        if (footer != null && !loadComplete) {
            footer.onStateFinish(hideFooter);
        }
        if (wasLoading && offset < 0) {
            animateOffsetTo(0);
        }
    }

    /** true: everything is loaded, no more load-more; false: loading more is possible again. */
    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        endOffered = false;
        IFooterCallBack footer = footerCallBack();
        if (complete) {
            loadingMore = false;
            if (footer != null) {
                footer.onStateComplete();
            }
            if (offset < 0) {
                animateOffsetTo(0);
            }
        } else if (footer != null) {
            footer.show(pullLoadEnable);
            footer.onStateReady();
        }
    }

    private void checkEnd(RecyclerView rv) {
        if (!pullLoadEnable || loadingMore || loadComplete || refreshing) {
            return;
        }
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        RecyclerView.LayoutManager manager = rv.getLayoutManager();
        if (adapter == null || !(manager instanceof LinearLayoutManager) || itemCount(adapter) == 0) {
            return;
        }
        // A list that was never moved from its top (a short first page) does not load by itself.
        if (!rv.canScrollVertically(-1)) {
            return;
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        if (last < adapter.getItemCount() - 1) {
            endOffered = false;
            return;
        }
        if (autoLoadMore) {
            notifyLoadMore();
        } else if (!endOffered) {
            endOffered = true;
            IFooterCallBack footer = footerCallBack();
            if (footer != null) {
                footer.callWhenNotAutoLoadMore(this);
            }
        }
    }

    private static int itemCount(RecyclerView.Adapter<?> adapter) {
        if (adapter instanceof BaseRecyclerAdapter) {
            return ((BaseRecyclerAdapter) adapter).getAdapterItemCount();
        }
        return adapter.getItemCount();
    }

    private boolean usesOwnFooter() {
        if (recyclerView != null && recyclerView.getAdapter() instanceof BaseRecyclerAdapter) {
            return ((BaseRecyclerAdapter) recyclerView.getAdapter()).getCustomLoadMoreView() == null;
        }
        return true;
    }

    private IFooterCallBack footerCallBack() {
        View footer = usesOwnFooter() ? footerView
                : ((BaseRecyclerAdapter) recyclerView.getAdapter()).getCustomLoadMoreView();
        return footer instanceof IFooterCallBack ? (IFooterCallBack) footer : null;
    }

    private IHeaderCallBack headerCallBack() {
        return headerView instanceof IHeaderCallBack ? (IHeaderCallBack) headerView : null;
    }

    private int headerHeight() {
        IHeaderCallBack header = headerCallBack();
        int height = header == null ? 0 : header.getHeaderHeight();
        if (height <= 0 && headerView != null) {
            height = headerView.getMeasuredHeight();
        }
        if (height <= 0) {
            height = (int) (60 * getResources().getDisplayMetrics().density + 0.5f);
        }
        return height;
    }

    private int pullUpThreshold() {
        int height = footerView != null && usesOwnFooter() ? footerView.getMeasuredHeight() : 0;
        if (height <= 0) {
            height = (int) (50 * getResources().getDisplayMetrics().density + 0.5f);
        }
        return height;
    }

    // ---- touch ----------------------------------------------------------------------------

    private View scrollTarget() {
        return recyclerView != null ? recyclerView : contentView;
    }

    private boolean canPullDown() {
        View target = scrollTarget();
        return pullRefreshEnable && !refreshing && !loadingMore && target != null
                && !target.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View target = scrollTarget();
        if (!pullLoadEnable || loadComplete || loadingMore || refreshing || target == null
                || target.canScrollVertically(1)) {
            return false;
        }
        return recyclerView == null || recyclerView.getAdapter() == null
                || itemCount(recyclerView.getAdapter()) > 0;
    }

    /** Decides from the move so far whether this gesture becomes a pull; true if it does. */
    private boolean startDragIfPulled(MotionEvent ev) {
        if (dragMode != DRAG_NONE) {
            return true;
        }
        if (horizontalGesture) {
            return false;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dy) < touchSlop && Math.abs(dx) < touchSlop) {
            return false;
        }
        if (Math.abs(dx) > Math.abs(dy)) {
            horizontalGesture = moveForHorizontal;
            return false;
        }
        if (dy > 0 && canPullDown()) {
            dragMode = DRAG_DOWN;
        } else if (dy < 0 && canPullUp()) {
            dragMode = DRAG_UP;
        } else {
            return false;
        }
        if (animator != null) {
            animator.cancel();
        }
        readyShown = false;
        lastY = ev.getY();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragMode = DRAG_NONE;
                horizontalGesture = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfPulled(ev);
            default:
                return dragMode != DRAG_NONE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragMode = DRAG_NONE;
                horizontalGesture = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfPulled(ev)) {
                    moveBy(ev.getY() - lastY);
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void moveBy(float deltaY) {
        int step = (int) (deltaY * DRAG_RATE);
        if (dragMode == DRAG_DOWN) {
            int old = offset;
            offset = Math.max(0, offset + step);
            applyOffset();
            IHeaderCallBack header = headerCallBack();
            int height = headerHeight();
            if (header != null) {
                header.onHeaderMove(offset / (double) height, offset, offset - old);
                boolean ready = offset >= height;
                if (ready != readyShown) {
                    readyShown = ready;
                    if (ready) {
                        header.onStateReady();
                    } else {
                        header.onStateNormal();
                    }
                }
            }
        } else if (dragMode == DRAG_UP) {
            offset = Math.min(0, offset + step);
            applyOffset();
            IFooterCallBack footer = footerCallBack();
            boolean ready = -offset >= pullUpThreshold();
            if (footer != null && ready != readyShown) {
                readyShown = ready;
                if (ready) {
                    footer.onReleaseToLoadMore();
                } else {
                    footer.onStateReady();
                }
            }
        }
    }

    private void release() {
        int mode = dragMode;
        dragMode = DRAG_NONE;
        if (mode == DRAG_DOWN) {
            if (offset >= headerHeight()) {
                beginRefresh(true);
            } else {
                IHeaderCallBack header = headerCallBack();
                if (header != null) {
                    header.onStateNormal();
                }
                animateOffsetTo(0);
            }
        } else if (mode == DRAG_UP) {
            boolean ready = -offset >= pullUpThreshold();
            animateOffsetTo(0);
            if (ready) {
                notifyLoadMore();
            } else {
                IFooterCallBack footer = footerCallBack();
                if (footer != null) {
                    footer.onStateReady();
                }
            }
        }
    }

    // ---- layout ---------------------------------------------------------------------------

    private void animateOffsetTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        if (offset == target) {
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Integer) animation.getAnimatedValue();
                applyOffset();
            }
        });
        animator.start();
    }

    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == contentView) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            } else {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childHeight = child.getMeasuredHeight();
            if (child == headerView) {
                child.layout(0, -childHeight, width, 0);
            } else if (child == footerView) {
                child.layout(0, height, width, height + childHeight);
            } else {
                child.layout(0, 0, child.getMeasuredWidth(), childHeight);
            }
        }
        applyOffset();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(headerBackTask);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    // ---- listener -------------------------------------------------------------------------

    public interface XRefreshViewListener {

        /** A refresh started: isPullDown is true when the user pulled. */
        void onRefresh(boolean isPullDown);

        /** Loading more started; call stopLoadMore or setLoadComplete when done. */
        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {

        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }
}
