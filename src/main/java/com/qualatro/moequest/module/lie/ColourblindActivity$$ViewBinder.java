/*
 * Binds ColourblindActivity's six view fields from its layout and clears them again. bind looks up
 * each id as a required view and casts it to the field's declared type. unbind sets the same six
 * fields to null, so the activity keeps no view references afterwards.
 */
package com.qualatro.moequest.module.lie;

import android.view.View;

import butterknife.ButterKnife;

import com.msc.light.R;

public class ColourblindActivity$$ViewBinder<T extends ColourblindActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is paired with a cast of the same id. The quoted text names the field in the
   * finder's error when a required view is absent or cannot be cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.blind_progress_tv, "field 'blind_progress_tv'");
    target.blind_progress_tv = finder.castView(view, R.id.blind_progress_tv, "field 'blind_progress_tv'");
    view = finder.findRequiredView(source, R.id.content_iv, "field 'contentIv'");
    target.contentIv = finder.castView(view, R.id.content_iv, "field 'contentIv'");
    view = finder.findRequiredView(source, R.id.blind_result1_tv, "field 'blind_result1_tv'");
    target.blind_result1_tv = finder.castView(view, R.id.blind_result1_tv, "field 'blind_result1_tv'");
    view = finder.findRequiredView(source, R.id.blind_result2_tv, "field 'blind_result2_tv'");
    target.blind_result2_tv = finder.castView(view, R.id.blind_result2_tv, "field 'blind_result2_tv'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.blind_progress_tv = null;
    target.contentIv = null;
    target.blind_result1_tv = null;
    target.blind_result2_tv = null;
  }
}
