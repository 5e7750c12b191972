/*
 * Looks up each view of a comment row by resource id and stores it in the matching field of a
 * CommentTypeAdapter.CommentViewHolder, then clears those fields again on unbind. The constructor
 * fills all ten fields at once and keeps the holder, so that unbind can null exactly the same set.
 * An instance can be unbound only once, because the kept holder reference is cleared on the first
 * call.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.widget.MultiImageView;

public class CommentTypeAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null by unbind, and that null state is how a
   * second unbind is detected.
   */
  private CommentTypeAdapter.CommentViewHolder target;

  @UiThread
  public CommentTypeAdapter$CommentViewHolder_ViewBinding(
      CommentTypeAdapter.CommentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view has another class; the quoted text names the field in that message.
    target.mImgUserAvatarFeed = Utils.findRequiredViewAsType(source, R.id.img_user_avatar_feed, "field 'mImgUserAvatarFeed'", ImageView.class);
    target.mTextNikeNameFeed = Utils.findRequiredViewAsType(source, R.id.text_nikeName_feed, "field 'mTextNikeNameFeed'", TextView.class);
    target.mTextTopicDateFeed = Utils.findRequiredViewAsType(source, R.id.text_topic_date_feed, "field 'mTextTopicDateFeed'", TextView.class);
    target.mTextCommentContent = Utils.findRequiredViewAsType(source, R.id.text_comment_content, "field 'mTextCommentContent'", TextView.class);
    target.mMultiImageViewComment = Utils.findRequiredViewAsType(source, R.id.multiImageView_comment, "field 'mMultiImageViewComment'", MultiImageView.class);
    // mView1, mRlReplyContent and mLl are cast to LinearLayout, so the layout must declare those
    // ids as that type, or binding fails here.
    target.mView1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'mView1'", LinearLayout.class);
    target.mTextReplyContent = Utils.findRequiredViewAsType(source, R.id.text_reply_content, "field 'mTextReplyContent'", TextView.class);
    target.mMultiImageViewReply = Utils.findRequiredViewAsType(source, R.id.multiImageView_reply, "field 'mMultiImageViewReply'", MultiImageView.class);
    target.mRlReplyContent = Utils.findRequiredViewAsType(source, R.id.rl_reply_content, "field 'mRlReplyContent'", LinearLayout.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentTypeAdapter.CommentViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer holds the
    // holder.
    this.target = null;

    target.mImgUserAvatarFeed = null;
    target.mTextNikeNameFeed = null;
    target.mTextTopicDateFeed = null;
    target.mTextCommentContent = null;
    target.mMultiImageViewComment = null;
    target.mView1 = null;
    target.mTextReplyContent = null;
    target.mMultiImageViewReply = null;
    target.mRlReplyContent = null;
    target.mLl = null;
  }
}
