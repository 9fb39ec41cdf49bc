/*
 * Binds the title, the back image, the content image and the two answer text views of the fatigue
 * screen, each from a required id, and clears them on unbind.
 */
package com.qualatro.moequest.module.lie;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.msc.light.R;

public class TiredActivity$$ViewBinder<T extends TiredActivity> implements ButterKnife.ViewBinder<T>{

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source)
	{
		target.titleTv = finder.castView((View)finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'"), R.id.tool_title_tv, "field 'titleTv'");
		target.leftTv = finder.castView((View)finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'"), R.id.ivLeftIv, "field 'leftTv'");
		target.contentIv = finder.castView((View)finder.findRequiredView(source, R.id.content_iv, "field 'contentIv'"), R.id.content_iv, "field 'contentIv'");
		target.blind_result1_tv = finder.castView((View)finder.findRequiredView(source, R.id.blind_result1_tv, "field 'blind_result1_tv'"), R.id.blind_result1_tv, "field 'blind_result1_tv'");
		target.blind_result2_tv = finder.castView((View)finder.findRequiredView(source, R.id.blind_result2_tv, "field 'blind_result2_tv'"), R.id.blind_result2_tv, "field 'blind_result2_tv'");
	}

	@Override
	public void unbind(T target)
	{
		target.titleTv = null;
		target.leftTv = null;
		target.contentIv = null;
		target.blind_result1_tv = null;
		target.blind_result2_tv = null;
	}
}
