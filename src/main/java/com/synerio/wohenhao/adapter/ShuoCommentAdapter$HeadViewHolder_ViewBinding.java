/*
 * Connects the topic head-row holder to the views of its inflated layout, and later detaches them.
 * The constructor looks up ten views by id under source, checks each one against the expected
 * class and stores it in the matching holder field. unbind drops the holder reference and nulls
 * the same ten fields. Construction comes first, and a second unbind throws IllegalStateException.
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
import com.synerio.wohenhao.widget.MultiImageView;

public class ShuoCommentAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is null after unbind, and the check in unbind uses that to reject
   * a repeat call.
   */
  private ShuoCommentAdapter.HeadViewHolder target;

  @UiThread
  public ShuoCommentAdapter$HeadViewHolder_ViewBinding(ShuoCommentAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw IllegalStateException with
    // the quoted field name in the message. The layout must therefore contain all ten ids.
    target.mTextNikeNameTopic = Utils.findRequiredViewAsType(source, R.id.text_nikeName_topic, "field 'mTextNikeNameTopic'", TextView.class);
    target.mTextTopicDate = Utils.findRequiredViewAsType(source, R.id.text_topic_date, "field 'mTextTopicDate'", TextView.class);
    target.mTextTopicSubject = Utils.findRequiredViewAsType(source, R.id.text_topic_subject, "field 'mTextTopicSubject'", TextView.class);
    target.mImgUserAvatarTopic = Utils.findRequiredViewAsType(source, R.id.img_user_avatar_topic, "field 'mImgUserAvatarTopic'", ImageView.class);
    target.mTextTitleTopic = Utils.findRequiredViewAsType(source, R.id.text_title_topic, "field 'mTextTitleTopic'", TextView.class);
    target.mTextContentTopic = Utils.findRequiredViewAsType(source, R.id.text_content_topic, "field 'mTextContentTopic'", TextView.class);
    target.mMultiImageView = Utils.findRequiredViewAsType(source, R.id.multiImageView, "field 'mMultiImageView'", MultiImageView.class);
    target.mTextTopicViewsFeed = Utils.findRequiredViewAsType(source, R.id.text_topic_views_feed, "field 'mTextTopicViewsFeed'", TextView.class);
    target.mTextRepliesTopicFeed = Utils.findRequiredViewAsType(source, R.id.text_replies_topic_feed, "field 'mTextRepliesTopicFeed'", TextView.class);
    target.mTextPraiseTopicFeed = Utils.findRequiredViewAsType(source, R.id.text_praise_topic_feed, "field 'mTextPraiseTopicFeed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShuoCommentAdapter.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so a repeat call stops at the check instead of running
    // the nulling again.
    this.target = null;

    target.mTextNikeNameTopic = null;
    target.mTextTopicDate = null;
    target.mTextTopicSubject = null;
    target.mImgUserAvatarTopic = null;
    target.mTextTitleTopic = null;
    target.mTextContentTopic = null;
    target.mMultiImageView = null;
    target.mTextTopicViewsFeed = null;
    target.mTextRepliesTopicFeed = null;
    target.mTextPraiseTopicFeed = null;
  }
}
