/*
 * Looks up the five views of EditLetterActivity by id and assigns them to its package-private
 * fields, which is possible because both are in the same package. unbind sets all five back to
 * null. ButterKnife.bind in RxBaseActivity runs this before initViews, so the fields are ready
 * there.
 */
package com.qualatro.moequest.module.letter;

import android.view.View;

import butterknife.ButterKnife;

import com.msc.light.R;

/**
 * Binds the title bar and the two text fields of EditLetterActivity by id.
 */
public class EditLetterActivity$$ViewBinder<T extends EditLetterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted field
    // description goes into the error message.
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    // castView throws if the found view is not the type the field declares.
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftIv'");
    target.leftIv = finder.castView(view, R.id.ivLeftIv, "field 'leftIv'");
    view = finder.findRequiredView(source, R.id.ivRightTv, "field 'publishTv'");
    target.publishTv = finder.castView(view, R.id.ivRightTv, "field 'publishTv'");
    view = finder.findRequiredView(source, R.id.et_letter_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_letter_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_letter_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_letter_content, "field 'etContent'");
  }

  @Override public void unbind(T target) {
    // Called from ButterKnife.unbind in onDestroy, so the fields are null after the activity is
    // destroyed.
    target.titleTv = null;
    target.leftIv = null;
    target.publishTv = null;
    target.etTitle = null;
    target.etContent = null;
  }
}
