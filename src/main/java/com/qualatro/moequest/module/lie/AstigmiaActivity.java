/*
 * Runs a two-round astigmatism check. initViews draws a random order for the two test images, and
 * each tap on one of the two answer texts is scored and moves to the next round. After the second
 * answer it opens AstigmiaResultActivity with the score. num, i and rightflag carry this state
 * between clicks, and the binder must fill the view fields before initViews runs.
 */
package com.qualatro.moequest.module.lie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.msc.light.R;

public class AstigmiaActivity extends RxBaseActivity implements View.OnClickListener
{
	TextView titleTv;

	ImageView leftTv;

	TextView blind_progress_tv;

	ImageView contentIv;

	TextView blind_result1_tv;

	TextView blind_result2_tv;

	/**
	 * imgRes, result1, result2 and resultresult are parallel arrays: entry k belongs to image k
	 * and is reached through num[...] - 1.
	 */
	int[] imgRes =
			{ R.mipmap.astigmia_icon0, R.mipmap.astigmia_icon1 };

	String[] result1 =
			{ "线条粗细均匀", "朦胧不平" };

	String[] result2 =
			{ "有某线条较粗", "线条都很清晰" };

	/**
	 * Expected answer for each image; a tapped text scores only if it equals this entry.
	 */
	String[] resultresult =
			{ "线条粗细均匀", "线条都很清晰" };

	/**
	 * Image order, a permutation of 1 and 2 read through index i.
	 */
	int[] num;

	int i = 0;

	/**
	 * Count of right answers, 0 to 2, passed on to the result screen.
	 */
	int rightflag = 0;

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_astigmia;
	}

	@Override
	public void initToolBar()
	{

	}

	@Override
	public void initViews(Bundle savedInstanceState)
	{
		titleTv.setText("散光检测");
		leftTv.setBackgroundResource(R.mipmap.icon_back);
		leftTv.setOnClickListener(this);

		// randomCommon(0, 3, 2) draws from 0..2 but rejects 0, so num is [1,2] or [2,1]; for [2,1]
		// the first image shown is imgRes[1].
		num = randomCommon(0, 3, 2);
		contentIv.setImageResource(imgRes[num[0] - 1]);
		blind_result1_tv.setOnClickListener(this);
		blind_result2_tv.setOnClickListener(this);

		// (int)(1 + random * 2) is 1 or 2 with equal odds, so either button may hold the right
		// answer.
		if ((int) (1 + Math.random() * 2) == 1)
		{
			blind_result1_tv.setText(result1[num[0] - 1]);
			blind_result2_tv.setText(result2[num[0] - 1]);
		}
		else
		{
			blind_result1_tv.setText(result2[num[0] - 1]);
			blind_result2_tv.setText(result1[num[0] - 1]);
		}
	}

	// Picks n distinct ints from [min, max); 0 marks an empty slot and is never picked
	public static int[] randomCommon(int min, int max, int n)
	{
		if (n > (max - min + 1) || max < min)
		{
			return null;
		}
		int[] result = new int[n];
		int count = 0;
		while (count < n)
		{
			int num = (int) (Math.random() * (max - min)) + min;
			boolean flag = true;
			for (int j = 0; j < n; j++)
			{
				if (num == result[j])
				{
					flag = false;
					break;
				}
			}
			if (flag)
			{
				result[count] = num;
				count++;
			}
		}
		return result;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.ivLeftIv:
				finish();
				break;
			case R.id.blind_result1_tv:
				// Scores against the current round's expected text before i moves on.
				if (blind_result1_tv.getText().equals(resultresult[num[i] - 1]))
				{
					rightflag++;
				}
				i++;
				// After the increment i is 1 or 2; at 2 both rounds are done and the score is
				// handed over.
				if (i == 0)
					blind_progress_tv.setText("1/2");
				else if (i == 1)
					blind_progress_tv.setText("2/2");
				else if (i == 2)
				{
					Intent intent = new Intent(this, AstigmiaResultActivity.class);
					intent.putExtra("rightflag", rightflag);
					startActivity(intent);
					finish();
					return;
				}
				contentIv.setImageResource(imgRes[num[i] - 1]);

				if ((int) (1 + Math.random() * 2) == 1)
				{
					blind_result1_tv.setText(result1[num[i] - 1]);
					blind_result2_tv.setText(result2[num[i] - 1]);
				}
				else
				{
					blind_result1_tv.setText(result2[num[i] - 1]);
					blind_result2_tv.setText(result1[num[i] - 1]);
				}
				break;
			case R.id.blind_result2_tv:
				if (blind_result2_tv.getText().equals(resultresult[num[i] - 1]))
				{
					rightflag++;
				}
				i++;
				if (i == 0)
					blind_progress_tv.setText("1/2");
				else if (i == 1)
					blind_progress_tv.setText("2/2");
				else if (i == 2)
				{
					Intent intent = new Intent(this, AstigmiaResultActivity.class);
					intent.putExtra("rightflag", rightflag);
					startActivity(intent);
					finish();
					return;
				}
				contentIv.setImageResource(imgRes[num[i] - 1]);
				if ((int) (1 + Math.random() * 2) == 1)
				{
					blind_result1_tv.setText(result1[num[i] - 1]);
					blind_result2_tv.setText(result2[num[i] - 1]);
				}
				else
				{
					blind_result1_tv.setText(result2[num[i] - 1]);
					blind_result2_tv.setText(result1[num[i] - 1]);
				}
				break;
		}

	}
}
