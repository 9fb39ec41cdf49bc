/*
 * Sends a text message to one user. initViews keeps the receiver id from the "id" extra. Tapping
 * send trims the input, and if it is not empty, sendMessage posts the current
 * RetrofitHelper.userid as sender along with the receiver id and the text. On "result" 1 a success
 * toast shows and the screen closes. Any other result, an unreadable body or a network error shows
 * the error toast and leaves the screen open, so the text can be sent again.
 */
package com.qualatro.moequest.module.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.CircleProgress;
import com.msc.light.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 给 "id" 指定的用户留言
 */
public class SendMessageActivity extends RxBaseActivity implements View.OnClickListener
{
    TextView titleTv;

    ImageView leftTv;

    EditText mMessageEt;

    Button mSendBtn;

    /**
     * Read once in initViews. A missing extra leaves it null, and it is passed to the request as
     * it is.
     */
    private String receiverid;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_send_message;
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        receiverid = getIntent().getStringExtra("id");
        titleTv.setText(R.string.send_message_title);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        mSendBtn.setOnClickListener(this);
    }

    @Override
    public void initToolBar()
    {

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.message_send_btn:
                // Text made only of whitespace trims to empty and is rejected before any request.
                String content = mMessageEt.getText().toString().trim();
                if (content.equals(""))
                {
                    Toast.makeText(this, "留言内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendMessage(content);
                break;
        }
    }

    private void sendMessage(String content)
    {
        // Closed at the start of each callback, before the body is read.
        CircleProgress.showRoundProcessDialog(this);
        // The sender is whatever RetrofitHelper.userid holds, which is "" when no user is logged
        // in.
        RetrofitHelper.getEssayApi().sendMessageApi(RetrofitHelper.userid, receiverid, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>()
                {
                    @Override
                    public void call(ResponseBody responseBody)
                    {
                        CircleProgress.cancelRoundProcessDialog(SendMessageActivity.this);
                        try
                        {
                            // getInt throws if "result" is missing or not a number. That falls
                            // into a catch and then to the error toast.
                            if (new JSONObject(responseBody.string()).getInt("result") == 1)
                            {
                                Toast.makeText(SendMessageActivity.this, "留言成功", Toast.LENGTH_SHORT).show();
                                finish();
                                return;
                            }
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                        catch (Exception e)
                        {
                        }
                        // Reached on any result other than 1, and after either catch.
                        Toast.makeText(SendMessageActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        CircleProgress.cancelRoundProcessDialog(SendMessageActivity.this);
                        Toast.makeText(SendMessageActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
