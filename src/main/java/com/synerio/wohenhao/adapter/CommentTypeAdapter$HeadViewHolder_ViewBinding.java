/*
 * Binds the seven views of a topic header row into a CommentTypeAdapter.HeadViewHolder by resource
 * id, and nulls them again on unbind. Binding happens entirely in the constructor, which keeps the
 * holder; unbind then clears the same seven fields and may be called only once.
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

public class CommentTypeAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * Bound holder; it becomes null after unbind, which marks the binding as spent.
   */
  private CommentTypeAdapter.HeadViewHolder target;

  @UiThread
  public CommentTypeAdapter$HeadViewHolder_ViewBinding(CommentTypeAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if its id is missing from
    // source or the view is not of the given class.
    target.mTextNikeNameTopic = Utils.findRequiredViewAsType(source, R.id.text_nikeName_topic, "field 'mTextNikeNameTopic'", TextView.class);
    target.mTextTopicDate = Utils.findRequiredViewAsType(source, R.id.text_topic_date, "field 'mTextTopicDate'", TextView.class);
    target.mTextTopicSubject = Utils.findRequiredViewAsType(source, R.id.text_topic_subject, "field 'mTextTopicSubject'", TextView.class);
    target.mImgUserAvatarTopic = Utils.findRequiredViewAsType(source, R.id.img_user_avatar_topic, "field 'mImgUserAvatarTopic'", ImageView.class);
    target.mTextTitleTopic = Utils.findRequiredViewAsType(source, R.id.text_title_topic, "field 'mTextTitleTopic'", TextView.class);
    target.mTextContentTopic = Utils.findRequiredViewAsType(source, R.id.text_content_topic, "field 'mTextContentTopic'", TextView.class);
    // mMultiImageView must be a MultiImageView in the layout, not just any view with that id.
    target.mMultiImageView = Utils.findRequiredViewAsType(source, R.id.multiImageView, "field 'mMultiImageView'", MultiImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentTypeAdapter.HeadViewHolder target = this.target;
    // Calling unbind twice fails here rather than nulling fields on a holder that is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextNikeNameTopic = null;
    target.mTextTopicDate = null;
    target.mTextTopicSubject = null;
    target.mImgUserAvatarTopic = null;
    target.mTextTitleTopic = null;
    target.mTextContentTopic = null;
    target.mMultiImageView = null;
  }
}
