/*
 * Binds the six FaceActivity views by resource id. bind finds each required view in source and
 * casts it into the matching target field, and the quoted field name is the description in the
 * error the finder raises when a view is missing or of the wrong type. unbind sets the same fields
 * to null so the activity no longer holds the views.
 */
package com.qualatro.moequest.module.lie;

import android.view.View;

import butterknife.ButterKnife;

import com.msc.light.R;

public class FaceActivity$$ViewBinder<T extends FaceActivity> implements ButterKnife.ViewBinder<T>
{

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
		target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
		view = finder.findRequiredView(source, R.id.start_lie_btn, "field 'startBtn'");
		target.startBtn = finder.castView(view, R.id.start_lie_btn, "field 'startBtn'");
		view = finder.findRequiredView(source, R.id.lie_info_tv, "field 'lieInfoTv'");
		target.lieInfoTv = finder.castView(view, R.id.lie_info_tv, "field 'lieInfoTv'");
		view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
		target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
		view = finder.findRequiredView(source, R.id.icon1_iv, "field 'icon1Iv'");
		target.icon1Iv = finder.castView(view, R.id.icon1_iv, "field 'icon1Iv'");
		view = finder.findRequiredView(source, R.id.icon2_iv, "field 'icon2Iv'");
		target.icon2Iv = finder.castView(view, R.id.icon2_iv, "field 'icon2Iv'");
	}

	@Override
	public void unbind(T target)
	{
		target.titleTv = null;
		target.startBtn = null;
		target.lieInfoTv = null;
		target.leftTv = null;
		target.icon1Iv = null;
		target.icon2Iv = null;
	}
}
