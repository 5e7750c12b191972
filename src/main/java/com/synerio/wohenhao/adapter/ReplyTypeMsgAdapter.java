/*
 * Shows a list of reply messages in a RecyclerView, picking one of several card layouts per
 * message. getItemViewType reads the message's fromtype and, for comments, the type of the
 * commented item, to choose a view-type code. onCreateViewHolder inflates the matching layout,
 * attaches this adapter as the click listener and wraps the view in a holder subclass.
 * onBindViewHolder fills the shared header from the message and the rest from the source info in
 * its replyinfo. Each bound row stores its MsgBean as the item view's tag, which onClick reads
 * back to pass to the registered OnItemClickListener.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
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
import com.synerio.wohenhao.activity.message.ReplyMsgActivity;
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

public class ReplyTypeMsgAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder; the two must agree,
     * because a code with no branch leaves onCreateViewHolder returning null.
     */
    private final int TYPE_THREAD_COMMENT = 1;
    private final int TYPE_THREAD = 2;
    private final int TYPE_COMMENT = 3;
    private final int TYPE_SHUOHUA = 4;
    private final int TYPE_OTHER = 5;
    private final int TYPE_ARTICLE = 6;
    private final int TYPE_THUMP = 7;
    private final int TYPE_HUODONG = 8;
    private final int TYPE_VIDEO = 9;
    /**
     * Backing list read by position in getItemViewType and onBindViewHolder; it may be null, in
     * which case getItemCount reports 0 and no position is requested.
     */
    private List<MsgBean> messages;
    /**
     * Used to inflate layouts and load images; the image-click handlers cast it to
     * ReplyMsgActivity, so tapping a picture requires the adapter to have been built with that
     * activity.
     */
    private Context context;
    /**
     * Receives row clicks from onClick; while null, clicks do nothing.
     */
    private OnItemClickListener itemClickListener = null;

    public ReplyTypeMsgAdapter(Context context, List<MsgBean> messages) {
        this.messages = messages;
        this.context = context;
    }

    /**
     * Swaps in a new list and returns it without notifying the RecyclerView, so the caller has to
     * call a notify method for the rows to be redrawn from the new data.
     */
    public List<MsgBean> replaceMessages(List<MsgBean> messages){
        this.messages = messages;
        return this.messages;
    }
    /**
     * Maps a message to a view-type code, with TYPE_OTHER for unrecognised values. A fromtype of
     * comment is split further by the type of the commented item, compared case-insensitively: a
     * comment whose commented item has type Video yields TYPE_VIDEO (9), which onCreateViewHolder
     * turns into a VideoViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        // Every branch below overwrites this starting value.
        int type = 1;
        MsgBean msg = messages.get(position);
        String fromtype = msg.getFromtype();
        //fromtype:thread,threadcomment,comment,shuohua
        if(fromtype.equalsIgnoreCase("threadcomment")){
            type = TYPE_THREAD_COMMENT;
        }else if(fromtype.equalsIgnoreCase("thread")){
            type = TYPE_THREAD;
        }else if(fromtype.equalsIgnoreCase("comment")){
            // Stays empty when there is no commented item; that matches none of the names below,
            // so the result is TYPE_OTHER.
            String tt = "";
            if(msg.getReplyinfo().getComment() != null){
                tt = msg.getReplyinfo().getComment().getType();
            }
            if(tt.equalsIgnoreCase("article")){
                type = TYPE_ARTICLE;
            }else if(tt.equalsIgnoreCase("video")){
                type = TYPE_VIDEO;
            }else if(tt.equalsIgnoreCase("huodong")){
                type = TYPE_HUODONG;
            }else if(tt.equalsIgnoreCase("thump")){
                type = TYPE_THUMP;
            }else{
                type = TYPE_OTHER;
            }

        }else if(fromtype.equalsIgnoreCase("shuohua")){
            type = TYPE_SHUOHUA;
        }else{
            type = TYPE_OTHER;
        }
        return type;
    }

    /**
     * Inflates the layout for the view type without attaching it to parent, since the RecyclerView
     * attaches it. Thread and thread-comment rows share the thread layout with MsgViewHolder;
     * shuohua and other rows reuse that same layout with ShuoViewHolder. Every code
     * getItemViewType can return has a branch, so the null initial value is returned only for a
     * code outside that set.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        if(viewType == TYPE_THREAD_COMMENT){
            view = LayoutInflater.from(context).inflate(R.layout.item_reply_type_thread, parent, false);
            // onClick depends on each row's root having this listener; the MsgBean tag it reads is
            // set later, in onBindViewHolder.
            view.setOnClickListener(this);
            viewHolder = new MsgViewHolder(view);
        }else if(viewType == TYPE_THREAD){
            view = LayoutInflater.from(context).inflate(R.layout.item_reply_type_thread, parent, false);
            view.setOnClickListener(this);
            viewHolder = new MsgViewHolder(view);
        }else if(viewType == TYPE_ARTICLE){
            view = LayoutInflater.from(context).inflate(R.layout.item_reply_type_article, parent, false);
            view.setOnClickListener(this);
            viewHolder = new ArticleViewHolder(view);
        }else if(viewType == TYPE_THUMP){
            view = LayoutInflater.from(context).inflate(R.layout.item_reply_type_thump, parent, false);
            view.setOnClickListener(this);
            viewHolder = new ThumpViewHolder(view);
        }else if(viewType == TYPE_HUODONG){
            view = LayoutInflater.from(context).inflate(R.layout.item_reply_type_huodong, parent, false);
            view.setOnClickListener(this);
            viewHolder = new ActivityViewHolder(view);
        }else if(viewType == TYPE_VIDEO){
            view = LayoutInflater.from(context).inflate(R.layout.item_reply_type_video, parent, false);
            view.setOnClickListener(this);
            viewHolder = new VideoViewHolder(view);
        }else if(viewType == TYPE_OTHER || viewType == TYPE_SHUOHUA){
            view = LayoutInflater.from(context).inflate(R.layout.item_reply_type_thread, parent, false);
            view.setOnClickListener(this);
            viewHolder = new ShuoViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Fills a recycled holder for the message at position: first the header fields every holder
     * shares, then one branch per holder subclass using replyinfo's frominfo. Since holders are
     * reused, the Msg and Shuo branches set visibility in both directions, so a reused row does
     * not keep views that were shown for an earlier message.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MsgBean msg = messages.get(position);
        String from_avatar = msg.getAvatar();
        String from_username = msg.getUsername();
        String from_uid = msg.getFk_uid();
        String utime = msg.getUtime();
        String content = msg.getContent();
        MsgBean.ReplyinfoBean replayInfo = msg.getReplyinfo();
        // Source item the reply refers to; the Msg and Shuo branches handle null by showing the
        // unknown-message placeholder, while the other branches read it directly.
        MsgBean.ReplyinfoBean.FrominfoBean from_topic = replayInfo.getFrominfo();
        MsgBean.ReplyinfoBean.CommentBean from_comment= replayInfo.getComment();
        // When the reply targets a comment, that comment is appended in quoted form: content ok
        // with a comment by u1 saying hi becomes ok//@u1：hi.
        if(from_comment != null){
            content = content + "//@" + from_comment.getUsername() +"："+from_comment.getContent();
        }
        //设置item的内容
        holder.itemView.setTag(messages.get(position));
        if (holder instanceof BaseViewHolder) {

            ImageLoader.loadAvatar(context, from_avatar, ((BaseViewHolder) holder).mImgUserAvatarFeed);
            ((BaseViewHolder) holder).mTextNikeNameFeed.setText(from_username);
            // utime must be a decimal number string; Long.parseLong throws NumberFormatException
            // otherwise. The parsed value goes to TimeAgoFormatter for the relative date text.
            String time_show = TimeAgoFormatter.formatTimestamp(Long.parseLong(utime));
            ((BaseViewHolder) holder).mTextTopicDateFeed.setText(time_show);

            ((BaseViewHolder) holder).mTextSubjectFeed.setVisibility((holder instanceof MsgViewHolder || holder instanceof ShuoViewHolder) ? View.GONE : View.VISIBLE);

            ((BaseViewHolder) holder).mTextCommentContentMsg.setText(content);
            // Takes the TextView rather than a string, so it is called after setText has put the
            // combined content there.
            CommonUtils.renderEmojiText(context, ((BaseViewHolder) holder).mTextCommentContentMsg);
        }
        // Thread rows show the quoted topic when frominfo exists; otherwise they hide the reply
        // container and show the placeholder instead.
        if (holder instanceof MsgViewHolder){
            if(from_topic!=null){
                ((MsgViewHolder) holder).mRlReplyContent.setVisibility(View.VISIBLE);
                ((MsgViewHolder) holder).mUnknownMessage.setVisibility(View.GONE);

                String nick = from_topic.getUsername();
                String subject = from_topic.getSubject();
                String topic_content = from_topic.getContent();
                ((MsgViewHolder) holder).mTextNikeNameTopicMsg.setText("@"+nick+"的帖子：");
                // The title line collapses when the topic has no subject, so such a topic leaves
                // no blank row.
                if(TextUtils.isEmpty(subject)){
                    ((MsgViewHolder) holder).mTextTitleTopicMsg.setVisibility(View.GONE);
                }else{
                    ((MsgViewHolder) holder).mTextTitleTopicMsg.setVisibility(View.VISIBLE);
                    ((MsgViewHolder) holder).mTextTitleTopicMsg.setText(subject);
                }

                ((MsgViewHolder) holder).mTextContentTopicMsg.setText(topic_content);
                //设置文字内容
                CommonUtils.renderEmojiText(context, ((MsgViewHolder) holder).mTextContentTopicMsg);

                // Each media URL becomes a PhotoInfo with width and height left at 0, since the
                // list carries only URLs; a null or empty media list leaves list null and the grid
                // hidden.
                List<PhotoInfo> list = null;
                List<String> medialist = from_topic.getMedialist();
                //设置图片集合
                if (medialist != null && medialist.size() > 0){
                    list = new ArrayList<>();
                    for (String piUrl : medialist){
                        PhotoInfo info = new PhotoInfo();
                        info.h = 0;
                        info.w = 0;
                        info.url = piUrl;
                        list.add(info);
                    }
                }
                //设置晒图
                if(list != null && list.size() > 0){
                    ((MsgViewHolder) holder).mMultiImageViewMsg.setVisibility(View.VISIBLE);
                    ((MsgViewHolder) holder).mMultiImageViewMsg.setList(list);
                    ((MsgViewHolder) holder).mMultiImageViewMsg.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        // Copies the topic's media URLs into a new list and opens
                        // ImagePagerActivity at the tapped index, passing the tapped view's
                        // measured size and the grid view.
                        @Override
                        public void onItemClick(View view, int position) {
                            List<String> lphotos = new ArrayList<>();
                            for (String piUrl : medialist){
                                lphotos.add(piUrl);
                            }
                            ImageSize imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                            ImagePagerActivity.start((ReplyMsgActivity) context, lphotos, position, imageSize, ((MsgViewHolder) holder).mMultiImageViewMsg);
                        }
                    });
                }else{
                    ((MsgViewHolder) holder).mMultiImageViewMsg.setVisibility(View.GONE);
                }
            }else{
                ((MsgViewHolder) holder).mRlReplyContent.setVisibility(View.GONE);
                ((MsgViewHolder) holder).mUnknownMessage.setVisibility(View.VISIBLE);
            }
        }
        else if (holder instanceof ShuoViewHolder){
            // Shuohua and other rows use the same quoted-topic structure with a different header
            // line, and the title line is always hidden here.
            if(from_topic!=null){
                ((ShuoViewHolder) holder).mRlReplyContent.setVisibility(View.VISIBLE);
                ((ShuoViewHolder) holder).mUnknownMessage.setVisibility(View.GONE);

                String nick = from_topic.getUsername();
                String subject = from_topic.getSubject();
                String topic_content = from_topic.getContent();
                ((ShuoViewHolder) holder).mTextNikeNameTopicMsg.setText("@"+nick+"的说句话：");
                ((ShuoViewHolder) holder).mTextTitleTopicMsg.setText(subject);
                ((ShuoViewHolder) holder).mTextTitleTopicMsg.setVisibility(View.GONE);
                ((ShuoViewHolder) holder).mTextContentTopicMsg.setText(topic_content);

                // Same URL-to-PhotoInfo conversion as the thread branch; the grid shows only when
                // at least one URL exists.
                List<PhotoInfo> list = null;
                List<String> medialist = from_topic.getMedialist();
                //设置图片集合
                if (medialist != null && medialist.size() > 0){
                    list = new ArrayList<>();
                    for (String piUrl : medialist){
                        PhotoInfo info = new PhotoInfo();
                        info.h = 0;
                        info.w = 0;
                        info.url = piUrl;
                        list.add(info);
                    }
                }
                //设置晒图
                if(list != null && list.size() > 0){
                    ((ShuoViewHolder) holder).mMultiImageViewMsg.setVisibility(View.VISIBLE);
                    ((ShuoViewHolder) holder).mMultiImageViewMsg.setList(list);
                    ((ShuoViewHolder) holder).mMultiImageViewMsg.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        // Same pager launch as the thread branch, built from this row's media URLs
                        // and grid.
                        @Override
                        public void onItemClick(View view, int position) {
                            List<String> lphotos = new ArrayList<>();
                            for (String piUrl : medialist){
                                lphotos.add(piUrl);
                            }
                            ImageSize imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                            ImagePagerActivity.start((ReplyMsgActivity) context, lphotos, position, imageSize, ((ShuoViewHolder) holder).mMultiImageViewMsg);
                        }
                    });
                }else{
                    ((ShuoViewHolder) holder).mMultiImageViewMsg.setVisibility(View.GONE);
                }
            }else{
                ((ShuoViewHolder) holder).mRlReplyContent.setVisibility(View.GONE);
                ((ShuoViewHolder) holder).mUnknownMessage.setVisibility(View.VISIBLE);
            }
        }
        else if (holder instanceof ArticleViewHolder){
            // Article rows show the source subject as the card text and its title in the shared
            // subject line.
            String title = from_topic.getTitle();
            String subject = from_topic.getSubject();
            ((ArticleViewHolder) holder).mTxtArticleFeed.setText(subject);
            ((ArticleViewHolder) holder).mTextSubjectFeed.setText(title);
            List<String> medialist = from_topic.getMedialist();
            ((ArticleViewHolder) holder).mTxtArticleFeed.setText(subject);
            ((ArticleViewHolder) holder).mTextSubjectFeed.setText(title);
            // Uses the first media URL as the cover, or an empty string when the list has no
            // entries.
            String thump_picture = "";
            if(medialist.size() > 0){
                thump_picture = medialist.get(0);
            }
            ImageLoader.loadImage(context,thump_picture,((ArticleViewHolder) holder).mImgArticleFeed);
        }
        else if (holder instanceof VideoViewHolder){
            // Video rows use the poster as the thumbnail and the subject as the caption text.
            String video_h = from_topic.getPoster();
            String video_url = from_topic.getSubject();
            ImageLoader.loadRemoteImage(context, video_h, ((VideoViewHolder) holder).mImgVideoFeed);
            ((VideoViewHolder) holder).mTxtVideoFeed.setText(video_url);
        }
        else if (holder instanceof ThumpViewHolder){
            // Thump rows show the source content and title, and treat subject as an image path
            // appended to a fixed remote storage prefix to form the single picture URL.
            String subject = from_topic.getSubject();
            ((ThumpViewHolder) holder).mTextContentThumpFeed.setText(from_topic.getContent());
            ((ThumpViewHolder) holder).mTextSubjectFeed.setText(from_topic.getTitle());
            //设置文字内容
            CommonUtils.renderEmojiText(context, ((ThumpViewHolder) holder).mTextContentThumpFeed);
            //设置图文晒图
            List<PhotoInfo> list = new ArrayList<>();
            // The grid always gets exactly one PhotoInfo, with width and height left at 0.
            PhotoInfo info = new PhotoInfo();
            info.h = 0;
            info.w = 0;
            info.url = "https://synerio.oss-cn-beijing.aliyuncs.com/"+subject;
            list.add(info);
            if(list.size()>0){
                ((ThumpViewHolder) holder).mMultiImageViewThump.setList(list);
                ((ThumpViewHolder) holder).mMultiImageViewThump.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    // Rebuilds the same single URL and opens the pager at the tapped position,
                    // passing the tapped view's measured size.
                    @Override
                    public void onItemClick(View view, int position) {
                        List<String> lphotos = new ArrayList<>();
                            lphotos.add("https://synerio.oss-cn-beijing.aliyuncs.com/"+subject);
                        ImageSize imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                        ImagePagerActivity.start((ReplyMsgActivity) context, lphotos, position, imageSize, ((ThumpViewHolder) holder).mMultiImageViewThump);
                    }
                });
            }
        }
        else if (holder instanceof ActivityViewHolder){
            // Activity rows fill the poster image, the name from subject, the shared subject line
            // from title, the start time, the address, and the member count with a participant
            // suffix.
            String activity_image = from_topic.getPoster();
            String activity_name = from_topic.getSubject();
            String activity_holder = from_topic.getTitle();
            String activity_date = from_topic.getStart_time();
            String activity_place = from_topic.getAddress();
            String activity_join = from_topic.getMemcount();

            ImageLoader.loadRemoteImage(context, activity_image, ((ActivityViewHolder) holder).mImgActivityFeed);
            ((ActivityViewHolder) holder).mTxtActivityNameFeed.setText(activity_name);
            ((ActivityViewHolder) holder).mTextSubjectFeed.setText(activity_holder);
            ((ActivityViewHolder) holder).mTxtActivityDateFeed.setText(activity_date);
            ((ActivityViewHolder) holder).mTxtActivityPlaceFeed.setText(activity_place);
            ((ActivityViewHolder) holder).mTxtActivityJoinFeed.setText(activity_join+"人参与");
        }
    }

    /**
     * Treats a null list as empty, so no positions are requested from it.
     */
    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }


    /**
     * Holder that only runs the ButterKnife bind and declares no views of its own.
     */
    static class PlainViewHolder extends RecyclerView.ViewHolder {

        public PlainViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the five header views every reply card has, which onBindViewHolder fills for any
     * holder that extends it.
     */
    static class BaseViewHolder extends  RecyclerView.ViewHolder {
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


       /**
        * ButterKnife.bind picks the binding by the runtime class of this, so for a subclass
        * instance this call already runs the subclass binding, whose constructor fills these base
        * fields through its super call.
        */
       public BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holder for thread and thread-comment rows: the base header plus the quoted-topic views,
     * image grid, reply container and unknown-message placeholder. It is an inner class, so each
     * instance keeps a reference to the adapter.
     */
    class MsgViewHolder extends  BaseViewHolder {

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

        public MsgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
    /**
     * Same fields and ids as MsgViewHolder, for shuohua and other rows; it is a separate type so
     * onBindViewHolder can give it a different header and always hide the title.
     */
    class ShuoViewHolder extends  BaseViewHolder {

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

        public ShuoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holder for article comment rows, adding a cover image and a text line.
     */
    static class ArticleViewHolder extends  BaseViewHolder {

        @BindView(R.id.img_article_feed)
        ImageView mImgArticleFeed;
        @BindView(R.id.txt_article_feed)
        TextView mTxtArticleFeed;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
    /**
     * Holder for thump comment rows, adding a content text view and a picture grid.
     */
    static class ThumpViewHolder extends  BaseViewHolder {

        @BindView(R.id.text_content_thump_feed)
        TextView mTextContentThumpFeed;
        @BindView(R.id.multiImageView_thump)
        MultiImageView mMultiImageViewThump;

        public ThumpViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
    /**
     * Holder for huodong comment rows, adding a poster and the name, date, place and join-count
     * text views.
     */
    static class ActivityViewHolder extends  BaseViewHolder {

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

        public ActivityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
    /**
     * Holder for video comment rows, adding a thumbnail and a caption line.
     */
    class VideoViewHolder extends  BaseViewHolder {

        @BindView(R.id.img_video_feed)
        ImageView mImgVideoFeed;
        @BindView(R.id.txt_video_feed)
        TextView mTxtVideoFeed;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Forwards a row click with the MsgBean that onBindViewHolder stored as the view's tag; the
     * cast assumes every view registered here is a bound row root.
     */
    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, (MsgBean) view.getTag());
        }
    }

    /**
     * Replaces any earlier listener; passing null turns click forwarding off.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }
    /**
     * Callback for row clicks, given the clicked view and its message.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, MsgBean msgBean);
    }

}
