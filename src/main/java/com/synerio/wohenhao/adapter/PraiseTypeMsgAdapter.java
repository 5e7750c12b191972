/*
 * Shows a list of MsgBean messages in a RecyclerView, picking one of six holder classes per row
 * from the message's fromtype and, for comment messages, from the type of the replied-to comment.
 * getItemViewType turns each row into an int code, onCreateViewHolder inflates the matching layout
 * and makes the adapter itself the row's click listener, and onBindViewHolder fills the shared
 * header through BaseViewHolder before branching on the holder's class. Binding stores each row's
 * MsgBean as the itemView tag, which onClick reads back for the listener given to
 * setOnItemClickListener. Image taps open ImagePagerActivity with the Context cast to
 * PraiseMsgActivity.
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
import com.synerio.wohenhao.activity.message.PraiseMsgActivity;
import com.synerio.wohenhao.activity.topic.ImagePagerActivity;
import com.synerio.wohenhao.util.CommonUtils;
import com.synerio.wohenhao.util.TimeAgoFormatter;
import com.synerio.wohenhao.util.ImageLoader;
import com.synerio.wohenhao.model.ImageSize;
import com.synerio.wohenhao.model.MsgBean;
import com.synerio.wohenhao.model.PhotoInfo;
import com.synerio.wohenhao.widget.MultiImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so holders arrive as plain RecyclerView.ViewHolder and
 * every branch in onBindViewHolder casts to the concrete class.
 */
