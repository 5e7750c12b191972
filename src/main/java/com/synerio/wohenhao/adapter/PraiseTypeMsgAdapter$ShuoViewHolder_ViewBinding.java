/*
 * Binds the same six ids as the MsgViewHolder binding, but onto ShuoViewHolder, which the adapter
 * uses for shuohua messages and for any fromtype it does not recognise. The row uses the same
 * thread layout, so the ids resolve identically. The superclass part is bound first and released
 * last.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.MultiImageView;

public class PraiseTypeMsgAdapter$ShuoViewHolder_ViewBinding extends PraiseTypeMsgAdapter$BaseViewHolder_ViewBinding {
  private PraiseTypeMsgAdapter.ShuoViewHolder target;

  @UiThread
  public PraiseTypeMsgAdapter$ShuoViewHolder_ViewBinding(PraiseTypeMsgAdapter.ShuoViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    target.mTextNikeNameTopicMsg = Utils.findRequiredViewAsType(source, R.id.text_nikeName_topic_msg, "field 'mTextNikeNameTopicMsg'", TextView.class);
    // mTextTitleTopicMsg is still a required lookup even though the adapter hides it on shuohua
    // rows, so the id must exist in the layout regardless.
    target.mTextTitleTopicMsg = Utils.findRequiredViewAsType(source, R.id.text_title_topic_msg, "field 'mTextTitleTopicMsg'", TextView.class);
    target.mTextContentTopicMsg = Utils.findRequiredViewAsType(source, R.id.text_content_topic_msg, "field 'mTextContentTopicMsg'", TextView.class);
    target.mMultiImageViewMsg = Utils.findRequiredViewAsType(source, R.id.multiImageView_msg, "field 'mMultiImageViewMsg'", MultiImageView.class);
    target.mRlReplyContent = Utils.findRequiredViewAsType(source, R.id.rl_reply_content, "field 'mRlReplyContent'", LinearLayout.class);
    target.mUnknownMessage = Utils.findRequiredViewAsType(source, R.id.unknown_message, "field 'mUnknownMessage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PraiseTypeMsgAdapter.ShuoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields means a second call fails at the check above
    // instead of touching the holder again.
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
