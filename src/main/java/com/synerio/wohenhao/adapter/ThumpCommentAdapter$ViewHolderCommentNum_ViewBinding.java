/*
 * Binds the single count label of the comment-number row into its holder and clears it on unbind.
 * A second unbind throws because target is already null.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class ThumpCommentAdapter$ViewHolderCommentNum_ViewBinding implements Unbinder {
    private ThumpCommentAdapter.ViewHolderCommentNum target;

    @UiThread
    public ThumpCommentAdapter$ViewHolderCommentNum_ViewBinding(ThumpCommentAdapter.ViewHolderCommentNum target, View source) {
        this.target = target;

        // The row layout must contain text_comment_num as a TextView, or binding fails when the
        // holder is created.
        target.mTextCommentNum = Utils.findRequiredViewAsType(source, R.id.text_comment_num, "field 'mTextCommentNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThumpCommentAdapter.ViewHolderCommentNum target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextCommentNum = null;
    }
}
