/*
 * Fills and clears the one view field of the header row holder. The constructor finds the
 * rv_topic_header RecyclerView in the row view and stores it in the holder, and unbind sets that
 * field back to null.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class NewTopicAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private NewTopicAdapter.HeaderViewHolder target;

  @UiThread
  public NewTopicAdapter$HeaderViewHolder_ViewBinding(NewTopicAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.mRvTopicHeader = Utils.findRequiredViewAsType(source, R.id.rv_topic_header, "field 'mRvTopicHeader'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTopicAdapter.HeaderViewHolder target = this.target;
    // The holder reference is cleared before the field, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTopicHeader = null;
  }
}
