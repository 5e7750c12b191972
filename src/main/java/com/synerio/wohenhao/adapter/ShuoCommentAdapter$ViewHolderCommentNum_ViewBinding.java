/*
 * Connects the comment-count holder to its single TextView and later detaches it. The constructor
 * finds text_comment_num under source, which must exist as a TextView or IllegalStateException is
 * thrown. unbind, allowed once, nulls that field.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class ShuoCommentAdapter$ViewHolderCommentNum_ViewBinding implements Unbinder {
  private ShuoCommentAdapter.ViewHolderCommentNum target;

  @UiThread
  public ShuoCommentAdapter$ViewHolderCommentNum_ViewBinding(
      ShuoCommentAdapter.ViewHolderCommentNum target, View source) {
    this.target = target;

    target.mTextCommentNum = Utils.findRequiredViewAsType(source, R.id.text_comment_num, "field 'mTextCommentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShuoCommentAdapter.ViewHolderCommentNum target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null here marks the binding as cleared for the check above.
    this.target = null;

    target.mTextCommentNum = null;
  }
}
