/*
 * Screen for writing a letter. initViews sets up the back and publish buttons. A publish click
 * trims the content and, if it is not empty, calls letterPublish. letterPublish sends the title,
 * the content and the stored user id through RetrofitHelper on the io scheduler and handles the
 * reply on the main thread. A JSON "result" of 1 shows success, sends the broadcast and closes the
 * screen. Any other reply shows a failure message, and a request error shows the general error
 * message.
 */
package com.qualatro.moequest.module.letter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.msc.light.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 写一封信：标题和正文，发布成功后通知谎言录列表刷新
 */
public class EditLetterActivity extends RxBaseActivity implements View.OnClickListener {

    /**
     * These fields are set by the view binder before initViews runs.
     */
    TextView titleTv;

    ImageView leftIv;

    TextView publishTv;

    EditText etTitle;

    EditText etContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_letter;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv.setText("写信");
        leftIv.setBackgroundResource(R.mipmap.icon_back);
        leftIv.setOnClickListener(this);
        publishTv.setText(R.string.publish);
        publishTv.setOnClickListener(this);
    }

    /**
     * Left empty because initViews already sets up the title bar.
     */
    @Override
    public void initToolBar() {

    }

    public void letterPublish(String title, String content) {
        RetrofitHelper.getEssayApi()
                .letterPublishApi(RetrofitHelper.userid, "1335", title, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        // Stays -1 when the body cannot be read or parsed, so such a reply counts
                        // as a failure.
                        int resultCode = -1;
                        try {
                            // For example, a body of {"result":1} succeeds. {"result":0} fails,
                            // and a body with no "result" key throws JSONException, is caught
                            // below, and also fails.
                            resultCode = new JSONObject(responseBody.string()).getInt("result");
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                        }
                        if (resultCode == 1) {
                            Toast.makeText(EditLetterActivity.this, getString(R.string.publish_success), Toast.LENGTH_SHORT).show();
                            // LieListFragment reloads its list on this action.
                            sendBroadcast(new Intent("com.msc.light.lielist"));
                            finish();
                        } else {
                            Toast.makeText(EditLetterActivity.this, getString(R.string.publish_fail), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Called when the request itself fails, for example on a network error,
                        // instead of returning a body.
                        Toast.makeText(EditLetterActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler, so the view id picks the action.
        switch (v.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.ivRightTv:
                // Trimming means content of only spaces is rejected as empty. The title is trimmed
                // but may be empty.
                String content = etContent.getText().toString().trim();
                if (content.equals("")) {
                    Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    letterPublish(etTitle.getText().toString().trim(), content);
                }
                break;
        }
    }
}
