/*
 * Binds the header row's category RecyclerView into a HeaderViewHolder and nulls it on unbind;
 * unlike the feed-row bindings it has no superclass views to bind first.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class FeedClassifyAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private FeedClassifyAdapter.HeaderViewHolder target;

  @UiThread
  public FeedClassifyAdapter$HeaderViewHolder_ViewBinding(FeedClassifyAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.mRvTopicHeader = Utils.findRequiredViewAsType(source, R.id.rv_topic_header, "field 'mRvTopicHeader'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FeedClassifyAdapter.HeaderViewHolder target = this.target;
    // A repeated unbind throws IllegalStateException, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTopicHeader = null;
  }
}
