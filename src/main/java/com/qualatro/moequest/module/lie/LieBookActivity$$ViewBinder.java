/*
 * Butter Knife view binder for LieBookActivity: bind finds the title, back-icon and button views
 * by layout ID and assigns them to the activity's fields, and unbind clears those three fields
 * again, so initViews can use them only while they are bound.
 */
package com.qualatro.moequest.module.lie;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.msc.light.R;

public class LieBookActivity$$ViewBinder<T extends LieBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.kill_book_btn, "field 'killBookBtn'");
    target.killBookBtn = finder.castView(view, R.id.kill_book_btn, "field 'killBookBtn'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.killBookBtn = null;
  }
}
