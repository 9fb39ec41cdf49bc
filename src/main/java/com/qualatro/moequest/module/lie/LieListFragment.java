/*
 * Paged list of essays fetched from the network, with a header row, a load-more footer,
 * pull-to-refresh and a broadcast that forces a reload. getData requests page number page with
 * pageNum items, parses the JSON reportlist into Essay objects appended to datas, and finishTask
 * notifies the adapter of the new rows and ends the refresh state. Swipe refresh and the broadcast
 * receiver reset page to 1 and clear datas; the delayed first load in showRefreshProgress just
 * fetches the current page, and the endless-scroll listener raises page for later pages. While
 * mIsRefreshing is set, touches on the list are swallowed.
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

import com.qualatro.moequest.adapter.EssayAdapter;
import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.model.Essay.Essay;
import com.qualatro.moequest.module.letter.EditLetterActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SnackbarUtil;
import com.qualatro.moequest.widget.loadmore.EndlessRecyclerOnScrollListener;
import com.qualatro.moequest.widget.loadmore.HeaderViewRecyclerAdapter;
import com.msc.light.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 谎言录列表
 */
public class LieListFragment extends RxBaseFragment implements View.OnClickListener {

    /**
     * Next page to request, starting at 1: raised by load-more, lowered again when a request
     * fails, and reset to 1 by refreshes.
     */
    private int page = 1;

    /**
     * Page size sent to the server; a shorter response hides the footer, and finishTask uses it to
     * find where a page's rows start.
     */
    private int pageNum = 20;

    /**
     * Backing list shared with EssayAdapter; getData appends to it and refreshes clear it, so the
     * adapter must be notified after each change.
     */
    private List<Essay> datas = new ArrayList<>();

    private EssayAdapter mAdapter;

    private HeaderViewRecyclerAdapter mHeaderViewRecyclerAdapter;

    /**
     * True while a full reload is in progress; the list's touch listener swallows touches while it
     * is set, and finishTask or the error handler clears it.
     */
    private boolean mIsRefreshing = false;

    private View headView;

    private View footView;

    /**
     * Load-more gate: 0 until the scroll listener first fires, then 1 from then on.
     */
    private int flag = 0;

    /**
     * Holds only the latest request; onDestroy unsubscribes it so its callbacks stop touching
     * views.
     */
    private Subscription subscription;

    SwipeRefreshLayout mSwipeRefreshLayout;

    RecyclerView mRecyclerView;

    TextView titleTv;

    ImageView rightIv;

    ImageView leftIv;

    public static LieListFragment newInstance() {
        return new LieListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered against the host activity here and unregistered in onDestroy, so broadcasts
        // can reload the list for the fragment's whole life.
        myBroadCastReceiver = new MBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.msc.light.lielist");
        getActivity().registerReceiver(myBroadCastReceiver, filter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lie_list;
    }

    @Override
    public void initViews() {
        titleTv.setText("谎言录");
        rightIv.setBackgroundResource(R.mipmap.icon_write);
        rightIv.setOnClickListener(this);
        // Refresh setup runs first, but its initial load is posted 500 ms later, by which time
        // initRecycleView has created the mAdapter and footView that getData's callbacks use.
        initRefreshLayout();
        initRecycleView();
    }

    public String getNowDate() {
        // Pattern yyyy-MM-dd, formatted in the device's default locale and time zone.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    private void createHeadView() {

        headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_lielisthead, mRecyclerView, false);
        // The header adapter must already exist, so this runs only after initRecycleView has built
        // it.
        mHeaderViewRecyclerAdapter.addHeaderView(headView);

    }

