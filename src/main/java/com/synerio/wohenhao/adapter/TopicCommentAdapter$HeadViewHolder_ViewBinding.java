/*
 * Resolves each view of the topic head row by id from the inflated row and stores it in the
 * matching field of a TopicCommentAdapter.HeadViewHolder; unbind nulls them again. The adapter's
 * head binding reads these fields, including the body block it hides when no topic is set. The
 * stored target doubles as a one-shot flag, so unbind works once per instance.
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
import com.synerio.wohenhao.widget.PraiseListView;

public class TopicCommentAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the head holder until unbind; after that it is null and any further unbind fails.
   */
  private TopicCommentAdapter.HeadViewHolder target;

  @UiThread
  public TopicCommentAdapter$HeadViewHolder_ViewBinding(TopicCommentAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException with the quoted field name if the id is absent
    // from source or the view has a different type. The head layout must contain every one of
    // these ids.
    target.mTextNikeNameTopic = Utils.findRequiredViewAsType(source, R.id.text_nikeName_topic, "field 'mTextNikeNameTopic'", TextView.class);
    target.mTextTopicDate = Utils.findRequiredViewAsType(source, R.id.text_topic_date, "field 'mTextTopicDate'", TextView.class);
    target.mTextTopicSubject = Utils.findRequiredViewAsType(source, R.id.text_topic_subject, "field 'mTextTopicSubject'", TextView.class);
    target.mImgUserAvatarTopic = Utils.findRequiredViewAsType(source, R.id.img_user_avatar_topic, "field 'mImgUserAvatarTopic'", ImageView.class);
    target.mTextTitleTopic = Utils.findRequiredViewAsType(source, R.id.text_title_topic, "field 'mTextTitleTopic'", TextView.class);
    target.mTextContentTopic = Utils.findRequiredViewAsType(source, R.id.text_content_topic, "field 'mTextContentTopic'", TextView.class);
    target.mMultiImageView = Utils.findRequiredViewAsType(source, R.id.multiImageView, "field 'mMultiImageView'", MultiImageView.class);
    target.mTextTopicViews = Utils.findRequiredViewAsType(source, R.id.text_topic_views, "field 'mTextTopicViews'", TextView.class);
    // The field name here differs from the id, so the error text names the field praiseListView,
    // not the id.
    target.praiseListView = Utils.findRequiredViewAsType(source, R.id.praiseListView_details, "field 'praiseListView'", PraiseListView.class);
    target.digCommentBody = Utils.findRequiredViewAsType(source, R.id.digCommentBody, "field 'digCommentBody'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCommentAdapter.HeadViewHolder target = this.target;
    // Guards against clearing twice; the target is nulled on the next line, so a repeated call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder keeps no references to the
    // head row's views.
    target.mTextNikeNameTopic = null;
    target.mTextTopicDate = null;
    target.mTextTopicSubject = null;
    target.mImgUserAvatarTopic = null;
    target.mTextTitleTopic = null;
    target.mTextContentTopic = null;
    target.mMultiImageView = null;
    target.mTextTopicViews = null;
    target.praiseListView = null;
    target.digCommentBody = null;
  }
}
