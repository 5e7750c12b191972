/*
 * Finds the single container of the service row and stores it in the holder, which the adapter
 * shows, hides and makes clickable; unbind clears it and throws on a second call.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class FeedAdapter$ServiceViewHolder_ViewBinding implements Unbinder {
  private FeedAdapter.ServiceViewHolder target;

  @UiThread
  public FeedAdapter$ServiceViewHolder_ViewBinding(FeedAdapter.ServiceViewHolder target, View source) {
    this.target = target;

    // The row layout must contain this id, or the lookup throws.
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_feed_service, "field 'mRelativeLayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FeedAdapter.ServiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayout = null;
  }
}
