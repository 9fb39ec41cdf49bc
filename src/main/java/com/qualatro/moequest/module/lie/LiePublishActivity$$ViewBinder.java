/*
 * Wires the publish screen's seven view fields to views looked up by id in the given source, and
 * clears them again on unbind. bind must run after the layout holding these ids is in place,
 * because every lookup is required.
 */
package com.qualatro.moequest.module.lie;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.msc.light.R;

public class LiePublishActivity$$ViewBinder<T extends LiePublishActivity> implements ButterKnife.ViewBinder<T>{

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source)
	{
		target.titleTv = finder.castView((View)finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'"), R.id.tool_title_tv, "field 'titleTv'");
		target.publishTv = finder.castView((View)finder.findRequiredView(source, R.id.ivRightTv, "field 'publishTv'"), R.id.ivRightTv, "field 'publishTv'");
		target.leftTv = finder.castView((View)finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'"), R.id.ivLeftIv, "field 'leftTv'");
		target.ivContentImage = finder.castView((View)finder.findRequiredView(source, R.id.ivContentImage, "field 'ivContentImage'"), R.id.ivContentImage, "field 'ivContentImage'");
		target.etContent = finder.castView((View)finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'");
		target.etContent0 = finder.castView((View)finder.findRequiredView(source, R.id.etContent0, "field 'etContent0'"), R.id.etContent0, "field 'etContent0'");
		target.etContent1 = finder.castView((View)finder.findRequiredView(source, R.id.etContent1, "field 'etContent1'"), R.id.etContent1, "field 'etContent1'");
	}

	@Override
	public void unbind(T target)
	{
		target.titleTv = null;
		target.publishTv = null;
		target.leftTv = null;
		target.ivContentImage = null;
		target.etContent = null;
		target.etContent0 = null;
		target.etContent1 = null;
	}
}