    public void getData() {

        // Page number and size go out as decimal strings, e.g. page 3 and size 20 become "3" and
        // "20"; the request runs on the io scheduler and both callbacks run on the Android main
        // thread.
        subscription = RetrofitHelper.getEssayApi().getEssayApi("1335", page + "", pageNum + "", "0")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBody>() {

            @Override
            public void call(ResponseBody reportBean) {

                List<Essay> essays = new ArrayList<Essay>();

                try {
                    // Reading the body can throw IOException; the outer catch handles it and still
                    // calls finishTask, so the refresh spinner stops.
                    String str = reportBean.string();
                    try {
                        JSONObject jsonlist = new JSONObject(str);

                        JSONArray jsonArray = jsonlist.getJSONArray("reportlist");
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject templist = jsonArray.getJSONObject(i);

                                Essay bean = new Essay();

                                String titleid = "";
                                // getString throws when a key is missing. The catch below keeps
                                // the items parsed before the failure and drops the rest of the
                                // page.
                                if (templist.getString("id") != null) {
                                    titleid = templist.getString("id");

                                }

                                String title = "";
                                if (templist.getString("title") != null) {
                                    title = templist.getString("title");

                                }

                                String text = "";
                                if (templist.getString("text") != null) {
                                    text = templist.getString("text");

                                }

                                // read but unused; a missing "url" still aborts parsing
                                templist.getString("url");

                                String creatTime = "";
                                if (templist.getString("createTime") != null) {
                                    creatTime = templist.getString("createTime");
                                }

                                bean.setEssayId(titleid);
                                bean.setEssayTitle(title);
                                bean.setEssayContent(text);
                                // The stored time gets a leading slash, so a createTime of "T"
                                // becomes "/T".
                                bean.setEssayTime("/" + creatTime);
                                essays.add(bean);
                            }
                            datas.addAll(essays);
                        }

                    } catch (Exception e) {
                        // On a parse failure, essays holds only the items completed before the bad
                        // one; they are still appended, and the page then counts as short.
                        datas.addAll(essays);
                    }

                    // A page with fewer than pageNum items, say 12 of 20, is taken as the last
                    // one, so the load-more footer is hidden.
                    if (essays.size() < pageNum) {
                        footView.setVisibility(View.GONE);
                    }
                    finishTask();
                } catch (IOException e) {
                    e.printStackTrace();
                    finishTask();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed request rolls back the page increment from load-more, so the next
                // scroll retries the same page; page 1 is never lowered.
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

        try {
            // For page 1: 1*20-20-1 = -1, so the whole list is refreshed. For page 2: 2*20-20-1 =
            // 19, so the items added from position 20 on are notified as inserted.
            if ((page * pageNum - pageNum - 1) > 0) {
                // The start is this page's first index and the count covers every row added since,
                // e.g. page 2 with 35 items in datas notifies 15 rows from index 20.
                mAdapter.notifyItemRangeInserted(page * pageNum - pageNum, datas.size() - (page * pageNum - pageNum));
            } else {
                mAdapter.notifyDataSetChanged();
            }

            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            mIsRefreshing = false;

            mAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {

                }


            });

        } catch (Exception e) {

        }
    }

    public void initRecycleView() {
        mRecyclerView.setHasFixedSize(true);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new EssayAdapter(mRecyclerView, datas);
        // EssayAdapter holds the rows; the wrapper adds the header and footer around them and is
        // what the RecyclerView actually shows.
        mHeaderViewRecyclerAdapter = new HeaderViewRecyclerAdapter(mAdapter);
        createHeadView();
        createFootView();
        mRecyclerView.setAdapter(mHeaderViewRecyclerAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // the first call is skipped
                if (flag == 0) {
                    flag = 1;
                } else {
                    // page is increased before the request is made. A failed request sets it
                    // back.
                    page++;
                    // The footer shows the loading row until the response hides it, which happens
                    // when the page is short or the request fails.
                    footView.setVisibility(View.VISIBLE);
                    getData();
                }
            }
        });

        setRecycleScrollBug();
    }

    private void createFootView() {

        footView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more_foot_layout, mRecyclerView, false);
        mHeaderViewRecyclerAdapter.addFooterView(footView);
        footView.setVisibility(View.GONE);

    }


    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh discards the loaded pages and restarts from page 1.
                page = 1;
                datas.clear();
                mIsRefreshing = true;
                getData();

            }
        });

        showRefreshProgress();
    }

    public void showRefreshProgress() {
        // Runs 500 ms after setup: it shows the spinner, blocks list touches and requests the
        // current page, which is 1 on first use.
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
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the list cannot be scrolled while datas is
                // being cleared and refilled.
                if (mIsRefreshing) {
                    return true;
                } else {
                    return false;
                }

            }
        });
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ivRightIv) {
            Intent intent = new Intent(getActivity(), EditLetterActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Any broadcast with action com.msc.light.lielist reloads from page 1, with the same steps as
     * a swipe refresh but without showing the spinner.
     */
    public class MBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            datas.clear();
            mIsRefreshing = true;
            getData();

        }

    }

    MBroadCastReceiver myBroadCastReceiver;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; the catch keeps onDestroy from failing in that case.
            getActivity().unregisterReceiver(myBroadCastReceiver);
        } catch (Exception e) {

        }

    }
}
