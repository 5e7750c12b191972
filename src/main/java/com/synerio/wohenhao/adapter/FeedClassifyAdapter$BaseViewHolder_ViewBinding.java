/*
 * Looks up the twelve views every non-header feed row shares (avatar, name, title, counts, like
 * and comment icons, the like and comment lists, the more-comments button and their container) and
 * stores them in a BaseViewHolder. The article, thump, video and huodong bindings extend this
 * class: they call its constructor before binding their own views, and call its unbind after
 * clearing theirs. Each lookup throws IllegalStateException when the id is absent from the row or
 * the view there has another type.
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

public class FeedClassifyAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private FeedClassifyAdapter.BaseViewHolder target;

  @UiThread
  public FeedClassifyAdapter$BaseViewHolder_ViewBinding(FeedClassifyAdapter.BaseViewHolder target,
      View source) {
    this.target = target;

    // Every row layout inflated for a feed type must contain all twelve ids below, since each
    // lookup is required.
    target.mImgUserAvatarFeed = Utils.findRequiredViewAsType(source, R.id.img_user_avatar_small, "field 'mImgUserAvatarFeed'", ImageView.class);
    target.mTextNikeNameFeed = Utils.findRequiredViewAsType(source, R.id.text_nikeName_small, "field 'mTextNikeNameFeed'", TextView.class);
    target.mTextSubjectFeed = Utils.findRequiredViewAsType(source, R.id.text_subject_small, "field 'mTextSubjectFeed'", TextView.class);
    target.mTextRepliesTopicFeed = Utils.findRequiredViewAsType(source, R.id.text_replies_topic_feed, "field 'mTextRepliesTopicFeed'", TextView.class);
    target.mTextSubTopicFeed = Utils.findRequiredViewAsType(source, R.id.text_sub_topic_feed, "field 'mTextSubTopicFeed'", TextView.class);
    target.mImgPraiseList = Utils.findRequiredViewAsType(source, R.id.img_praise_list, "field 'mImgPraiseList'", ImageView.class);
    target.mImgCommentList = Utils.findRequiredViewAsType(source, R.id.img_comment_list, "field 'mImgCommentList'", ImageView.class);
    target.mTextPraiseTopicFeed = Utils.findRequiredViewAsType(source, R.id.text_praise_topic_feed, "field 'mTextPraiseTopicFeed'", TextView.class);
    target.praiseListView = Utils.findRequiredViewAsType(source, R.id.praiseListView, "field 'praiseListView'", PraiseListView.class);
    target.commentList = Utils.findRequiredViewAsType(source, R.id.commentList, "field 'commentList'", CommentListView.class);
    target.mBtnMoreComment = Utils.findRequiredViewAsType(source, R.id.btn_more_comment, "field 'mBtnMoreComment'", TextView.class);
    target.digCommentBody = Utils.findRequiredViewAsType(source, R.id.digCommentBody, "field 'digCommentBody'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FeedClassifyAdapter.BaseViewHolder target = this.target;
    // @CallSuper obliges subclass unbinds to call this; a second call throws because target is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgUserAvatarFeed = null;
    target.mTextNikeNameFeed = null;
    target.mTextSubjectFeed = null;
    target.mTextRepliesTopicFeed = null;
    target.mTextSubTopicFeed = null;
    target.mImgPraiseList = null;
    target.mImgCommentList = null;
    target.mTextPraiseTopicFeed = null;
    target.praiseListView = null;
    target.commentList = null;
    target.mBtnMoreComment = null;
    target.digCommentBody = null;
  }
}
