/*
 * Shows a paged feed of posts fetched over the network, with pull-to-refresh, a load-more footer
 * and a reload on broadcast. getData asks for page number page of pageNum items and parses the
 * JSON reply into Feed objects. It appends them to datas, which backs FeedAdapter, and finishTask
 * then notifies the adapter and ends the refresh state. Swipe refresh and the broadcast reset page
 * to 1 and clear datas first, while reaching the list's end raises page instead. getData needs
 * mAdapter and footView from initRecycleView; the first load is posted with a 500 ms delay from
 * initRefreshLayout, so it runs after initViews has built both.
 */
package com.qualatro.moequest.module.lie;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.adapter.FeedAdapter;
import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.model.feed.Feed;
import com.qualatro.moequest.module.user.LoginActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SnackbarUtil;
import com.qualatro.moequest.widget.loadmore.EndlessRecyclerOnScrollListener;
import com.qualatro.moequest.widget.loadmore.HeaderViewRecyclerAdapter;
import com.msc.light.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CommunityFragment extends RxBaseFragment implements View.OnClickListener {


    SwipeRefreshLayout   mSwipeRefreshLayout;

    RecyclerView         mRecyclerView;

    TextView             titleTv;

    ImageView            rightIv;

    ImageView            leftTv;


    private FeedAdapter                             mAdapter;

    /**
     * page is 1-based, and finishTask derives the insert position from it.
     */
    private int                                     page                            = 1;

    private int                                     pageNum                         = 20;

    /**
     * Accumulates every loaded page in order. finishTask's positions assume it holds pages 1 to
     * page.
     */
    private List<Feed>                              datas                           = new ArrayList<>();

    private HeaderViewRecyclerAdapter mHeaderViewRecyclerAdapter;

    /**
     * Set while a refresh load runs, which makes the touch listener swallow input. finishTask and
     * the error handler clear it.
     */
    private boolean                                 mIsRefreshing                   = false;

    private View                                    footView;

    MyBroadCastReceiver myBroadCastReceiver;

    private String userid;

    /**
     * Makes the first onLoadMore callback a no-op.
     */
    private int flag=0;

    private Subscription subscription;

    public static CommunityFragment newInstance() {

        return new CommunityFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy. Any broadcast with this action reloads
        // the feed from page 1.
        myBroadCastReceiver = new MyBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.msc.light.lie");
        getActivity().registerReceiver(myBroadCastReceiver, filter);
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_feed;
    }

    @Override
    public void initViews() {
        titleTv.setText(R.string.menu_2);
        rightIv.setBackgroundResource(R.mipmap.icon_write);
        rightIv.setOnClickListener(this);

        initRefreshLayout();

        initRecycleView();


    }

    public void getData() {

        // With no user id set, a fixed fallback id is sent.
        if (RetrofitHelper.userid.equals("")){
            userid = "139651";
        }else{
            userid = RetrofitHelper.userid;
        }

        // The request runs on Schedulers.io and both callbacks run on the main thread, where they
        // change datas and views. subscription is kept so onDestroy can cancel it.
        subscription = RetrofitHelper.getEssayApi()
                .getFeedApi(userid,"1335","0","1",page+"",pageNum+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {

                        List<Feed> feedList = new ArrayList<>();
                        try {
                            String result = responseBody.string();
                            try {

                                JSONObject jsonObject = new JSONObject(result);
                                // If feedInfoList is absent, array is null and the length call
                                // throws. The catch-all below swallows that, and the page is
                                // handled as empty.
                                JSONArray array = jsonObject.optJSONArray("feedInfoList");
                                if (array.length() > 0) {

                                    // Items are gathered in feedList and added to datas only after
                                    // the loop. A missing required field such as id or width
                                    // therefore throws, skips the addAll and drops the whole page.
                                    for (int i = 0; i < array.length(); i++) {


                                        JSONObject eachFeed = array.getJSONObject(i);
                                        Feed feed = new Feed();
                                        String id =eachFeed.getString("id"); //id
                                        String userid = eachFeed.getString("userid"); //userid
                                        String username = eachFeed.getString("username"); //用户名
                                        String headimage = eachFeed.getString("headimage"); //用户头像
                                        String content = eachFeed.getString("content"); //内容
                                        String imageContent = "";
                                        // A JSON null comes back from optString as the text "null"
                                        // and is treated as no picture.
                                        if(eachFeed.optString("picurl")!=null&&!"null".equals(eachFeed.optString("picurl"))){
                                            imageContent = eachFeed.optString("picurl"); //图片内容
                                        }
                                        String timeline = eachFeed.getString("timeline"); //时间
                                        String pmax = "0";
                                        // pmax stays "0" when the field is missing.
                                        try{
                                            pmax = eachFeed.getString("pmax"); //点赞数
                                        }catch (Exception e){

                                        }
                                        try{

                                            // isPraise becomes "1" only for the integer 1. Any
                                            // other value, or a missing or non-numeric field,
                                            // gives "0".
                                            if(eachFeed.getInt("isPraise") == 1){

                                                feed.setIsPraise("1");
                                            }else {

                                                feed.setIsPraise("0");
                                            }

                                        }catch (Exception e){

                                            feed.setIsPraise("0");
                                        }

                                        // width and height go into choice1 and choice2 as text.
                                        // Unlike pmax, these fields are required.
                                        String c1 = eachFeed.getInt("width")+"";
                                        String c2 = eachFeed.getInt("height")+"";
                                        feed.setChoice1(c1);
                                        feed.setChoice2(c2);
                                        feed.setFeedId(id);
                                        feed.setUserId(userid);
                                        feed.setUserName(username);
                                        // A non-empty value without "://" is taken as a relative
                                        // path and prefixed with the picture host, while an empty
                                        // value stays empty.
                                        if(!headimage.equals("") && !headimage.contains("://")){
                                            headimage = "http://pic.example/" + headimage;
                                        }
                                        if(!imageContent.equals("") && !imageContent.contains("://")){
                                            imageContent = "http://pic.example/" + imageContent;
                                        }
                                        feed.setHeadimage(headimage);
                                        feed.setContent(content);
                                        feed.setImageContent(imageContent);
                                        feed.setCreateTime(timeline);
                                        feed.setPraiseNum(pmax);

                                        feedList.add(feed);

                                    }

                                    datas.addAll(feedList);
                                }

                            } catch (Exception e) {


                            }

                            // A short page means no more data, so the footer is hidden, e.g. 7
                            // items with pageNum 20. This also runs after a parse failure, since
                            // that exception was caught above.
                            if (feedList.size() < pageNum) {
                                footView.setVisibility(View.GONE);
                            }
                            finishTask();

                        } catch (IOException e) {
                            e.printStackTrace();
                            // finishTask still runs when the body cannot be read, so the spinner
                            // and the touch block are cleared.
                            finishTask();
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // On a request failure the footer and spinner are cleared, touches pass
                        // again, a failed load-more page is asked for again next time and a
                        // snackbar is shown.
                        footView.setVisibility(View.GONE);
                        mIsRefreshing = false;
                        if (page > 1) {
                            page--;
                        }
                        SnackbarUtil.showMessage(mRecyclerView, getString(R.string.error_message));
                        mSwipeRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                });
    }

    private void finishTask() {
        // Index just before the current page: (page - 1) * pageNum - 1. Page 3 with pageNum 20
        // gives 39, so the items added from 40 on are notified as inserted. Page 1 gives -1 and
        // triggers a full refresh.
        int start = (page * pageNum - pageNum) - 1;
        if (start > 0) {
            mAdapter.notifyItemRangeInserted(start + 1, datas.size() - start - 1);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Clearing this lets touches reach the list again.
        mIsRefreshing = false;
    }


    public void initRecycleView() {
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new FeedAdapter(mRecyclerView, datas, getActivity());
        mHeaderViewRecyclerAdapter = new HeaderViewRecyclerAdapter(mAdapter);
        // Must follow the wrapper's creation, because createFootView adds the footer to
        // mHeaderViewRecyclerAdapter.
        createFootView();
        mRecyclerView.setAdapter(mHeaderViewRecyclerAdapter);
        // The listener's currentPage is not used; the fragment's own page counter decides what is
        // fetched.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(manager) {
            @Override
            public void onLoadMore(int currentPage) {

                // The first callback only sets flag. Each later one moves to the next page, shows
                // the footer and fetches it.
                if(flag==0){
                    flag=1;
                }else {
                    page++;
                    footView.setVisibility(View.VISIBLE);
                    getData();
                }
            }
        });
        setRecycleScrollBug();
    }

    private void createFootView() {
        // Inflating against mRecyclerView without attaching gives the footer the list's layout
        // params. It stays hidden until a load-more starts.
        footView = LayoutInflater.from(getActivity()).inflate
                (R.layout.load_more_foot_layout, mRecyclerView, false);
        mHeaderViewRecyclerAdapter.addFooterView(footView);
        footView.setVisibility(View.GONE);
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh restarts at page 1 with an empty list, so finishTask takes its
                // full-refresh branch.
                page = 1;
                datas.clear();
                mIsRefreshing = true;
                getData();
            }
        });
        showRefreshProgress();
    }

    public void showRefreshProgress() {
        // The first load waits 500 ms and shows the spinner. Unlike a pull refresh, it does not
        // reset page or clear datas.
        mSwipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                mIsRefreshing = true;
                getData();
            }
        }, 500);
    }

    private void setRecycleScrollBug() {
        // Returning true consumes touches that reach the list while mIsRefreshing is set, which
        // keeps them from scrolling it during a reload.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The toolbar's right icon opens the publish screen when RetrofitHelper has a user id, and
        // LoginActivity when that id is empty.
        if(view.getId() == R.id.ivRightIv){
            if(!RetrofitHelper.userid.equals("")) {
                startActivity(new Intent(getActivity(), LiePublishActivity.class));
            }else{
               startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the pending request keeps its callbacks from touching this fragment's views
        // after destroy.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, and any exception here is ignored.
        try {
            getActivity().unregisterReceiver(myBroadCastReceiver);
        }catch (Exception e){


        }

    }



    // 自定义一个动态注册的广播接收器
    public class MyBroadCastReceiver extends BroadcastReceiver {
        /**
         * Does the same reset as a pull refresh but without showing the spinner. Touches stay
         * blocked until finishTask or the error handler clears mIsRefreshing.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            datas.clear();
            mIsRefreshing = true;

            getData();
        }
    }
}
