/*
 * Binds a list of Feed posts to RecyclerView rows. onCreateViewHolder inflates item_feed into an
 * ItemViewHolder, which looks up its six views once. onBindViewHolder fills them from the Feed at
 * that position and then calls the base class, which attaches the row click listener. Because the
 * list is shared with the caller, getItemCount follows whatever the caller has added before it
 * notifies the adapter. Tapping an avatar opens TaInfoActivity for that post's user.
 */
package com.qualatro.moequest.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.model.feed.Feed;
import com.qualatro.moequest.module.user.TaInfoActivity;
import com.msc.light.R;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 动态列表：头像、用户名、内容、图片（有则显示）、时间和点赞数；点头像打开TA的信息
 */
public class FeedAdapter extends AbsRecyclerViewAdapter {

    /**
     * Owned by the caller; the adapter only reads it.
     */
    private List<Feed> feedList;

    public FeedAdapter(RecyclerView recyclerView, List<Feed> data, Context context) {
        // The base constructor takes the RecyclerView's context, and the next step replaces it
        // with the context passed in, which is then used for inflating, loading images and
        // starting activities.
        super(recyclerView);
        // Kept by reference: the caller adds pages to this list and then notifies.
        feedList = data;
        bindContext(context);
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_feed, parent, false));
    }

    @Override
    public int getItemCount() {
        return feedList.size();
    }

    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position) {
        // Rows of any other holder type skip the filling but still get the base class's click
        // listener below.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder mItemHolder = (ItemViewHolder) holder;
            // Final so the avatar click listener can read this post when it is clicked later.
            final Feed feed = feedList.get(position);

            // An empty string means the post has no avatar; any other value is handed to Glide as
            // the image source.
            if (!feed.getHeadimage().equals("")) {
                // CircleImageView cannot show Glide's cross-fade drawable.
                Glide.with(getContext()).load(feed.getHeadimage()).dontAnimate().into(mItemHolder.mHead);
            } else {
                // Cleared so that a recycled row does not keep showing the previous post's avatar.
                mItemHolder.mHead.setImageDrawable(null);
            }
            mItemHolder.mHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), TaInfoActivity.class);
                    // The target screen reads the user id under the key "id".
                    intent.putExtra("id", feed.getUserId());
                    getContext().startActivity(intent);
                }
            });

            mItemHolder.mName.setText(feed.getUserName());
            mItemHolder.mContent.setText(feed.getContent());

            // An empty imageContent means no picture. GONE also removes the image's space from the
            // row, so text-only posts are shorter.
            if (feed.getImageContent().equals("")) {
                mItemHolder.mImage.setVisibility(View.GONE);
            } else {
                // Set visible again because a recycled row may have been hidden by a text-only
                // post.
                mItemHolder.mImage.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(feed.getImageContent()).centerCrop().into(mItemHolder.mImage);
            }

            mItemHolder.mTime.setText(feed.getCreateTime());
            // praiseNum is shown as it arrives, for example "12" becomes "赞 12".
            mItemHolder.mPraise.setText("赞 " + feed.getPraiseNum());
            // Posts the user has praised show the count in the app colour.
            mItemHolder.mPraise.setTextColor("1".equals(feed.getIsPraise())
                    ? getContext().getResources().getColor(R.color.colorPrimary) : 0xFF888888);
        }

        // Called after the fields are filled so that every row, whatever its holder type, gets the
        // item click listener from the base class.
        super.onBindViewHolder(holder, position);
    }

    /**
     * Holds the row's views so that binding does not look them up again each time a row is reused.
     */
    public class ItemViewHolder extends ClickableViewHolder {

        public CircleImageView mHead;

        public TextView mName;

        public TextView mContent;

        public ImageView mImage;

        public TextView mTime;

        public TextView mPraise;

        /**
         * The ids come from item_feed, and the generic $ helper casts each view to the field's
         * type.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            mHead = $(R.id.item_feed_head);
            mName = $(R.id.item_feed_name);
            mContent = $(R.id.item_feed_content);
            mImage = $(R.id.item_feed_image);
            mTime = $(R.id.item_feed_time);
            mPraise = $(R.id.item_feed_praise);
        }
    }
}
