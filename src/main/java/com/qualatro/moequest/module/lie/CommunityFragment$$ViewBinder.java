package com.qualatro.moequest.module.lie;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.msc.light.R;

/**
 * ButterKnife binder for the fragment's views. Each id must exist in the inflated layout or
 * binding fails. leftTv is an ImageView bound to ivLeftIv.
 */
public class CommunityFragment$$ViewBinder<T extends CommunityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.recycle, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycle, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = (View) finder.findRequiredView(source, R.id.ivRightIv, "field 'rightIv'");
    target.rightIv = (ImageView) finder.castView(view, R.id.ivRightIv, "field 'rightIv'");
    view = (View) finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = (ImageView) finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
  }

  /**
   * Nulls every bound field so the fragment releases its views; keep it in step with bind.
   */
  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.titleTv = null;
    target.rightIv = null;
    target.leftTv = null;
  }
}
