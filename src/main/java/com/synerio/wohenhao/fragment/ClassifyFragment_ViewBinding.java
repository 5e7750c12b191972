/*
 * Binds the fragment's annotated fields to views found by id in the inflated layout, and routes
 * clicks on the push button to startPushTopicView through a debouncing listener. The constructor
 * fills the fields. unbind clears them, removes the click listener and drops the target, so the
 * fragment's view fields read null afterwards.
 */
package com.synerio.wohenhao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.LoadMoreFooterView;
import com.synerio.wohenhao.widget.RefreshHeaderView;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  private View clickView;

  @UiThread
  public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.mRvTopic = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRvTopic'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mSwipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mSwipeRefreshHeader'", RefreshHeaderView.class);
    target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", LoadMoreFooterView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_push_photo, "field 'mBtnPushPhoto' and method 'startPushTopicView'");
    target.mBtnPushPhoto = Utils.castView(view, R.id.btn_push_photo, "field 'mBtnPushPhoto'", RelativeLayout.class);
    clickView = view;
    // DebouncingOnClickListener ignores further clicks that come in quick succession, so a fast
    // double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPushTopicView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTopic = null;
    target.mSwipeToLoadLayout = null;
    target.mSwipeRefreshHeader = null;
    target.mSwipeLoadMoreFooter = null;
    target.mBtnPushPhoto = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
