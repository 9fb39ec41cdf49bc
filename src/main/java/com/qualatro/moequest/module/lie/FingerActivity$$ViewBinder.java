/*
 * Butter Knife view binder for FingerActivity: bind looks up each view by its layout ID in source
 * through the Finder, casts it to the field's declared type and assigns it to the activity's
 * package-private field, and unbind sets those same seven fields back to null. The activity's
 * initViews relies on every one of these fields having been set first.
 */
package com.qualatro.moequest.module.lie;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualatro.moequest.module.lie.scaning.ScanView;
import com.msc.light.R;

public class FingerActivity$$ViewBinder<T extends FingerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is absent from the layout; the quoted text only labels
    // the field in that error message.
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.scanview, "field 'mScanView'");
    target.mScanView = finder.castView(view, R.id.scanview, "field 'mScanView'");
    view = finder.findRequiredView(source, R.id.finger_iv, "field 'fingerIv'");
    target.fingerIv = finder.castView(view, R.id.finger_iv, "field 'fingerIv'");
    view = finder.findRequiredView(source, R.id.lie_info_tv, "field 'lieInfoTv'");
    target.lieInfoTv = finder.castView(view, R.id.lie_info_tv, "field 'lieInfoTv'");
    view = finder.findRequiredView(source, R.id.icon1_iv, "field 'icon1Iv'");
    target.icon1Iv = finder.castView(view, R.id.icon1_iv, "field 'icon1Iv'");
    view = finder.findRequiredView(source, R.id.icon2_iv, "field 'icon2Iv'");
    target.icon2Iv = finder.castView(view, R.id.icon2_iv, "field 'icon2Iv'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.mScanView = null;
    target.fingerIv = null;
    target.lieInfoTv = null;
    target.icon1Iv = null;
    target.icon2Iv = null;
  }
}
