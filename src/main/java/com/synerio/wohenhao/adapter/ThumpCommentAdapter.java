/*
 * Feeds a RecyclerView that lists one topic followed by its comments: row 0 is a header built from
 * TopicDetailsBean, row 1 shows the comment count, and each later row shows comments.get(position
 * - 2). getItemViewType maps a position to one of three type codes, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills it. Data arrives through setTopicDetails and
 * setComments, and neither setter refreshes the list, so rows change only on their next bind. Taps
 * on picture grids open ImagePagerActivity. Taps on a whole comment row reach the registered
 * OnCommentClickListener through onClick and the row's tag.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.synerio.wohenhao.activity.home.ThumpDetailsActivity;
import com.synerio.wohenhao.activity.topic.ImagePagerActivity;
import com.synerio.wohenhao.util.CommonUtils;
import com.synerio.wohenhao.util.TimeAgoFormatter;
import com.synerio.wohenhao.util.ImageLoader;
import com.synerio.wohenhao.model.CommentBean;
import com.synerio.wohenhao.model.ImageSize;
import com.synerio.wohenhao.model.PhotoInfo;
import com.synerio.wohenhao.model.ReplyinfoBean;
import com.synerio.wohenhao.model.TopicDetailsBean;
import com.synerio.wohenhao.widget.MultiImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:日记评论的适配器
 */
