/*
 * ButterKnife binding for SignRankMeFragment. The constructor finds the RecyclerView and
 * SwipeToLoadLayout in the inflated view and stores them in the fragment's fields, and unbind
 * clears those fields again.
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

public class SignRankMeFragment_ViewBinding implements Unbinder {
  private SignRankMeFragment target;

  @UiThread
  public SignRankMeFragment_ViewBinding(SignRankMeFragment target, View source) {
    this.target = target;

    // This throws if the id is missing or the view has a different type, and the message names the
    // field.
    target.mRvTopic = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRvTopic'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignRankMeFragment target = this.target;
    // A second unbind throws because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTopic = null;
    target.mSwipeToLoadLayout = null;
  }
}
