/*
 * Wires the thump row's content text and MultiImageView into a ThumpViewHolder after the
 * superclass has bound the shared feed views, and clears both before the shared ones on unbind.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.MultiImageView;

public class FeedClassifyAdapter$ThumpViewHolder_ViewBinding extends FeedClassifyAdapter$BaseViewHolder_ViewBinding {
  private FeedClassifyAdapter.ThumpViewHolder target;

  @UiThread
  public FeedClassifyAdapter$ThumpViewHolder_ViewBinding(FeedClassifyAdapter.ThumpViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTextContentThumpFeed = Utils.findRequiredViewAsType(source, R.id.text_content_thump_small, "field 'mTextContentThumpFeed'", TextView.class);
    // This lookup throws IllegalStateException if the view at that id is not a MultiImageView.
    target.mMultiImageViewThump = Utils.findRequiredViewAsType(source, R.id.multiImageView_thump_small, "field 'mMultiImageViewThump'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    FeedClassifyAdapter.ThumpViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextContentThumpFeed = null;
    target.mMultiImageViewThump = null;

    // Runs last so the shared views are cleared through the superclass's own target reference.
    super.unbind();
  }
}
