/*
 * Fills SendMessageActivity's title, back icon, message input and send button fields by resource
 * id, using required lookups cast to each field's type. unbind sets the same four fields back to
 * null. The quoted names only label a failed lookup.
 */
package com.qualatro.moequest.module.user;

import android.view.View;

import butterknife.ButterKnife;

import com.msc.light.R;

public class SendMessageActivity$$ViewBinder<T extends com.qualatro.moequest.module.user.SendMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.message_et, "field 'mMessageEt'");
    target.mMessageEt = finder.castView(view, R.id.message_et, "field 'mMessageEt'");
    view = finder.findRequiredView(source, R.id.message_send_btn, "field 'mSendBtn'");
    target.mSendBtn = finder.castView(view, R.id.message_send_btn, "field 'mSendBtn'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.mMessageEt = null;
    target.mSendBtn = null;
  }
}
