/*
 * Fills the ten view fields of a comment row's holder by looking up each id in the inflated row,
 * and nulls them again on unbind. ButterKnife.bind in the holder's constructor runs this
 * constructor, so every field is set before onBindViewHolder reads it. The binding keeps one
 * holder in target, and unbind may run only once, because a second call finds target null and
 * throws.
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

public class ThumpCommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are written. It becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    private ThumpCommentAdapter.CommentViewHolder target;

    @UiThread
    public ThumpCommentAdapter$CommentViewHolder_ViewBinding(ThumpCommentAdapter.CommentViewHolder target, View source) {
        this.target = target;

        // Each lookup requires the id to be present in the row layout with the stated widget type.
        // The quoted field text names the field in the error raised when it is not, so a layout
        // edit that drops or retypes one of these views fails here, when the row is created.
        target.mImgUserAvatarFeed = Utils.findRequiredViewAsType(source, R.id.img_user_avatar_feed, "field 'mImgUserAvatarFeed'", ImageView.class);
        target.mTextNikeNameFeed = Utils.findRequiredViewAsType(source, R.id.text_nikeName_feed, "field 'mTextNikeNameFeed'", TextView.class);
        target.mTextTopicDateFeed = Utils.findRequiredViewAsType(source, R.id.text_topic_date_feed, "field 'mTextTopicDateFeed'", TextView.class);
        target.mTextCommentContent = Utils.findRequiredViewAsType(source, R.id.text_comment_content, "field 'mTextCommentContent'", TextView.class);
        target.mMultiImageViewComment = Utils.findRequiredViewAsType(source, R.id.multiImageView_comment, "field 'mMultiImageViewComment'", MultiImageView.class);
        target.mView1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'mView1'", LinearLayout.class);
        target.mTextReplyContent = Utils.findRequiredViewAsType(source, R.id.text_reply_content, "field 'mTextReplyContent'", TextView.class);
        target.mMultiImageViewReply = Utils.findRequiredViewAsType(source, R.id.multiImageView_reply, "field 'mMultiImageViewReply'", MultiImageView.class);
        target.mRlReplyContent = Utils.findRequiredViewAsType(source, R.id.rl_reply_content, "field 'mRlReplyContent'", LinearLayout.class);
        target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThumpCommentAdapter.CommentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields are nulled, so the guard above rejects any later
        // call.
        this.target = null;

        target.mImgUserAvatarFeed = null;
        target.mTextNikeNameFeed = null;
        target.mTextTopicDateFeed = null;
        target.mTextCommentContent = null;
        target.mMultiImageViewComment = null;
        target.mView1 = null;
        target.mTextReplyContent = null;
        target.mMultiImageViewReply = null;
        target.mRlReplyContent = null;
        target.mLl = null;
    }
}
