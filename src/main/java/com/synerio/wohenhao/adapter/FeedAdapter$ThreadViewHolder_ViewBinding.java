/*
 * Adds the thread row's title, body text and image grid to the shared feed-row views bound by the
 * base constructor, and on unbind clears these three before letting the base binding clear its
 * own.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.MultiImageView;

public class FeedAdapter$ThreadViewHolder_ViewBinding extends FeedAdapter$BaseViewHolder_ViewBinding {
  private FeedAdapter.ThreadViewHolder target;

  @UiThread
  public FeedAdapter$ThreadViewHolder_ViewBinding(FeedAdapter.ThreadViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // The adapter hides this title view when the thread has no title.
    target.mTextTitleTopicFeed = Utils.findRequiredViewAsType(source, R.id.text_title_topic_feed, "field 'mTextTitleTopicFeed'", TextView.class);
    target.mTextContentTopicFeed = Utils.findRequiredViewAsType(source, R.id.text_content_topic_feed, "field 'mTextContentTopicFeed'", TextView.class);
    target.mMultiImageViewFeed = Utils.findRequiredViewAsType(source, R.id.multiImageView_feed, "field 'mMultiImageViewFeed'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    FeedAdapter.ThreadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitleTopicFeed = null;
    target.mTextContentTopicFeed = null;
    target.mMultiImageViewFeed = null;

    // Called last so the shared fields are released after the subtype ones.
    super.unbind();
  }
}
