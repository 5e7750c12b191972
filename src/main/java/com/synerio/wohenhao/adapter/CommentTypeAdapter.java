/*
 * Shows a list of comments in a RecyclerView, one row per CommentBean. Each row shows the avatar,
 * name, gender icon, relative time and text, an optional grid of comment images and an optional
 * quoted reply with its own images. Binding stores the bean as the row's tag; a row click then
 * reads that tag back in onClick and passes it, with the adapter position, to the listener set by
 * setOnItemClickListener. Tapping a grid image opens ImagePagerActivity with that grid's full URL
 * list and the tapped index.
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
import com.synerio.wohenhao.activity.home.CommentTypeListActivity;
import com.synerio.wohenhao.activity.topic.ImagePagerActivity;
import com.synerio.wohenhao.util.CommonUtils;
import com.synerio.wohenhao.util.TimeAgoFormatter;
import com.synerio.wohenhao.util.ImageLoader;
import com.synerio.wohenhao.model.CommentBean;
import com.synerio.wohenhao.model.ImageSize;
import com.synerio.wohenhao.model.PhotoInfo;
import com.synerio.wohenhao.model.ReplyinfoBean;
import com.synerio.wohenhao.widget.MultiImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentTypeAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Of the three type codes, getItemViewType only ever returns viewTypeComment, and
     * onCreateViewHolder only builds a holder for that code.
     */
    private final int viewTypeHeader = 1;
    private final int viewTypeFooter = 2;
    private final int viewTypeComment = 3;
    /**
     * The caller's list is stored by reference, so changes made to it through the caller show up
     * here.
     */
    private List<CommentBean> comments;
    private Context context;
    /**
     * Overwritten on each bind, so it holds the position of the row bound most recently, not the
     * one on screen.
     */
    private int currentPosition;
    /**
     * Null means row clicks are ignored in onClick.
     */
    private CommentClickListener itemClickListener = null;
    public CommentTypeAdapter(Context context, List<CommentBean> comments) {
        this.comments = comments;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // For any other type code the method returns null.
        if (viewType == viewTypeComment) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_comment_content_photo, parent, false);
            // Every comment row routes clicks to this adapter's onClick, which needs the bean tag
            // set in onBindViewHolder.
            v.setOnClickListener(this);
            viewHolder = new CommentViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof CommentViewHolder) {
            currentPosition = position;
            // With a null list getItemCount returns 0, so this branch is normally not reached
            // without data.
            if (comments != null) {
                CommentBean bean = comments.get(currentPosition);
                // onClick reads this tag back to hand the bean to the listener.
                viewHolder.itemView.setTag(bean);
                String userImgUrl = bean.getAvatar();
                String nikeName = bean.getUsername();
                String content = bean.getContent();
                String gender = bean.getGender();
                String fk_uid = bean.getFk_uid();
                String timestamp = bean.getCtime();
                // ctime must be a decimal number string; a null or non-numeric value makes
                // parseLong throw NumberFormatException and aborts the bind.
                Long timel = Long.parseLong(timestamp);
                String time = TimeAgoFormatter.formatTimestamp(timel);
                // The avatar is loaded into the recycled ImageView every time, so an earlier row's
                // image is replaced.
                ImageLoader.loadAvatar(context, userImgUrl, ((CommentViewHolder) viewHolder).mImgUserAvatarFeed);
                ((CommentViewHolder) viewHolder).mTextNikeNameFeed.setText(nikeName);
                //设置性别
                CommonUtils.setGenderIcon(context, gender, ((CommentViewHolder) viewHolder).mTextNikeNameFeed);
                ((CommentViewHolder) viewHolder).mTextCommentContent.setText(content);
                CommonUtils.renderEmojiText(context, ((CommentViewHolder) viewHolder).mTextCommentContent);
                ((CommentViewHolder) viewHolder).mTextTopicDateFeed.setText(time);

                //评论图片
                final List<String> medialist = bean.getMedialist();
                // Stays null when medialist is null or empty, which leads to the grid being hidden
                // below.
                List<PhotoInfo> photoInfos8 = null;
                if (medialist != null) {
                    if (medialist.size() > 0) {
                        photoInfos8 = new ArrayList<>();
                        for (String s : medialist) {
                            PhotoInfo photoInfo = new PhotoInfo();
                            // Sizes are set to 0 because only URLs are known for each image.
                            photoInfo.h = 0;
                            photoInfo.w = 0;
                            photoInfo.url = s;
                            photoInfos8.add(photoInfo);
                        }
                    }
                }
                // The grid is set up again on every bind, and the click listener is replaced too,
                // so a recycled row never keeps an earlier comment's images.
                if (photoInfos8 != null && photoInfos8.size() > 0) {
                    ((CommentViewHolder) viewHolder).mMultiImageViewComment.setOneSizer(12);
                    ((CommentViewHolder) viewHolder).mMultiImageViewComment.setMoreSizer(4);
                    ((CommentViewHolder) viewHolder).mMultiImageViewComment.showLarge = false;
                    ((CommentViewHolder) viewHolder).mMultiImageViewComment.setVisibility(View.VISIBLE);
                    ((CommentViewHolder) viewHolder).mMultiImageViewComment.setList(photoInfos8);
                    ((CommentViewHolder) viewHolder).mMultiImageViewComment.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The tapped thumbnail's measured size is passed on with the full URL
                            // list and the tapped index, for example index 2 of a five-image list.
                            int width = view.getMeasuredWidth();
                            int height = view.getMeasuredHeight();
                            ImageSize imageSize = new ImageSize(width, height);
                            // The context must be a CommentTypeListActivity, or this cast throws
                            // ClassCastException when an image is tapped.
                            ImagePagerActivity.start((CommentTypeListActivity) context, medialist, position, imageSize, ((CommentViewHolder) viewHolder).mMultiImageViewComment);
                        }
                    });
                } else {
                    ((CommentViewHolder) viewHolder).mMultiImageViewComment.setVisibility(View.GONE);
                }

                //回复内容
                ReplyinfoBean replyinfo = bean.getReplyinfo();
                // The reply block is shown only when the comment carries a reply and is hidden
                // otherwise, because views are recycled between rows.
                if (replyinfo != null) {
                    ((CommentViewHolder) viewHolder).mRlReplyContent.setVisibility(View.VISIBLE);
                    String reusername = replyinfo.getUsername();
                    String recontent = replyinfo.getContent();
                    // Reply user "u" with text "c" displays as "@u:c"; a null name or text prints
                    // as "null".
                    recontent = "@" + reusername + ":" + recontent;
                    ((CommentViewHolder) viewHolder).mTextReplyContent.setText(recontent);
                    // Declared final so the click listener below can pass the same list to the
                    // pager.
                    final List<String> replyMedialist = replyinfo.getMedialist();
                    // Built the same way as the comment grid: null when there are no reply images,
                    // one PhotoInfo of size 0 per URL otherwise.
                    List<PhotoInfo> photoInfos = null;
                    if (replyMedialist != null) {
                        if (replyMedialist.size() > 0) {
                            photoInfos = new ArrayList<>();
                            for (String s : replyMedialist) {
                                PhotoInfo photoInfo = new PhotoInfo();
                                photoInfo.h = 0;
                                photoInfo.w = 0;
                                photoInfo.url = s;
                                photoInfos.add(photoInfo);
                            }
                        }
                    }
                    // Unlike the comment grid, showLarge is left as it is here.
                    if (photoInfos != null && photoInfos.size() > 0) {
                        ((CommentViewHolder) viewHolder).mMultiImageViewReply.setOneSizer(12);
                        ((CommentViewHolder) viewHolder).mMultiImageViewReply.setMoreSizer(4);
                        ((CommentViewHolder) viewHolder).mMultiImageViewReply.setVisibility(View.VISIBLE);
                        ((CommentViewHolder) viewHolder).mMultiImageViewReply.setList(photoInfos);
                        ((CommentViewHolder) viewHolder).mMultiImageViewReply.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                int width = view.getMeasuredWidth();
                                int height = view.getMeasuredHeight();
                                ImageSize imageSize = new ImageSize(width, height);
                                ImagePagerActivity.start((CommentTypeListActivity) context, replyMedialist, position, imageSize, ((CommentViewHolder) viewHolder).mMultiImageViewReply);
                            }
                        });
                    } else {
                        ((CommentViewHolder) viewHolder).mMultiImageViewReply.setVisibility(View.GONE);
                    }

                } else {
                    ((CommentViewHolder) viewHolder).mRlReplyContent.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty RecyclerView rather than an exception.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is a comment row whatever its index.
        return viewTypeComment;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Relies on the tag set in onBindViewHolder and on the row's parent being a
            // RecyclerView; getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) if the row
            // is no longer tied to an adapter position.
            itemClickListener.onItemClick(v, (CommentBean) v.getTag(), ((RecyclerView) v.getParent()).getChildAdapterPosition(v));
        }
    }

    /*==================================     head view holder  ==================================*/
    static class HeadViewHolder extends RecyclerView.ViewHolder {
        /**
         * Header fields are filled by ButterKnife.bind in the constructor through the matching
         * binding class, which throws if any id is missing.
         */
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

        /**
         * Binding in the constructor means all fields are set before the holder is used.
         */
        public HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /*==================================     comment count view holder  ==================================*/
    class ViewHolderCommentNum extends RecyclerView.ViewHolder {
        /**
         * Filled by ButterKnife.bind when the holder is built.
         */
        @BindView(R.id.text_comment_num)
        TextView mTextCommentNum;

        /**
         * This holder is a non-static inner class, so each instance keeps a reference to its
         * adapter.
         */
        public ViewHolderCommentNum(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /*==================================     comment view holder  ==================================*/
    static class CommentViewHolder extends RecyclerView.ViewHolder {
        /**
         * All ten fields are set when the holder is constructed, and onBindViewHolder uses them
         * without null checks.
         */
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
        /**
         * Layout ids must match the annotations, or binding throws while the row is created.
         */
        public CommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the clicked row view, the bean taken from its tag, and its adapter position.
     */
    public interface CommentClickListener {
        void onItemClick(View v, CommentBean data, int position);
    }

    /**
     * Passing null turns off click delivery.
     */
    public void setOnItemClickListener(CommentClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
