/*
 * Finds the five header views every reply card shares (avatar, name, date, subject and comment
 * text) and stores them on a BaseViewHolder, keeping the holder so unbind can null those fields
 * later. Each subclass binding passes its holder to this constructor before binding its own views,
 * and calls this unbind last, after clearing its own fields.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class ReplyTypeMsgAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  private ReplyTypeMsgAdapter.BaseViewHolder target;

  @UiThread
  public ReplyTypeMsgAdapter$BaseViewHolder_ViewBinding(ReplyTypeMsgAdapter.BaseViewHolder target,
      View source) {
    this.target = target;

    target.mImgUserAvatarFeed = Utils.findRequiredViewAsType(source, R.id.img_user_avatar_feed, "field 'mImgUserAvatarFeed'", ImageView.class);
    target.mTextNikeNameFeed = Utils.findRequiredViewAsType(source, R.id.text_nikeName_feed, "field 'mTextNikeNameFeed'", TextView.class);
    target.mTextTopicDateFeed = Utils.findRequiredViewAsType(source, R.id.text_topic_date_feed, "field 'mTextTopicDateFeed'", TextView.class);
    target.mTextSubjectFeed = Utils.findRequiredViewAsType(source, R.id.text_subject_feed, "field 'mTextSubjectFeed'", TextView.class);
    target.mTextCommentContentMsg = Utils.findRequiredViewAsType(source, R.id.text_comment_content_msg, "field 'mTextCommentContentMsg'", TextView.class);
  }

  /**
   * Marked CallSuper because subclass unbind methods clear only their own fields and rely on this
   * call to clear the shared five; clearing target first makes any later call throw.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReplyTypeMsgAdapter.BaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgUserAvatarFeed = null;
    target.mTextNikeNameFeed = null;
    target.mTextTopicDateFeed = null;
    target.mTextSubjectFeed = null;
    target.mTextCommentContentMsg = null;
  }
}
