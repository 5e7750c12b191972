/*
 * Connects the twelve view fields of ReplyMsgAdapter.MsgViewHolder to the children of one inflated
 * reply row and clears them again. Each lookup goes through ButterKnife's Utils, which throws if
 * the id is missing or the view has a different type than requested, so the row layout must
 * contain every id listed here. After unbind, the holder's fields are all null and this binding
 * cannot be reused.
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

public class ReplyMsgAdapter$MsgViewHolder_ViewBinding implements Unbinder {
	private ReplyMsgAdapter.MsgViewHolder target;

	@UiThread
	public ReplyMsgAdapter$MsgViewHolder_ViewBinding(ReplyMsgAdapter.MsgViewHolder target, View source) {
		this.target = target;

		// Avatar, name and reply text of the message sender, filled on every bind by
		// ReplyMsgAdapter.
		target.mImgUserAvatarMsg = Utils.findRequiredViewAsType(source, R.id.img_user_avatar_msg, "field 'mImgUserAvatarMsg'", ImageView.class);
		target.mTextNikeNameCommentMsg = Utils.findRequiredViewAsType(source, R.id.text_nikeName_comment_msg, "field 'mTextNikeNameCommentMsg'", TextView.class);
		target.mTextCommentContentMsg = Utils.findRequiredViewAsType(source, R.id.text_comment_content_msg, "field 'mTextCommentContentMsg'", TextView.class);
		target.mView1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'mView1'", LinearLayout.class);
		// Name, subject, content and images of the post that the reply refers to, shown inside
		// mRlReplyContent.
		target.mTextNikeNameTopicMsg = Utils.findRequiredViewAsType(source, R.id.text_nikeName_topic_msg, "field 'mTextNikeNameTopicMsg'", TextView.class);
		target.mTextTitleTopicMsg = Utils.findRequiredViewAsType(source, R.id.text_title_topic_msg, "field 'mTextTitleTopicMsg'", TextView.class);
		target.mTextContentTopicMsg = Utils.findRequiredViewAsType(source, R.id.text_content_topic_msg, "field 'mTextContentTopicMsg'", TextView.class);
		target.mMultiImageViewMsg = Utils.findRequiredViewAsType(source, R.id.multiImageView_msg, "field 'mMultiImageViewMsg'", MultiImageView.class);
		// Each bind toggles mRlReplyContent and mUnknownMessage so that exactly one of them is
		// visible.
		target.mRlReplyContent = Utils.findRequiredViewAsType(source, R.id.rl_reply_content, "field 'mRlReplyContent'", LinearLayout.class);
		target.mTextCommentDate = Utils.findRequiredViewAsType(source, R.id.text_comment_date, "field 'mTextCommentDate'", TextView.class);
		target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
		target.mUnknownMessage = Utils.findRequiredViewAsType(source, R.id.unknown_message, "field 'mUnknownMessage'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ReplyMsgAdapter.MsgViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields, so a repeated unbind hits the check above instead of touching
		// the holder again.
		this.target = null;

		target.mImgUserAvatarMsg = null;
		target.mTextNikeNameCommentMsg = null;
		target.mTextCommentContentMsg = null;
		target.mView1 = null;
		target.mTextNikeNameTopicMsg = null;
		target.mTextTitleTopicMsg = null;
		target.mTextContentTopicMsg = null;
		target.mMultiImageViewMsg = null;
		target.mRlReplyContent = null;
		target.mTextCommentDate = null;
		target.mLl = null;
		target.mUnknownMessage = null;
	}
}
