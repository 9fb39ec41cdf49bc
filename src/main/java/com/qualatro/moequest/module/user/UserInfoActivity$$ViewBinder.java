/*
 * Binds the eight view fields UserInfoActivity uses: the toolbar title, the back and right views,
 * the nickname and personality edit boxes, the submit button, the head image row and the head
 * image itself. Each field is looked up as a required view by id and cast to its declared type,
 * and unbind nulls all eight.
 */
package com.qualatro.moequest.module.user;

import android.view.View;

import butterknife.ButterKnife;

import com.msc.light.R;

public class UserInfoActivity$$ViewBinder<T extends com.qualatro.moequest.module.user.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Has to complete before initViews reads or sets any of these fields, since they start out null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.ivRightTv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.ivRightTv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.nickname_et, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nickname_et, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.personality_et, "field 'mPersonality'");
    target.mPersonality = finder.castView(view, R.id.personality_et, "field 'mPersonality'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    view = finder.findRequiredView(source, R.id.headimg_ll, "field 'mHeadimgLL'");
    target.mHeadimgLL = finder.castView(view, R.id.headimg_ll, "field 'mHeadimgLL'");
    view = finder.findRequiredView(source, R.id.headimg_iv, "field 'mHeaderImg'");
    target.mHeaderImg = finder.castView(view, R.id.headimg_iv, "field 'mHeaderImg'");
  }

  /**
   * After this call the activity's view fields are null, so no view method may be called on them.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.rightTv = null;
    target.mNickName = null;
    target.mPersonality = null;
    target.submitBtn = null;
    target.mHeadimgLL = null;
    target.mHeaderImg = null;
  }
}
