/*
 * Feeds a RecyclerView with a topic page. Row 0 shows the topic itself, row 1 shows how many
 * comments there are, and each later row shows one comment with its images and any reply it
 * quotes. setTopicDetails and setComments store the data that onBindViewHolder reads.
 * getItemViewType picks the row kind by position, and onCreateViewHolder inflates the matching
 * layout. Comment rows carry their CommentBean as a view tag and this adapter as click listener,
 * so onClick can hand the tapped comment and its index to the registered OnItemClickListener.
 * Tapping an image opens ImagePagerActivity at that image.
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
import com.synerio.wohenhao.activity.shuoshuo.ShuoDetailsActivity;
import com.synerio.wohenhao.activity.topic.ImagePagerActivity;
import com.synerio.wohenhao.util.CommonUtils;
import com.synerio.wohenhao.util.ImageLoader;
import com.synerio.wohenhao.util.TimeAgoFormatter;
import com.synerio.wohenhao.model.CommentBean;
import com.synerio.wohenhao.model.ImageSize;
import com.synerio.wohenhao.model.PhotoInfo;
import com.synerio.wohenhao.model.ReplyinfoBean;
import com.synerio.wohenhao.model.TopicDetailsBean;
import com.synerio.wohenhao.widget.MultiImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as a click listener only for comment rows, whose views get this adapter as listener when
 * they are created.
 */
