/*
 * Binds EyeActivity's title text, back image, eye image, four direction tap areas and info text to
 * views in source through ButterKnife's Finder, and nulls them again in unbind.
 */
package com.qualatro.moequest.module.lie;

import android.view.View;

import butterknife.ButterKnife;

import com.msc.light.R;

public class EyeActivity$$ViewBinder<T extends EyeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so bind fails if any of these eight ids is missing. castView casts
   * each view to its field's type, so ivLeftIv must be an ImageView and the four rl_ ids must be
   * LinearLayouts.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.img_e, "field 'mImgEye'");
    target.mImgEye = finder.castView(view, R.id.img_e, "field 'mImgEye'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    target.rl_top = finder.castView(view, R.id.rl_top, "field 'rl_top'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'");
    target.rl_bottom = finder.castView(view, R.id.rl_bottom, "field 'rl_bottom'");
    view = finder.findRequiredView(source, R.id.rl_left, "field 'rl_left'");
    target.rl_left = finder.castView(view, R.id.rl_left, "field 'rl_left'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rl_right'");
    target.rl_right = finder.castView(view, R.id.rl_right, "field 'rl_right'");
    view = finder.findRequiredView(source, R.id.eye_info_tv, "field 'eye_info_tv'");
    target.eye_info_tv = finder.castView(view, R.id.eye_info_tv, "field 'eye_info_tv'");
  }

  /**
   * Releases all eight references set in bind.
   */
  @Override public void unbind(T target) {
    target.titleTv= null;
    target.leftTv= null;
    target.mImgEye= null;
    target.rl_top= null;
    target.rl_bottom= null;
    target.rl_left= null;
    target.rl_right= null;
    target.eye_info_tv= null;
  }
}
