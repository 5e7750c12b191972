/*
 * Binds the single comment-count TextView of a CommentTypeAdapter.ViewHolderCommentNum by resource
 * id, and clears it on unbind, which may run only once.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class CommentTypeAdapter$ViewHolderCommentNum_ViewBinding implements Unbinder {
  private CommentTypeAdapter.ViewHolderCommentNum target;

  @UiThread
  public CommentTypeAdapter$ViewHolderCommentNum_ViewBinding(
      CommentTypeAdapter.ViewHolderCommentNum target, View source) {
    this.target = target;

    // Throws IllegalStateException naming mTextCommentNum if the id is absent or the view is not a
    // TextView.
    target.mTextCommentNum = Utils.findRequiredViewAsType(source, R.id.text_comment_num, "field 'mTextCommentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentTypeAdapter.ViewHolderCommentNum target = this.target;
    // A repeated unbind is rejected because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextCommentNum = null;
  }
}
