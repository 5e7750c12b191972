/*
 * Wires the video row's poster image and text into a VideoViewHolder after the shared feed views
 * from the superclass, and on unbind clears them, then the shared ones.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class FeedClassifyAdapter$VideoViewHolder_ViewBinding extends FeedClassifyAdapter$BaseViewHolder_ViewBinding {
  private FeedClassifyAdapter.VideoViewHolder target;

  @UiThread
  public FeedClassifyAdapter$VideoViewHolder_ViewBinding(FeedClassifyAdapter.VideoViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mImgVideoFeed = Utils.findRequiredViewAsType(source, R.id.img_video_small, "field 'mImgVideoFeed'", ImageView.class);
    target.mTxtVideoFeed = Utils.findRequiredViewAsType(source, R.id.txt_video_small, "field 'mTxtVideoFeed'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedClassifyAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of clearing the views twice.
    this.target = null;

    target.mImgVideoFeed = null;
    target.mTxtVideoFeed = null;

    super.unbind();
  }
}
