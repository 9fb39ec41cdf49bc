/*
 * Wraps another adapter and shows a list of headers first, then the wrapped items, then the
 * footers. Positions and view types are translated in both directions. Headers take types counting
 * up from Integer.MIN_VALUE, footers from MIN_VALUE + 1000, and the wrapped adapter's positions
 * are shifted by the header count. An observer on the wrapped adapter forwards its change events
 * with the same shift, so notifying the inner adapter is enough. Header and footer views are used
 * as holders directly and are never bound.
 */
package com.qualatro.moequest.widget.loadmore;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 给RecyclerView.Adapter加上头部和尾部View：头部在前，被包装的条目居中，尾部在后
 */
public class HeaderViewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // View types of headers and footers; the wrapped adapter's own types must stay above these.
    private static final int HEADERS_START = Integer.MIN_VALUE;

    /**
     * At most 1000 headers fit before their types would reach the footer range.
     */
    private static final int FOOTERS_START = Integer.MIN_VALUE + 1000;

    private final RecyclerView.Adapter mWrappedAdapter;

    private final List<View> mHeaderViews = new ArrayList<>();

    private final List<View> mFooterViews = new ArrayList<>();

    public HeaderViewRecyclerAdapter(RecyclerView.Adapter adapter) {
        mWrappedAdapter = adapter;
        // Every forwarded range is shifted past the headers, e.g. with 2 headers an insert at
        // inner position 5 is reported at 7.
        mWrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A moved range is reported one item at a time, e.g. moving 2 items from 3 to 8
                // with 1 header reports 4→9 and 5→10.
                int headers = mHeaderViews.size();
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + headers + i, toPosition + headers + i);
                }
            }
        });
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // A new header's position equals its index, so it lands at the end of the header block.
        notifyItemInserted(mHeaderViews.size() - 1);
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        // Once the footer is added, getItemCount() - 1 is the last position, which is where it
        // sits.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mWrappedAdapter.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = mHeaderViews.size();
        if (position < headers) {
            // Example: with 2 headers, positions 0 and 1 get MIN_VALUE and MIN_VALUE + 1.
            return HEADERS_START + position;
        }
        int items = mWrappedAdapter.getItemCount();
        if (position < headers + items) {
            return mWrappedAdapter.getItemViewType(position - headers);
        }
        // Example: with 2 headers and 10 items, position 13 gives FOOTERS_START + 1, the second
        // footer.
        return FOOTERS_START + position - headers - items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types are checked against the current list sizes, and any type outside both ranges goes
        // to the wrapped adapter.
        if (viewType >= HEADERS_START && viewType < HEADERS_START + mHeaderViews.size()) {
            return new FixedViewHolder(mHeaderViews.get(viewType - HEADERS_START));
        }
        if (viewType >= FOOTERS_START && viewType < FOOTERS_START + mFooterViews.size()) {
            return new FixedViewHolder(mFooterViews.get(viewType - FOOTERS_START));
        }
        return mWrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headers = mHeaderViews.size();
        // Header and footer positions are skipped because their views are already complete.
        if (position >= headers && position < headers + mWrappedAdapter.getItemCount()) {
            mWrappedAdapter.onBindViewHolder(holder, position - headers);
        }
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {

        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
