/*
 * Connects the sixteen view fields of the topic row holder to views in one row. The constructor
 * looks up each field by id in source, as the field's type, and stores it in the holder. unbind
 * drops the holder reference and sets all sixteen fields to null. Between the two calls the
 * holder's fields point into the row. After unbind they are null, and a further unbind throws.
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
import com.synerio.wohenhao.widget.CommentListView;
import com.synerio.wohenhao.widget.MultiImageView;
import com.synerio.wohenhao.widget.PraiseListView;

public class NewTopicAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  private NewTopicAdapter.TopicViewHolder target;

  @UiThread
  public NewTopicAdapter$TopicViewHolder_ViewBinding(NewTopicAdapter.TopicViewHolder target,
      View source) {
    this.target = target;

    target.mImgUserAvatarTopic = Utils.findRequiredViewAsType(source, R.id.img_user_avatar_feed, "field 'mImgUserAvatarTopic'", ImageView.class);
    target.mTextNikeNameTopic = Utils.findRequiredViewAsType(source, R.id.text_nikeName_feed, "field 'mTextNikeNameTopic'", TextView.class);
    target.mTextTitleTopic = Utils.findRequiredViewAsType(source, R.id.text_title_topic_feed, "field 'mTextTitleTopic'", TextView.class);
    target.mTextContentTopic = Utils.findRequiredViewAsType(source, R.id.text_content_topic_feed, "field 'mTextContentTopic'", TextView.class);
    target.mMultiImageView = Utils.findRequiredViewAsType(source, R.id.multiImageView_feed, "field 'mMultiImageView'", MultiImageView.class);
    target.mTextTopicDate = Utils.findRequiredViewAsType(source, R.id.text_topic_date_feed, "field 'mTextTopicDate'", TextView.class);
    target.mTextTopicSubject = Utils.findRequiredViewAsType(source, R.id.text_subject_feed, "field 'mTextTopicSubject'", TextView.class);
    target.mTextTopicReplies = Utils.findRequiredViewAsType(source, R.id.text_replies_topic_feed, "field 'mTextTopicReplies'", TextView.class);
    target.mTextSubTopicFeed = Utils.findRequiredViewAsType(source, R.id.text_sub_topic_feed, "field 'mTextSubTopicFeed'", TextView.class);
    target.mTextPraiseTopicFeed = Utils.findRequiredViewAsType(source, R.id.text_praise_topic_feed, "field 'mTextPraiseTopicFeed'", TextView.class);
    target.mImgPraiseList = Utils.findRequiredViewAsType(source, R.id.img_praise_list, "field 'mImgPraiseList'", ImageView.class);
    target.mImgCommentList = Utils.findRequiredViewAsType(source, R.id.img_comment_list, "field 'mImgCommentList'", ImageView.class);
    target.praiseListView = Utils.findRequiredViewAsType(source, R.id.praiseListView, "field 'praiseListView'", PraiseListView.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.commentList, "field 'commentList'", CommentListView.class);
    target.mBtnMoreComment = Utils.findRequiredViewAsType(source, R.id.btn_more_comment, "field 'mBtnMoreComment'", TextView.class);
    target.digCommentBody = Utils.findRequiredViewAsType(source, R.id.digCommentBody, "field 'digCommentBody'", LinearLayout.class);
  }

  /**
   * The holder is copied to a local and the field is cleared before any view is released. A repeat
   * call then finds null and throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewTopicAdapter.TopicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the holder no longer points at the row's views. Keep this list
    // in step with the sixteen assignments in the constructor.
    target.mImgUserAvatarTopic = null;
    target.mTextNikeNameTopic = null;
    target.mTextTitleTopic = null;
    target.mTextContentTopic = null;
    target.mMultiImageView = null;
    target.mTextTopicDate = null;
    target.mTextTopicSubject = null;
    target.mTextTopicReplies = null;
    target.mTextSubTopicFeed = null;
    target.mTextPraiseTopicFeed = null;
    target.mImgPraiseList = null;
    target.mImgCommentList = null;
    target.praiseListView = null;
    target.commentList = null;
    target.mBtnMoreComment = null;
    target.digCommentBody = null;
  }
}
