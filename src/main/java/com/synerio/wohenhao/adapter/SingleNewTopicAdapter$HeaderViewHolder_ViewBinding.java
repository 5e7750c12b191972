/*
 * Attaches a SingleNewTopicAdapter.HeaderViewHolder to its inflated layout. The constructor finds
 * the header's RecyclerView under source and stores it in the holder. unbind drops that reference
 * and the target.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class SingleNewTopicAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private SingleNewTopicAdapter.HeaderViewHolder target;

  @UiThread
  public SingleNewTopicAdapter$HeaderViewHolder_ViewBinding(
      SingleNewTopicAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.mRvTopicHeader = Utils.findRequiredViewAsType(source, R.id.rv_topic_header, "field 'mRvTopicHeader'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleNewTopicAdapter.HeaderViewHolder target = this.target;
    // Unbinding twice is an error, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTopicHeader = null;
  }
}
