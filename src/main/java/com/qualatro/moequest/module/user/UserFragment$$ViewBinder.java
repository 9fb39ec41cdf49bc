/*
 * Binds UserFragment's ten view fields: the head image, the name text, the title text and seven
 * clickable rows. Each field is found as a required view by id in the source and cast to its
 * declared type. unbind nulls the same ten fields so the fragment drops its references to the
 * views. Both methods have to cover the same fields; a field that is bound but never cleared would
 * keep its view reachable after unbind.
 */
package com.qualatro.moequest.module.user;

import android.view.View;

import butterknife.ButterKnife;

import com.msc.light.R;

public class UserFragment$$ViewBinder<T extends com.qualatro.moequest.module.user.UserFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field description if its id is absent, so the
   * layout must contain all ten ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mHeaderImg'");
    target.mHeaderImg = finder.castView(view, R.id.iv_head, "field 'mHeaderImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.tv_name, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.relative_feed, "field 'feedRl'");
    target.feedRl = finder.castView(view, R.id.relative_feed, "field 'feedRl'");
    view = finder.findRequiredView(source, R.id.relative_collect, "field 'collectRl'");
    target.collectRl = finder.castView(view, R.id.relative_collect, "field 'collectRl'");
    view = finder.findRequiredView(source, R.id.relative_message, "field 'messageRl'");
    target.messageRl = finder.castView(view, R.id.relative_message, "field 'messageRl'");
    view = finder.findRequiredView(source, R.id.relative_feedback, "field 'feedbackRl'");
    target.feedbackRl = finder.castView(view, R.id.relative_feedback, "field 'feedbackRl'");
    view = finder.findRequiredView(source, R.id.relative_contact, "field 'contactRl'");
    target.contactRl = finder.castView(view, R.id.relative_contact, "field 'contactRl'");
    view = finder.findRequiredView(source, R.id.relative_setting, "field 'settingRl'");
    target.settingRl = finder.castView(view, R.id.relative_setting, "field 'settingRl'");
    view = finder.findRequiredView(source, R.id.relative_zc, "field 'relativezc'");
    target.relativezc = finder.castView(view, R.id.relative_zc, "field 'relativezc'");
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
  }

  /**
   * Clears exactly the fields set in bind; the order of the assignments does not matter.
   */
  @Override public void unbind(T target) {
    target.mHeaderImg = null;
    target.mNameTv = null;
    target.feedRl = null;
    target.collectRl = null;
    target.messageRl = null;
    target.feedbackRl = null;
    target.contactRl = null;
    target.settingRl = null;
    target.relativezc = null;
    target.titleTv = null;
  }
}
