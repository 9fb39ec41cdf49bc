/*
 * Shows the colour-blindness test outcome from the "rightflag" extra and offers to repeat the test
 * in ColourblindActivity or close. Repeating finishes this screen, so only the new test stays on
 * top.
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

public class ColorBlindResultActivity extends RxBaseActivity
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
		return R.layout.activity_color_blind_result;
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
		// A missing extra reads as 0, which gives the 100% result.
		rightflag = intent.getIntExtra("rightflag", 0);

		// Each point of rightflag lowers the shown figure by 20, from 100% at 0 to 0% at 5; for
		// example, 3 gives 40%. Only 5 shows the all-clear text, and values outside 0..5 leave the
		// layout's texts.
		if (rightflag == 0)
		{
			eye_blind_value.setText("100%");
			eye_blind_value2.setText("有色盲症状，建议到专业机构获得更准确建议");

		}
		else if (rightflag == 1)
		{
			eye_blind_value.setText("80%");
			eye_blind_value2.setText("有色盲症状，建议到专业机构获得更准确建议");
		}
		else if (rightflag == 2)
		{
			eye_blind_value.setText("60%");
			eye_blind_value2.setText("有色盲症状，建议到专业机构获得更准确建议");
		}
		else if (rightflag == 3)
		{
			eye_blind_value.setText("40%");
			eye_blind_value2.setText("有色盲症状，建议到专业机构获得更准确建议");
		}
		else if (rightflag == 4)
		{
			eye_blind_value.setText("20%");
			eye_blind_value2.setText("有色盲症状，建议到专业机构获得更准确建议");
		}
		else if (rightflag == 5)
		{
			eye_blind_value.setText("0%");
			eye_blind_value2.setText("恭喜您，没有色盲相关症状。");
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
				// Finishing after the start drops this result screen, so a retry does not stack
				// results.
				startActivity(new Intent(this, ColourblindActivity.class));
				finish();
				break;
			case R.id.finish_eye_check:
				finish();
				break;
		}
	}
}
