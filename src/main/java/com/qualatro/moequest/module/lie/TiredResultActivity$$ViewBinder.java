/*
 * Binds the result screen's title, back image, two buttons and two value texts from required ids,
 * and clears all six on unbind.
 */
package com.qualatro.moequest.module.lie;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.msc.light.R;

public class TiredResultActivity$$ViewBinder<T extends TiredResultActivity> implements ButterKnife.ViewBinder<T>{

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source)
	{
		target.titleTv = finder.castView((View)finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'"), R.id.tool_title_tv, "field 'titleTv'");
		target.leftTv = finder.castView((View)finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'"), R.id.ivLeftIv, "field 'leftTv'");
		target.goto_eye_check = finder.castView((View)finder.findRequiredView(source, R.id.goto_eye_check, "field 'goto_eye_check'"), R.id.goto_eye_check, "field 'goto_eye_check'");
		target.finish_eye_check = finder.castView((View)finder.findRequiredView(source, R.id.finish_eye_check, "field 'finish_eye_check'"), R.id.finish_eye_check, "field 'finish_eye_check'");
		target.eye_blind_value = finder.castView((View)finder.findRequiredView(source, R.id.eye_blind_value, "field 'eye_blind_value'"), R.id.eye_blind_value, "field 'eye_blind_value'");
		target.eye_blind_value2 = finder.castView((View)finder.findRequiredView(source, R.id.eye_blind_value2, "field 'eye_blind_value2'"), R.id.eye_blind_value2, "field 'eye_blind_value2'");
	}

	@Override
	public void unbind(T target)
	{
		target.titleTv = null;
		target.leftTv = null;
		target.goto_eye_check = null;
		target.finish_eye_check = null;
		target.eye_blind_value = null;
		target.eye_blind_value2 = null;
	}
}
