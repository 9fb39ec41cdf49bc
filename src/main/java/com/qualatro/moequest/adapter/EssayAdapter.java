/*
 * Shows a list of Essay records in a RecyclerView. onCreateViewHolder inflates one row layout, and
 * onBindViewHolder fills that row's title, content and time from the list entry at the same
 * position before calling the base class. The adapter keeps the caller's list itself, so later
 * changes to that list show up once the adapter is notified.
 */
package com.qualatro.moequest.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.model.Essay.Essay;
import com.msc.light.R;

import java.util.ArrayList;
import java.util.List;

public class EssayAdapter extends AbsRecyclerViewAdapter {

    private List<Essay> essayList = new ArrayList<Essay>();

    public EssayAdapter(RecyclerView recyclerView, List<Essay> data) {
        super(recyclerView);
        // The caller's list replaces the default empty list, so a null argument would make
        // getItemCount throw.
        essayList = data;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent's context is stored first because getContext supplies the inflater on the
        // next line.
        bindContext(parent.getContext());
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_essay, parent, false));
    }

    @Override
    public int getItemCount() {
        return essayList.size();
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {

            // essayTime is cut to its first 11 characters, so a time string shorter than 11
            // characters throws StringIndexOutOfBoundsException.
            ItemViewHolder mItemHolder = ((ItemViewHolder) holder);

            //title
            mItemHolder.mTitle.setText(essayList.get(position).essayTitle);

            //是否为空
            if ( essayList.get(position).essayContent.equals("")  ) {
                // VISIBLE is set again in the other branch because a recycled holder keeps the
                // hidden state from its previous row.
                mItemHolder.mContent.setVisibility(View.GONE);
            } else {
                mItemHolder.mContent.setVisibility(View.VISIBLE);
                // Html.fromHtml turns the stored markup into styled text, and toString drops the
                // styling, so only trimmed plain text is shown.
                mItemHolder.mContent.setText(Html.fromHtml(essayList.get(position).essayContent).toString().trim());
            }

            //time
            mItemHolder.mTime.setText(essayList.get(position).essayTime.substring(0,11));

        }

        super.onBindViewHolder(holder, position);
    }


    public class ItemViewHolder extends ClickableViewHolder {

        public View item;

        public TextView mTitle;

        public TextView mContent;

        public TextView mTime;

        public ItemViewHolder(View itemView) {
            super(itemView);

            item = itemView;

            mTitle = $(R.id.item_essay_title);

            mContent = $(R.id.item_essay_content);

            mTime = $(R.id.item_essay_time);

        }
    }
}
