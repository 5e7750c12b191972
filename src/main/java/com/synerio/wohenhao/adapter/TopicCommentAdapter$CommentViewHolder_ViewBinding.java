/*
 * Looks up each view of a comment row by its id in the row's root view and assigns it to the
 * matching field of a TopicCommentAdapter.CommentViewHolder; unbind later clears those same
 * fields. The constructor does every lookup at once. unbind can succeed only once per instance,
 * because it nulls the stored target before clearing the fields.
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

public class TopicCommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private TopicCommentAdapter.CommentViewHolder target;

  @UiThread
  public TopicCommentAdapter$CommentViewHolder_ViewBinding(
      TopicCommentAdapter.CommentViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws an IllegalStateException naming the quoted field when
    // the id is missing from source or the view has another type. Every id in this list must
    // therefore exist, with the stated class, in the row layout.
    target.mImgUserAvatarFeed = Utils.findRequiredViewAsType(source, R.id.img_user_avatar_feed, "field 'mImgUserAvatarFeed'", ImageView.class);
    target.mTextNikeNameFeed = Utils.findRequiredViewAsType(source, R.id.text_nikeName_feed, "field 'mTextNikeNameFeed'", TextView.class);
    target.mTextTopicDateFeed = Utils.findRequiredViewAsType(source, R.id.text_topic_date_feed, "field 'mTextTopicDateFeed'", TextView.class);
    target.mTextCommentContent = Utils.findRequiredViewAsType(source, R.id.text_comment_content, "field 'mTextCommentContent'", TextView.class);
    target.mMultiImageViewComment = Utils.findRequiredViewAsType(source, R.id.multiImageView_comment, "field 'mMultiImageViewComment'", MultiImageView.class);
    target.mView1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'mView1'", LinearLayout.class);
    target.mTextReplyContent = Utils.findRequiredViewAsType(source, R.id.text_reply_content, "field 'mTextReplyContent'", TextView.class);
    target.mMultiImageViewReply = Utils.findRequiredViewAsType(source, R.id.multiImageView_reply, "field 'mMultiImageViewReply'", MultiImageView.class);
    target.mRlReplyContent = Utils.findRequiredViewAsType(source, R.id.rl_reply_content, "field 'mRlReplyContent'", LinearLayout.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCommentAdapter.CommentViewHolder target = this.target;
    // A second call to unbind reaches this throw, because the line below has already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, so they are no longer
    // reachable through this holder.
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
