/*
 * Shows the astigmatism test outcome from the "rightflag" extra, the number of right answers, and
 * offers to repeat the test or close. Repeating starts a fresh AstigmiaActivity and finishes this
 * screen, so retries do not pile result screens on the back stack.
 */
package com.qualatro.moequest.module.lie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.msc.light.R;

public class AstigmiaResultActivity extends RxBaseActivity
		implements
		View.OnClickListener
{

	TextView titleTv;

	ImageView leftTv;

	Button goto_eye_check;

	Button finish_eye_check;

	TextView eye_blind_value;

	TextView eye_blind_value2;

	int rightflag = 0;

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_astigmia_result;
	}

	@Override
	public void initToolBar()
	{

	}

	@Override
	public void initViews(Bundle savedInstanceState)
	{
		titleTv.setText("检测结果");
		leftTv.setBackgroundResource(R.mipmap.icon_back);
		leftTv.setOnClickListener(this);
		goto_eye_check.setOnClickListener(this);
		finish_eye_check.setOnClickListener(this);

		Intent intent = getIntent();
		// A missing extra reads as 0, which shows the worst result.
		rightflag = intent.getIntExtra("rightflag", 0);

		// 0, 1 or 2 right answers map to 100%, 50% and 0%; any other value leaves the texts as the
		// layout set them.
		if (rightflag == 0)
		{
			eye_blind_value.setText("100%");
			eye_blind_value2.setText("有散光症状，建议到专业机构获得更准确建议");
		}
		else if (rightflag == 1)
		{
			eye_blind_value.setText("50%");
			eye_blind_value2.setText("有散光症状，建议到专业机构获得更准确建议");
		}
		else if (rightflag == 2)
		{
			eye_blind_value.setText("0%");
			eye_blind_value2.setText("恭喜您，没有散光相关症状。");
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.ivLeftIv:
				finish();
				break;
			case R.id.goto_eye_check:
				startActivity(new Intent(this, AstigmiaActivity.class));
				finish();
				break;
			case R.id.finish_eye_check:
				finish();
				break;
		}
	}
}
