/*
 * Binds a ShuoViewHolder using the same view ids as MsgViewHolder, since the adapter inflates the
 * same thread layout for both. Shared header views come from the base binding, then the quoted
 * author line, title, body, image grid, reply container and unknown-message placeholder. unbind
 * nulls these six and then defers to the base unbind.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.MultiImageView;

public class ReplyTypeMsgAdapter$ShuoViewHolder_ViewBinding extends ReplyTypeMsgAdapter$BaseViewHolder_ViewBinding {
  private ReplyTypeMsgAdapter.ShuoViewHolder target;

  @UiThread
  public ReplyTypeMsgAdapter$ShuoViewHolder_ViewBinding(ReplyTypeMsgAdapter.ShuoViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Every lookup here is required, so a layout lacking any of these ids makes construction throw
    // instead of leaving a field null.
    target.mTextNikeNameTopicMsg = Utils.findRequiredViewAsType(source, R.id.text_nikeName_topic_msg, "field 'mTextNikeNameTopicMsg'", TextView.class);
    target.mTextTitleTopicMsg = Utils.findRequiredViewAsType(source, R.id.text_title_topic_msg, "field 'mTextTitleTopicMsg'", TextView.class);
    target.mTextContentTopicMsg = Utils.findRequiredViewAsType(source, R.id.text_content_topic_msg, "field 'mTextContentTopicMsg'", TextView.class);
    target.mMultiImageViewMsg = Utils.findRequiredViewAsType(source, R.id.multiImageView_msg, "field 'mMultiImageViewMsg'", MultiImageView.class);
    target.mRlReplyContent = Utils.findRequiredViewAsType(source, R.id.rl_reply_content, "field 'mRlReplyContent'", LinearLayout.class);
    target.mUnknownMessage = Utils.findRequiredViewAsType(source, R.id.unknown_message, "field 'mUnknownMessage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReplyTypeMsgAdapter.ShuoViewHolder target = this.target;
    // Only the first unbind finds a target; repeats throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextNikeNameTopicMsg = null;
    target.mTextTitleTopicMsg = null;
    target.mTextContentTopicMsg = null;
    target.mMultiImageViewMsg = null;
    target.mRlReplyContent = null;
    target.mUnknownMessage = null;

    // Called last so the shared header fields are cleared only after the subclass fields.
    super.unbind();
  }
}
