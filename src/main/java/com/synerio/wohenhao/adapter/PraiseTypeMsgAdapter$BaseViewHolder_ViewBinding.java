/*
 * Holds the view lookups shared by every PraiseTypeMsgAdapter row: avatar, nickname, time, subject
 * and caption text. Subclass bindings call this constructor first and this unbind() last, so the
 * shared fields are set before each subclass's own fields and cleared after them.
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

public class PraiseTypeMsgAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  private PraiseTypeMsgAdapter.BaseViewHolder target;

  @UiThread
  public PraiseTypeMsgAdapter$BaseViewHolder_ViewBinding(PraiseTypeMsgAdapter.BaseViewHolder target,
      View source) {
    // Keeping target lets unbind() reach the holder later, and nulling it doubles as the
    // already-unbound flag.
    this.target = target;

    target.mImgUserAvatarFeed = Utils.findRequiredViewAsType(source, R.id.img_user_avatar_feed, "field 'mImgUserAvatarFeed'", ImageView.class);
    target.mTextNikeNameFeed = Utils.findRequiredViewAsType(source, R.id.text_nikeName_feed, "field 'mTextNikeNameFeed'", TextView.class);
    target.mTextTopicDateFeed = Utils.findRequiredViewAsType(source, R.id.text_topic_date_feed, "field 'mTextTopicDateFeed'", TextView.class);
    target.mTextSubjectFeed = Utils.findRequiredViewAsType(source, R.id.text_subject_feed, "field 'mTextSubjectFeed'", TextView.class);
    target.mTextCommentContentMsg = Utils.findRequiredViewAsType(source, R.id.text_comment_content_msg, "field 'mTextCommentContentMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseTypeMsgAdapter.BaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgUserAvatarFeed = null;
    target.mTextNikeNameFeed = null;
    target.mTextTopicDateFeed = null;
    target.mTextSubjectFeed = null;
    target.mTextCommentContentMsg = null;
  }
}