public class ThumpCommentAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Used to inflate layouts and load avatars. Image taps cast it to ThumpDetailsActivity, so the
     * adapter must be built with that activity wherever its pictures can be tapped.
     */
    private Context context;
    private TopicDetailsBean topicDetails;
    /**
     * Null until setComments is called. While it is null, the list shows only the header and count
     * rows.
     */
    private List<CommentBean> comments;

    /**
     * Type codes returned by getItemViewType. They only need to differ from each other, because
     * onCreateViewHolder compares against these same fields.
     */
    private final int headViewType = 1;
    private final int commentViewType = 3;
    private final int commentNumViewType = 2;

    private int position;
    private Drawable placeholderDrawable;

    public ThumpCommentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference and returns it; nothing is copied. Later edits to that
     * list show up in rows on their next bind.
     */
    public List<CommentBean> setComments(List<CommentBean> comments) {
        this.comments = comments;
        return comments;
    }

    /**
     * Stores the header data and returns it unchanged. A null value leaves the header's picture
     * grid hidden on bind.
     */
    public TopicDetailsBean setTopicDetails(TopicDetailsBean topicDetails) {
        this.topicDetails = topicDetails;
        return topicDetails;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a type code other than the three above. getItemViewType returns
        // nothing else, so every path here yields a holder.
        RecyclerView.ViewHolder holder = null;
        if (viewType == headViewType) {
            View headView = LayoutInflater.from(context).inflate(R.layout.item_topic_details_head, parent, false);
            holder = new HeadViewHolder(headView);
        } else if (viewType == commentNumViewType) {
            View commentNumView = LayoutInflater.from(context).inflate(R.layout.item_comment_num, parent, false);
            holder = new ViewHolderCommentNum(commentNumView);
        } else if (viewType == commentViewType) {
            View CommentView = LayoutInflater.from(context).inflate(R.layout.item_comment_content_photo, parent, false);
            // Only comment rows get the adapter as their click listener. onClick relies on the tag
            // set in onBindViewHolder to know which comment was tapped.
            CommentView.setOnClickListener(this);
            holder = new CommentViewHolder(CommentView);
        }
        return holder;
    }

    /**
     * The header branch tests getItemViewType, while the other two test the holder's class. Both
     * tests agree, because onCreateViewHolder builds exactly one holder class per type.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // topic
        if (getItemViewType(position) == headViewType) {
            // With no topic details, the header texts keep whatever the layout or an earlier bind
            // left in them, and only the picture grid is hidden.
            if (topicDetails != null) {
                // Long.parseLong on getUtime further down throws NumberFormatException when the
                // value is null or not a decimal number, so such data makes the header bind fail
                // instead of showing an empty date.
                String avatar = topicDetails.getAvatar();
                String name = topicDetails.getUsername();
                String subject = topicDetails.getSubject();
                String content = topicDetails.getContent();
                String gender = topicDetails.getGender();
                String title = topicDetails.getTitle();
                String replies = topicDetails.getReplies();
                String views = topicDetails.getViews();
                String zancount = topicDetails.getZancount();

                // 标题
                ((HeadViewHolder) holder).mTextSubTopicFeed.setText("# " + title);
                // 点赞数量
                ((HeadViewHolder) holder).mTextPraiseTopicFeed.setText(zancount);
                // 阅读数量
                ((HeadViewHolder) holder).mTextTopicViewsFeed.setText(views);
                // 评论数量
                ((HeadViewHolder) holder).mTextRepliesTopicFeed.setText(replies);
                //  达人日记发布的时间
                String birthday = TimeAgoFormatter.formatTimestamp(Long.parseLong(topicDetails.getUtime()));
                // 发帖人的头像
                ImageLoader.loadAvatar(context, avatar, ((HeadViewHolder) holder).mImgUserAvatarTopic);
                // 发帖人的昵称
                ((HeadViewHolder) holder).mTextNikeNameTopic.setText(name);
                // 设置性别
                CommonUtils.setGenderIcon(context, gender, ((HeadViewHolder) holder).mTextNikeNameTopic);

                ((HeadViewHolder) holder).mTextTitleTopic.setVisibility(View.GONE);

                // 达人日记内容
                ((HeadViewHolder) holder).mTextContentTopic.setText(content);

                // 发布达人日记的时间
                ((HeadViewHolder) holder).mTextTopicDate.setText(birthday);
                // 标签
                ((HeadViewHolder) holder).mTextTopicSubject.setText(title);

                // The header shows exactly one picture, whose address is built from the topic's
                // subject. urls is also captured by the tap handler below.
                final List<String> urls = new ArrayList<>();
                String url = "https://images.example/" + subject;
                urls.add(url);
                // Each address becomes a PhotoInfo with width and height 0. Since urls always
                // holds one entry here, photoList is never empty, and the grid is made visible on
                // every bind that has details.
                List<PhotoInfo> photoList = null;
                if (urls != null && urls.size() > 0) {
                    photoList = new ArrayList<>();
                    for (String s : urls) {
                        PhotoInfo info = new PhotoInfo();
                        info.h = 0;
                        info.w = 0;
                        info.url = s;
                        photoList.add(info);
                    }
                }

                if (photoList != null && photoList.size() > 0) {
                    ((HeadViewHolder) holder).mMultiImageView.setVisibility(View.VISIBLE);
                    ((HeadViewHolder) holder).mMultiImageView.setList(photoList);
                    ((HeadViewHolder) holder).mMultiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Copies urls so the pager gets a fresh list on each tap, together
                            // with the index of the tapped picture.
                            List<String> list = new ArrayList<>();
                            for (String url : urls) {
                                list.add(url);
                            }

                            // The tapped view's measured size and the grid itself are passed to
                            // the pager with the list.
                            ImageSize imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                            ImagePagerActivity.start(((ThumpDetailsActivity) context), list, position, imageSize, ((HeadViewHolder) holder).mMultiImageView);
                        }
                    });
                }
            } else {
                ((HeadViewHolder) holder).mMultiImageView.setVisibility(View.GONE);
            }

            // comments number
        } else if (holder instanceof ViewHolderCommentNum) {
            // The count row shows the 评论 label and the list size separated by a tab, so three
            // comments give 评论\t3. With no list set, the text is left as it was.
            if (comments != null) {
                String count = String.valueOf(comments.size());
                ((ViewHolderCommentNum) holder).mTextCommentNum.setText("评论" + "\t" + count);

            }
            // comments
        } else if (holder instanceof CommentViewHolder) {
            // Stores the list index of the comment row bound last. onClick looks up the index of
            // the tapped row's comment instead.
            this.position = position - 2;
            //(position - 2) 减去两个head视图
            if (comments != null) {
                // Comment rows start at position 2, so position 2 maps to comment 0 and position 4
                // to comment 2. getItemCount adds exactly 2, which keeps this index inside the
                // list.
                CommentBean commentBean = comments.get(position - 2);
                // The bean itself becomes the row's tag, so onClick can hand it to the listener
                // and look up its index.
                holder.itemView.setTag(commentBean);
                //comment avatar
                String avatar = commentBean.getAvatar();
                //comment name
                String name = commentBean.getUsername();
                //comment content
                String content = commentBean.getContent();
                commentBean.getFk_uid();
                //comment date
                String date = TimeAgoFormatter.formatTimestamp(Long.parseLong(commentBean.getCtime()));

                // Avatar, name, content and the relative date parsed from ctime are written on
                // every bind. A ctime that is null or not a decimal number makes Long.parseLong
                // throw before this point.
                ImageLoader.loadAvatar(context, avatar, ((CommentViewHolder) holder).mImgUserAvatarFeed);
                ((CommentViewHolder) holder).mTextNikeNameFeed.setText(name);
                ((CommentViewHolder) holder).mTextCommentContent.setText(content);
                ((CommentViewHolder) holder).mTextTopicDateFeed.setText(date);

                // The comment's media addresses become PhotoInfo entries with 0 width and height.
                // A null or empty list leaves commentImageList null, and the else branch below
                // then hides the grid. That matters because holders are recycled and would
                // otherwise keep an earlier comment's pictures.
                final List<String> medialist = commentBean.getMedialist();
                List<PhotoInfo> commentImageList = null;
                if (medialist != null && medialist.size() > 0) {
                    commentImageList = new ArrayList<>();
                    for (String s : medialist) {
                        PhotoInfo info = new PhotoInfo();
                        info.h = 0;
                        info.w = 0;
                        info.url = s;
                        commentImageList.add(info);
                    }

                }

                // The grid gets the computed values 12 and 4 and has showLarge turned off before
                // its list is set. The tap handler gives the pager the comment's own media list
                // and the tapped index.
                if (commentImageList != null && commentImageList.size() > 0) {
                    ((CommentViewHolder) holder).mMultiImageViewComment.setOneSizer(10 + 2);
                    ((CommentViewHolder) holder).mMultiImageViewComment.setMoreSizer(3 + 1);
                    ((CommentViewHolder) holder).mMultiImageViewComment.showLarge = false;
                    ((CommentViewHolder) holder).mMultiImageViewComment.setVisibility(View.VISIBLE);
                    ((CommentViewHolder) holder).mMultiImageViewComment.setList(commentImageList);
                    ((CommentViewHolder) holder).mMultiImageViewComment.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            ImageSize imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                            ImagePagerActivity.start(((ThumpDetailsActivity) context), medialist, position, imageSize, ((CommentViewHolder) holder).mMultiImageViewComment);
                        }
                    });
                } else {
                    ((CommentViewHolder) holder).mMultiImageViewComment.setVisibility(View.GONE);

                }

                //reply

                ReplyinfoBean replyinfo = commentBean.getReplyinfo();
                // The reply block appears only when the comment carries reply info. Its text is @
                // followed by the reply's user name, a colon and the reply content, as in
                // @name:content. Otherwise the block is hidden, which again clears anything left
                // by a recycled row.
                if (replyinfo != null) {
                    ((CommentViewHolder) holder).mRlReplyContent.setVisibility(View.VISIBLE);
                    // @name + content
                    String reply = "@" + replyinfo.getUsername() + ":" + replyinfo.getContent();
                    ((CommentViewHolder) holder).mTextReplyContent.setText(reply);


                    // Reply pictures follow the same conversion and the same show-or-hide rule as
                    // the comment pictures, but in their own grid.
                    final List<String> replyMedialist = replyinfo.getMedialist();
                    List<PhotoInfo> replyImageList = null;
                    if (replyMedialist != null && replyMedialist.size() > 0) {
                        replyImageList = new ArrayList<>();
                        for (String s : replyMedialist) {
                            PhotoInfo info = new PhotoInfo();
                            info.h = 0;
                            info.w = 0;
                            info.url = s;
                            replyImageList.add(info);
                        }

                    }

                    // The reply grid uses the same 12 and 4 values as the comment grid. Its tap
                    // handler opens the pager on the reply's own media list.
                    if (replyImageList != null && replyImageList.size() > 0) {
                        ((CommentViewHolder) holder).mMultiImageViewReply.setOneSizer(10 + 2);
                        ((CommentViewHolder) holder).mMultiImageViewReply.setMoreSizer(3 + 1);
                        ((CommentViewHolder) holder).mMultiImageViewReply.setVisibility(View.VISIBLE);
                        ((CommentViewHolder) holder).mMultiImageViewReply.setList(replyImageList);

                        ((CommentViewHolder) holder).mMultiImageViewReply.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                ImageSize imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                                ImagePagerActivity.start(((ThumpDetailsActivity) context), replyMedialist, position, imageSize, ((CommentViewHolder) holder).mMultiImageViewReply);
                            }
                        });


                    } else {
                        ((CommentViewHolder) holder).mMultiImageViewReply.setVisibility(View.GONE);

                    }

                } else {
                    // 隐藏reply layout
                    ((CommentViewHolder) holder).mRlReplyContent.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        // One header row and one count row always come first, so 3 comments give 5 rows and a null
        // list gives 2.
        if (comments != null) {
            return comments.size() + 2;
        }
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        // Position alone decides the type: 0 is the header, 1 is the count, and every position
        // from 2 on is a comment row, matching the offset used in onBindViewHolder.
        if (position == 0) {

            return headViewType;
        } else if (position == 1) {

            return commentNumViewType;
        } else {

            return commentViewType;
        }
    }

    /**
     * Holder for the topic header. ButterKnife.bind fills the annotated fields from the inflated
     * header layout, so field names and ids must stay in step with the matching binding class.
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

        @BindView(R.id.text_sub_topic_feed)
        TextView mTextSubTopicFeed;
        @BindView(R.id.text_topic_views_feed)
        TextView mTextTopicViewsFeed;
        @BindView(R.id.text_replies_topic_feed)
        TextView mTextRepliesTopicFeed;
        @BindView(R.id.text_praise_topic_feed)
        TextView mTextPraiseTopicFeed;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Unlike the other two holders, this one is not static, so each instance keeps a reference to
     * the adapter. It holds only the count label.
     */
    class ViewHolderCommentNum extends RecyclerView.ViewHolder {
        @BindView(R.id.text_comment_num)
        TextView mTextCommentNum;

        public ViewHolderCommentNum(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for one comment row, with separate picture grids for the comment and for the reply
     * shown beneath it.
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

        public CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until a listener is registered. The index comes from indexOf on the tag,
        // which relies on the bean's equals: it gives the first match when two entries are equal
        // and -1 when the bean is no longer in the list.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (CommentBean) v.getTag(), comments.indexOf(v.getTag()));
        }
    }

    /**
     * Single listener slot: setting a new listener replaces the old one, and null turns row taps
     * off.
     */
    private OnCommentClickListener itemClickListener = null;

    public void setOnItemClickListener(OnCommentClickListener listener) {
        this.itemClickListener = listener;
    }

    //定义接口
    public interface OnCommentClickListener {
        /**
         * commentBean is the tapped row's tag. position is that comment's index in the list.
         */
        void onItemClick(View view, CommentBean commentBean, int position);
    }
}
