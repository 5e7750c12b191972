/*
 * Binds the photo-post card's content text and multi-image view onto a
 * ClassifyAdapter.ThumpViewHolder, on top of the shared feed views bound by the base binding.
 * unbind clears these two fields before handing off to the base.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.MultiImageView;

public class ClassifyAdapter$ThumpViewHolder_ViewBinding extends ClassifyAdapter$BaseViewHolder_ViewBinding {
  private ClassifyAdapter.ThumpViewHolder target;

  @UiThread
  public ClassifyAdapter$ThumpViewHolder_ViewBinding(ClassifyAdapter.ThumpViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mTextContentThumpFeed = Utils.findRequiredViewAsType(source, R.id.text_content_thump_small, "field 'mTextContentThumpFeed'", TextView.class);
    // The layout must declare a MultiImageView at this id, or the typed lookup throws.
    target.mMultiImageViewThump = Utils.findRequiredViewAsType(source, R.id.multiImageView_thump_small, "field 'mMultiImageViewThump'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    ClassifyAdapter.ThumpViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextContentThumpFeed = null;
    target.mMultiImageViewThump = null;

    super.unbind();
  }
}
