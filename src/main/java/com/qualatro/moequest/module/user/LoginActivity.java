/*
 * Logs a user in by nickname. Tapping the button trims the input, and if it is not empty, login
 * posts it and parses the JSON reply on the main thread. On "result" 1, saveUser copies the
 * returned user into shared preferences and RetrofitHelper's static fields, and then the screen
 * closes. A network error, an unreadable body or any other result shows the generic error toast
 * and leaves the screen open. Other screens, such as SettingActivity and MyFeedActivity, read
 * those statics to know who is logged in.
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
import com.qualatro.moequest.utils.SPUtil;
import com.msc.light.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 昵称登录：新昵称由服务器注册，成功后保存用户信息并关闭
 */
public class LoginActivity extends RxBaseActivity implements View.OnClickListener
{
    TextView titleTv;

    ImageView leftTv;

    EditText mNickName;

    Button mLoginBtn;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_login;
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        titleTv.setText(R.string.login_title);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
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
            case R.id.login_btn:
                // Because of the trim, a name made only of spaces counts as empty and is rejected
                // without any request.
                String name = mNickName.getText().toString().trim();
                if (name.equals(""))
                {
                    Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                login(name);
                break;
        }
    }

    private void login(String name)
    {
        // The dialog opened here is closed at the start of both the success callback and the error
        // callback.
        CircleProgress.showRoundProcessDialog(this);
        // The request runs on the io scheduler and its callbacks run on the main thread, which the
        // toasts and finish need. "1335" is the same appid that MyFeedActivity sends to getFeed.
        RetrofitHelper.getEssayApi().loginApi(name, "1335")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>()
                {
                    @Override
                    public void call(ResponseBody responseBody)
                    {
                        CircleProgress.cancelRoundProcessDialog(LoginActivity.this);
                        try
                        {
                            // string() reads the whole body. An IOException is printed, and a
                            // JSONException, for example from a missing "result" or "user" key, is
                            // swallowed by the second catch. Both then reach the error toast
                            // below.
                            JSONObject object = new JSONObject(responseBody.string());
                            if (object.getInt("result") == 1)
                            {
                                JSONObject user = object.getJSONObject("user");
                                // The server's "position" value is stored as the personal sign.
                                // All four keys must be present, or getString throws and the login
                                // counts as failed.
                                saveUser(user.getString("id"), user.getString("username"),
                                        user.getString("headimage"), user.getString("position"));
                                Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                // Returning here skips the error toast. The userid just saved is
                                // what SettingActivity's onResume checks when it comes back to the
                                // front.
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
                        Toast.makeText(LoginActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        CircleProgress.cancelRoundProcessDialog(LoginActivity.this);
                        Toast.makeText(LoginActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The stored values are read back by MainActivity at the next start; the statics serve this run.
     */
    private void saveUser(String id, String name, String headimage, String sign)
    {
        // These are the same four preference keys and statics that SettingActivity's logout resets
        // to empty strings, so a key rename must be made in both places.
        SPUtil.put(this, "sp_user_id", id);
        SPUtil.put(this, "sp_user_name", name);
        SPUtil.put(this, "sp_head_image", headimage);
        SPUtil.put(this, "sp_user_persional_sign", sign);
        RetrofitHelper.userid = id;
        RetrofitHelper.username = name;
        RetrofitHelper.headimage = headimage;
        RetrofitHelper.persionalSign = sign;
    }
}
