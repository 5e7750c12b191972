/*
 * Binds a ThumpViewHolder: the base binding fills the shared header views, then the content text
 * view and the picture grid are looked up and stored on the holder. unbind clears these two and
 * then the base fields, and a second unbind throws because target is already null.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.MultiImageView;

public class ReplyTypeMsgAdapter$ThumpViewHolder_ViewBinding extends ReplyTypeMsgAdapter$BaseViewHolder_ViewBinding {
  private ReplyTypeMsgAdapter.ThumpViewHolder target;

  @UiThread
  public ReplyTypeMsgAdapter$ThumpViewHolder_ViewBinding(ReplyTypeMsgAdapter.ThumpViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTextContentThumpFeed = Utils.findRequiredViewAsType(source, R.id.text_content_thump_feed, "field 'mTextContentThumpFeed'", TextView.class);
    // Cast to the app's MultiImageView, so the layout element must be that widget or a subclass of
    // it.
    target.mMultiImageViewThump = Utils.findRequiredViewAsType(source, R.id.multiImageView_thump, "field 'mMultiImageViewThump'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    ReplyTypeMsgAdapter.ThumpViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextContentThumpFeed = null;
    target.mMultiImageViewThump = null;

    super.unbind();
  }
}
