package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerio.wohenhao.activity.home.SearchActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.topic.ImagePagerActivity;
import com.synerio.wohenhao.activity.user.OtherUserInfoActivity;
import com.synerio.wohenhao.util.CommonUtils;
import com.synerio.wohenhao.util.TimeAgoFormatter;
import com.synerio.wohenhao.util.ImageLoader;
import com.synerio.wohenhao.model.FeedBean;
import com.synerio.wohenhao.model.FromInfoBean;
import com.synerio.wohenhao.model.ImageSize;
import com.synerio.wohenhao.model.PhotoInfo;
import com.synerio.wohenhao.widget.CommentListView;
import com.synerio.wohenhao.widget.MultiImageView;
import com.synerio.wohenhao.widget.PraiseListView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Adapter for search-result feed rows. Each FeedBean's type string picks one of five row layouts;
 * any other type gets an empty row.
 * The adapter is the click listener for every row view. It passes the bean stored in the row's tag
 * to the registered OnFeedItemClickListener.
 */
public class SearchFeedAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public Context context;
    public List<FeedBean<FromInfoBean>> feeds;
    /**
     * Added to list indexes and to the count, and being 0, adapter position and list index stay
     * equal. Also the view type returned when the type string matches none of the names below.
     */
    private static final int TYPE_NONE = 0;
    private final int TYPE_THREAD = 2;
    private final int TYPE_ARTICLE = 3;
    private final int TYPE_THUMP = 4;
    private final int TYPE_HUODONG = 5;
    private final int TYPE_VIDEO = 6;
    private final String NAME_THREAD = "thread";
    private final String NAME_ARTICLE = "article";
    private final String NAME_THUMP = "thump";
    private final String NAME_HUODONG = "huodong";
    private final String NAME_VIDEO = "video";
    private OnFeedItemClickListener itemClickListener = null;

    /**
     * Only swaps the list reference and returns the same list. The caller must notify the adapter
     * of the change itself.
     */
    public List<FeedBean<FromInfoBean>> setFeeds(List<FeedBean<FromInfoBean>> feeds) {
        this.feeds = feeds;
        return this.feeds;
    }

    /**
     * The list is kept by reference, not copied, so later changes by the caller show on the next
     * bind.
     */
    public SearchFeedAdapter(Context context, List<FeedBean<FromInfoBean>> feeds) {
        this.context = context;
        this.feeds = feeds;
    }

    /**
     * Maps the bean's type string to a view type, ignoring case, so "Thread" and "thread" both
     * give TYPE_THREAD (2). The type must not be null, since equalsIgnoreCase is called on it.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_NONE;
        FeedBean<FromInfoBean> feedBean = feeds.get(position + TYPE_NONE);
        String type = feedBean.getType();
        if (type.equalsIgnoreCase(NAME_THREAD)) {
            viewType = TYPE_THREAD;
        } else if (type.equalsIgnoreCase(NAME_ARTICLE)) {
            viewType = TYPE_ARTICLE;
        } else if (type.equalsIgnoreCase(NAME_THUMP)) {
            viewType = TYPE_THUMP;
        } else if (type.equalsIgnoreCase(NAME_HUODONG)) {
            viewType = TYPE_HUODONG;
        } else if (type.equalsIgnoreCase(NAME_VIDEO)) {
            viewType = TYPE_VIDEO;
        }
        return viewType;
    }

    /**
     * Inflates the layout for the view type and makes this adapter the row's click listener.
     * onClick later reads the bean from the tag set during binding. Any other view type gets an
     * empty row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;

        if (viewType == TYPE_THREAD) {

            // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
            // only so the layout params are resolved.
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_feed_thread, parent, false);
            view.setOnClickListener(this);
            holder = new ThreadViewHolder(view);

        } else if (viewType == TYPE_ARTICLE) {

            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_feed_article, parent, false);
            view.setOnClickListener(this);
            holder = new ArticleViewHolder(view);

        } else if (viewType == TYPE_THUMP) {

            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_feed_thump, parent, false);
            view.setOnClickListener(this);
            holder = new ThumpViewHolder(view);
        } else if (viewType == TYPE_HUODONG) {

            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_feed_huodong, parent, false);
            view.setOnClickListener(this);
            holder = new ActivityViewHolder(view);
        } else if (viewType == TYPE_VIDEO) {

            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_feed_video, parent, false);
            view.setOnClickListener(this);
            holder = new VideoViewHolder(view);
        } else {
            return new RecyclerView.ViewHolder(new View(context)) {
            };
        }
        return holder;
    }


    /**
     * Binds the fields every row shares through BaseViewHolder, then the fields of the row's own
     * type. Every holder made in onCreateViewHolder for a known type extends BaseViewHolder, so
     * the casts to it hold. frominfo must be non-null.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_NONE) {
            // A feed of an unknown type is shown as an empty row.
            return;
        }

        final FeedBean<FromInfoBean> bean = feeds.get(position + TYPE_NONE);
        // Must be set on every bind because holders are reused. onClick reads it back to know
        // which bean was tapped.
        holder.itemView.setTag(bean);

        bean.getType();
        // A did that is not a decimal integer throws NumberFormatException here and aborts the
        // bind.
        Integer.parseInt(bean.getDid());

        FromInfoBean fromInfoBean = bean.getFrominfo();

        fromInfoBean.getPk_tid();
        final String avatar = fromInfoBean.getAvatar();
        final String username = fromInfoBean.getUsername();
        final String fkUid = fromInfoBean.getFk_uid();
        final String utime = fromInfoBean.getUtime();
        final String views = fromInfoBean.getViews();
        final String replies = fromInfoBean.getReplies();
        final String zancount = fromInfoBean.getZancount();
        final String gender = fromInfoBean.getGender();
        fromInfoBean.getZanlist();
        fromInfoBean.hasFavort();
        fromInfoBean.getCommentlist();
        fromInfoBean.hasComment();
        final boolean iszan = fromInfoBean.iszan();

        ImageLoader.loadAvatar(context,avatar,((BaseViewHolder) holder).mImgUserAvatarFeed);
        ((BaseViewHolder) holder).mTextNikeNameFeed.setText(username);
        CommonUtils.setGenderIcon(context,gender,((BaseViewHolder) holder).mTextNikeNameFeed);
        // utime must be a decimal integer string. A null, empty or non-numeric value throws
        // NumberFormatException.
        long unixTime = Long.parseLong(utime);
        String dateTime = TimeAgoFormatter.formatTimestamp(unixTime);
        ((BaseViewHolder) holder).mTextTopicDateFeed.setText(dateTime);
        ((BaseViewHolder) holder).mTextPraiseTopicFeed.setText(zancount);
        ((BaseViewHolder) holder).mTextRepliesTopicFeed.setText(replies);

        ((BaseViewHolder) holder).mImgPraiseList.setEnabled(false);
        ((BaseViewHolder) holder).mImgCommentList.setEnabled(false);

        // 点赞列表的评论间隔
        ((BaseViewHolder) holder).digCommentBody.setVisibility(View.GONE);

        // Set in both branches, so a reused holder never keeps the previous row's praise state.
        if (!iszan) {
            ((BaseViewHolder) holder).mImgPraiseList.setSelected(false);
        } else {
            ((BaseViewHolder) holder).mImgPraiseList.setSelected(true);
        }

        ((BaseViewHolder) holder).mTextSubTopicFeed.setText(
                "\u6d4f\u89c8" + "\t" + views + "\t" + "\u6b21\u6570");

        // The view type is worked out again from the position. The instanceof check guards the
        // casts below.
        if (getItemViewType(position) == TYPE_THREAD && holder instanceof ThreadViewHolder) {

            String subject = fromInfoBean.getSubject();
            String content = fromInfoBean.getContent();
            String catname = fromInfoBean.getCatname();
            // A null or empty category falls back to a fixed label.
            if (TextUtils.isEmpty(catname)) {
                catname = "\u5168\u90e8";
            }

            ((ThreadViewHolder) holder).mTextSubjectFeed.setText("# " + catname);

            // The title line is GONE when there is no subject, so no empty line is left above the
            // content. content must be non-null because it is trimmed below.
            if (!TextUtils.isEmpty(subject)) {
                ((ThreadViewHolder) holder).mTextTitleTopicFeed.setVisibility(View.VISIBLE);
                ((ThreadViewHolder) holder).mTextTitleTopicFeed.setText(subject);
            } else {
                ((ThreadViewHolder) holder).mTextTitleTopicFeed.setVisibility(View.GONE);
            }
            ((ThreadViewHolder) holder).mTextContentTopicFeed.setText(content.trim());
            // Runs after setText, so the emoji rendering works on the trimmed content just set.
            CommonUtils.renderEmojiText(context,((ThreadViewHolder) holder).mTextContentTopicFeed);
            // 头像点击
            ((ThreadViewHolder) holder).mImgUserAvatarFeed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the poster's profile, passing the user id under the key "fk_uid".
                    Intent intent = new Intent(context, OtherUserInfoActivity.class);
                    intent.putExtra("fk_uid", fkUid);
                    (context).startActivity(intent);
                }
            });

            // The click listener below captures this raw URL list for the pager. The grid gets
            // PhotoInfo wrappers instead.
            List<String> medialist = fromInfoBean.getMedialist();
            List<PhotoInfo> imgList = null;

            if (medialist != null && medialist.size() > 0) {
                imgList = new ArrayList<>();
                for (String url : medialist) {
                    PhotoInfo info = new PhotoInfo();
                    // Width and height stay 0 because the feed gives only URLs.
                    info.h = 0;
                    info.w = 0;
                    info.url = url;
                    imgList.add(info);
                }
            }

            // The grid is hidden when there are no images, so a reused holder does not show the
            // previous row's pictures.
            if (imgList != null && imgList.size() > 0) {
                ((ThreadViewHolder) holder).mMultiImageViewFeed.setVisibility(View.VISIBLE);
                ((ThreadViewHolder) holder).mMultiImageViewFeed.setList(imgList);
                ((ThreadViewHolder) holder).mMultiImageViewFeed.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The pager gets the tapped cell's measured size together with its index.
                        ImageSize imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                        // context must be a SearchActivity here. Any other context throws
                        // ClassCastException on tap.
                        ImagePagerActivity.start((SearchActivity) context, medialist, position,
                                imageSize, ((ThreadViewHolder) holder).mMultiImageViewFeed);
                    }
                });

            } else {
                ((ThreadViewHolder) holder).mMultiImageViewFeed.setVisibility(View.GONE);
            }

        } else if (getItemViewType(position) == TYPE_ARTICLE && holder instanceof ArticleViewHolder) {

            String title = fromInfoBean.getTitle();
            String subject = fromInfoBean.getSubject();
            ((ArticleViewHolder) holder).mTxtArticleFeed.setText(subject);
            ((ArticleViewHolder) holder).mTextSubjectFeed.setText("#" + title);
            List<String> medialist = fromInfoBean.getMedialist();
            ((ArticleViewHolder) holder).mTxtArticleFeed.setText(subject);
            // Only the first media URL is used as the cover.
            String cover = "";
            if (medialist != null && medialist.size() > 0) {
                cover = medialist.get(0);
            }
            ImageLoader.loadImage(context,cover,((ArticleViewHolder) holder).mImgArticleFeed);

        } else if (getItemViewType(position) == TYPE_VIDEO && holder instanceof VideoViewHolder) {

            String poster = fromInfoBean.getPoster();
            String subject = fromInfoBean.getSubject();
            String title = fromInfoBean.getTitle();
            ((VideoViewHolder) holder).mTextSubjectFeed.setText("#" + title);

            ImageLoader.loadRemoteImage(context,poster,((VideoViewHolder) holder).mImgVideoFeed);
            ((VideoViewHolder) holder).mTxtVideoFeed.setText(subject);

        } else if (getItemViewType(position) == TYPE_THUMP && holder instanceof ThumpViewHolder) {

            // The single image URL is the fixed prefix plus subject, so subject must be a path
            // under that prefix.
            String subject = fromInfoBean.getSubject();
            String content = fromInfoBean.getContent();
            String title = fromInfoBean.getTitle();

            ((ThumpViewHolder) holder).mTextSubjectFeed.setText("#" + title);

            ((ThumpViewHolder) holder).mTextTitleThumpFeed.setText(context.getString(R.string.pushThump));
            ((ThumpViewHolder) holder).mTextContentThumpFeed.setText(content);
            CommonUtils.renderEmojiText(context,((ThumpViewHolder) holder).mTextContentThumpFeed);

            List<PhotoInfo> imgList = new ArrayList<>();
            PhotoInfo info = new PhotoInfo();
            info.h = 0;
            info.w = 0;
            info.url = "https://media.example/" + subject;
            imgList.add(info);
            if (imgList.size() > 0) {

                ((ThumpViewHolder) holder).mMultiImageViewThump.setList(imgList);
                ((ThumpViewHolder) holder).mMultiImageViewThump.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Rebuilds the same one-URL list from subject on each tap for the pager.
                        List<String> imgList = new ArrayList<>();
                        imgList.add("https://media.example/" + subject);
                        ImageSize imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                        ImagePagerActivity.start((SearchActivity) (context), imgList, position,
                                imageSize, ((ThumpViewHolder) holder).mMultiImageViewThump);
                    }
                });

            }

        } else if (getItemViewType(position) == TYPE_HUODONG && holder instanceof ActivityViewHolder) {

            // start_time is shown as given, without formatting. memcount gets a fixed suffix
            // appended.
            String poster = fromInfoBean.getPoster();
            String subject = fromInfoBean.getSubject();
            String title = fromInfoBean.getTitle();
            String start_time = fromInfoBean.getStart_time();
            String address = fromInfoBean.getAddress();
            String memcount = fromInfoBean.getMemcount();

            // 封面
            ImageLoader.loadRemoteImage(context,poster,((ActivityViewHolder) holder).mImgActivityFeed);
            ((ActivityViewHolder) holder).mTxtActivityNameFeed.setText(subject);
            ((ActivityViewHolder) holder).mTextSubjectFeed.setText("# " + title);
            ((ActivityViewHolder) holder).mTxtActivityDateFeed.setText(start_time);
            ((ActivityViewHolder) holder).mTxtActivityPlaceFeed.setText(address);
            ((ActivityViewHolder) holder).mTxtActivityJoinFeed.setText(memcount + "\u4eba\u53c2\u4e0e");

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (feeds == null) ? 0 : (feeds.size() + TYPE_NONE);
    }

    /**
     * Forwards the tapped row view and its tagged bean. Does nothing until a listener is set. The
     * cast holds because only onBindViewHolder sets the tag.
     */
    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (FeedBean<FromInfoBean>) v.getTag());
        }
    }

    public void setOnItemClickListener(OnFeedItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Callback for row taps. It receives the bean bound to the tapped row.
     */
    public interface OnFeedItemClickListener {
        void onItemClick(View view, FeedBean<FromInfoBean> bean);
    }

    /**
     * Starts cls with pos as a String extra. The key depends on viewType: "thread" gives
     * "topicBean", "huodong" gives "pk_hid", and the others give "pk_id". thump, article and video
     * also add a "type" extra.
     */
    private void startTypedActivity(Context context, String viewType, String pos, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        String name = "";
        switch (viewType) {
            case "shuohua":
                name = "pk_id";
                break;
            case "thread":
                name = "topicBean";
                break;
            case "thump":
                name = "pk_id";
                intent.putExtra("type", "thump");
                break;
            case "article":
                name = "pk_id";
                intent.putExtra("type", "article");
                break;
            case "huodong":
                name = "pk_hid";
                break;
            case "video":
                name = "pk_id";
                intent.putExtra("type", "video");
                break;
        }
        intent.putExtra(name, pos);
        context.startActivity(intent);
    }

    /**
     * Views shared by every feed row layout. Each id must exist in every layout a subclass
     * inflates, or the generated binding throws.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_user_avatar_feed)
        ImageView mImgUserAvatarFeed;
        @BindView(R.id.text_nikeName_feed)
        TextView mTextNikeNameFeed;
        @BindView(R.id.text_topic_date_feed)
        TextView mTextTopicDateFeed;
        @BindView(R.id.text_subject_feed)
        TextView mTextSubjectFeed;
        @BindView(R.id.img_praise_list)
        ImageView mImgPraiseList;
        @BindView(R.id.img_comment_list)
        ImageView mImgCommentList;
        @BindView(R.id.text_replies_topic_feed)
        TextView mTextRepliesTopicFeed;
        @BindView(R.id.text_sub_topic_feed)
        TextView mTextSubTopicFeed;
        @BindView(R.id.text_praise_topic_feed)
        TextView mTextPraiseTopicFeed;
        @BindView(R.id.praiseListView)
        PraiseListView praiseListView;
        @BindView(R.id.commentList)
        CommentListView commentList;
        @BindView(R.id.btn_more_comment)
        TextView mBtnMoreComment;
        @BindView(R.id.digCommentBody)
        LinearLayout digCommentBody;

        public BaseViewHolder(View itemView) {
            super(itemView);
            // ButterKnife looks up the binding for the runtime class, so a subclass is already
            // fully bound here. Its own bind call repeats the lookups.
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * Holder for a banner row: a Banner and its indicator.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.banner_vp)
        Banner mBannerVp;
        @BindView(R.id.magic_indicator1)
        MagicIndicator magicIndicator;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * Holder for a card row with its own nested RecyclerView of people.
     */
    static class CardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_card_feed)
        ImageView mImgCardFeed;
        @BindView(R.id.txt_card_feed)
        TextView mTxtCardFeed;
        @BindView(R.id.rv_card_people)
        RecyclerView mRvCardPeople;
        @BindView(R.id.btn_card)
        LinearLayout mBtnCard;
        @BindView(R.id.btn_card_rv)
        RelativeLayout mBtnCardRv;
        @BindView(R.id.txt_card_empty_feed)
        TextView mTxtCardEmptyFeed;

        public CardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a talk row: text, image and the button around them.
     */
    static class TalkViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_talk_feed)
        TextView mTxtTalkFeed;
        @BindView(R.id.img_talk_feed)
        ImageView mImgTalkFeed;
        @BindView(R.id.btn_talk)
        RelativeLayout mBtnTalk;

        public TalkViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Inner (non-static) class, so each holder keeps a reference to the adapter.
     */
    class ShuohuaViewHolder extends BaseViewHolder {

        @BindView(R.id.text_content_shuohua_feed)
        TextView mTextContentShuohuaFeed;
        @BindView(R.id.multiImageView_shuohua)
        MultiImageView mMultiImageViewShuohua;

        public ShuohuaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Thread row: optional title, content text and an image grid.
     */
    static class ThreadViewHolder extends BaseViewHolder {

        @BindView(R.id.text_title_topic_feed)
        TextView mTextTitleTopicFeed;
        @BindView(R.id.text_content_topic_feed)
        TextView mTextContentTopicFeed;
        @BindView(R.id.multiImageView_feed)
        MultiImageView mMultiImageViewFeed;

        public ThreadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Article row: cover image and subject text.
     */
    static class ArticleViewHolder extends BaseViewHolder {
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
     * Inner (non-static) class like ShuohuaViewHolder, so it keeps a reference to the adapter.
     */
    class VideoViewHolder extends BaseViewHolder {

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
     * Thump row: fixed title, content and a one-image grid.
     */
    static class ThumpViewHolder extends BaseViewHolder {

        @BindView(R.id.text_title_thump_feed)
        TextView mTextTitleThumpFeed;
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
     * Activity row: poster, name, date, place and member count.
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

        public ActivityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
