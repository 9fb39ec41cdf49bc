/*
 * Shows another user's profile and offers a button that forwards that user's id to
 * SendMessageActivity. The id arrives as the "id" intent extra. initViews reads the extra, hooks
 * up the back and send buttons, then calls initData. initData shows a progress dialog, runs the
 * lookup on an IO thread and handles the reply on the main thread. A reply with result 1 fills in
 * the name, position text and head image; any other result, a parse failure, a read failure or a
 * stream error shows the same toast, and every path closes the dialog. The Subscription kept by
 * initData is released in onDestroy.
 */
package com.qualatro.moequest.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.CircleProgress;
import com.msc.light.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TaInfoActivity extends RxBaseActivity implements View.OnClickListener
{
    TextView titleTv;

    ImageView leftTv;

    CircleImageView mHeaderImg;

    TextView mNameTv;

    TextView mPersionlityTv;

    Button mSendBtn;

    private String persionalityStr;

    private String headimageStr;

    private String userNameStr;

    private String userid;

    /**
     * Defaults to empty, but initViews overwrites it with getStringExtra, which gives null when
     * the intent has no "id" extra.
     */
    private String otherid = "";

    /**
     * Set by initData and unsubscribed in onDestroy, which stops the reply callbacks from running
     * after the activity is destroyed.
     */
    private Subscription subscription;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_tainfo_;
    }

    @Override
    public void initToolBar()
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        subscription.unsubscribe();
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        // Must be read before initData, which sends this id to the server; the send button later
        // forwards the same value.
        otherid = getIntent().getStringExtra("id");
        titleTv.setText("TA的信息");
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        mSendBtn.setOnClickListener(this);
        initData();
    }

    public void initData()
    {
        // The dialog is dismissed after a result has been handled, or in the error callback.
        CircleProgress.showRoundProcessDialog(this);
        // The lookup runs on an IO thread and the reply is delivered on the main thread, where the
        // views are updated; "1335" is passed through as given.
        subscription = RetrofitHelper.getEssayApi().getUserInfoApi(otherid, "1335")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>()
                {
                    // Starts at -1, so only an explicit result of 1 in the reply counts as
                    // success.
                    int resultCode = -1;

                    @Override
                    public void call(ResponseBody responseBody)
                    {
                        try
                        {
                            // string() reads the whole body; an IOException here goes to the outer
                            // catch, which also closes the dialog.
                            String result = responseBody.string();
                            try
                            {
                                // Any JSON error, such as a missing "user" object or key, lands in
                                // the inner catch and shows the fallback toast instead of
                                // crashing.
                                JSONObject object = new JSONObject(result);
                                resultCode = object.getInt("result");
                                if (resultCode == 1)
                                {
                                    JSONObject jsonObject = object.getJSONObject("user");
                                    userid = jsonObject.getString("id");
                                    userNameStr = jsonObject.getString("username");
                                    persionalityStr = jsonObject.getString("position");
                                    headimageStr = jsonObject.getString("headimage");

                                    mNameTv.setText(userNameStr);
                                    // The position text is made visible only on success, so it
                                    // stays as laid out when the lookup fails.
                                    mPersionlityTv.setVisibility(View.VISIBLE);
                                    mPersionlityTv.setText(persionalityStr);
                                    // A headimage name relative to the image host is appended to
                                    // the fixed prefix; a full "http(s)://" address is loaded as is.
                                    Glide.with(TaInfoActivity.this).load(headimageStr.contains("://") ? headimageStr : "http://pic.example/" + headimageStr).into(mHeaderImg);
                                }
                                else
                                {
                                    Toast.makeText(TaInfoActivity.this, "你可给他留言，暂时无法看到他的信息哦", Toast.LENGTH_SHORT).show();
                                }
                                // Reached on both the success branch and the non-1 result branch,
                                // so the dialog closes either way.
                                CircleProgress.cancelRoundProcessDialog(TaInfoActivity.this);
                            }
                            catch (Exception e)
                            {
                                Toast.makeText(TaInfoActivity.this, "你可给他留言，暂时无法看到他的信息哦", Toast.LENGTH_SHORT).show();
                                CircleProgress.cancelRoundProcessDialog(TaInfoActivity.this);
                            }

                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                            Toast.makeText(TaInfoActivity.this, "你可给他留言，暂时无法看到他的信息哦", Toast.LENGTH_SHORT).show();
                            CircleProgress.cancelRoundProcessDialog(TaInfoActivity.this);
                        }
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        // Network or stream errors never reach the body handler, so this path has
                        // to close the dialog itself.
                        Toast.makeText(TaInfoActivity.this, "你可给他留言，暂时无法看到他的信息哦", Toast.LENGTH_SHORT).show();
                        CircleProgress.cancelRoundProcessDialog(TaInfoActivity.this);
                    }
                });
    }

    @Override
    public void onClick(View v)
    {
        // Only the back icon and the send button are registered, so any other id falls through
        // with no action.
        switch (v.getId())
        {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.send_btn:
                Intent intent = new Intent(this, SendMessageActivity.class);
                // Forwards otherid unchanged under the same "id" key it arrived with.
                intent.putExtra("id", otherid);
                startActivity(intent);
                break;
        }
    }

}
