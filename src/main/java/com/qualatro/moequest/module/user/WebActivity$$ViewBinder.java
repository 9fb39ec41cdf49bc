/*
 * Fills WebActivity's title, back icon and WebView fields by resource id, using required lookups
 * cast to each field's type. unbind nulls all three again. The quoted names only label a failed
 * lookup.
 */
package com.qualatro.moequest.module.user;

import android.view.View;

import butterknife.ButterKnife;

import com.msc.light.R;

public class WebActivity$$ViewBinder<T extends com.qualatro.moequest.module.user.WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.mWebView = null;
  }
}
