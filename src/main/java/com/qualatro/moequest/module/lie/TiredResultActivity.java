/*
 * Shows the fatigue verdict chosen on the previous screen. initViews reads the rightflag extra and
 * writes the matching message into eye_blind_value2, while onClick handles only the back image.
 */
package com.qualatro.moequest.module.lie;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.msc.light.R;

import butterknife.Bind;

public class TiredResultActivity extends RxBaseActivity implements View.OnClickListener {

    @Bind(R.id.tool_title_tv)
    TextView  titleTv;
    @Bind(R.id.ivLeftIv)
    ImageView leftTv;
    @Bind(R.id.goto_eye_check)
    Button    goto_eye_check;
    @Bind(R.id.finish_eye_check)
    Button    finish_eye_check;
    @Bind(R.id.eye_blind_value)
    TextView  eye_blind_value;
    @Bind(R.id.eye_blind_value2)
    TextView  eye_blind_value2;

    int rightflag = 0;

    @Override
    public int getLayoutId() {

        return R.layout.activity_tired_result;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        titleTv.setText("检测结果");
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        // A missing extra defaults to 0, which gives the not-tired message. A value other than 0
        // or 1 leaves eye_blind_value2 unchanged.
        rightflag = getIntent().getIntExtra("rightflag", 0);
        if(rightflag == 0) {
            eye_blind_value2.setText("不疲劳，状态良好，请继续保持");
        }
        else if(rightflag == 1) {
            eye_blind_value2.setText("疲劳，您现在处于疲劳状态，请注意休息");

        }

    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void onClick(View v) {

        switch(v.getId()) {

        case R.id.ivLeftIv:
            finish();
            break;
        }

    }
}
