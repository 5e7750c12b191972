/*
 * Adds the video row's poster image and caption to the shared feed-row views set by the base
 * binding, and clears both before the base fields on unbind.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class FeedAdapter$VideoViewHolder_ViewBinding extends FeedAdapter$BaseViewHolder_ViewBinding {
  private FeedAdapter.VideoViewHolder target;

  @UiThread
  public FeedAdapter$VideoViewHolder_ViewBinding(FeedAdapter.VideoViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // The adapter loads the feed's poster into this view and puts the subject in the text below.
    target.mImgVideoFeed = Utils.findRequiredViewAsType(source, R.id.img_video_feed, "field 'mImgVideoFeed'", ImageView.class);
    target.mTxtVideoFeed = Utils.findRequiredViewAsType(source, R.id.txt_video_feed, "field 'mTxtVideoFeed'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgVideoFeed = null;
    target.mTxtVideoFeed = null;

    super.unbind();
  }
}
