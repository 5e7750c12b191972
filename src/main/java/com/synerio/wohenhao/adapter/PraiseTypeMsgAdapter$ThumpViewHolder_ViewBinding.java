/*
 * Attaches the content text and the single-image MultiImageView of a ThumpViewHolder row (used for
 * comment messages whose comment type is thump) on top of the shared header views bound by the
 * superclass, and releases both on unbind.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.MultiImageView;

public class PraiseTypeMsgAdapter$ThumpViewHolder_ViewBinding extends PraiseTypeMsgAdapter$BaseViewHolder_ViewBinding {
  private PraiseTypeMsgAdapter.ThumpViewHolder target;

  @UiThread
  public PraiseTypeMsgAdapter$ThumpViewHolder_ViewBinding(PraiseTypeMsgAdapter.ThumpViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.mTextContentThumpFeed = Utils.findRequiredViewAsType(source, R.id.text_content_thump_feed, "field 'mTextContentThumpFeed'", TextView.class);
    // The MultiImageView is looked up by its concrete widget type, so the view with this id in the
    // layout must be that custom view.
    target.mMultiImageViewThump = Utils.findRequiredViewAsType(source, R.id.multiImageView_thump, "field 'mMultiImageViewThump'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    PraiseTypeMsgAdapter.ThumpViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextContentThumpFeed = null;
    target.mMultiImageViewThump = null;

    super.unbind();
  }
}
