/*
 * Connects DataFragment's ten TextView fields to views inside source through ButterKnife's Finder,
 * and clears them again in unbind. Each lookup uses findRequiredView, so bind fails if the layout
 * lacks any of these ids, and the quoted field description names the missing field in the error.
 * castView then casts the found view to the field's declared type.
 */
package com.qualatro.moequest.module.lie;

import android.view.View;

import butterknife.ButterKnife;

import com.msc.light.R;

public class DataFragment$$ViewBinder<T extends DataFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Pairs each id with one field. The ids colon1 and colon2 fill colon1Tv and colon2Tv, and
   * hours_tv, minutes_tv and seconds_tv fill the clock fields that DataFragment shows or hides.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.data_light_tv, "field 'data_light_tv'");
    target.data_light_tv = finder.castView(view, R.id.data_light_tv, "field 'data_light_tv'");
    view = finder.findRequiredView(source, R.id.data_time_edit, "field 'data_time_edit'");
    target.data_time_edit = finder.castView(view, R.id.data_time_edit, "field 'data_time_edit'");
    view = finder.findRequiredView(source, R.id.data_open_num, "field 'data_open_num'");
    target.data_open_num = finder.castView(view, R.id.data_open_num, "field 'data_open_num'");
    view = finder.findRequiredView(source, R.id.data_open_time, "field 'data_open_time'");
    target.data_open_time = finder.castView(view, R.id.data_open_time, "field 'data_open_time'");
    view = finder.findRequiredView(source, R.id.hours_tv, "field 'hoursTv'");
    target.hoursTv = finder.castView(view, R.id.hours_tv, "field 'hoursTv'");
    view = finder.findRequiredView(source, R.id.minutes_tv, "field 'minutesTv'");
    target.minutesTv = finder.castView(view, R.id.minutes_tv, "field 'minutesTv'");
    view = finder.findRequiredView(source, R.id.seconds_tv, "field 'secondsTv'");
    target.secondsTv = finder.castView(view, R.id.seconds_tv, "field 'secondsTv'");
    view = finder.findRequiredView(source, R.id.colon1, "field 'colon1Tv'");
    target.colon1Tv = finder.castView(view, R.id.colon1, "field 'colon1Tv'");
    view = finder.findRequiredView(source, R.id.colon2, "field 'colon2Tv'");
    target.colon2Tv = finder.castView(view, R.id.colon2, "field 'colon2Tv'");
  }

  /**
   * Nulls every field set in bind, so the target keeps no references to those views.
   */
  @Override public void unbind(T target) {
    target.titleTv= null;
    target.data_light_tv= null;
    target.data_time_edit= null;
    target.data_open_num= null;
    target.data_open_time= null;
    target.hoursTv= null;
    target.minutesTv= null;
    target.secondsTv= null;
    target.colon1Tv= null;
    target.colon2Tv= null;
  }
}