public class PraiseTypeMsgAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * The constructor and setMsgList keep the caller's list reference rather than a copy, and
     * getItemCount treats a null list as zero rows.
     */
    private List<MsgBean> msgList;
    private Context context;

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder;
     * typeThreadComment and typeThread share one holder class, as do typeOther and typeShuo.
     */
    private final int typeThreadComment = 1;
    private final int typeThread = 2;
    private final int typeSpare = 3;
    private final int typeShuo = 4;
    private final int typeOther = 5;
    private final int typeArticle = 6;
    private final int typeThump = 7;
    private final int typeActivity = 8;
    private final int typeVideo = 9;

    public PraiseTypeMsgAdapter(Context context, List<MsgBean> msgBeanList) {
        this.msgList = msgBeanList;
        this.context = context;
    }

    /**
     * Replaces the backing list and returns it. It does not call notifyDataSetChanged, so the
     * caller has to do that for the new rows to appear.
     */
    public List<MsgBean> setMsgList(List<MsgBean> msgs) {
        return this.msgList = msgs;
    }

    @Override
    public int getItemViewType(int position) {
        // Classifies by fromtype, ignoring case. threadcomment and thread are checked first,
        // comment looks one level deeper at the replyinfo comment's type, shuohua gets typeShuo,
        // and anything else gets typeOther. For example, fromtype COMMENT with comment type Video
        // yields typeVideo, which is 9.
        MsgBean msgBean = msgList.get(position);
        String type = msgBean.getFromtype();
        if (type.equalsIgnoreCase("threadcomment")) {
            return typeThreadComment;
        } else if (type.equalsIgnoreCase("thread")) {
            return typeThread;
        } else if (type.equalsIgnoreCase("comment")) {
            // A comment message whose replyinfo has no comment object ends up in the final else
            // below and is classed as typeOther.
            String frominfoType = "";
            if (msgBean.getReplyinfo().getComment() != null) {
                frominfoType = msgBean.getReplyinfo().getComment().getType();
            }
            // Only these four comment types get a dedicated holder; any other value is classed as
            // typeOther and shown with a ShuoViewHolder.
            if (frominfoType.equalsIgnoreCase("article")) {
                return typeArticle;
            } else if (frominfoType.equalsIgnoreCase("video")) {
                return typeVideo;
            } else if (frominfoType.equalsIgnoreCase("huodong")) {
                return typeActivity;
            } else if (frominfoType.equalsIgnoreCase("thump")) {
                return typeThump;
            } else {
                return typeOther;
            }

        } else if (type.equalsIgnoreCase("shuohua")) {
            return typeShuo;
        } else {
            return typeOther;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every code getItemViewType can return is handled by one of the branches below, so holder
        // is assigned for each of them.
        RecyclerView.ViewHolder holder = null;
        if (viewType == typeThreadComment) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_reply_type_thread, parent, false);
            // The adapter is the click listener for every row view; onClick relies on the MsgBean
            // tag that onBindViewHolder later sets on this same view.
            view.setOnClickListener(this);
            holder = new MsgViewHolder(view);
        } else if (viewType == typeThread) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_reply_type_thread, parent, false);
            view.setOnClickListener(this);
            holder = new MsgViewHolder(view);
        } else if (viewType == typeArticle) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_reply_type_article, parent, false);
            view.setOnClickListener(this);
            holder = new ArticleViewHolder(view);
        } else if (viewType == typeThump) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_reply_type_thump, parent, false);
            view.setOnClickListener(this);
            holder = new ThumpViewHolder(view);
        } else if (viewType == typeActivity) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_reply_type_huodong, parent, false);
            view.setOnClickListener(this);
            holder = new ActivityViewHolder(view);
        } else if (viewType == typeVideo) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_reply_type_video, parent, false);
            view.setOnClickListener(this);
            holder = new VideoViewHolder(view);
        } else if (viewType == typeOther || viewType == typeShuo) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_reply_type_thread, parent, false);
            view.setOnClickListener(this);
            holder = new ShuoViewHolder(view);
        }


        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The common fields are read once here and then used by whichever branch below matches the
        // holder's class.
        MsgBean data = msgList.get(position);

        String fromerAvatar = data.getAvatar();
        String fromUserName = data.getUsername();
        data.getFk_uid();
        String fromTime = data.getUtime();
        MsgBean.ReplyinfoBean replyinfo = data.getReplyinfo();
        // frominfo supplies the per-type fields in every branch below; MsgViewHolder and
        // ShuoViewHolder rows treat a null frominfo as an unknown message and show the fallback
        // block.
        MsgBean.ReplyinfoBean.FrominfoBean frominfo = replyinfo.getFrominfo();
        MsgBean.ReplyinfoBean.CommentBean comment = replyinfo.getComment();
        String fromUserSubject = "";
        if (comment != null) {
            fromUserSubject = data.getContent() + "//@" + comment.getUsername() + "：" + comment.getContent();
        } else {
            fromUserSubject = data.getContent();
        }


        //设置数据
        holder.itemView.setTag(msgList.get(position));
        // Every holder created here extends BaseViewHolder, so this block runs for all rows. The
        // subject line is hidden for thread and shuohua rows and shown for the others.
        if (holder instanceof BaseViewHolder) {
            ImageLoader.loadAvatar(context, fromerAvatar, ((BaseViewHolder) holder).mImgUserAvatarFeed);
            ((BaseViewHolder) holder).mTextNikeNameFeed.setText(fromUserName);
            // utime is parsed with Long.parseLong, so it has to be a numeric timestamp string; a
            // non-numeric value throws NumberFormatException during binding.
            String timeAgo = TimeAgoFormatter.formatTimestamp(Long.parseLong(fromTime));
            ((BaseViewHolder) holder).mTextTopicDateFeed.setText(timeAgo);
            ((BaseViewHolder) holder).mTextSubjectFeed.setVisibility((holder instanceof MsgViewHolder || holder instanceof ShuoViewHolder) ? View.GONE : View.VISIBLE);
        }
        // Thread-style rows show either the quoted source in the reply block or the
        // unknown-message block, and always set both visibilities so a recycled holder never shows
        // both.
        if (holder instanceof MsgViewHolder) {
            if (frominfo != null) {
                ((MsgViewHolder) holder).mRlReplyContent.setVisibility(View.VISIBLE);
                ((MsgViewHolder) holder).mUnknownMessage.setVisibility(View.GONE);
                //互动对象
                String toNickName = frominfo.getUsername();
                String toSubject = frominfo.getSubject();
                final String toContent = frominfo.getContent();
                final List<String> mediaList = frominfo.getMedialist();
                ((BaseViewHolder) holder).mTextCommentContentMsg.setText("给你的帖子送了一个暖心");
                ((MsgViewHolder) holder).mTextNikeNameTopicMsg.setText("@" + toNickName + "的帖子：");
                ((MsgViewHolder) holder).mTextTitleTopicMsg.setText(toSubject);
                ((MsgViewHolder) holder).mTextContentTopicMsg.setText(toContent);
                CommonUtils.renderEmojiText(context, ((MsgViewHolder) holder).mTextContentTopicMsg);

                List<PhotoInfo> list = null;
                // Each medialist URL is wrapped as a PhotoInfo with zero width and height; for
                // example, two URLs give a two-entry list. The MultiImageView is shown only when
                // at least one URL exists, and is otherwise hidden so a recycled row does not keep
                // an earlier row's images.
                if (mediaList != null && mediaList.size() > 0) {
                    list = new ArrayList<>();
                    for (String imgUrl : mediaList) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.h = 0;
                        photoInfo.w = 0;
                        photoInfo.url = imgUrl;
                        list.add(photoInfo);
                    }
                }
                if (list != null && list.size() > 0) {
                    ((MsgViewHolder) holder).mMultiImageViewMsg.setVisibility(View.VISIBLE);
                    ((MsgViewHolder) holder).mMultiImageViewMsg.setList(list);
                    ((MsgViewHolder) holder).mMultiImageViewMsg.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            List<String> imgAllList = new ArrayList<>();
                            for (String imgUrl : mediaList) {
                                imgAllList.add(imgUrl);
                            }

                            // preView
                            ImageSize imageSize = new ImageSize(view.getMeasuredWidth(),
                                    view.getMeasuredHeight());
                            // On tap the handler rebuilds a String list from the captured
                            // mediaList and passes the tapped index and the tapped view's measured
                            // size. Context must be a PraiseMsgActivity, or this cast throws
                            // ClassCastException.
                            ImagePagerActivity.start((PraiseMsgActivity) context, imgAllList, position, imageSize,
                                    ((MsgViewHolder) holder).mMultiImageViewMsg);
                        }
                    });
                } else {
                    ((MsgViewHolder) holder).mMultiImageViewMsg.setVisibility(View.GONE);
                }
            } else {
                ((MsgViewHolder) holder).mRlReplyContent.setVisibility(View.GONE);
                ((MsgViewHolder) holder).mUnknownMessage.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof ShuoViewHolder) {
            if (frominfo != null) {
                ((ShuoViewHolder) holder).mRlReplyContent.setVisibility(View.VISIBLE);
                ((ShuoViewHolder) holder).mUnknownMessage.setVisibility(View.GONE);
                //互动对象
                String toNickName = frominfo.getUsername();
                // Unlike the MsgViewHolder branch, the content text here is set without emoji
                // rendering and the title view is hidden, while the image handling is the same.
                String toSubject = frominfo.getSubject();
                String toContent = frominfo.getContent();
                final List<String> mediaList = frominfo.getMedialist();
                ((BaseViewHolder) holder).mTextCommentContentMsg.setText("给你的说句话送了一个暖心");
                ((ShuoViewHolder) holder).mTextNikeNameTopicMsg.setText("@" + toNickName + "的说句话：");
                ((ShuoViewHolder) holder).mTextTitleTopicMsg.setText(toSubject);
                ((ShuoViewHolder) holder).mTextTitleTopicMsg.setVisibility(View.GONE);
                ((ShuoViewHolder) holder).mTextContentTopicMsg.setText(toContent);

                List<PhotoInfo> list = null;
                if (mediaList != null && mediaList.size() > 0) {
                    list = new ArrayList<>();
                    for (String imgUrl : mediaList) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.h = 0;
                        photoInfo.w = 0;
                        photoInfo.url = imgUrl;
                        list.add(photoInfo);
                    }
                }
                if (list != null && list.size() > 0) {
                    ((ShuoViewHolder) holder).mMultiImageViewMsg.setVisibility(View.VISIBLE);
                    ((ShuoViewHolder) holder).mMultiImageViewMsg.setList(list);
                    ((ShuoViewHolder) holder).mMultiImageViewMsg.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            List<String> imgAllList = new ArrayList<>();
                            for (String imgUrl : mediaList) {
                                imgAllList.add(imgUrl);
                            }

                            // preView
                            ImageSize imageSize = new ImageSize(view.getMeasuredWidth(),
                                    view.getMeasuredHeight());
                            ImagePagerActivity.start((PraiseMsgActivity) context, imgAllList, position, imageSize,
                                    ((ShuoViewHolder) holder).mMultiImageViewMsg);
                        }
                    });
                } else {
                    ((ShuoViewHolder) holder).mMultiImageViewMsg.setVisibility(View.GONE);
                }
            } else {
                ((ShuoViewHolder) holder).mRlReplyContent.setVisibility(View.GONE);
                ((ShuoViewHolder) holder).mUnknownMessage.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof ArticleViewHolder) {
            // frominfo's title goes to the shared subject line and frominfo's subject to the
            // article title text.
            String toSubject = frominfo.getTitle();
            String toTitle = frominfo.getSubject();
            ((BaseViewHolder) holder).mTextCommentContentMsg.setText("给你的文章送了一个暖心");
            ((ArticleViewHolder) holder).mTxtArticleFeed.setText(toTitle);
            ((ArticleViewHolder) holder).mTextSubjectFeed.setText(toSubject);
            final List<String> mediaList = frominfo.getMedialist();

            ((ArticleViewHolder) holder).mTxtArticleFeed.setText(toTitle);
            ((ArticleViewHolder) holder).mTextSubjectFeed.setText(toSubject);
            // The cover is the first medialist entry, or an empty string when the list has no
            // entries; for a list of three URLs, the first one is loaded.
            String cover = mediaList.size() > 0 ? mediaList.get(0) : "";
            ImageLoader.loadImage(context, cover, ((ArticleViewHolder) holder).mImgArticleFeed);
        } else if (holder instanceof VideoViewHolder) {
            String cover = frominfo.getPoster();
            String toTitle = frominfo.getSubject();
            ((BaseViewHolder) holder).mTextCommentContentMsg.setText("给你的视频送了一个暖心");
            // Video rows load frominfo's poster as the cover image and show its subject as the
            // title, under a fixed caption.
            ImageLoader.loadRemoteImage(context, cover, ((VideoViewHolder) holder).mImgVideoFeed);
            ((VideoViewHolder) holder).mTxtVideoFeed.setText(toTitle);
        } else if (holder instanceof ThumpViewHolder) {
            // Here frominfo's subject holds an image path rather than display text: it is appended
            // to a fixed URL prefix to form the single photo shown, and the click handler rebuilds
            // the same URL.
            final String imgUrlPath = frominfo.getSubject();
            String content = frominfo.getContent();
            String toTitle = frominfo.getTitle();
            ((BaseViewHolder) holder).mTextCommentContentMsg.setText("给你的图片送了一个暖心");
            ((ThumpViewHolder) holder).mTextContentThumpFeed.setText(content);
            ((ThumpViewHolder) holder).mTextSubjectFeed.setText(toTitle);
            List<PhotoInfo> list = new ArrayList<>();
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.h = 0;
            photoInfo.w = 0;
            photoInfo.url = "https://media-bucket.example/" + imgUrlPath;
            list.add(photoInfo);
            if (list != null && list.size() > 0) {
                ((ThumpViewHolder) holder).mMultiImageViewThump.setList(list);
                ((ThumpViewHolder) holder).mMultiImageViewThump.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        List<String> imgAllList = new ArrayList<>();
                        String photoUrl = "https://media-bucket.example/" + imgUrlPath;
                        imgAllList.add(photoUrl);

                        // preView
                        ImageSize imageSize = new ImageSize(view.getMeasuredWidth(),
                                view.getMeasuredHeight());
                        ImagePagerActivity.start((PraiseMsgActivity) context, imgAllList, position, imageSize,
                                ((ThumpViewHolder) holder).mMultiImageViewThump);
                    }
                });
            }
        } else if (holder instanceof ActivityViewHolder) {
            // Activity rows take poster, subject, title, start time, address and member count from
            // frominfo.
            String cover = frominfo.getPoster();
            String toSubject = frominfo.getSubject();
            String toTitle = frominfo.getTitle();
            String startTime = frominfo.getStart_time();
            String address = frominfo.getAddress();
            String memCount = frominfo.getMemcount();
            ((BaseViewHolder) holder).mTextCommentContentMsg.setText("给你的活动送了一个暖心");
            ImageLoader.loadRemoteImage(context, cover, ((ActivityViewHolder) holder).mImgActivityFeed);
            ((ActivityViewHolder) holder).mTxtActivityNameFeed.setText(toSubject);
            ((ActivityViewHolder) holder).mTextSubjectFeed.setText(toTitle);
            ((ActivityViewHolder) holder).mTxtActivityDateFeed.setText(startTime);
            ((ActivityViewHolder) holder).mTxtActivityPlaceFeed.setText(address);
            ((ActivityViewHolder) holder).mTxtActivityJoinFeed.setText(memCount + "人参与");
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView asks for no view types or bindings while
        // the list is null.
        return msgList == null ? 0 : msgList.size();
    }

    // 事件点击接口
    public interface OnItemClickListener {
        /**
         * Receives the clicked row view and the MsgBean set as its tag at the last bind.
         */
        void onItemClick(View view, MsgBean data);
    }

    /**
     * Stays null until setOnItemClickListener is called; onClick ignores clicks until then.
     */
    private PraiseTypeMsgAdapter.OnItemClickListener onItemClickListener = null;

    @Override
    public void onClick(View v) {
        // The tag cast assumes v is a row itemView tagged in onBindViewHolder; only the views
        // created in onCreateViewHolder are registered for clicks.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (MsgBean) v.getTag());
        }
    }

    public void setOnItemClickListener(PraiseTypeMsgAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class BaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_user_avatar_feed)
        ImageView mImgUserAvatarFeed;
        @BindView(R.id.text_nikeName_feed)
        TextView mTextNikeNameFeed;
        @BindView(R.id.text_topic_date_feed)
        TextView mTextTopicDateFeed;
        @BindView(R.id.text_subject_feed)
        TextView mTextSubjectFeed;
        @BindView(R.id.text_comment_content_msg)
        TextView mTextCommentContentMsg;

        public BaseViewHolder(View view) {
            super(view);
            // ButterKnife.bind picks the binding class from the object's runtime class, so for a
            // subclass instance it runs that subclass's _ViewBinding, which fills these base
            // fields through its super constructor as well as the subclass's own fields.
            ButterKnife.bind(this, view);
        }
    }

    static class PlainViewHolder extends RecyclerView.ViewHolder {
        public PlainViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Used for thread and threadcomment rows; carries the quoted-source views that
     * onBindViewHolder fills or swaps for the unknown-message block.
     */
    class MsgViewHolder extends BaseViewHolder {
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
        @BindView(R.id.unknown_message)
        LinearLayout mUnknownMessage;

        public MsgViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Has the same fields and ids as MsgViewHolder; being a separate class is what lets the
     * instanceof chain in onBindViewHolder apply the shuohua captions instead of the thread ones.
     */
    class ShuoViewHolder extends BaseViewHolder {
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
        @BindView(R.id.unknown_message)
        LinearLayout mUnknownMessage;

        public ShuoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Used only for comment rows whose comment type is article.
     */
    static class ArticleViewHolder extends BaseViewHolder {
        @BindView(R.id.img_article_feed)
        ImageView mImgArticleFeed;
        @BindView(R.id.txt_article_feed)
        TextView mTxtArticleFeed;

        public ArticleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Used only for comment rows whose comment type is video.
     */
    class VideoViewHolder extends BaseViewHolder {
        @BindView(R.id.img_video_feed)
        ImageView mImgVideoFeed;
        @BindView(R.id.txt_video_feed)
        TextView mTxtVideoFeed;

        public VideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Used only for comment rows whose comment type is thump, showing a single image.
     */
    static class ThumpViewHolder extends BaseViewHolder {
        @BindView(R.id.text_content_thump_feed)
        TextView mTextContentThumpFeed;
        @BindView(R.id.multiImageView_thump)
        MultiImageView mMultiImageViewThump;

        public ThumpViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Used only for comment rows whose comment type is huodong.
     */
    static class ActivityViewHolder extends BaseViewHolder {
        @BindView(R.id.image_activity_feed)
        ImageView mImgActivityFeed;
        @BindView(R.id.txt_activity_name_feed)
        TextView mTxtActivityNameFeed;
        @BindView(R.id.txt_activity_date_feed)
        TextView mTxtActivityDateFeed;
        @BindView(R.id.txt_activity_place_feed)
        TextView mTxtActivityPlaceFeed;
        @BindView(R.id.txt_activity_join_feed)
        TextView mTxtActivityJoinFeed;

        public ActivityViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
