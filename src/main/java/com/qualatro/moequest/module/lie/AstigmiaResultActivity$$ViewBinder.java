/*
 * Binds six views from the astigmatism result layout onto the target activity's package-visible
 * fields by resource id, and clears them again in unbind. bind finds each view with
 * findRequiredView, which throws if the id is not in the layout. It then casts the view to the
 * field's declared type, and the quoted field name only feeds the error message.
 */
package com.qualatro.moequest.module.lie;

import android.view.View;

import butterknife.ButterKnife;

import com.msc.light.R;

public class AstigmiaResultActivity$$ViewBinder<T extends AstigmiaResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.goto_eye_check, "field 'goto_eye_check'");
    target.goto_eye_check = finder.castView(view, R.id.goto_eye_check, "field 'goto_eye_check'");
    view = finder.findRequiredView(source, R.id.finish_eye_check, "field 'finish_eye_check'");
    target.finish_eye_check = finder.castView(view, R.id.finish_eye_check, "field 'finish_eye_check'");
    view = finder.findRequiredView(source, R.id.eye_blind_value, "field 'eye_blind_value'");
    target.eye_blind_value = finder.castView(view, R.id.eye_blind_value, "field 'eye_blind_value'");
    view = finder.findRequiredView(source, R.id.eye_blind_value2, "field 'eye_blind_value2'");
    target.eye_blind_value2 = finder.castView(view, R.id.eye_blind_value2, "field 'eye_blind_value2'");
  }

  /**
   * Nulls exactly the fields bind set; a field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.goto_eye_check = null;
    target.finish_eye_check = null;
    target.eye_blind_value = null;
    target.eye_blind_value2 = null;
  }
}
