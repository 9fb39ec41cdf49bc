/*
 * Connects PictorialActivity's view fields to the views in its inflated layout through
 * ButterKnife's ViewBinder contract. bind looks up each id with findRequiredView, casts the view
 * to the field's declared type with castView, and stores it on the target. unbind sets the same
 * nineteen fields back to null. The activity reads these fields in its own methods, so bind has to
 * have run before any of them is used, and after unbind every one of them is null again.
 */
package com.qualatro.moequest.module.pictorial;

import android.view.View;

import butterknife.ButterKnife;

import com.msc.light.R;

public class PictorialActivity$$ViewBinder<T extends PictorialActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field goes through the same two steps: find the view by id, then cast and assign it. The
   * quoted description names the field in the error ButterKnife raises when the id is missing from
   * the layout or the view cannot be cast to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The local view is reused for every lookup; only the typed field on the target keeps the
    // reference.
    view = finder.findRequiredView(source, R.id.pictorial_bottome_rl, "field 'pictorial_bottome_rl'");
    // castView converts to the field's declared type. For example, pictorial_bottome_rl receives a
    // RelativeLayout and pictorial_bg_0 a LinearLayout, so a layout that uses a different widget
    // type for either id fails here rather than later.
    target.pictorial_bottome_rl = finder.castView(view, R.id.pictorial_bottome_rl, "field 'pictorial_bottome_rl'");
    view = finder.findRequiredView(source, R.id.pictorial_bg_0, "field 'pictorial_bg_0'");
    target.pictorial_bg_0 = finder.castView(view, R.id.pictorial_bg_0, "field 'pictorial_bg_0'");
    view = finder.findRequiredView(source, R.id.pictorial_bg_1, "field 'pictorial_bg_1'");
    target.pictorial_bg_1 = finder.castView(view, R.id.pictorial_bg_1, "field 'pictorial_bg_1'");
    view = finder.findRequiredView(source, R.id.pictorial_bg_2, "field 'pictorial_bg_2'");
    target.pictorial_bg_2 = finder.castView(view, R.id.pictorial_bg_2, "field 'pictorial_bg_2'");
    view = finder.findRequiredView(source, R.id.pictorial_content_tv, "field 'pictorial_content_tv'");
    target.pictorial_content_tv = finder.castView(view, R.id.pictorial_content_tv, "field 'pictorial_content_tv'");
    view = finder.findRequiredView(source, R.id.pictorial_content_tv2, "field 'pictorial_content_tv2'");
    target.pictorial_content_tv2 = finder.castView(view, R.id.pictorial_content_tv2, "field 'pictorial_content_tv2'");
    view = finder.findRequiredView(source, R.id.app_profile, "field 'app_profile'");
    target.app_profile = finder.castView(view, R.id.app_profile, "field 'app_profile'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'");
    target.time_tv = finder.castView(view, R.id.time_tv, "field 'time_tv'");
    view = finder.findRequiredView(source, R.id.time_limit_tv0, "field 'time_limit_tv0'");
    target.time_limit_tv0 = finder.castView(view, R.id.time_limit_tv0, "field 'time_limit_tv0'");
    view = finder.findRequiredView(source, R.id.time_limit_tv1, "field 'time_limit_tv1'");
    target.time_limit_tv1 = finder.castView(view, R.id.time_limit_tv1, "field 'time_limit_tv1'");
    view = finder.findRequiredView(source, R.id.time_limit_tv2, "field 'time_limit_tv2'");
    target.time_limit_tv2 = finder.castView(view, R.id.time_limit_tv2, "field 'time_limit_tv2'");
    view = finder.findRequiredView(source, R.id.past_iv, "field 'past_iv'");
    target.past_iv = finder.castView(view, R.id.past_iv, "field 'past_iv'");
    view = finder.findRequiredView(source, R.id.home_iv, "field 'home_iv'");
    target.home_iv = finder.castView(view, R.id.home_iv, "field 'home_iv'");
    view = finder.findRequiredView(source, R.id.make_iv, "field 'make_iv'");
    target.make_iv = finder.castView(view, R.id.make_iv, "field 'make_iv'");
    view = finder.findRequiredView(source, R.id.load_iv, "field 'load_iv'");
    target.load_iv = finder.castView(view, R.id.load_iv, "field 'load_iv'");
    view = finder.findRequiredView(source, R.id.share_iv, "field 'share_iv'");
    target.share_iv = finder.castView(view, R.id.share_iv, "field 'share_iv'");
    view = finder.findRequiredView(source, R.id.app_qrd2, "field 'app_qrd2'");
    target.app_qrd2 = finder.castView(view, R.id.app_qrd2, "field 'app_qrd2'");
    view = finder.findRequiredView(source, R.id.app_profile2, "field 'app_profile2'");
    target.app_profile2 = finder.castView(view, R.id.app_profile2, "field 'app_profile2'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'back_iv'");
    target.back_iv = finder.castView(view, R.id.back_iv, "field 'back_iv'");
  }

  /**
   * Drops every reference that bind set, so any later use of these fields sees null. A field added
   * to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.pictorial_bottome_rl = null;
    target.pictorial_bg_0 = null;
    target.pictorial_bg_1 = null;
    target.pictorial_bg_2 = null;
    target.pictorial_content_tv = null;
    target.pictorial_content_tv2 = null;
    target.app_profile = null;
    target.time_tv = null;
    target.time_limit_tv0 = null;
    target.time_limit_tv1 = null;
    target.time_limit_tv2 = null;
    target.past_iv = null;
    target.home_iv = null;
    target.make_iv = null;
    target.load_iv = null;
    target.share_iv = null;
    target.app_qrd2 = null;
    target.app_profile2 = null;
    target.back_iv = null;
  }
}
