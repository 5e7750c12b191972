/*
 * Finds the single comment-count text view in its row and assigns it to a
 * TopicCommentAdapter.ViewHolderCommentNum, clearing that field again on unbind.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class TopicCommentAdapter$ViewHolderCommentNum_ViewBinding implements Unbinder {
  private TopicCommentAdapter.ViewHolderCommentNum target;

  @UiThread
  public TopicCommentAdapter$ViewHolderCommentNum_ViewBinding(
      TopicCommentAdapter.ViewHolderCommentNum target, View source) {
    this.target = target;

    // Throws an IllegalStateException naming mTextCommentNum if the row has no view with this id
    // or it is not a TextView.
    target.mTextCommentNum = Utils.findRequiredViewAsType(source, R.id.text_comment_num, "field 'mTextCommentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicCommentAdapter.ViewHolderCommentNum target = this.target;
    // Only the first unbind passes this check; it nulls target before clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextCommentNum = null;
  }
}
