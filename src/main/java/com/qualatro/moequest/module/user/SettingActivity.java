/*
 * A settings screen with a profile row and a logout entry. onResume shows the logout entry only
 * while RetrofitHelper.userid is not empty. The profile row opens UserInfoActivity for a logged-in
 * user and LoginActivity otherwise. Logout empties the four stored preference values and the
 * matching statics, then closes the screen.
 */
package com.qualatro.moequest.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SPUtil;
import com.msc.light.R;

/**
 * 设置：个人资料（未登录时先登录）和退出登录（登录后才显示）
 */
public class SettingActivity extends RxBaseActivity implements View.OnClickListener
{
    TextView titleTv;

    ImageView leftTv;

    RelativeLayout userInfoRl;

    TextView logoutTv;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        titleTv.setText(R.string.setting_title);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        userInfoRl.setOnClickListener(this);
        logoutTv.setOnClickListener(this);
    }

    @Override
    public void initToolBar()
    {

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Coming back from LoginActivity may have logged the user in.
        logoutTv.setVisibility(RetrofitHelper.userid.equals("") ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.relative_userinfo:
                // An empty userid is the logged-out state. LoginActivity.saveUser sets it, and
                // logout below resets it.
                if (!RetrofitHelper.userid.equals(""))
                {
                    startActivity(new Intent(this, UserInfoActivity.class));
                }
                else
                {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.logout_tv:
                // These are the four keys LoginActivity.saveUser writes. Empty strings match
                // RetrofitHelper's initial values, which mean logged out.
                SPUtil.put(this, "sp_user_id", "");
                SPUtil.put(this, "sp_user_name", "");
                SPUtil.put(this, "sp_head_image", "");
                SPUtil.put(this, "sp_user_persional_sign", "");
                // Resetting the statics takes effect at once in this run, because this screen,
                // MyFeedActivity and SendMessageActivity read RetrofitHelper.userid directly.
                RetrofitHelper.userid = "";
                RetrofitHelper.username = "";
                RetrofitHelper.headimage = "";
                RetrofitHelper.persionalSign = "";
                Toast.makeText(this, "已退出登录", Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }
}
