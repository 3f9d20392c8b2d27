/*
 * Stand-in for UltimateRecyclerView (served only without the members the app calls): called members only.
 */
package com.marshalchen.ultimaterecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter over the subclass's items, with the custom load-more view as its last row.
 */
public abstract class UltimateViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract int getAdapterItemCount();

    public abstract RecyclerView.ViewHolder newFooterHolder(View view);

    /**
     * Nothing here calls the header members, so no custom header or sticky section header is ever
     * shown, while the library uses them for both.
     */
    public abstract RecyclerView.ViewHolder newHeaderHolder(View view);

    public abstract long generateHeaderId(int position);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    private static final int FOOTER = 1;
    private View customLoadMoreView;
    private boolean loadMore;

    /** Shown below the last row while more rows can be loaded. */
    public void setCustomLoadMoreView(View view) {
        customLoadMoreView = view;
    }

    void setLoadMore(boolean loadMore) {
        if (this.loadMore != loadMore) {
            this.loadMore = loadMore;
            notifyDataSetChanged();
        }
    }

    private boolean hasFooter() {
        return loadMore && customLoadMoreView != null;
    }

    @Override
    public int getItemViewType(int position) {
        return hasFooter() && position == getAdapterItemCount() ? FOOTER : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER) {
            RecyclerView.ViewHolder holder = newFooterHolder(customLoadMoreView);
            return holder != null ? holder : new UltimateRecyclerviewViewHolder(customLoadMoreView);
        }
        return onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (getItemViewType(position) != FOOTER) {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount() + (hasFooter() ? 1 : 0);
    }

    public <T> void insertInternal(List<T> list, T item, int position) {
        list.add(position, item);
        if (list.size() == 1) {
            // The first row of an empty list: laid out anew, so the list opens at it and does not
            // stay on the load-more row that was alone before it.
            notifyDataSetChanged();
        } else {
            notifyItemInserted(position);
        }
    }

    public <T> void clearInternal(List<T> list) {
        int size = list.size();
        list.clear();
        notifyItemRangeRemoved(0, size);
    }
}
