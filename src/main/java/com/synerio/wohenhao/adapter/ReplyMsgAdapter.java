/*
 * Fills a RecyclerView with reply notifications, one MsgBean per row. onBindViewHolder shows the
 * sender's avatar, name and reply text. It then shows either a card for the post the reply belongs
 * to, with its images and time, or a fallback panel when the message carries no post info. The
 * adapter itself listens for row clicks: bind stores the post info in the row's tag, and onClick
 * hands that tag to the registered OnReplyClickListener. Tapping an image opens
 * ImagePagerActivity, which needs the adapter's context to be a ReplyMsgActivity.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.message.ReplyMsgActivity;
import com.synerio.wohenhao.activity.topic.ImagePagerActivity;
import com.synerio.wohenhao.model.ImageSize;
import com.synerio.wohenhao.model.MsgBean;
import com.synerio.wohenhao.model.PhotoInfo;
import com.synerio.wohenhao.util.ImageLoader;
import com.synerio.wohenhao.util.TimeAgoFormatter;
import com.synerio.wohenhao.widget.MultiImageView;

import java.util.ArrayList;
import java.util.List;

public class ReplyMsgAdapter extends RecyclerView.Adapter implements View.OnClickListener {
	private List<MsgBean> messages;
	private Context context;
	/**
	 * Stays null until setOnItemClickListener is called, and row clicks are ignored until then.
	 */
	private OnReplyClickListener listener = null;

	public ReplyMsgAdapter(Context context, List<MsgBean> messages) {
		this.messages = messages;
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_reply_msg, parent, false);
		// One listener object serves all rows, and the clicked row is told apart only by the tag
		// set during bind.
		view.setOnClickListener(this);
		MsgViewHolder msgViewHolder = new MsgViewHolder(view);
		return msgViewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		MsgBean bean = messages.get(position);
		ImageLoader.loadAvatar(context, bean.getAvatar(), ((MsgViewHolder) holder).mImgUserAvatarMsg);
		((MsgViewHolder) holder).mTextNikeNameCommentMsg.setText(bean.getUsername());
		MsgBean.ReplyinfoBean replyinfo = bean.getReplyinfo();
		// getReplyinfo is dereferenced without a check, so every message must carry reply info.
		MsgBean.ReplyinfoBean.CommentBean comment = replyinfo.getComment();
		String content;
		if (comment != null) {
			// A quoted comment is appended after the reply. For example, content "ok", user "li"
			// and comment "hi" give "ok//@li：hi".
			content = bean.getContent() + "//@" + comment.getUsername() + "：" + comment.getContent();
		} else {
			content = bean.getContent();
		}
		((MsgViewHolder) holder).mTextCommentContentMsg.setText(content);
		MsgBean.ReplyinfoBean.FrominfoBean frominfo = replyinfo.getFrominfo();
		if (frominfo != null) {
			// The tag is rewritten on each bind because holders are recycled. The else branch sets
			// it to null so a stale post never reaches onClick.
			holder.itemView.setTag(frominfo);
			((MsgViewHolder) holder).mRlReplyContent.setVisibility(View.VISIBLE);
			((MsgViewHolder) holder).mUnknownMessage.setVisibility(View.GONE);
			String topicName = frominfo.getUsername();
			String subject = frominfo.getSubject();
			String con = frominfo.getContent();
			// ctime arrives as a string and must parse as a long, or Long.parseLong throws
			// NumberFormatException.
			String date = TimeAgoFormatter.formatTimestamp(Long.parseLong(frominfo.getCtime()));
			((MsgViewHolder) holder).mTextNikeNameTopicMsg.setText("@" + topicName + "的帖子：");
			((MsgViewHolder) holder).mTextTitleTopicMsg.setText(subject);
			((MsgViewHolder) holder).mTextContentTopicMsg.setText(con);
			((MsgViewHolder) holder).mTextCommentDate.setText(date);
			List<String> mediaList = frominfo.getMedialist();
			List<PhotoInfo> imageInfo = null;
			if (mediaList != null && mediaList.size() > 0) {
				imageInfo = new ArrayList<>();
				for (String medial : mediaList) {
					PhotoInfo info = new PhotoInfo();
					// Sizes are unknown here, so width and height are set to 0.
					info.h = 0;
					info.w = 0;
					info.url = medial;
					imageInfo.add(info);
				}
			}
			// imageInfo is non-null only when mediaList had entries, so this branch runs exactly
			// for posts with at least one media URL.
			if (imageInfo != null && imageInfo.size() > 0) {
				((MsgViewHolder) holder).mMultiImageViewMsg.setVisibility(View.VISIBLE);
				((MsgViewHolder) holder).mMultiImageViewMsg.setList(imageInfo);
				((MsgViewHolder) holder).mMultiImageViewMsg.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int position) {
						List<String> imageUrls = new ArrayList<>();
						for (String media : mediaList) {
							imageUrls.add(media);
						}
						// The tapped view's measured size goes to the pager. The cast throws
						// ClassCastException if the adapter was built with any other context.
						ImageSize imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
						ImagePagerActivity.start((ReplyMsgActivity) context, imageUrls, position, imageSize, ((MsgViewHolder) holder).mMultiImageViewMsg);
					}
				});
			} else {
				((MsgViewHolder) holder).mMultiImageViewMsg.setVisibility(View.GONE);
			}
		} else {
			holder.itemView.setTag(null);
			((MsgViewHolder) holder).mRlReplyContent.setVisibility(View.GONE);
			((MsgViewHolder) holder).mUnknownMessage.setVisibility(View.VISIBLE);
			// Without post info, the time comes from the message's own ctime, parsed the same way.
			String date = TimeAgoFormatter.formatTimestamp(Long.parseLong(bean.getCtime()));
			((MsgViewHolder) holder).mTextCommentDate.setText(date);
		}
	}

	@Override
	public int getItemCount() {
		return messages.size();
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			// The tag is null for rows bound without post info, so the listener must accept a null
			// argument.
			listener.onItemClick(v, (MsgBean.ReplyinfoBean.FrominfoBean) v.getTag());
		}
	}

	public void setOnItemClickListener(OnReplyClickListener listener) {
		this.listener = listener;
	}

	public interface OnReplyClickListener {
		void onItemClick(View view, MsgBean.ReplyinfoBean.FrominfoBean data);
	}

	/**
	 * Non-static inner class, so each holder keeps a reference to its adapter.
	 */
	class MsgViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.img_user_avatar_msg)
		ImageView mImgUserAvatarMsg;
		@BindView(R.id.text_nikeName_comment_msg)
		TextView mTextNikeNameCommentMsg;
		@BindView(R.id.text_comment_content_msg)
		TextView mTextCommentContentMsg;
		@BindView(R.id.view1)
		LinearLayout mView1;
		@BindView(R.id.text_nikeName_topic_msg)
		TextView mTextNikeNameTopicMsg;
		@BindView(R.id.text_title_topic_msg)
		TextView mTextTitleTopicMsg;
		@BindView(R.id.text_content_topic_msg)
		TextView mTextContentTopicMsg;
		@BindView(R.id.multiImageView_msg)
		MultiImageView mMultiImageViewMsg;
		@BindView(R.id.rl_reply_content)
		LinearLayout mRlReplyContent;
		@BindView(R.id.text_comment_date)
		TextView mTextCommentDate;
		@BindView(R.id.ll)
		LinearLayout mLl;
		@BindView(R.id.unknown_message)
		LinearLayout mUnknownMessage;

		public MsgViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

}
