/*
 * Connects the nine views of a feed row to a ShuoAdapter.ViewHolder by resource id, and clears
 * them again. The constructor looks each id up under the source view and assigns the typed result
 * to the matching holder field. Unbind nulls all nine fields and the stored target, so the holder
 * no longer keeps the row's views. A second unbind call throws.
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

public class ShuoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShuoAdapter.ViewHolder target;

  @UiThread
  public ShuoAdapter$ViewHolder_ViewBinding(ShuoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the given type. The quoted field name
    // only labels the error raised when it does not.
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

  @CallSuper
  @Override
  public void unbind() {
    ShuoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind hits the guard above, even though
    // the fields below are also reset.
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
