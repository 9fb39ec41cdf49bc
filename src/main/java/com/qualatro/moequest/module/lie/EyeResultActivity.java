/*
 * Shows the result of one eye check, driven by two intent extras: "eyetype" (1 for the left eye,
 * anything else for the right) and "mindex". initViews turns mindex into a score, stores it in the
 * static field for that eye, and colours it green above 4.7, red otherwise. Because the fields are
 * static, the right-eye result shows the left score from an earlier instance, or 3.5 if none was
 * recorded. onClick finishes, or starts EyeActivity or MainActivity, depending on eyetype.
 */
package com.qualatro.moequest.module.lie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.commonality.MainActivity;
import com.msc.light.R;

public class EyeResultActivity extends RxBaseActivity implements View.OnClickListener
{

	@Bind(R.id.tool_title_tv)
	TextView      titleTv;
	@Bind(R.id.ivLeftIv)
	ImageView     leftTv;
	@Bind(R.id.eye_left_value)
	TextView      eye_left_value;
	@Bind(R.id.eye_right_value)
	TextView      eye_right_value;
	@Bind(R.id.goto_eye_check)
	Button        goto_eye_check;
	@Bind(R.id.finish_eye_check)
	Button        finish_eye_check;
	private int    meyetype = 1;
	private int    mindex   = 0;
	private static double leftvalue  = 3.5;
	private static double rightvalue = 3.5;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

	}

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_eye_result;
	}

	@Override
	public void initToolBar()
	{

	}

	@Override
	public void initViews(Bundle savedInstanceState)
	{
		Intent intent_get = getIntent();
		meyetype = intent_get.getIntExtra("eyetype", 1);
		mindex = intent_get.getIntExtra("mindex", 0);

		double result_data;
		// The score rises by 0.1 per index from 3.5 and is capped at 5 past index 13: mindex 5
		// gives 4.0 (shown red), while 14 gives 5 (green).
		if (mindex > 13)
		{
			result_data = 5;
		} else
		{
			result_data = 3.5 + 0.1 * mindex;
		}
		titleTv.setText("\u68c0\u6d4b\u7ed3\u679c");
		leftTv.setBackgroundResource(R.mipmap.icon_back);
		leftTv.setOnClickListener(this);
		goto_eye_check.setOnClickListener(this);
		finish_eye_check.setOnClickListener(this);
		// Type 1 records and colours only the left value; any other type records the right value
		// and shows it beside the stored left one.
		if (meyetype == 1)
		{
			leftvalue = result_data;
			eye_left_value.setText(leftvalue + "");
			eye_right_value.setText("\u672a\u68c0\u6d4b");
			goto_eye_check.setText("\u7ee7\u7eed\u68c0\u6d4b\u53f3\u773c");
			finish_eye_check.setText("\u7ed3\u675f\u68c0\u6d4b");
			if (leftvalue > 4.7)
			{
				eye_left_value.setTextColor(getResources().getColor(R.color.yancy_greena200));
			} else
			{
				eye_left_value.setTextColor(getResources().getColor(R.color.red));
			}

		} else
		{
			rightvalue = result_data;
			eye_left_value.setText(leftvalue + "");
			eye_right_value.setText(rightvalue + "");
			goto_eye_check.setText("\u91cd\u65b0\u68c0\u6d4b\u4e00\u6b21");
			finish_eye_check.setText("\u7ed3\u675f\u68c0\u6d4b");
			if (rightvalue > 4.7)
			{
				eye_right_value.setTextColor(getResources().getColor(R.color.yancy_greena200));
			} else
			{
				eye_right_value.setTextColor(getResources().getColor(R.color.red));
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		Intent intent;
		switch (v.getId())
		{
			case R.id.ivLeftIv:
				finish();
				break;

			case R.id.goto_eye_check:
				// For the left eye this button just closes the screen, returning to whatever
				// started it; for the right eye it starts EyeActivity again and closes this one.
				if (meyetype == 1)
				{
					finish();
				} else
				{
					// 重新检测
					intent = new Intent(this, EyeActivity.class);
					startActivity(intent);
					finish();
				}
				break;

			// 结束检测
			case R.id.finish_eye_check:
				// Ending after the left eye opens MainActivity; ending after the right eye only
				// finishes.
				if (meyetype == 1)
				{
					intent = new Intent(this, MainActivity.class);
					startActivity(intent);
					finish();
				} else
				{
					// 结束检测
					finish();
				}
		}
	}
}
