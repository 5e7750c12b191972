/*
 * Binds the poster image and title text of a VideoViewHolder row after the superclass has bound
 * the shared header views; unbind nulls these two, then lets the superclass clear the rest.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class PraiseTypeMsgAdapter$VideoViewHolder_ViewBinding extends PraiseTypeMsgAdapter$BaseViewHolder_ViewBinding {
  private PraiseTypeMsgAdapter.VideoViewHolder target;

  @UiThread
  public PraiseTypeMsgAdapter$VideoViewHolder_ViewBinding(PraiseTypeMsgAdapter.VideoViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.mImgVideoFeed = Utils.findRequiredViewAsType(source, R.id.img_video_feed, "field 'mImgVideoFeed'", ImageView.class);
    target.mTxtVideoFeed = Utils.findRequiredViewAsType(source, R.id.txt_video_feed, "field 'mTxtVideoFeed'", TextView.class);
  }

  @Override
  public void unbind() {
    PraiseTypeMsgAdapter.VideoViewHolder target = this.target;
    // Copying this.target into a local first lets the fields be cleared after the member has been
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgVideoFeed = null;
    target.mTxtVideoFeed = null;

    super.unbind();
  }
}
