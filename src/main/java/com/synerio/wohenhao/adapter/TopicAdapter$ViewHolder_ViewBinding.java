/*
 * Finds the nine views of a topic row by resource id inside the given root view and stores each
 * into the matching field of a TopicAdapter.ViewHolder, then clears those fields again on unbind.
 * The constructor fills the holder, and unbind may run once after it, since a second call finds
 * the target already null and throws.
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

public class TopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It stays set from construction until unbind, and null here means the
   * bindings are already cleared.
   */
  private TopicAdapter.ViewHolder target;

  @UiThread
  public TopicAdapter$ViewHolder_ViewBinding(TopicAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from the row, or the view is not of the given
    // class, the ButterKnife helper throws, naming the quoted field in its error.
    target.mImgUserAvatarTopic = Utils.findRequiredViewAsType(source, R.id.img_user_avatar_feed, "field 'mImgUserAvatarTopic'", ImageView.class);
    target.mTextNikeNameTopic = Utils.findRequiredViewAsType(source, R.id.text_nikeName_feed, "field 'mTextNikeNameTopic'", TextView.class);
    target.mTextTitleTopic = Utils.findRequiredViewAsType(source, R.id.text_title_topic_feed, "field 'mTextTitleTopic'", TextView.class);
    target.mTextContentTopic = Utils.findRequiredViewAsType(source, R.id.text_content_topic_feed, "field 'mTextContentTopic'", TextView.class);
    target.mMultiImageView = Utils.findRequiredViewAsType(source, R.id.multiImageView_feed, "field 'mMultiImageView'", MultiImageView.class);
    target.mTextTopicDate = Utils.findRequiredViewAsType(source, R.id.text_topic_date_feed, "field 'mTextTopicDate'", TextView.class);
    target.mTextTopicSubject = Utils.findRequiredViewAsType(source, R.id.text_subject_feed, "field 'mTextTopicSubject'", TextView.class);
    target.mTextTopicViews = Utils.findRequiredViewAsType(source, R.id.text_topic_views_feed, "field 'mTextTopicViews'", TextView.class);
    target.mTextTopicReplies = Utils.findRequiredViewAsType(source, R.id.text_replies_topic_feed, "field 'mTextTopicReplies'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the guard above rejects any later
    // call even if nulling failed partway.
    this.target = null;

    target.mImgUserAvatarTopic = null;
    target.mTextNikeNameTopic = null;
    target.mTextTitleTopic = null;
    target.mTextContentTopic = null;
    target.mMultiImageView = null;
    target.mTextTopicDate = null;
    target.mTextTopicSubject = null;
    target.mTextTopicViews = null;
    target.mTextTopicReplies = null;
  }
}
