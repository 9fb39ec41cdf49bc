/*
 * Fatigue check screen that asks the user to choose one of two answer texts. The choice becomes
 * rightflag, 0 for the first text and 1 for the second, and is passed as an int extra to
 * TiredResultActivity. This screen then finishes, so pressing back from the result does not return
 * to the question.
 */
package com.qualatro.moequest.module.lie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.msc.light.R;

import butterknife.Bind;

public class TiredActivity extends RxBaseActivity implements View.OnClickListener {

    @Bind(R.id.tool_title_tv)
    TextView  titleTv;
    @Bind(R.id.ivLeftIv)
    ImageView leftTv;
    @Bind(R.id.content_iv)
    ImageView contentIv;
    /**
     * Holds the last answer. Each click resets it before it is sent, so its starting value never
     * reaches the result screen.
     */
    int rightflag = 0;
    @Bind(R.id.blind_result1_tv)
    TextView  blind_result1_tv;
    @Bind(R.id.blind_result2_tv)
    TextView  blind_result2_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_tired;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        titleTv.setText("疲劳检测");
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        blind_result1_tv.setOnClickListener(this);
        blind_result2_tv.setOnClickListener(this);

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

        case R.id.blind_result1_tv:
            rightflag = 0;
            Intent intent = new Intent(this, TiredResultActivity.class);
            intent.putExtra("rightflag", rightflag);
            startActivity(intent);
            // Calling finish after startActivity removes this screen from the back stack while the
            // result screen opens.
            finish();

            break;

        case R.id.blind_result2_tv:
            rightflag = 1;
            Intent intent1 = new Intent(this, TiredResultActivity.class);
            intent1.putExtra("rightflag", rightflag);
            startActivity(intent1);
            finish();
            break;

        default:
            break;
        }
    }
}
