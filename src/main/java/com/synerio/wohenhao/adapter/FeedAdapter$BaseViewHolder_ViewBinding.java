/*
 * Fills the views every feed row shares (author avatar, name, time, category label, like and
 * comment icons and counts, view count, like list, comment list, more-comments button and the
 * block holding both lists) by looking each id up in the row view. The thread, article, thump,
 * activity, video and shuohua bindings extend it: they call this constructor first and call unbind
 * here last, so the shared fields are set before and cleared after their own. A missing id makes
 * the lookup throw, so every layout used with these rows needs all thirteen ids.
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
import com.synerio.wohenhao.widget.PraiseListView;

public class FeedAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  /**
   * Typed as the base holder and separate from each subclass's target field; cleared by unbind.
   */
  private FeedAdapter.BaseViewHolder target;

  @UiThread
  public FeedAdapter$BaseViewHolder_ViewBinding(FeedAdapter.BaseViewHolder target, View source) {
    this.target = target;

    // The string names the field in the exception ButterKnife raises when the id is absent.
    target.mImgUserAvatarFeed = Utils.findRequiredViewAsType(source, R.id.img_user_avatar_feed, "field 'mImgUserAvatarFeed'", ImageView.class);
    target.mTextNikeNameFeed = Utils.findRequiredViewAsType(source, R.id.text_nikeName_feed, "field 'mTextNikeNameFeed'", TextView.class);
    target.mTextTopicDateFeed = Utils.findRequiredViewAsType(source, R.id.text_topic_date_feed, "field 'mTextTopicDateFeed'", TextView.class);
    target.mTextSubjectFeed = Utils.findRequiredViewAsType(source, R.id.text_subject_feed, "field 'mTextSubjectFeed'", TextView.class);
    target.mImgPraiseList = Utils.findRequiredViewAsType(source, R.id.img_praise_list, "field 'mImgPraiseList'", ImageView.class);
    target.mImgCommentList = Utils.findRequiredViewAsType(source, R.id.img_comment_list, "field 'mImgCommentList'", ImageView.class);
    target.mTextRepliesTopicFeed = Utils.findRequiredViewAsType(source, R.id.text_replies_topic_feed, "field 'mTextRepliesTopicFeed'", TextView.class);
    target.mTextSubTopicFeed = Utils.findRequiredViewAsType(source, R.id.text_sub_topic_feed, "field 'mTextSubTopicFeed'", TextView.class);
    target.mTextPraiseTopicFeed = Utils.findRequiredViewAsType(source, R.id.text_praise_topic_feed, "field 'mTextPraiseTopicFeed'", TextView.class);
    target.praiseListView = Utils.findRequiredViewAsType(source, R.id.praiseListView, "field 'praiseListView'", PraiseListView.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.commentList, "field 'commentList'", CommentListView.class);
    target.mBtnMoreComment = Utils.findRequiredViewAsType(source, R.id.btn_more_comment, "field 'mBtnMoreComment'", TextView.class);
    target.digCommentBody = Utils.findRequiredViewAsType(source, R.id.digCommentBody, "field 'digCommentBody'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FeedAdapter.BaseViewHolder target = this.target;
    // Each binding instance can be unbound once; later calls throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgUserAvatarFeed = null;
    target.mTextNikeNameFeed = null;
    target.mTextTopicDateFeed = null;
    target.mTextSubjectFeed = null;
    target.mImgPraiseList = null;
    target.mImgCommentList = null;
    target.mTextRepliesTopicFeed = null;
    target.mTextSubTopicFeed = null;
    target.mTextPraiseTopicFeed = null;
    target.praiseListView = null;
    target.commentList = null;
    target.mBtnMoreComment = null;
    target.digCommentBody = null;
  }
}
