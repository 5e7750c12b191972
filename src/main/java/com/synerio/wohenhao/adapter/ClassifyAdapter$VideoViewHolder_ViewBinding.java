/*
 * Binds the video card's poster image and caption text onto a ClassifyAdapter.VideoViewHolder,
 * after the base binding has filled the shared feed views. unbind clears these two fields first
 * and then calls the base unbind.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class ClassifyAdapter$VideoViewHolder_ViewBinding extends ClassifyAdapter$BaseViewHolder_ViewBinding {
  private ClassifyAdapter.VideoViewHolder target;

  @UiThread
  public ClassifyAdapter$VideoViewHolder_ViewBinding(ClassifyAdapter.VideoViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mImgVideoFeed = Utils.findRequiredViewAsType(source, R.id.img_video_small, "field 'mImgVideoFeed'", ImageView.class);
    target.mTxtVideoFeed = Utils.findRequiredViewAsType(source, R.id.txt_video_small, "field 'mTxtVideoFeed'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassifyAdapter.VideoViewHolder target = this.target;
    // Throws on a second unbind, since the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgVideoFeed = null;
    target.mTxtVideoFeed = null;

    super.unbind();
  }
}