@SuppressWarnings("ALL")
public class ShuoCommentAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * View type codes. getItemViewType returns TYPE_HEAD for position 0, TYPE_COMMENT_NUM for
     * position 1, and TYPE_COMMENT for every later position.
     */
    private final int TYPE_HEAD = 1;
    private final int TYPE_COMMENT = 3;
    private final int TYPE_COMMENT_NUM = 2;
    /**
     * Comments in display order: index i shows at adapter position i + 2. While this is null there
     * are no comment rows.
     */
    private List<CommentBean> comments;
    /**
     * Data for the head row. While it is null, binding the head row only hides its image grid.
     */
    private TopicDetailsBean topicDetails;
    /**
     * Used to inflate rows and load images. It is also cast to ShuoDetailsActivity when an image
     * is tapped, so image taps work only when the adapter was built with that activity.
     */
    private Context context;
    /**
     * Each comment bind sets this to that row's comment index, so it holds the index of the row
     * bound last. onBindViewHolder reads this value.
     */
    private int currentPosition;
    /**
     * Receives taps on comment rows. While it is null, onClick does nothing.
     */
    private OnItemClickListener onItemClickListener = null;

    public ShuoCommentAdapter(Context context) {
        this.context = context;
    }


    /**
     * Stores the list as given and returns it. Nothing here notifies the RecyclerView, so rows
     * refresh only once the caller notifies the adapter.
     */
    public List<CommentBean> setComments(List<CommentBean> comments) {
        this.comments = comments;
        return comments;
    }

    /**
     * Stores the topic as given and returns it. As with setComments, the head row changes on
     * screen only after the adapter is notified.
     */
    public TopicDetailsBean setTopicDetails(TopicDetailsBean topicDetails) {
        this.topicDetails = topicDetails;
        return topicDetails;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any viewType other than the three codes, which getItemViewType never
        // produces.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_HEAD) {
            View headView = LayoutInflater.from(context).inflate(R.layout.item_topic_details_head, parent, false);
            holder = new HeadViewHolder(headView);
        } else if (viewType == TYPE_COMMENT_NUM) {
            View headView = LayoutInflater.from(context).inflate(R.layout.item_comment_num, parent, false);
            holder = new ViewHolderCommentNum(headView);
        } else if (viewType == TYPE_COMMENT) {
            View headView = LayoutInflater.from(context).inflate(R.layout.item_comment_content_photo, parent, false);
            // Only comment rows get a click listener. onClick depends on the CommentBean tag that
            // binding sets on these views.
            headView.setOnClickListener(this);
            holder = new CommentViewHolder(headView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // The head row is chosen by view type, while the other two rows are told apart by the
        // holder's class.
        int type = getItemViewType(position);
        if (type == TYPE_HEAD) {
            if (topicDetails != null) {
                String avatar = topicDetails.getAvatar();
                String username = topicDetails.getUsername();
                String subject = topicDetails.getSubject();
                String content = topicDetails.getContent();
                String gender = topicDetails.getGender();
                String catname = topicDetails.getCatname();
                String replies = topicDetails.getReplies();
                String views = topicDetails.getViews();
                String zancount = topicDetails.getZancount();
                // utime must be a decimal number string. Long.parseLong throws
                // NumberFormatException for a null or non-numeric value, and the bind fails.
                String time = TimeAgoFormatter.formatTimestamp(Long.parseLong(topicDetails.getUtime()));
                ImageLoader.loadAvatar(context, avatar, ((HeadViewHolder) holder).mImgUserAvatarTopic);
                ((HeadViewHolder) holder).mTextNikeNameTopic.setText(username);
                CommonUtils.setGenderIcon(context, gender, ((HeadViewHolder) holder).mTextNikeNameTopic);
                ((HeadViewHolder) holder).mTextTitleTopic.setText(subject);
                ((HeadViewHolder) holder).mTextTitleTopic.setVisibility(View.GONE);
                ((HeadViewHolder) holder).mTextContentTopic.setText(content.trim());
                CommonUtils.renderEmojiText(context,((HeadViewHolder) holder).mTextContentTopic);
                ((HeadViewHolder) holder).mTextPraiseTopicFeed.setText(zancount);
                ((HeadViewHolder) holder).mTextTopicViewsFeed.setText(views);
                ((HeadViewHolder) holder).mTextRepliesTopicFeed.setText(replies);
                ((HeadViewHolder) holder).mTextTopicDate.setText(time);
                ((HeadViewHolder) holder).mTextTopicSubject.setText(catname);
                // Each media URL becomes a PhotoInfo with width and height left at zero. A null or
                // empty list leaves list null, and the grid is hidden.
                final List<String> medias = topicDetails.getMedialist();
                List<PhotoInfo> list = null;
                if (medias != null && medias.size() > 0) {
                    list = new ArrayList<>();
                    for (String media : medias) {
                        PhotoInfo info = new PhotoInfo();
                        info.w = 0;
                        info.h = 0;
                        info.url = media;
                        list.add(info);
                    }
                }
                // Visibility is set on every bind because recycled holders may still show an
                // earlier topic's grid.
                if (list != null && list.size() > 0) {
                    ((HeadViewHolder) holder).mMultiImageView.setVisibility(View.VISIBLE);
                    ((HeadViewHolder) holder).mMultiImageView.setList(list);
                    ((HeadViewHolder) holder).mMultiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Copies the URLs at tap time and opens the pager at the tapped index,
                            // sized to the tapped view's measured width and height.
                            List<String> strings = new ArrayList<>();
                            for (String media : medias) {
                                strings.add(media);
                            }
                            ImageSize screenDisplay = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                            ImagePagerActivity.start((ShuoDetailsActivity) context, strings, position, screenDisplay, ((HeadViewHolder) holder).mMultiImageView);
                        }
                    });
                } else {
                    ((HeadViewHolder) holder).mMultiImageView.setVisibility(View.GONE);
                }

            } else {
                ((HeadViewHolder) holder).mMultiImageView.setVisibility(View.GONE);
            }

        } else if (holder instanceof ViewHolderCommentNum) {
            // With no list, the count row keeps whatever text it had. With a list, it shows a
            // fixed label, a tab and the size; for example, five comments show the label, a tab
            // and "5".
            if (comments != null) {
                ((ViewHolderCommentNum) holder).mTextCommentNum.setText("评论\t" + String.valueOf(comments.size()));
            }
        } else if (holder instanceof CommentViewHolder) {
            // the head row and the comment count row come before the comments
            currentPosition = position - 2;
            // For example, position 4 reads comments.get(2). The tag set next is what onClick
            // reads back when the row is tapped.
            if (comments != null) {
                CommentBean commentBean = comments.get(currentPosition);
                holder.itemView.setTag(commentBean);
                String avatar = commentBean.getAvatar();
                String username = commentBean.getUsername();
                String content = commentBean.getContent();
                commentBean.getFk_uid();
                // ctime must be a numeric string, as utime is for the head row, or Long.parseLong
                // throws.
                String time = TimeAgoFormatter.formatTimestamp(Long.parseLong(commentBean.getCtime()));
                ImageLoader.loadAvatar(context, avatar, ((CommentViewHolder) holder).mImgUserAvatarFeed);
                ((CommentViewHolder) holder).mTextNikeNameFeed.setText(username);
                ((CommentViewHolder) holder).mTextCommentContent.setText(content);
                CommonUtils.renderEmojiText(context,((CommentViewHolder) holder).mTextCommentContent);
                ((CommentViewHolder) holder).mTextTopicDateFeed.setText(time);
                // The same URL-to-PhotoInfo conversion as the head row. A null or empty media list
                // leaves list null, and the comment grid is hidden.
                final List<String> medias = commentBean.getMedialist();
                List<PhotoInfo> list = null;
                if (medias != null && medias.size() > 0) {
                    list = new ArrayList<>();
                    for (String media : medias) {
                        PhotoInfo info = new PhotoInfo();
                        info.w = 0;
                        info.h = 0;
                        info.url = media;
                        list.add(info);
                    }
                }
                // Sizing and showLarge are set on every bind, along with visibility, so a recycled
                // holder never keeps another comment's grid settings.
                if (list != null && list.size() > 0) {
                    ((CommentViewHolder) holder).mMultiImageViewComment.setOneSizer(12);
                    ((CommentViewHolder) holder).mMultiImageViewComment.setMoreSizer(4);
                    ((CommentViewHolder) holder).mMultiImageViewComment.showLarge = false;
                    ((CommentViewHolder) holder).mMultiImageViewComment.setVisibility(View.VISIBLE);
                    ((CommentViewHolder) holder).mMultiImageViewComment.setList(list);
                    ((CommentViewHolder) holder).mMultiImageViewComment.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            ImageSize screenDisplay = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                            // Passes the comment's own URL list straight to the pager. The head
                            // row passes a fresh copy instead.
                            ImagePagerActivity.start((ShuoDetailsActivity) context, medias, position, screenDisplay, ((CommentViewHolder) holder).mMultiImageViewComment);
                        }
                    });
                } else {
                    ((CommentViewHolder) holder).mMultiImageViewComment.setVisibility(View.GONE);
                }
                // A null reply hides the whole quoted block. Otherwise the block is shown and
                // filled on every bind.
                ReplyinfoBean replyinfo = commentBean.getReplyinfo();
                if (replyinfo != null) {
                    ((CommentViewHolder) holder).mRlReplyContent.setVisibility(View.VISIBLE);
                    String nikeName = replyinfo.getUsername();
                    String replyComment = replyinfo.getContent();
                    // For example, username "user1" and content "hi" give "@user1:hi".
                    String format = "@" + nikeName + ":" + replyComment;
                    ((CommentViewHolder) holder).mTextReplyContent.setText(format);
                    CommonUtils.renderEmojiText(context,((CommentViewHolder) holder).mTextReplyContent);
                    // Converted the same way as the comment's images; a null or empty list leaves
                    // replyinfoList null.
                    final List<String> replyinfoMedialist = replyinfo.getMedialist();
                    List<PhotoInfo> replyinfoList = null;
                    if (replyinfoMedialist != null && replyinfoMedialist.size() > 0) {
                        replyinfoList = new ArrayList<>();
                        for (String media : replyinfoMedialist) {
                            PhotoInfo info = new PhotoInfo();
                            info.w = 0;
                            info.h = 0;
                            info.url = media;
                            replyinfoList.add(info);
                        }
                    }
                    // The reply grid gets the same sizer values as the comment grid, but showLarge
                    // is not set here.
                    if (replyinfoList != null && replyinfoList.size() > 0) {
                        ((CommentViewHolder) holder).mMultiImageViewReply.setOneSizer(12);
                        ((CommentViewHolder) holder).mMultiImageViewReply.setMoreSizer(4);
                        ((CommentViewHolder) holder).mMultiImageViewReply.setVisibility(View.VISIBLE);
                        ((CommentViewHolder) holder).mMultiImageViewReply.setList(replyinfoList);
                        ((CommentViewHolder) holder).mMultiImageViewReply.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                ImageSize screenDisplay = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                                // Opens the pager over the reply's own URL list at the tapped
                                // index.
                                ImagePagerActivity.start((ShuoDetailsActivity) context, replyinfoMedialist, position, screenDisplay, ((CommentViewHolder) holder).mMultiImageViewReply);
                            }
                        });
                    } else {
                        ((CommentViewHolder) holder).mMultiImageViewReply.setVisibility(View.GONE);
                    }
                } else {
                    ((CommentViewHolder) holder).mRlReplyContent.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The head and count rows are always present. For example, null comments give 2 rows, and
        // three comments give 5 rows, with positions 2 to 4 holding comment indices 0 to 2.
        return comments == null ? 2 : comments.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // This starting value is always overwritten by one of the three branches.
        int item = 0;
        if (position == 0) {
            item = TYPE_HEAD;
        } else if (position == 1) {
            item = TYPE_COMMENT_NUM;
        } else {
            item = TYPE_COMMENT;
        }
        return item;
    }


    /**
     * ButterKnife.bind fills these fields through ShuoCommentAdapter$HeadViewHolder_ViewBinding,
     * which requires every id to exist in item_topic_details_head.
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
        @BindView(R.id.text_topic_views_feed)
        TextView mTextTopicViewsFeed;
        @BindView(R.id.text_replies_topic_feed)
        TextView mTextRepliesTopicFeed;
        @BindView(R.id.text_praise_topic_feed)
        TextView mTextPraiseTopicFeed;

        /**
         * Binding happens at construction, so each field is set before onBindViewHolder first uses
         * this holder.
         */
        public HeadViewHolder(View headView) {
            super(headView);
            ButterKnife.bind(this, headView);
        }
    }

    /**
     * Unlike the other two holders, this is an inner (non-static) class, so each instance keeps a
     * reference to its adapter.
     */
    class ViewHolderCommentNum extends RecyclerView.ViewHolder {
        @BindView(R.id.text_comment_num)
        TextView mTextCommentNum;

        public ViewHolderCommentNum(View headView) {
            super(headView);
            ButterKnife.bind(this, headView);
        }
    }

    /**
     * Fields are filled by ShuoCommentAdapter$CommentViewHolder_ViewBinding. Only some of them are
     * written during binding here.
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

        public CommentViewHolder(View headView) {
            super(headView);
            ButterKnife.bind(this, headView);
        }
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The tag was set to the row's CommentBean in onBindViewHolder. The position passed on
            // is the tapped row's comment index.
            CommentBean commentBean = (CommentBean) v.getTag();
            // The row's parent is the RecyclerView, because rows are attached to it directly.
            // Adapter position 4 gives index 2, matching the index used at bind time. The index is
            // computed at tap time instead of read from currentPosition.
            int position = ((RecyclerView) v.getParent()).getChildAdapterPosition(v) - 2;
            onItemClickListener.onItemClick(v, commentBean, position);
        }

    }

    /**
     * Replaces any earlier listener; passing null turns tap handling off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Receives the tapped row's view, its comment and its comment index.
     */
    public interface OnItemClickListener {
        /**
         * c is the CommentBean bound to the row, and position is that row's adapter position minus
         * 2.
         */
        void onItemClick(View v, CommentBean c, int position);
    }


}
