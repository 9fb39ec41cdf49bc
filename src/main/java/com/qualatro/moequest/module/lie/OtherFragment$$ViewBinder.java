/*
 * Connects the title and six item layouts of the fragment to views found by id in the source, and
 * clears them on unbind.
 */
package com.qualatro.moequest.module.lie;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.msc.light.R;

public class OtherFragment$$ViewBinder<T extends OtherFragment> implements ButterKnife.ViewBinder<T>{

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source)
	{
		target.titleTv = finder.castView((View)finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'"), R.id.tool_title_tv, "field 'titleTv'");
		target.home_item0_ll = finder.castView((View)finder.findRequiredView(source, R.id.home_item0_ll, "field 'home_item0_ll'"), R.id.home_item0_ll, "field 'home_item0_ll'");
		target.home_item1_ll = finder.castView((View)finder.findRequiredView(source, R.id.home_item1_ll, "field 'home_item1_ll'"), R.id.home_item1_ll, "field 'home_item1_ll'");
		target.home_item2_ll = finder.castView((View)finder.findRequiredView(source, R.id.home_item2_ll, "field 'home_item2_ll'"), R.id.home_item2_ll, "field 'home_item2_ll'");
		target.home_item3_ll = finder.castView((View)finder.findRequiredView(source, R.id.home_item3_ll, "field 'home_item3_ll'"), R.id.home_item3_ll, "field 'home_item3_ll'");
		target.home_item4_ll = finder.castView((View)finder.findRequiredView(source, R.id.home_item4_ll, "field 'home_item4_ll'"), R.id.home_item4_ll, "field 'home_item4_ll'");
		target.home_item5_ll = finder.castView((View)finder.findRequiredView(source, R.id.home_item5_ll, "field 'home_item5_ll'"), R.id.home_item5_ll, "field 'home_item5_ll'");
	}

	@Override
	public void unbind(T target)
	{
		target.titleTv = null;
		target.home_item0_ll = null;
		target.home_item1_ll = null;
		target.home_item2_ll = null;
		target.home_item3_ll = null;
		target.home_item4_ll = null;
		target.home_item5_ll = null;
	}
}
