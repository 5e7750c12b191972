/*
 * Binds a MsgViewHolder to the thread-style item layout. The base binding fills the shared header
 * views, then this constructor finds the quoted-topic author line, title, body, image grid, the
 * reply container and the unknown-message placeholder. unbind clears these six fields and then
 * calls the base unbind for the header fields.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.MultiImageView;

public class ReplyTypeMsgAdapter$MsgViewHolder_ViewBinding extends ReplyTypeMsgAdapter$BaseViewHolder_ViewBinding {
  /**
   * Kept apart from the base's own target so unbind can reach the subclass fields without a cast.
   */
  private ReplyTypeMsgAdapter.MsgViewHolder target;

  @UiThread
  public ReplyTypeMsgAdapter$MsgViewHolder_ViewBinding(ReplyTypeMsgAdapter.MsgViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTextNikeNameTopicMsg = Utils.findRequiredViewAsType(source, R.id.text_nikeName_topic_msg, "field 'mTextNikeNameTopicMsg'", TextView.class);
    target.mTextTitleTopicMsg = Utils.findRequiredViewAsType(source, R.id.text_title_topic_msg, "field 'mTextTitleTopicMsg'", TextView.class);
    target.mTextContentTopicMsg = Utils.findRequiredViewAsType(source, R.id.text_content_topic_msg, "field 'mTextContentTopicMsg'", TextView.class);
    target.mMultiImageViewMsg = Utils.findRequiredViewAsType(source, R.id.multiImageView_msg, "field 'mMultiImageViewMsg'", MultiImageView.class);
    // Both the reply container and the placeholder are looked up because the adapter shows one and
    // hides the other, depending on whether the message carries source info.
    target.mRlReplyContent = Utils.findRequiredViewAsType(source, R.id.rl_reply_content, "field 'mRlReplyContent'", LinearLayout.class);
    target.mUnknownMessage = Utils.findRequiredViewAsType(source, R.id.unknown_message, "field 'mUnknownMessage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReplyTypeMsgAdapter.MsgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextNikeNameTopicMsg = null;
    target.mTextTitleTopicMsg = null;
    target.mTextContentTopicMsg = null;
    target.mMultiImageViewMsg = null;
    target.mRlReplyContent = null;
    target.mUnknownMessage = null;

    super.unbind();
  }
}
