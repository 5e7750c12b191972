/*
 * Connects TopicSingleFragment's four @BindView fields to views found by id in the inflated
 * layout, and sets them back to null on unbind. The constructor needs every id to be present with
 * the expected view type. unbind may run only once; after it, the fragment's reply callbacks find
 * mSwipeToLoadLayout null and skip the indicator updates.
 */
package com.synerio.wohenhao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.LoadMoreFooterView;
import com.synerio.wohenhao.widget.RefreshHeaderView;

public class TopicSingleFragment_ViewBinding implements Unbinder {
  private TopicSingleFragment target;

  @UiThread
  public TopicSingleFragment_ViewBinding(TopicSingleFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, if the id is missing or the view has a
    // different type.
    target.mRvTopic = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRvTopic'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mSwipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mSwipeRefreshHeader'", RefreshHeaderView.class);
    target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", LoadMoreFooterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicSingleFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTopic = null;
    target.mSwipeToLoadLayout = null;
    target.mSwipeRefreshHeader = null;
    target.mSwipeLoadMoreFooter = null;
  }
}
