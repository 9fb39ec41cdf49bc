/*
 * Base adapter that holds a Context for subclasses and reports row clicks. onBindViewHolder puts a
 * click listener on each bound row, and that listener forwards the bound position and holder to
 * the registered OnItemClickListener. Subclasses call super.onBindViewHolder after their own
 * binding to get this. ClickableViewHolder adds a typed view lookup.
 */
package com.qualatro.moequest.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView适配器基类：保存Context，点击条目时回调OnItemClickListener
 */
public abstract class AbsRecyclerViewAdapter extends RecyclerView.Adapter<AbsRecyclerViewAdapter.ClickableViewHolder> {

    private Context context;

    /**
     * Read when a row is clicked, not when it is bound, so a listener set after binding still
     * receives clicks.
     */
    private OnItemClickListener itemClickListener;

    public AbsRecyclerViewAdapter(RecyclerView recyclerView) {
        // Until bindContext is called the list's own context is used.
        context = recyclerView.getContext();
    }

    public void bindContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ClickableViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, the click is ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, holder);
                }
            }
        });
    }

    public interface OnItemClickListener {

        void onItemClick(int position, ClickableViewHolder holder);
    }

    public static class ClickableViewHolder extends RecyclerView.ViewHolder {

        public ClickableViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T $(int id) {
            // The cast is unchecked here, so a field of the wrong view type fails with
            // ClassCastException where the result is assigned.
            return (T) itemView.findViewById(id);
        }
    }
}
