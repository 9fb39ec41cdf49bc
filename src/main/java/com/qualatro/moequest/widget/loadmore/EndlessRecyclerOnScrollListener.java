/*
 * Watches a linear list's scrolling and calls onLoadMore with an incremented page number when the
 * last item becomes visible. After a call it waits until the item count changes before it can call
 * again. loading starts true with previousTotal 0, so nothing fires until a scroll sees a non-zero
 * count.
 */
package com.qualatro.moequest.widget.loadmore;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 列表最后一项出现时调用onLoadMore；条目数变化之前不会再次调用
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Incremented before each call, so the first onLoadMore receives 2.
     */
    private int currentPage = 1;

    private int previousTotal = 0;

    private boolean loading = true;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = mLinearLayoutManager.getItemCount();
        // A load is over once the item count has changed (a page added, or a refresh).
        if (loading && totalItemCount != previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // Example: with 20 items and position 19 visible this fires; if that load adds nothing,
        // the count stays 20, loading stays true and no further call is made.
        if (!loading && mLinearLayoutManager.findLastVisibleItemPosition() >= totalItemCount - 1) {
            loading = true;
            currentPage++;
            onLoadMore(currentPage);
        }
    }

    public abstract void onLoadMore(int currentPage);
}
