/*
 * Binds the video row's poster image and text view after the base binding fills the shared fields
 * through super. On unbind it nulls these two fields before calling the base unbind. Both lookups
 * throw IllegalStateException when their id is missing.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class SearchFeedAdapter$VideoViewHolder_ViewBinding extends SearchFeedAdapter$BaseViewHolder_ViewBinding {
  private SearchFeedAdapter.VideoViewHolder target;

  @UiThread
  public SearchFeedAdapter$VideoViewHolder_ViewBinding(SearchFeedAdapter.VideoViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mImgVideoFeed = Utils.findRequiredViewAsType(source, R.id.img_video_feed, "field 'mImgVideoFeed'", ImageView.class);
    target.mTxtVideoFeed = Utils.findRequiredViewAsType(source, R.id.txt_video_feed, "field 'mTxtVideoFeed'", TextView.class);
  }

  @Override
  public void unbind() {
    // Only the first unbind succeeds; after it, target is null and this check throws.
    SearchFeedAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgVideoFeed = null;
    target.mTxtVideoFeed = null;

    super.unbind();
  }
}
