/*
 * Binds the thump row's title text, content text and MultiImageView on top of the shared fields
 * from the base binding, which runs first through super. unbind nulls these three fields and then
 * calls the base unbind, which clears the shared ones; a second unbind throws
 * IllegalStateException.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.MultiImageView;

public class SearchFeedAdapter$ThumpViewHolder_ViewBinding extends SearchFeedAdapter$BaseViewHolder_ViewBinding {
  private SearchFeedAdapter.ThumpViewHolder target;

  @UiThread
  public SearchFeedAdapter$ThumpViewHolder_ViewBinding(SearchFeedAdapter.ThumpViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // All three ids must be present in the thump layout; a missing or differently typed view makes
    // the constructor throw, and the holder is never built.
    target.mTextTitleThumpFeed = Utils.findRequiredViewAsType(source, R.id.text_title_thump_feed, "field 'mTextTitleThumpFeed'", TextView.class);
    target.mTextContentThumpFeed = Utils.findRequiredViewAsType(source, R.id.text_content_thump_feed, "field 'mTextContentThumpFeed'", TextView.class);
    target.mMultiImageViewThump = Utils.findRequiredViewAsType(source, R.id.multiImageView_thump, "field 'mMultiImageViewThump'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    SearchFeedAdapter.ThumpViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitleThumpFeed = null;
    target.mTextContentThumpFeed = null;
    target.mMultiImageViewThump = null;

    super.unbind();
  }
}
