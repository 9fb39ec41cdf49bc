/*
 * Wires EyeResultActivity's title, back icon, two eye value texts and two buttons to its fields.
 * bind looks each view up by id in source and casts it to the field's type. When a view is
 * missing, the quoted description names the field in the finder's error. unbind nulls all six
 * fields.
 */
package com.qualatro.moequest.module.lie;

import android.view.View;

import butterknife.ButterKnife;

import com.msc.light.R;

public class EyeResultActivity$$ViewBinder<T extends EyeResultActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.eye_left_value, "field 'eye_left_value'");
    target.eye_left_value = finder.castView(view, R.id.eye_left_value, "field 'eye_left_value'");
    view = finder.findRequiredView(source, R.id.eye_right_value, "field 'eye_right_value'");
    target.eye_right_value = finder.castView(view, R.id.eye_right_value, "field 'eye_right_value'");
    view = finder.findRequiredView(source, R.id.goto_eye_check, "field 'goto_eye_check'");
    target.goto_eye_check = finder.castView(view, R.id.goto_eye_check, "field 'goto_eye_check'");
    view = finder.findRequiredView(source, R.id.finish_eye_check, "field 'finish_eye_check'");
    target.finish_eye_check = finder.castView(view, R.id.finish_eye_check, "field 'finish_eye_check'");
  }

  /**
   * Nulling the fields drops the activity's references to its views, so the activity must not
   * touch them after unbind until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.eye_left_value = null;
    target.eye_right_value = null;
    target.goto_eye_check = null;
    target.finish_eye_check = null;
  }
}
