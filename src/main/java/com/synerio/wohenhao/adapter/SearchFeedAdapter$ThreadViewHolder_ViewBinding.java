/*
 * Binds the thread row's title text, content text and MultiImageView after the base binding,
 * called first through super, has filled the shared fields. unbind reverses the order: it nulls
 * these three fields and then calls the base unbind. A repeated call throws because the first call
 * cleared target.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.MultiImageView;

public class SearchFeedAdapter$ThreadViewHolder_ViewBinding extends SearchFeedAdapter$BaseViewHolder_ViewBinding {
  private SearchFeedAdapter.ThreadViewHolder target;

  @UiThread
  public SearchFeedAdapter$ThreadViewHolder_ViewBinding(SearchFeedAdapter.ThreadViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // The title view is looked up even though the adapter may hide it, so the id must still exist
    // in the layout.
    target.mTextTitleTopicFeed = Utils.findRequiredViewAsType(source, R.id.text_title_topic_feed, "field 'mTextTitleTopicFeed'", TextView.class);
    target.mTextContentTopicFeed = Utils.findRequiredViewAsType(source, R.id.text_content_topic_feed, "field 'mTextContentTopicFeed'", TextView.class);
    target.mMultiImageViewFeed = Utils.findRequiredViewAsType(source, R.id.multiImageView_feed, "field 'mMultiImageViewFeed'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    SearchFeedAdapter.ThreadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitleTopicFeed = null;
    target.mTextContentTopicFeed = null;
    target.mMultiImageViewFeed = null;

    super.unbind();
  }
}
