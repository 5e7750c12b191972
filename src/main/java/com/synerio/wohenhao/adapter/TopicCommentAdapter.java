/*
 * Feeds a RecyclerView with a topic's detail page as one list: row 0 shows the topic itself, row 1
 * the comment count, and each later row one comment with its optional quoted reply. The topic and
 * the comment list are set from outside and read on every bind. getItemCount and getItemViewType
 * map adapter positions onto those rows, and onBindViewHolder subtracts 2 to reach a comment's
 * index. Image grids open ImagePagerActivity at the tapped index, and praise entries open
 * OtherUserInfoActivity. Whole-row taps on comments go through onClick, which reads the
 * CommentBean stored as the row's tag and hands it to the registered OnCommentClickListener.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.home.ThumpDetailsActivity;
import com.synerio.wohenhao.activity.topic.ImagePagerActivity;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.activity.user.OtherUserInfoActivity;
import com.synerio.wohenhao.util.CommonUtils;
import com.synerio.wohenhao.util.ImageLoader;
import com.synerio.wohenhao.util.TimeAgoFormatter;
import com.synerio.wohenhao.model.CommentBean;
import com.synerio.wohenhao.model.ImageSize;
import com.synerio.wohenhao.model.PhotoInfo;
import com.synerio.wohenhao.model.ReplyinfoBean;
import com.synerio.wohenhao.model.TopicDetailsBean;
import com.synerio.wohenhao.model.ZanUserBean;
import com.synerio.wohenhao.widget.MultiImageView;
import com.synerio.wohenhao.widget.PraiseListView;

import java.util.ArrayList;
import java.util.List;

public class TopicCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
		implements View.OnClickListener {

	/**
	 * These are view type ids, and their numeric order differs from row order: head is 1, count is
	 * 2, comments are 3. getItemViewType is the only place that maps positions onto them.
	 */
	private final int viewTypeHead = 1;
	private final int viewTypeComment = 3;
	private final int viewTypeCommentNum = 2;
	private Context context;
	private TopicDetailsBean topic;
	private List<CommentBean> comments;
	private Drawable drawable;
	/**
	 * Stays null until setOnItemClickListener is called; while it is null, onClick does nothing.
	 */
	private OnCommentClickListener itemClickListener = null;

	/**
	 * Image clicks cast this context to TopicDetailsActivity when it is one; any other host opens
	 * the pager with the context as it is.
	 */
	public TopicCommentAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Stores the list by reference and returns the same list. No notify method is called, so bound
	 * rows change only when the RecyclerView rebinds them.
	 */
	public List<CommentBean> setComments(List<CommentBean> comments) {
		this.comments = comments;
		return comments;
	}

	/**
	 * Like setComments, this keeps the reference and triggers no rebind; the head row reads it on
	 * its next bind.
	 */
	public TopicDetailsBean setTopic(TopicDetailsBean topic) {
		this.topic = topic;
		return topic;
	}

	public TopicDetailsBean getTopic() {
		return topic;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Stays null for any viewType other than the three constants, but getItemViewType only
		// ever yields those three.
		RecyclerView.ViewHolder holder = null;
		if (viewType == viewTypeHead) {
			View view = LayoutInflater.from(context).inflate(R.layout.item_topic_details_head, parent, false);
			holder = new HeadViewHolder(view);
		} else if (viewType == viewTypeCommentNum) {
			View view = LayoutInflater.from(context).inflate(R.layout.item_comment_num, parent, false);
			holder = new ViewHolderCommentNum(view);
		} else if (viewType == viewTypeComment) {
			View view = LayoutInflater.from(context).inflate(R.layout.item_comment_content_photo, parent, false);
			// Only comment rows send whole-row taps to onClick. The CommentBean that onClick needs
			// is set as the view tag in onBindViewHolder.
			view.setOnClickListener(this);
			holder = new CommentViewHolder(view);
		}
		return holder;
	}

	/**
	 * Holds the comment-list index of the most recently bound comment row, not of any particular
	 * row. onClick falls back to it only when the tapped row's bean is not found in comments.
	 */
	private int position;

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int pos) {

		// The head row is matched by view type and the other two by holder class. Each type has
		// its own holder class, so both checks lead to the same split.
		if (getItemViewType(pos) == viewTypeHead) {
			// With no topic set, the whole body block is hidden instead of showing empty fields.
			if (topic != null) {
				final String avatar = topic.getAvatar();
				final String username = topic.getUsername();
				final String subject = topic.getSubject();
				final String title = topic.getTitle();
				final String content = topic.getContent();
				final String gender = topic.getGender();
				final String catname = topic.getCatname();
				final String replies = topic.getReplies();
				final String views = topic.getViews();
				final String zancount = topic.getZancount();
				String utime = topic.getUtime();
				// utime must be a decimal number string; otherwise Long.parseLong throws
				// NumberFormatException and the bind fails.
				final String userDate = TimeAgoFormatter.formatTimestamp(Long.parseLong(utime));
				final List<ZanUserBean> zanList = topic.getZanlist();
				List<String> medialist = null;
				final List<String> mediaUrls;
				boolean hasFavort = topic.hasFavort();
				//头像
				ImageLoader.loadAvatar(context, avatar, ((HeadViewHolder)holder).mImgUserAvatarTopic);
				((HeadViewHolder)holder).mTextNikeNameTopic.setText(username);
				//性别
				CommonUtils.setGenderIcon(context, gender, ((HeadViewHolder)holder).mTextNikeNameTopic);
				// The title slot shows the subject. It is hidden on ThumpDetailsActivity hosts and
				// whenever the subject is null or empty.
				if (context instanceof ThumpDetailsActivity || TextUtils.isEmpty(subject)) {
					((HeadViewHolder)holder).mTextTitleTopic.setVisibility(View.GONE);
				} else {
					((HeadViewHolder)holder).mTextTitleTopic.setVisibility(View.VISIBLE);
					((HeadViewHolder)holder).mTextTitleTopic.setText(subject);
				}
				((HeadViewHolder)holder).mTextContentTopic.setText(content.trim());
				CommonUtils.renderEmojiText(context, ((HeadViewHolder)holder).mTextContentTopic);
				((HeadViewHolder)holder).mTextTopicDate.setText(userDate);
				((HeadViewHolder)holder).mTextTopicViews.setText("浏览" + "\t" + views + "\t" + "次");
				// Only a TopicDetailsActivity host uses the topic's own media list. Any other host
				// gets a one-item list made by appending the subject to a fixed base URL, so the
				// grid shows one image there even when the subject is empty.
				if (context instanceof TopicDetailsActivity) {
					medialist = topic.getMedialist();
				}else {
					medialist = new ArrayList<>();
					medialist.add("https://media.example/" + subject);
				}
				final List<PhotoInfo> list;
				// Each URL becomes a PhotoInfo with width and height 0. A null or empty media list
				// yields null, and the grid below is then hidden.
				if (null != medialist && medialist.size() > 0) {
					list = new ArrayList<>();
					for (String mediaUrl : medialist) {
						PhotoInfo photo = new PhotoInfo();
						photo.h = 0;
						photo.w = 0;
						photo.url = mediaUrl;
						list.add(photo);
					}
				} else {
					list = null;
				}
				// The list is copied into a final local so the click listener below can capture
				// it.
				mediaUrls = medialist;
				if (list != null && list.size() > 0) {
					((HeadViewHolder) holder).mMultiImageView.setVisibility(View.VISIBLE);
					((HeadViewHolder) holder).mMultiImageView.setList(list);
					((HeadViewHolder) holder).mMultiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
						@Override
						public void onItemClick(View view, int position1) {
							// The pager receives a fresh copy of the URL list, the tapped index
							// and the tapped cell's measured width and height.
							List<String> photoUrls = new ArrayList<>();
							for (String mediaUrl : mediaUrls) {
								photoUrls.add(mediaUrl);
							}
							ImageSize imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
							if (context instanceof TopicDetailsActivity) {
								ImagePagerActivity.start((TopicDetailsActivity) context, photoUrls, position1, imageSize,
										((HeadViewHolder) holder).mMultiImageView);
							} else {
								ImagePagerActivity.start(context, photoUrls, position1, imageSize,
										((HeadViewHolder) holder).mMultiImageView);
							}
						}
					});
				} else {
					((HeadViewHolder) holder).mMultiImageView.setVisibility(View.GONE);
				}

				// hasFavort decides whether praise entries are shown. Tapping entry n opens the
				// profile for the fk_uid of zanList entry n.
				if (hasFavort) {
					((HeadViewHolder) holder).praiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
						@Override
						public void onItemClick(int position) {
							String fk_uid = zanList.get(position).getFk_uid();
							openUserInfo(fk_uid);
						}
					});
					((HeadViewHolder) holder).praiseListView.setDatas(zanList);
					((HeadViewHolder) holder).praiseListView.setVisibility(View.VISIBLE);
				} else {
					((HeadViewHolder) holder).praiseListView.setVisibility(View.GONE);
				}
				((HeadViewHolder) holder).digCommentBody.setVisibility(View.VISIBLE);
			} else {
				((HeadViewHolder) holder).digCommentBody.setVisibility(View.GONE);
			}
		} else if (holder instanceof ViewHolderCommentNum) {
			// When the comment list is null, the count text is left as an earlier bind set it.
			if (comments != null) {
				int replys = comments.size();
				((ViewHolderCommentNum)holder).mTextCommentNum.setText("评论" + "\t" +String.valueOf(replys));
			}
		} else if (holder instanceof CommentViewHolder) {
			// Rows 0 and 1 are the head and the count, so row pos shows comments[pos - 2]; for
			// example, row 5 shows index 3. This also overwrites the shared position field.
			position = pos - 2;
			if (comments != null) {
				CommentBean commentBean = comments.get(position);
				// The tag lets onClick find this row's bean without relying on the shared position
				// field.
				holder.itemView.setTag(commentBean);
				final String avatar2 = commentBean.getAvatar();
				final String username2 = commentBean.getUsername();
				final String gender2 = commentBean.getGender();
				final String content2 = commentBean.getContent();
				final String fk_uid2 = commentBean.getFk_uid();
				String ctime = commentBean.getCtime();
				// ctime, like utime, must parse as a long, or this bind throws.
				String userDate = TimeAgoFormatter.formatTimestamp(Long.parseLong(ctime));

				//头像
				ImageLoader.loadAvatar(context, avatar2, ((CommentViewHolder)holder).mImgUserAvatarFeed);

				((CommentViewHolder)holder).mTextNikeNameFeed.setText(username2);
				//性别
				CommonUtils.setGenderIcon(context, gender2, ((CommentViewHolder)holder).mTextNikeNameFeed);
				((CommentViewHolder)holder).mTextCommentContent.setText(content2.trim());
				CommonUtils.renderEmojiText(context, ((CommentViewHolder)holder).mTextCommentContent);
				((CommentViewHolder)holder).mTextTopicDateFeed.setText(userDate);
				List<String> medialist = commentBean.getMedialist();
				List<PhotoInfo> list;
				final List<String> commentMedia;
				if (null != medialist && medialist.size() > 0) {
					list = new ArrayList<>();
					for (String mediaUrl : medialist) {
						PhotoInfo photo = new PhotoInfo();
						photo.h = 0;
						photo.w = 0;
						photo.url = mediaUrl;
						list.add(photo);
					}
				} else {
					list = null;
				}
				// Unlike in the head row, this list is passed to the pager without making a copy.
				commentMedia = medialist;
				// Comment grids get sizers 12 and 4 and turn showLarge off; the head grid sets
				// none of these.
				if (list != null && list.size() > 0) {
					((CommentViewHolder) holder).mMultiImageViewComment.setOneSizer(12);
					((CommentViewHolder) holder).mMultiImageViewComment.setMoreSizer(4);
					((CommentViewHolder) holder).mMultiImageViewComment.showLarge = false;
					((CommentViewHolder) holder).mMultiImageViewComment.setVisibility(View.VISIBLE);
					((CommentViewHolder) holder).mMultiImageViewComment.setList(list);
					((CommentViewHolder) holder).mMultiImageViewComment.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
						@Override
						public void onItemClick(View view, int position) {
							ImageSize imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
							if (context instanceof TopicDetailsActivity) {
								ImagePagerActivity.start((TopicDetailsActivity) context, commentMedia, position, imageSize,
										((CommentViewHolder) holder).mMultiImageViewComment);
							} else {
								ImagePagerActivity.start(context, commentMedia, position, imageSize,
										((CommentViewHolder) holder).mMultiImageViewComment);
							}
						}
					});
				} else {
					((CommentViewHolder) holder).mMultiImageViewComment.setVisibility(View.GONE);
				}

				ReplyinfoBean replyinfo = commentBean.getReplyinfo();
				// The reply block is hidden when the comment has no reply. Otherwise its text is
				// "@" + username + ":" + content (for example "@amy:hi"), with emoji rendering
				// applied afterwards.
				if (replyinfo != null) {
					((CommentViewHolder)holder).mRlReplyContent.setVisibility(View.VISIBLE);
					String username1 = replyinfo.getUsername();
					String content1 = replyinfo.getContent();
					String replyContent = "@" + username1 + ":" + content1;
					((CommentViewHolder)holder).mTextReplyContent.setText(replyContent);
					CommonUtils.renderEmojiText(context, ((CommentViewHolder)holder).mTextReplyContent);

					List<String> medialist2 = replyinfo.getMedialist();
					List<PhotoInfo> list2;
					final List<String> replyMedia;
					if (null != medialist2 && medialist2.size() > 0) {
						list2 = new ArrayList<>();
						for (String mediaUrl : medialist2) {
							PhotoInfo photo = new PhotoInfo();
							photo.h = 0;
							photo.w = 0;
							photo.url = mediaUrl;
							list2.add(photo);
						}
					} else {
						list2 = null;
					}
					replyMedia = medialist2;
					// The reply grid gets the same sizers as the comment grid and opens the pager
					// with the reply's own URLs.
					if (list2 != null && list2.size() > 0) {
						((CommentViewHolder) holder).mMultiImageViewReply.setOneSizer(12);
						((CommentViewHolder) holder).mMultiImageViewReply.setMoreSizer(4);
						((CommentViewHolder) holder).mMultiImageViewReply.setVisibility(View.VISIBLE);
						((CommentViewHolder) holder).mMultiImageViewReply.setList(list2);
						((CommentViewHolder) holder).mMultiImageViewReply.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
							@Override
							public void onItemClick(View view, int position) {
								ImageSize imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
								if (context instanceof TopicDetailsActivity) {
									ImagePagerActivity.start((TopicDetailsActivity) context, replyMedia, position, imageSize,
											((CommentViewHolder) holder).mMultiImageViewReply);
								} else {
									ImagePagerActivity.start(context, replyMedia, position, imageSize,
											((CommentViewHolder) holder).mMultiImageViewReply);
								}
							}
						});
					} else {
						((CommentViewHolder) holder).mMultiImageViewReply.setVisibility(View.GONE);
					}
				} else {
					((CommentViewHolder)holder).mRlReplyContent.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public int getItemCount() {
		// The head and count rows are always present, so a null or empty comment list still gives
		// 2 rows, and 3 comments give 5.
		int size = comments == null ? 2: comments.size() + 2;
		return size;
	}

	@Override
	public int getItemViewType(int position) {
		int viewType = viewTypeHead;
		// Position 0 is the head and position 1 is the count; every later position is a comment
		// row, matching the pos - 2 offset used in binding.
		if (position == 0) {
			viewType = viewTypeHead;
		} else if (position == 1) {
			viewType = viewTypeCommentNum;
		} else {
			viewType = viewTypeComment;
		}
		return viewType;
	}

	@Override
	public void onClick(View v) {
		if (itemClickListener != null) {
			CommentBean item = (CommentBean) v.getTag();
			// index of the clicked comment, not of the last bound row
			int clickedPosition = comments != null && comments.contains(item) ? comments.indexOf(item) : position;
			itemClickListener.onCommentClick(v, item, clickedPosition);
		}
	}

	/**
	 * ButterKnife.bind fills these fields through the matching _ViewBinding class, so each id must
	 * exist in item_topic_details_head or the bind throws.
	 */
	static class HeadViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.text_nikeName_topic)
		TextView mTextNikeNameTopic;
		@BindView(R.id.text_topic_date)
		TextView mTextTopicDate;
		@BindView(R.id.text_topic_subject)
		TextView mTextTopicSubject;
		@BindView(R.id.img_user_avatar_topic)
		ImageView mImgUserAvatarTopic;
		@BindView(R.id.text_title_topic)
		TextView mTextTitleTopic;
		@BindView(R.id.text_content_topic)
		TextView mTextContentTopic;
		@BindView(R.id.multiImageView)
		MultiImageView mMultiImageView;
		@BindView(R.id.text_topic_views)
		TextView mTextTopicViews;
		@BindView(R.id.praiseListView_details)
		PraiseListView praiseListView;
		@BindView(R.id.digCommentBody)
		LinearLayout digCommentBody;

		public HeadViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Its fields are filled from item_comment_content_photo in the same way; a missing id makes
	 * the constructor throw.
	 */
	static class CommentViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.img_user_avatar_feed)
		ImageView mImgUserAvatarFeed;
		@BindView(R.id.text_nikeName_feed)
		TextView mTextNikeNameFeed;
		@BindView(R.id.text_topic_date_feed)
		TextView mTextTopicDateFeed;
		@BindView(R.id.text_comment_content)
		TextView mTextCommentContent;
		@BindView(R.id.multiImageView_comment)
		MultiImageView mMultiImageViewComment;
		@BindView(R.id.view1)
		LinearLayout mView1;
		@BindView(R.id.text_reply_content)
		TextView mTextReplyContent;
		@BindView(R.id.multiImageView_reply)
		MultiImageView mMultiImageViewReply;
		@BindView(R.id.rl_reply_content)
		LinearLayout mRlReplyContent;
		@BindView(R.id.ll)
		LinearLayout mLl;

		public CommentViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * This class is inner and non-static, so each instance also holds a reference to its adapter.
	 */
	class ViewHolderCommentNum extends RecyclerView.ViewHolder {
		@BindView(R.id.text_comment_num)
		TextView mTextCommentNum;
		public ViewHolderCommentNum(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * position is the clicked comment's index in the comment list, or the last bound comment index
	 * when the bean is not found there.
	 */
	public interface OnCommentClickListener{
		void onCommentClick(View view, CommentBean item, int position);
	}

	/**
	 * Starts the profile screen from the adapter's context, passing the user id under the "fk_uid"
	 * extra.
	 */
	private void openUserInfo(String fk_uid) {
		Intent intent = new Intent(context, OtherUserInfoActivity.class);
		intent.putExtra("fk_uid", fk_uid);
		context.startActivity(intent);
	}

	/**
	 * Replaces any earlier listener; passing null stops onClick from forwarding taps.
	 */
	public void setOnItemClickListener(OnCommentClickListener listener) {
		this.itemClickListener = listener;
	}
}
