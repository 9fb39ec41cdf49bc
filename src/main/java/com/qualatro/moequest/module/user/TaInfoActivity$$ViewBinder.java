/*
 * Wires TaInfoActivity's six view fields to views found by id in the given source, and clears them
 * again on unbind. Each bind pair first finds the view as required, then casts it to the field's
 * declared type. The quoted field text is what the Finder puts in its error message when a lookup
 * fails.
 */
package com.qualatro.moequest.module.user;

import android.view.View;

import butterknife.ButterKnife;

import com.msc.light.R;

public class TaInfoActivity$$ViewBinder<T extends com.qualatro.moequest.module.user.TaInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must finish before the activity touches any of these fields, since they start out null. A
   * missing id makes findRequiredView fail outright rather than leave a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mHeaderImg'");
    target.mHeaderImg = finder.castView(view, R.id.iv_head, "field 'mHeaderImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.tv_name, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.tv_personality, "field 'mPersionlityTv'");
    target.mPersionlityTv = finder.castView(view, R.id.tv_personality, "field 'mPersionlityTv'");
    view = finder.findRequiredView(source, R.id.send_btn, "field 'mSendBtn'");
    target.mSendBtn = finder.castView(view, R.id.send_btn, "field 'mSendBtn'");
  }

  /**
   * Sets every field bound above back to null, so the target no longer holds references to the
   * views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.mHeaderImg = null;
    target.mNameTv = null;
    target.mPersionlityTv = null;
    target.mSendBtn = null;
  }
}
