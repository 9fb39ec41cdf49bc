/*
 * Shows a fixed text screen. initViews picks a title and body from string resources by the "type"
 * extra and wires the back icon, and onClick closes the screen when that icon is tapped. The view
 * fields are not private because the generated binder in this package assigns them directly.
 */
package com.qualatro.moequest.module.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.msc.light.R;

/**
 * 文字页面，由 "type" 选择："instructions" 使用说明，"contact" 联系我们，"about" 意见反馈
 */
public class ContactActivity extends RxBaseActivity implements View.OnClickListener
{
    TextView titleTv;

    ImageView leftTv;

    TextView mContactTv;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_contact;
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        // Putting the constant first lets a missing extra (null) pass without an exception. Null
        // and every value other than "instructions" or "about" get the contact texts.
        String type = getIntent().getStringExtra("type");
        if ("instructions".equals(type))
        {
            titleTv.setText(R.string.contact_instructions_title);
            mContactTv.setText(R.string.contact_instructions_text);
        }
        else if ("about".equals(type))
        {
            titleTv.setText(R.string.contact_about_title);
            mContactTv.setText(R.string.contact_about_text);
        }
        else
        {
            titleTv.setText(R.string.contact_contact_title);
            mContactTv.setText(R.string.contact_contact_text);
        }
    }

    @Override
    public void initToolBar()
    {

    }

    @Override
    public void onClick(View v)
    {
        // Only the back icon is registered with this listener, so its id is the only one checked.
        if (v.getId() == R.id.ivLeftIv)
        {
            finish();
        }
    }
}
