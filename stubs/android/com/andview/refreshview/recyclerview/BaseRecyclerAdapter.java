/*
 * Stand-in for XRefreshView (com.andview.refreshview), which no registry serves: the list adapter
 * that puts an optional header view at position 0 and an optional load-more view at the end
 * around the subclass's items. Subclasses see item positions without the header. In a
 * GridLayoutManager the header and the load-more view take a whole row. Only the members this
 * app calls or overrides.
 */
package com.andview.refreshview.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = -3;
    private static final int TYPE_FOOTER = -1;

    private View headerView;
    private View customLoadMoreView;

    /** Makes the holder of the header view or of the load-more view. */
    public abstract VH getViewHolder(View view);

    /** Makes the holder of an item (isItem is always true here). */
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    /** Binds the item at position, counted without the header. */
    public abstract void onBindViewHolder(VH holder, int position, boolean isItem);

    /** The number of items, without header and load-more view. */
    public abstract int getAdapterItemCount();

    /** The view type of the item at position (counted without the header). */
    public int getAdapterItemViewType(int position) {
        return 0;
    }

    /**
     * Inflates layout id as the header (position 0) and returns it, so the caller can look up
     * the views inside.
     */
    public View setHeaderView(int id, RecyclerView recyclerView) {
        headerView = LayoutInflater.from(recyclerView.getContext()).inflate(id, recyclerView, false);
        notifyDataSetChanged();
        return headerView;
    }

    /**
     * Shows footerView after the last item; when it implements IFooterCallBack, XRefreshView
     * tells it the load-more state.
     */
    public void setCustomLoadMoreView(View footerView) {
        customLoadMoreView = footerView;
        notifyDataSetChanged();
    }

    public View getCustomLoadMoreView() {
        return customLoadMoreView;
    }

    /** 1 with a header, else 0: the adapter position of item 0. */
    public int getStart() {
        return headerView == null ? 0 : 1;
    }

    public <T> void insert(List<T> list, T object, int position) {
        list.add(position, object);
        notifyItemInserted(position + getStart());
    }

    public void remove(List<?> list, int position) {
        if (list.size() > 0) {
            list.remove(position);
            notifyItemRemoved(position + getStart());
        }
    }

    public void clear(List<?> list) {
        if (list == null) {
            return;
        }
        list.clear();
        notifyDataSetChanged();
    }

    private boolean isHeader(int position) {
        return headerView != null && position == 0;
    }

    private boolean isFooter(int position) {
        return customLoadMoreView != null && position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        return getStart() + getAdapterItemCount() + (customLoadMoreView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER;
        }
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        return getAdapterItemViewType(position - getStart());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return getViewHolder(headerView);
        }
        if (viewType == TYPE_FOOTER) {
            if (customLoadMoreView.getLayoutParams() == null) {
                customLoadMoreView.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return getViewHolder(customLoadMoreView);
        }
        return onCreateViewHolder(parent, viewType, true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position) || isFooter(position)) {
            return;
        }
        onBindViewHolder((VH) holder, position - getStart(), true);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup itemLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position) || isFooter(position)) {
                        return gridManager.getSpanCount();
                    }
                    return itemLookup.getSpanSize(position);
                }
            });
        }
    }
}
