/*
 * Connects the two view fields of ShuoListActivity to the views with matching ids and detaches
 * them again on unbind. The one-argument constructor searches the window's decor view, and after a
 * single unbind both fields are null.
 */
package com.synerio.wohenhao.activity.shuoshuo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.synerio.wohenhao.R;

public class ShuoListActivity_ViewBinding implements Unbinder {
  private ShuoListActivity target;

  @UiThread
  public ShuoListActivity_ViewBinding(ShuoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShuoListActivity_ViewBinding(ShuoListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of assigning null when the id is absent or the view
    // has another type.
    target.mRvTopic = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRvTopic'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShuoListActivity target = this.target;
    // A second unbind throws, so each binding must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTopic = null;
    target.mSwipeToLoadLayout = null;
  }
}
