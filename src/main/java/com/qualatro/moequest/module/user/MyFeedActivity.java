/*
 * Lists feed entries for the logged-in user, one page at a time. initViews sets the title from
 * getTitleRes, attaches a FeedAdapter over the datas list and requests page 1, and an
 * endless-scroll listener requests later pages through onLoadMore. getData sends the getFeed
 * request with the type from getFeedType and turns each entry of "feedInfoList" into a Feed
 * through toFeed. It then appends the page to datas and refreshes the adapter. Subclasses change
 * only getFeedType and getTitleRes.
 */
package com.qualatro.moequest.module.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualatro.moequest.adapter.FeedAdapter;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.feed.Feed;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.widget.loadmore.EndlessRecyclerOnScrollListener;
import com.msc.light.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 我的动态：当前登录用户发布的动态，滑到底部加载下一页。MyCollectActivity 用同一页面列出收藏。
 */
public class MyFeedActivity extends RxBaseActivity implements View.OnClickListener
{
    TextView titleTv;

    ImageView leftTv;

    RecyclerView mRecyclerView;

    private FeedAdapter mAdapter;

    /**
     * The adapter is built over this same list object, so pages are appended to it in place. The
     * list is never cleared, so if the same page were loaded twice its entries would show twice.
     */
    private List<Feed> datas = new ArrayList<>();

    /**
     * Sent as the pageNum query, which is the number of entries asked for per request: 20.
     */
    private int pageNum = 20;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_my_feed;
    }

    /**
     * The getFeed type: "1" the user's own posts, "2" the posts the user collected.
     */
    protected String getFeedType()
    {
        return "1";
    }

    /**
     * Overridden by MyCollectActivity. Because initViews calls it, a subclass's title is shown
     * without any change to initViews.
     */
    protected int getTitleRes()
    {
        return R.string.my_feed_title;
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        titleTv.setText(getTitleRes());
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new FeedAdapter(mRecyclerView, datas, this);
        mRecyclerView.setAdapter(mAdapter);
        // onLoadMore passes the listener's currentPage straight through as the page query. Page 1
        // is requested directly below, not by the listener.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(manager)
        {
            @Override
            public void onLoadMore(int currentPage)
            {
                getData(currentPage);
            }
        });
        getData(1);
    }

    @Override
    public void initToolBar()
    {

    }

    private void getData(int page)
    {
        // The arguments, in order, are the logged-in userid ("" when no one is logged in), appid
        // "1335", the feed type, state "1", then page and size as strings. For example, page 3 is
        // sent as "3" together with "20".
        RetrofitHelper.getEssayApi().getFeedApi(RetrofitHelper.userid, "1335", getFeedType(), "1", page + "", pageNum + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>()
                {
                    @Override
                    public void call(ResponseBody responseBody)
                    {
                        try
                        {
                            // A body without "feedInfoList", or any entry that toFeed cannot
                            // parse, throws into the catch, which shows the error toast.
                            JSONArray array = new JSONObject(responseBody.string()).getJSONArray("feedInfoList");
                            List<Feed> feedList = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++)
                            {
                                feedList.add(toFeed(array.getJSONObject(i)));
                            }
                            // A page is added whole or not at all.
                            datas.addAll(feedList);
                            // notifyDataSetChanged redraws every row, not only the appended ones.
                            mAdapter.notifyDataSetChanged();
                        }
                        catch (Exception e)
                        {
                            Toast.makeText(MyFeedActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        Toast.makeText(MyFeedActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Same fields as the community list: picurl and pmax may be absent, names without "http://" get the image host.
     */
    private Feed toFeed(JSONObject each) throws Exception
    {
        Feed feed = new Feed();
        feed.setFeedId(each.getString("id"));
        feed.setUserId(each.getString("userid"));
        feed.setUserName(each.getString("username"));
        feed.setContent(each.getString("content"));
        feed.setCreateTime(each.getString("timeline"));
        // A missing "pmax" counts as "0" likes. A missing "isPraise", or any value other than 1,
        // becomes "0".
        feed.setPraiseNum(each.optString("pmax", "0"));
        feed.setIsPraise(each.optInt("isPraise") == 1 ? "1" : "0");
        // The width and height are kept as strings in the choice1 and choice2 slots.
        feed.setChoice1(each.getInt("width") + "");
        feed.setChoice2(each.getInt("height") + "");
        String headimage = each.getString("headimage");
        // optString gives "" for a missing key and "null" for a JSON null, and both end up as the
        // empty string here.
        String imageContent = "null".equals(each.optString("picurl")) ? "" : each.optString("picurl");
        if (!headimage.equals("") && !headimage.contains("://"))
        {
            headimage = "http://pic.example/" + headimage;
        }
        if (!imageContent.equals("") && !imageContent.contains("://"))
        {
            imageContent = "http://pic.example/" + imageContent;
        }
        feed.setHeadimage(headimage);
        feed.setImageContent(imageContent);
        return feed;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.ivLeftIv)
        {
            finish();
        }
    }
}
