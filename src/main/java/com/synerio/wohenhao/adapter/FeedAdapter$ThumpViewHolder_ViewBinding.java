/*
 * Binds the thump row's heading, body text and image grid after the base binding has filled the
 * shared feed-row views; unbind releases them and then the shared ones.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.MultiImageView;

public class FeedAdapter$ThumpViewHolder_ViewBinding extends FeedAdapter$BaseViewHolder_ViewBinding {
  private FeedAdapter.ThumpViewHolder target;

  @UiThread
  public FeedAdapter$ThumpViewHolder_ViewBinding(FeedAdapter.ThumpViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // The adapter fills this heading from a string resource rather than from the feed.
    target.mTextTitleThumpFeed = Utils.findRequiredViewAsType(source, R.id.text_title_thump_feed, "field 'mTextTitleThumpFeed'", TextView.class);
    target.mTextContentThumpFeed = Utils.findRequiredViewAsType(source, R.id.text_content_thump_feed, "field 'mTextContentThumpFeed'", TextView.class);
    // Receives a one-image list that the adapter builds from the feed's subject.
    target.mMultiImageViewThump = Utils.findRequiredViewAsType(source, R.id.multiImageView_thump, "field 'mMultiImageViewThump'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    FeedAdapter.ThumpViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitleThumpFeed = null;
    target.mTextContentThumpFeed = null;
    target.mMultiImageViewThump = null;

    super.unbind();
  }
}
