/*
 * Training screen with a fixed title; its only behavior is closing when the back image is tapped.
 */
package com.qualatro.moequest.module.lie;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.msc.light.R;

import butterknife.Bind;

public class PractiseActivity extends RxBaseActivity implements View.OnClickListener {

    @Bind(R.id.tool_title_tv)
    TextView  titleTv;
    @Bind(R.id.ivLeftIv)
    ImageView leftTv;

    @Override
    public int getLayoutId() {

        return R.layout.activity_practise;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        titleTv.setText("眼肌训练");
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void onClick(View v) {

        // initViews registers only the back image, so the default branch is not reached from the
        // views set up here.
        switch(v.getId()) {

        case R.id.ivLeftIv:
            finish();
            break;

        default:
            break;
        }

    }
}
