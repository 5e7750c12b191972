/*
 * Binds a VideoViewHolder: after the base binding sets the shared header views, it finds the
 * thumbnail image and caption text view by id and stores them on the holder. unbind nulls both and
 * then lets the base unbind clear the header fields.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class ReplyTypeMsgAdapter$VideoViewHolder_ViewBinding extends ReplyTypeMsgAdapter$BaseViewHolder_ViewBinding {
  private ReplyTypeMsgAdapter.VideoViewHolder target;

  @UiThread
  public ReplyTypeMsgAdapter$VideoViewHolder_ViewBinding(ReplyTypeMsgAdapter.VideoViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mImgVideoFeed = Utils.findRequiredViewAsType(source, R.id.img_video_feed, "field 'mImgVideoFeed'", ImageView.class);
    target.mTxtVideoFeed = Utils.findRequiredViewAsType(source, R.id.txt_video_feed, "field 'mTxtVideoFeed'", TextView.class);
  }

  @Override
  public void unbind() {
    ReplyTypeMsgAdapter.VideoViewHolder target = this.target;
    // A repeated unbind throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgVideoFeed = null;
    target.mTxtVideoFeed = null;

    super.unbind();
  }
}
