/*
 * Builds the user menu screen: it sets the title, registers itself as click listener on the head
 * image, the name and seven rows, and routes each click to another screen. The feed and collect
 * rows are gated on RetrofitHelper.userid. A non-empty id opens the user's own list, and an empty
 * one opens LoginActivity instead. The two web rows pass a title and a fixed url to WebActivity.
 * The two ContactActivity rows differ only in their "type" extra. Clicks on the head image and the
 * name are registered but do nothing.
 */
package com.qualatro.moequest.module.user;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.network.RetrofitHelper;
import com.msc.light.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserFragment extends RxBaseFragment implements View.OnClickListener
{

    CircleImageView mHeaderImg;

    TextView mNameTv;

    RelativeLayout feedRl;

    RelativeLayout collectRl;

    RelativeLayout messageRl;

    RelativeLayout feedbackRl;

    RelativeLayout contactRl;

    RelativeLayout settingRl;

    RelativeLayout relativezc;

    TextView titleTv;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_user;
    }

    /**
     * A plain factory with no arguments; no bundle is attached to the fragment.
     */
    public static UserFragment newInstance()
    {
        return new UserFragment();
    }

    /**
     * Relies on the bound fields being set. A row's case in onClick is reachable only if its
     * listener is registered here.
     */
    @Override
    public void initViews()
    {
        titleTv.setText("设置");
        mHeaderImg.setOnClickListener(this);
        mNameTv.setOnClickListener(this);
        feedRl.setOnClickListener(this);
        collectRl.setOnClickListener(this);
        messageRl.setOnClickListener(this);
        feedbackRl.setOnClickListener(this);
        contactRl.setOnClickListener(this);
        settingRl.setOnClickListener(this);
        relativezc.setOnClickListener(this);

    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Falls through to the tv_name case and its break, so clicks on both the head image
            // and the name are ignored.
            case R.id.iv_head:

            case R.id.tv_name:
                break;
            case R.id.relative_feed:
                // The empty string stands for "no logged-in user" here, which sends the click to
                // the login screen instead.
                if (!RetrofitHelper.userid.equals(""))
                {
                    startActivity(new Intent(getActivity(), MyFeedActivity.class));
                }
                else
                {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.relative_collect:
                if (!RetrofitHelper.userid.equals(""))
                {
                    startActivity(new Intent(getActivity(), MyCollectActivity.class));
                }
                else
                {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.relative_message:

                Intent contactIntent = new Intent(getActivity(), ContactActivity.class);
                // ContactActivity is told by this extra which content to show; the contact row
                // below passes "contact" instead.
                contactIntent.putExtra("type", "instructions");
                startActivity(contactIntent);

                break;

            case R.id.relative_feedback:

                // WebActivity is given a "title" and a "url" extra; the privacy row at the end
                // follows the same pattern.
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "https://share.mubu.com/doc/kpLZARB3Zf");
                startActivity(intent);

                break;

            case R.id.relative_contact:

                Intent cIntent = new Intent(getActivity(), ContactActivity.class);
                cIntent.putExtra("type", "contact");
                startActivity(cIntent);

                break;

            case R.id.relative_setting:

                startActivity(new Intent(getActivity(), SettingActivity.class));

                break;
            case R.id.relative_zc:

                Intent mintent = new Intent(getActivity(), WebActivity.class);
                mintent.putExtra("title", "隐私政策");
                mintent.putExtra("url", "https://share.mubu.com/doc/3cAGN3MaVff");
                startActivity(mintent);

                break;
        }
    }
}
