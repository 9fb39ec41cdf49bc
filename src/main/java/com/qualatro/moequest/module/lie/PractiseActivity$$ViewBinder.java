/*
 * Binds the title text and back image of the training screen from required ids, and nulls both on
 * unbind; a missing id makes bind throw.
 */
package com.qualatro.moequest.module.lie;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.msc.light.R;

public class PractiseActivity$$ViewBinder<T extends PractiseActivity> implements ButterKnife.ViewBinder<T>{

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source)
	{
		target.titleTv = finder.castView((View)finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'"), R.id.tool_title_tv, "field 'titleTv'");
		target.leftTv = finder.castView((View)finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'"), R.id.ivLeftIv, "field 'leftTv'");
	}

	@Override
	public void unbind(T target)
	{
		target.titleTv = null;
		target.leftTv = null;
	}
}
