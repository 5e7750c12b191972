package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.home.ActiveDetailsActivity;
import com.synerio.wohenhao.activity.home.ArticleDetailsActivity;
import com.synerio.wohenhao.activity.home.CommentTypeListActivity;
import com.synerio.wohenhao.activity.home.LoadingWebActivity;
import com.synerio.wohenhao.activity.home.PushCommentTypeActivity;
import com.synerio.wohenhao.activity.home.ThumpDetailsActivity;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.activity.me.PushCommentActivity;
import com.synerio.wohenhao.activity.shuoshuo.ShuoDetailsActivity;
import com.synerio.wohenhao.activity.sign.SignRankActivity;
import com.synerio.wohenhao.activity.topic.ImagePagerActivity;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.activity.user.OtherUserInfoActivity;
import com.synerio.wohenhao.application.WhenhaoApplication;
import com.synerio.wohenhao.widget.LinkClickableSpan;
import com.synerio.wohenhao.util.CommonUtils;
import com.synerio.wohenhao.util.EventTracker;
import com.synerio.wohenhao.util.ImageLoader;
import com.synerio.wohenhao.util.TimeAgoFormatter;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.model.BannerBean;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.CommentBean;
import com.synerio.wohenhao.model.FeedBean;
import com.synerio.wohenhao.model.FromInfoBean;
import com.synerio.wohenhao.model.ImageSize;
import com.synerio.wohenhao.model.PhotoInfo;
import com.synerio.wohenhao.model.PraiseBean;
import com.synerio.wohenhao.model.ServiceBean;
import com.synerio.wohenhao.model.SignRankBean;
import com.synerio.wohenhao.model.ZanUserBean;
import com.synerio.wohenhao.widget.BannerImageLoader;
import com.synerio.wohenhao.widget.CommentListView;
import com.synerio.wohenhao.widget.FullyStaggeredGridManager;
import com.synerio.wohenhao.widget.MultiImageView;
import com.synerio.wohenhao.widget.PraiseListView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Feed list adapter. Adapter positions 0, 1 and 2 are fixed header rows: banner, sign-in card and
 * service entry. Every later position maps to feeds at position minus headerCount. Feed row views
 * forward clicks through onClick to the OnItemActionListener, with the row's FeedBean taken from
 * the view tag.
 */
public class FeedAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    public List<FeedBean<FromInfoBean>> feeds;
    private List<BannerBean> banners;
    private List<SignRankBean> signRanks;
    private View headerView;
    /**
     * View type ids returned by getItemViewType. A feed whose type string matches none of the
     * known types gets 0.
     */
    private final int TYPE_BANNER = 1;
    private final int TYPE_THREAD = 2;
    private final int TYPE_ARTICLE = 3;
    private final int TYPE_THUMP = 4;
    private final int TYPE_ACTIVITY = 5;
    private final int TYPE_VIDEO = 6;
    private final int TYPE_TALK = 7;
    private final int TYPE_CARD = 8;
    /**
     * Feed type strings. getItemViewType compares them ignoring case, while the banner switch and
     * openDetailActivity match them exactly.
     */
    public static final String SHUOHUA_TYPE = "shuohua";
    private final int TYPE_SHUOHUA = 9;
    private final int TYPE_SERVICE = 10;
    private final String THREAD_TYPE = "thread";
    private final String ARTICLE_TYPE = "article";
    private final String THUMP_TYPE = "thump";
    private final String ACTIVITY_TYPE = "huodong";
    private final String VIDEO_TYPE = "video";
    private Intent intent;
    private OnItemActionListener itemClickListener = null;
    /**
     * The banner is configured only when this is 0, so only on its first bind. Later binds only
     * increase the count.
     */
    private int bannerBindCount = 0;
    /**
     * Counts binds of the sign-in card row.
     */
    private int cardBindCount = 0;
    private View serviceView;
    /**
     * Number of fixed rows ahead of the feeds. It must match the three fixed positions in
     * getItemViewType, e.g. position 5 reads feeds.get(2).
     */
    private int headerCount = 3;
    /**
     * Set asynchronously by loadService. While it is null the service row stays hidden and
     * openStore passes empty URLs.
     */
    private ServiceBean service;


    /**
     * The caller's list is kept by reference. The service request starts here, once per adapter.
     */
    public FeedAdapter(Context context, List<FeedBean<FromInfoBean>> feeds) {
        this.context = context;
        this.feeds = feeds;
        loadService();
    }

    public List<BannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }

    public List<SignRankBean> getSignRanks() {
        return signRanks;
    }

    /**
     * Stores the day's sign-ins and redraws the list, so that a sign-in card bound before the
     * ranking's answer shows them.
     */
    public void setSignRanks(List<SignRankBean> signRanks) {
        this.signRanks = signRanks;
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * Notifies an insert at 0 so the RecyclerView picks up the header rows. getItemCount counts
     * them only once a header view is set.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    /**
     * Replaces the list without notifying, so the caller has to notify. Returns the list it was
     * given.
     */
    public List<FeedBean<FromInfoBean>> setFeeds(List<FeedBean<FromInfoBean>> feeds) {
        this.feeds = feeds;
        return feeds;
    }

    /**
     * Positions 0 to 2 are always header types. Any other position dispatches on the type string
     * of its feed.
     */
    @Override
    public int getItemViewType(int position) {
        int index = position;
        if (index == 0) {
            return TYPE_BANNER;
        } else if (index == 1) {
            return TYPE_CARD;
        } else if (index == 2) {
            return TYPE_SERVICE;
        } else {
            // Converts the adapter position to a feeds index, e.g. position 3 becomes index 0.
            index -= headerCount;
            String type = feeds.get(index).getType();
            // 可以根据类型返回不同的视图类型
            return type.equalsIgnoreCase(THREAD_TYPE) ? TYPE_THREAD :
                    type.equalsIgnoreCase(ARTICLE_TYPE) ? TYPE_ARTICLE :
                            type.equalsIgnoreCase(THUMP_TYPE) ? TYPE_THUMP :
                                    type.equalsIgnoreCase(ACTIVITY_TYPE) ? TYPE_ACTIVITY :
                                            type.equalsIgnoreCase(VIDEO_TYPE) ? TYPE_VIDEO :
                                                    type.equalsIgnoreCase(SHUOHUA_TYPE) ? TYPE_SHUOHUA :
                                                            0;
        }
    }

    /**
     * The banner holder wraps the externally supplied headerView instead of inflating a layout.
     * Feed rows get this adapter as their click listener; card and service rows do not. Any other
     * view type gets an empty row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (headerView != null && viewType == TYPE_BANNER) {
            return new BannerViewHolder(headerView);
        } else if (viewType == TYPE_SERVICE) {
            // serviceView always points at the most recently inflated service row.
            serviceView = LayoutInflater.from(context).inflate(R.layout.item_feed_service, parent, false);
            holder = new ServiceViewHolder(serviceView);
        } else if (viewType == TYPE_THREAD) {
            view = LayoutInflater.from(context).inflate(R.layout.item_feed_thread, parent, false);
            view.setOnClickListener(this);
            holder = new ThreadViewHolder(view);
        } else if (viewType == TYPE_ARTICLE) {
            view = LayoutInflater.from(context).inflate(R.layout.item_feed_article, parent, false);
            view.setOnClickListener(this);
            holder = new ArticleViewHolder(view);
        } else if (viewType == TYPE_THUMP) {
            view = LayoutInflater.from(context).inflate(R.layout.item_feed_thump, parent, false);
            view.setOnClickListener(this);
            holder = new ThumpViewHolder(view);
        } else if (viewType == TYPE_ACTIVITY) {
            view = LayoutInflater.from(context).inflate(R.layout.item_feed_huodong, parent, false);
            view.setOnClickListener(this);
            holder = new ActivityViewHolder(view);
        } else if (viewType == TYPE_VIDEO) {
            view = LayoutInflater.from(context).inflate(R.layout.item_feed_video, parent, false);
            view.setOnClickListener(this);
            holder = new VideoViewHolder(view);
        } else if (viewType == TYPE_CARD) {
            view = LayoutInflater.from(context).inflate(R.layout.item_feed_punch_card, parent, false);
            holder = new CardViewHolder(view);
        } else if (viewType == TYPE_SHUOHUA) {
            view = LayoutInflater.from(context).inflate(R.layout.item_feed_shuohua, parent, false);
            view.setOnClickListener(this);
            holder = new ShuohuaViewHolder(view);
        } else {
            holder = new RecyclerView.ViewHolder(new View(context)) {
            };
        }
        return holder;
    }

    /**
     * Each branch casts the holder to the class that onCreateViewHolder created for the same view
     * type.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // 实现每个视图的具体操作和回调，可以根据根据类型区分不同的视图
        if (getItemViewType(position) == TYPE_BANNER) {
            // First bind only. getBanners() must be non-null by then. Banners set later through
            // setBanners are not pushed into the running banner.
            if (bannerBindCount == 0) {
                ((BannerViewHolder) holder).mBannerVp.setImageLoader(new BannerImageLoader());
                List<String> imgs = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                for (BannerBean b : getBanners()) {
                    // The poster is a relative path and gets the media host prefix. Images and
                    // titles are filled in the same order, so index i of each refers to the same
                    // banner.
                    imgs.add("https://media.example/" + b.getPoster());
                    titles.add(b.getSubject());
                }
                ((BannerViewHolder) holder).mBannerVp.setBannerStyle(5);
                ((BannerViewHolder) holder).mBannerVp.setImages(imgs);
                ((BannerViewHolder) holder).mBannerVp.setBannerAnimation(Transformer.DepthPage);
                ((BannerViewHolder) holder).mBannerVp.setBannerTitles(titles);
                ((BannerViewHolder) holder).mBannerVp.setDelayTime(3000);
                ((BannerViewHolder) holder).mBannerVp.setIndicatorGravity(7);
                ((BannerViewHolder) holder).mBannerVp.start();
                ((BannerViewHolder) holder).mBannerVp.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int bannerPosition) {
                        // A banner with no target type, or with aboutid "0", opens its link URL in
                        // the web screen instead of a detail screen.
                        String abouttype = getBanners().get(bannerPosition).getAbouttype();
                        String aboutid = getBanners().get(bannerPosition).getAboutid();
                        if (TextUtils.isEmpty(abouttype) || "0".equals(aboutid)) {
                            Intent intent = new Intent(context, LoadingWebActivity.class);
                            intent.putExtra("url", getBanners().get(bannerPosition).getLinkurl());
                            context.startActivity(intent);
                            return;
                        }
                        // Exact match on the type. Thump and unknown types start no screen.
                        switch (abouttype) {
                            case THREAD_TYPE:
                                openDetailActivity(context, abouttype, aboutid, TopicDetailsActivity.class);
                                break;
                            case ARTICLE_TYPE:
                                openDetailActivity(context, abouttype, aboutid, ArticleDetailsActivity.class);
                                break;
                            // Videos share the article details screen. openDetailActivity adds
                            // type "video" to tell them apart.
                            case VIDEO_TYPE:
                                openDetailActivity(context, abouttype, aboutid, ArticleDetailsActivity.class);
                                break;
                            case ACTIVITY_TYPE:
                                openDetailActivity(context, abouttype, aboutid, ActiveDetailsActivity.class);
                                break;
                            case SHUOHUA_TYPE:
                                openDetailActivity(context, abouttype, aboutid, ShuoDetailsActivity.class);
                                break;
                        }

                    }
                });
            }
            bannerBindCount++;
        } else if (getItemViewType(position) == TYPE_SERVICE) {
            // Shown only when the service has loaded and is_show equals "on", ignoring case. A
            // bind before the response arrives hides the row until loadService redraws the list.
            if (service != null && service.getIs_show().equalsIgnoreCase("on")) {
                ((ServiceViewHolder) holder).mRelativeLayout.setVisibility(View.VISIBLE);
            } else {
                ((ServiceViewHolder) holder).mRelativeLayout.setVisibility(View.GONE);
            }
            ((ServiceViewHolder) holder).mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStore();
                }
            });
        } else if (getItemViewType(position) == TYPE_CARD) {
            if (cardBindCount == 0) {
            }

            // A null or empty rank list shows the empty-state text instead of the avatar grid.
            if (getSignRanks() != null && getSignRanks().size() > 0) {
                ((CardViewHolder) holder).mTxtCardEmptyFeed.setVisibility(View.GONE);
                ((CardViewHolder) holder).mRvCardPeople.setVisibility(View.VISIBLE);
                // 7-column vertical grid. A new layout manager and a new adapter are created on
                // every bind.
                FullyStaggeredGridManager layoutManager = new FullyStaggeredGridManager(
                        7,
                        StaggeredGridLayoutManager.VERTICAL
                );
                ((CardViewHolder) holder).mRvCardPeople.setLayoutManager(layoutManager);
                final SignUserAdapter adapter = new SignUserAdapter(context, getSignRanks());
                ((CardViewHolder) holder).mRvCardPeople.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                ((CardViewHolder) holder).mTxtCardEmptyFeed.setVisibility(View.VISIBLE);
                ((CardViewHolder) holder).mRvCardPeople.setVisibility(View.GONE);
            }

            cardBindCount++;

            ((CardViewHolder) holder).mBtnCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, SignRankActivity.class));
                }
            });

            ((CardViewHolder) holder).mRvCardPeople.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        context.startActivity(new Intent(context, SignRankActivity.class));
                    }
                    return false;
                }
            });

        } else if (getItemViewType(position) == 0) {
            // A feed of an unknown type is shown as an empty row.
        } else {
            // Index into feeds. Listeners capture it and pass it to the comment screens and to
            // sendZan.
            final int feedPosition = position - headerCount;
            FeedBean<FromInfoBean> item = feeds.get(position - headerCount);
            holder.itemView.setTag(item);
            final String type = item.getType();
            final String did = item.getDid();
            // did must be numeric, or parseInt throws NumberFormatException. The same holds for
            // utime, zancount and replies further down.
            final int id = Integer.parseInt(did);
            final FromInfoBean fromInfo = item.getFrominfo();
            final String pk_tid = fromInfo.getPk_tid();
            String avatar = fromInfo.getAvatar();
            String username = fromInfo.getUsername();
            final String fk_uid = fromInfo.getFk_uid();
            final String utime = fromInfo.getUtime();
            String views = fromInfo.getViews();
            String replies = fromInfo.getReplies();
            String zancount = fromInfo.getZancount();
            String gender = fromInfo.getGender();
            final List<ZanUserBean> zanList = fromInfo.getZanlist();
            final boolean hasFavort = fromInfo.hasFavort();
            final List<CommentBean> commentlist = fromInfo.getCommentlist();
            final boolean hasComment = fromInfo.hasComment();
            boolean iszan = fromInfo.iszan();

            ImageLoader.loadAvatar(context, avatar, ((BaseViewHolder) holder).mImgUserAvatarFeed);
            ((BaseViewHolder) holder).mTextNikeNameFeed.setText(username);
            CommonUtils.setGenderIcon(context, gender, ((BaseViewHolder) holder).mTextNikeNameFeed);
            ((BaseViewHolder) holder).mTextTopicDateFeed.setText(TimeAgoFormatter.formatTimestamp(Long.parseLong(utime)));
            ((BaseViewHolder) holder).mTextPraiseTopicFeed.setText(zancount);
            ((BaseViewHolder) holder).mTextRepliesTopicFeed.setText(replies);
            // The praise and comment area is hidden entirely when the feed has neither.
            if (!hasFavort && !hasComment) {
                ((BaseViewHolder) holder).digCommentBody.setVisibility(View.GONE);
            } else {
                if (hasFavort) {
                    ((BaseViewHolder) holder).praiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            String fk_uid = zanList.get(position).getFk_uid();
                            openUserInfo(fk_uid);
                        }
                    });
                    ((BaseViewHolder) holder).praiseListView.setDatas(zanList);
                    ((BaseViewHolder) holder).praiseListView.setVisibility(View.VISIBLE);
                    // The server count exceeds the listed users, so the total is appended. E.g.
                    // zancount "12" with 5 users listed appends the 12.
                    if (Integer.parseInt(zancount) > zanList.size()) {
                        SpannableString viewAll = buildColoredSpan(" 等" + zancount + "人");
                        ((BaseViewHolder) holder).praiseListView.append(viewAll);
                    }
                } else {
                    ((BaseViewHolder) holder).praiseListView.setVisibility(View.GONE);
                }
                if (hasComment) {
                    ((BaseViewHolder) holder).commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int clickedPosition) {
                            CommentBean comment = commentlist.get(clickedPosition);
                            // Tapping one's own comment does nothing. Thread comments open the
                            // thread reply screen; all other types open the typed reply screen
                            // with the numeric id.
                            if (!UserSession.getUid(context).equals(comment.getFk_uid())) {
                                if (THREAD_TYPE.equalsIgnoreCase(type)) {
                                    openCommentReply(comment, feedPosition);
                                } else {
                                    openCommentTypeReply(id, comment, feedPosition, fromInfo.getFk_uid());
                                }
                            }
                        }
                    });
                    ((BaseViewHolder) holder).commentList.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                        @Override
                        public void onItemLongClick(int clickedPosition) {
                        }
                    });
                    ((BaseViewHolder) holder).commentList.setDatas(commentlist);
                    ((BaseViewHolder) holder).commentList.setVisibility(View.VISIBLE);
                    // The "more" button appears only when the reply count exceeds the comments
                    // included, e.g. replies "8" with 3 comments.
                    if (Integer.parseInt(replies) > commentlist.size()) {
                        ((BaseViewHolder) holder).mBtnMoreComment.setVisibility(View.VISIBLE);
                        ((BaseViewHolder) holder).mBtnMoreComment.setText("查看所有" + replies + "条评论");
                        ((BaseViewHolder) holder).mBtnMoreComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // huodong, thread and shuohua are matched ignoring case, thump,
                                // article and video exactly. Activity, article and video all open
                                // the comment list with the same extras.
                                if (ACTIVITY_TYPE.equalsIgnoreCase(type)) {
                                    intent = new Intent(context, CommentTypeListActivity.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("fk_uid", fromInfo.getFk_uid());
                                    intent.putExtra("replytouid", "");
                                    intent.putExtra("replyid", "0");
                                    intent.putExtra("type", type);
                                } else if (THREAD_TYPE.equalsIgnoreCase(type)) {
                                    intent = new Intent(context, TopicDetailsActivity.class);
                                    intent.putExtra("topicBean", did);
                                } else if (SHUOHUA_TYPE.equalsIgnoreCase(type)) {
                                    intent = new Intent(context, ShuoDetailsActivity.class);
                                    intent.putExtra("pk_id", did);
                                } else if (THUMP_TYPE.equals(type)) {
                                    intent = new Intent(context, ThumpDetailsActivity.class);
                                    intent.putExtra("pk_id", did);
                                    intent.putExtra("type", type);
                                } else if (ARTICLE_TYPE.equals(type)) {
                                    intent = new Intent(context, CommentTypeListActivity.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("fk_uid", fromInfo.getFk_uid());
                                    intent.putExtra("replytouid", "");
                                    intent.putExtra("replyid", "0");
                                    intent.putExtra("type", type);
                                } else if (VIDEO_TYPE.equals(type)) {
                                    intent = new Intent(context, CommentTypeListActivity.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("fk_uid", fromInfo.getFk_uid());
                                    intent.putExtra("replytouid", "");
                                    intent.putExtra("replyid", "0");
                                    intent.putExtra("type", type);
                                }
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        ((BaseViewHolder) holder).mBtnMoreComment.setVisibility(View.GONE);
                    }
                } else {
                    ((BaseViewHolder) holder).commentList.setVisibility(View.GONE);
                    ((BaseViewHolder) holder).mBtnMoreComment.setVisibility(View.GONE);
                }
                ((BaseViewHolder) holder).digCommentBody.setVisibility(View.VISIBLE);
            }
            // The selected state of the praise icon mirrors the liked flag.
            if (!iszan) {
                ((BaseViewHolder) holder).mImgPraiseList.setSelected(false);
            } else {
                ((BaseViewHolder) holder).mImgPraiseList.setSelected(true);
            }
            ((BaseViewHolder) holder).mImgPraiseList.setOnClickListener(new View.OnClickListener() {
                // ignores repeated taps within two seconds
                private long lastTime = 0;

                @Override
                public void onClick(View view) {
                    // lastTime belongs to this listener instance. A new listener is set on every
                    // bind, so a rebind resets the two-second window.
                    if (System.currentTimeMillis() - lastTime < 2000) {
                        return;
                    }
                    lastTime = System.currentTimeMillis();
                    if (!CommonUtils.ensureLoggedIn(context)) {
                        return;
                    }
                    // The flag flips before the request returns, so the next tap sends the
                    // opposite action.
                    if (!fromInfo.iszan()) {
                        fromInfo.setIszan(true);
                        doPraise(((BaseViewHolder) holder).mImgPraiseList, did, feedPosition, type);
                    } else {
                        fromInfo.setIszan(false);
                        cancelPraise(((BaseViewHolder) holder).mImgPraiseList, did, feedPosition, type);
                    }
                }
            });
            ((BaseViewHolder) holder).mImgCommentList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Threads go to the thread composer with the did string. Other types go to the
                    // typed composer with the numeric id.
                    if (THREAD_TYPE.equalsIgnoreCase(type)) {
                        openPushComment(did, feedPosition);
                    } else {
                        openPushCommentType(id, feedPosition, fromInfo.getFk_uid(), type);
                    }
                }
            });
            ((BaseViewHolder) holder).mTextSubTopicFeed.setText("浏览" + "\t" + views + "\t" + "次数");
            // The instanceof check keeps the cast below from throwing if the holder class differs
            // from the view type.
            if (getItemViewType(position) == TYPE_THREAD && holder instanceof ThreadViewHolder) {
                String title = fromInfo.getSubject();
                String subtitle = fromInfo.getContent();
                // 获取类目
                String subject = fromInfo.getCatname();
                // An empty category name falls back to a fixed label.
                if (TextUtils.isEmpty(subject)) {
                    subject = "全部";
                }
                ((ThreadViewHolder) holder).mTextSubjectFeed.setText("# " + subject);
                if (!TextUtils.isEmpty(title)) {
                    ((ThreadViewHolder) holder).mTextTitleTopicFeed.setVisibility(View.VISIBLE);
                    ((ThreadViewHolder) holder).mTextTitleTopicFeed.setText(title);
                } else {
                    ((ThreadViewHolder) holder).mTextTitleTopicFeed.setVisibility(View.GONE);
                }
                ((ThreadViewHolder) holder).mTextContentTopicFeed.setText(subtitle.trim());
                CommonUtils.renderEmojiText(context,((ThreadViewHolder) holder).mTextContentTopicFeed);
                ((ThreadViewHolder) holder).mImgUserAvatarFeed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, OtherUserInfoActivity.class);
                        intent.putExtra("fk_uid", fk_uid);
                        context.startActivity(intent);
                    }
                });
                // 处理多图
                List<String> medialist = fromInfo.getMedialist();
                // Stays null when the feed has no media, which hides the image grid.
                List<PhotoInfo> list = null;
                if (medialist != null && medialist.size() > 0) {
                    list = new ArrayList<>();
                    for (String url : medialist) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        // A width and height of 0 mark the image size as unknown.
                        photoInfo.h = 0;
                        photoInfo.w = 0;
                        photoInfo.url = url;
                        list.add(photoInfo);
                    }
                }
                if (list != null && list.size() > 0) {
                    ((ThreadViewHolder) holder).mMultiImageViewFeed.setVisibility(View.VISIBLE);
                    ((ThreadViewHolder) holder).mMultiImageViewFeed.setList(list);
                    ((ThreadViewHolder) holder).mMultiImageViewFeed.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            ImageSize imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                            // context must be a MainActivity, otherwise this cast throws
                            // ClassCastException.
                            ImagePagerActivity.start((MainActivity) context, medialist, position, imageSize, ((ThreadViewHolder) holder).mMultiImageViewFeed);
                        }
                    });
                } else {
                    ((ThreadViewHolder) holder).mMultiImageViewFeed.setVisibility(View.GONE);
                }
            } else if (getItemViewType(position) == TYPE_ARTICLE && holder instanceof ArticleViewHolder) {
                String type_title = fromInfo.getTitle();
                String title = fromInfo.getSubject();
                ((ArticleViewHolder) holder).mTxtArticleFeed.setText(title);
                ((ArticleViewHolder) holder).mTextSubjectFeed.setText("#" + type_title);
                List<String> medialist = fromInfo.getMedialist();

                ((ArticleViewHolder) holder).mTxtArticleFeed.setText(title);
                // Without media an empty cover string is still passed to the image loader.
                String cover = "";
                if (medialist != null && medialist.size() > 0) {
                    cover = medialist.get(0);
                }
                ImageLoader.loadImage(context, cover, ((ArticleViewHolder) holder).mImgArticleFeed);

            } else if (getItemViewType(position) == TYPE_VIDEO && holder instanceof VideoViewHolder) {
                String vpath = fromInfo.getPoster();
                String subject = fromInfo.getSubject();
                String title = fromInfo.getTitle();
                ((VideoViewHolder) holder).mTextSubjectFeed.setText("#" + title);
                ImageLoader.loadRemoteImage(context, vpath, ((VideoViewHolder) holder).mImgVideoFeed);
                ((VideoViewHolder) holder).mTxtVideoFeed.setText(subject);

            } else if (getItemViewType(position) == TYPE_THUMP && holder instanceof ThumpViewHolder) {
                String subject = fromInfo.getSubject();
                String content = fromInfo.getContent();
                String title = fromInfo.getTitle();
                ((ThumpViewHolder) holder).mTextSubjectFeed.setText("#" + title);
                ((ThumpViewHolder) holder).mTextTitleThumpFeed.setText(context.getString(R.string.pushThump));
                ((ThumpViewHolder) holder).mTextContentThumpFeed.setText(content);
                CommonUtils.renderEmojiText(context,((ThumpViewHolder) holder).mTextContentThumpFeed);
                // A thump row always shows exactly one image, built from the subject field as a
                // path under the media host.
                List<PhotoInfo> list = new ArrayList<>();
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.h = 0;
                photoInfo.w = 0;
                photoInfo.url = "https://media.example/" + subject;
                list.add(photoInfo);
                if (list.size() > 0) {
                    ((ThumpViewHolder) holder).mMultiImageViewThump.setList(list);
                    ((ThumpViewHolder) holder).mMultiImageViewThump.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            List<String> medialist = new ArrayList<>();
                            medialist.add("https://media.example/" + subject);
                            ImageSize imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                            ImagePagerActivity.start((MainActivity) context, medialist, position, imageSize, ((ThumpViewHolder) holder).mMultiImageViewThump);
                        }
                    });
                }
            } else if (getItemViewType(position) == TYPE_ACTIVITY && holder instanceof ActivityViewHolder) {
                String vpath = fromInfo.getPoster();
                String subject = fromInfo.getSubject();
                String title = fromInfo.getTitle();
                String startTime = fromInfo.getStart_time();
                String address = fromInfo.getAddress();
                String memcount = fromInfo.getMemcount();

                ImageLoader.loadRemoteImage(context, vpath, ((ActivityViewHolder) holder).mImgActivityFeed);
                ((ActivityViewHolder) holder).mTxtActivityNameFeed.setText(subject);
                ((ActivityViewHolder) holder).mTextSubjectFeed.setText("# " + title);
                ((ActivityViewHolder) holder).mTxtActivityDateFeed.setText(startTime);
                ((ActivityViewHolder) holder).mTxtActivityPlaceFeed.setText(address);
                ((ActivityViewHolder) holder).mTxtActivityJoinFeed.setText(memcount + "人参与");
            } else if (getItemViewType(position) == TYPE_SHUOHUA && holder instanceof ShuohuaViewHolder) {
                String subtitle = fromInfo.getContent();
                String subject = fromInfo.getCatname();
                // Shuohua rows always show the fixed label here, whatever catname holds.
                subject = "说句话";
                ((ShuohuaViewHolder) holder).mTextSubjectFeed.setText("# " + subject);
                ((ShuohuaViewHolder) holder).mTextContentShuohuaFeed.setText(subtitle.trim());
                CommonUtils.renderEmojiText(context,((ShuohuaViewHolder) holder).mTextContentShuohuaFeed);
                ((ShuohuaViewHolder) holder).mImgUserAvatarFeed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(context, OtherUserInfoActivity.class);
                        intent.putExtra("fk_uid", fk_uid);
                        context.startActivity(intent);
                    }
                });
                // 处理多图
                List<String> medialist = fromInfo.getMedialist();
                List<PhotoInfo> list = null;
                if (medialist != null && medialist.size() > 0) {
                    list = new ArrayList<>();
                    for (String url : medialist) {
                        PhotoInfo photoInfo = new PhotoInfo();
                        photoInfo.h = 0;
                        photoInfo.w = 0;
                        photoInfo.url = url;
                        list.add(photoInfo);
                    }
                }
                if (list != null && list.size() > 0) {
                    ((ShuohuaViewHolder) holder).mMultiImageViewShuohua.setVisibility(View.VISIBLE);
                    ((ShuohuaViewHolder) holder).mMultiImageViewShuohua.setList(list);
                    ((ShuohuaViewHolder) holder).mMultiImageViewShuohua.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            ImageSize imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                            ImagePagerActivity.start((MainActivity) context, medialist, position, imageSize, ((ShuohuaViewHolder) holder).mMultiImageViewShuohua);
                        }
                    });
                } else {
                    ((ShuohuaViewHolder) holder).mMultiImageViewShuohua.setVisibility(View.GONE);
                }

            }
        }

    }

    /**
     * Opens the thread comment composer, or the login screen when not logged in. pk_tid must be
     * numeric. The feed index goes along as circlePosition, with tag "feedAdapter".
     */
    private void openPushComment(String pk_tid, final int position) {
        if (UserSession.isLoggedIn(context)) {
            intent = new Intent(context, PushCommentActivity.class);
            intent.putExtra("tId", Integer.parseInt(pk_tid));
            intent.putExtra("replytouid", "0");
            intent.putExtra("replyid", "0");
            intent.putExtra("circlePosition", position);
            intent.putExtra("tag", "feedAdapter");
        } else {
            intent = new Intent(context, LoginActivity.class);
        }
        context.startActivity(intent);
    }

    /**
     * Typed composer with no reply target: replytouid is empty and replyid is "0". fk_uid is sent
     * both as fk_uid and as pk_uid.
     */
    private void openPushCommentType(int id, final int position, String fk_uid, String type) {
        if (UserSession.isLoggedIn(context)) {
            intent = new Intent(context, PushCommentTypeActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("fk_uid", fk_uid);
            intent.putExtra("replytouid", "");
            intent.putExtra("replyid", "0");
            intent.putExtra("type", type);
            intent.putExtra("circlePosition", position);
            intent.putExtra("pk_uid", fk_uid);
            intent.putExtra("tag", "feedAdapter");
        } else {
            intent = new Intent(context, LoginActivity.class);
        }
        context.startActivity(intent);
    }

    /**
     * Reply to one comment on a thread. fk_tid must be numeric. The comment itself travels as
     * replyInfo, so CommentBean must be storable in an Intent extra.
     */
    private void openCommentReply(CommentBean comment, final int position) {
        if (UserSession.isLoggedIn(context)) {
            intent = new Intent(context, PushCommentActivity.class);
            intent.putExtra("tId", Integer.parseInt(comment.getFk_tid()));
            intent.putExtra("replytouid", comment.getFk_uid());
            intent.putExtra("replyid", comment.getPk_id());
            intent.putExtra("replyInfo", comment);
            intent.putExtra("circlePosition", position);
            intent.putExtra("tag", "feedAdapter");
        } else {
            intent = new Intent(context, LoginActivity.class);
        }
        context.startActivity(intent);
    }

    /**
     * Typed reply. replyid comes from pk_cid, and type is taken from the comment rather than from
     * the feed.
     */
    private void openCommentTypeReply(int id, CommentBean comment, int position, String fk_uid) {
        if (UserSession.isLoggedIn(context)) {
            intent = new Intent(context, PushCommentTypeActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("fk_uid", fk_uid);
            intent.putExtra("replytouid", comment.getFk_uid());
            intent.putExtra("replyid", comment.getPk_cid());
            intent.putExtra("type", comment.getType());
            intent.putExtra("circlePosition", position);
            intent.putExtra("replyInfo", comment);
            intent.putExtra("pk_uid", fk_uid);
            intent.putExtra("tag", "feedAdapter");
        } else {
            intent = new Intent(context, LoginActivity.class);
        }
        context.startActivity(intent);
    }


    /**
     * The heart animation plays before the request, whatever the request's outcome.
     */
    private void doPraise(ImageView view, String did, int position, String type) {
        if (CommonUtils.ensureLoggedIn(context)) {
            playHeartAnimation(view);
            sendZan(view, did, position, type, "do");
        }
    }

    /**
     * Cancelling plays no animation.
     */
    private void cancelPraise(ImageView view, String did, int position, String type) {
        if (CommonUtils.ensureLoggedIn(context)) {
            sendZan(view, did, position, type, "cancel");
        }
    }

    /**
     * Sends "do" or "cancel" for the current user. position is a feeds index, read when the request
     * is sent, and an empty did is sent as 0. Only a successful body changes local state. A failure
     * sets the locally flipped iszan back; unsuccessful responses leave it as it is.
     */
    private void sendZan(final ImageView view, String did, final int position, String type, final String action) {
        final FeedBean<FromInfoBean> feed = feeds.get(position);
        WhenhaoApplication.getInstanceApplication().getApi().addZan(
                UserSession.getUidAsInt(context),
                type,
                TextUtils.isEmpty(did) ? 0 : Integer.parseInt(did),
                action
        ).enqueue(new Callback<BaseBean<PraiseBean>>() {
            @Override
            public void onResponse(Call<BaseBean<PraiseBean>> call, Response<BaseBean<PraiseBean>> response) {
                BaseBean<PraiseBean> bean = response.body();
                if (bean != null && bean.isSuccess()) {
                    // Branches on the action the server echoes back, not on the one that was sent.
                    if ("do".equalsIgnoreCase(bean.getResult().getAction())) {
                        List<ZanUserBean> zanUsers = feed.getFrominfo().getZanlist();
                        if (zanUsers == null) {
                            zanUsers = new ArrayList<ZanUserBean>();
                        }
                        // lastid is stored as the new entry's pk_zid, so a later cancel can find
                        // and remove this entry.
                        zanUsers.add(buildZanUser(bean.getResult().getLastid()));

                        feed.getFrominfo().setZanlist(zanUsers);
                        feed.getFrominfo().setIszan(true);
                        // A null count counts as "0", e.g. "4" becomes "5".
                        String count = feed.getFrominfo().getZancount() == null ? "0" : feed.getFrominfo().getZancount();
                        feed.getFrominfo().setZancount(String.valueOf(Integer.parseInt(count) + 1));
                        EventTracker.trackLike(context);
                    } else {
                        List<ZanUserBean> zanUsers = feed.getFrominfo().getZanlist();
                        if (zanUsers != null) {
                            Iterator<ZanUserBean> item = zanUsers.iterator();
                            while (item.hasNext()) {
                                // Every entry whose pk_zid equals lastid is removed, and each
                                // removal lowers the count by one. Every listed entry needs a
                                // non-null pk_zid.
                                if (item.next().getPk_zid().equalsIgnoreCase(bean.getResult().getLastid())) {
                                    feed.getFrominfo().setIszan(false);
                                    item.remove();
                                    feed.getFrominfo().setZanlist(zanUsers);
                                    String count = feed.getFrominfo().getZancount() == null ? "0" : feed.getFrominfo().getZancount();
                                    feed.getFrominfo().setZancount(String.valueOf(Integer.parseInt(count) - 1));
                                }
                            }
                        }
                        EventTracker.trackUnlike(context);
                    }
                    // Rebinds every row, headers included. The banner is not reconfigured because
                    // its bind count is already above 0.
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseBean<PraiseBean>> call, Throwable t) {
                feed.getFrominfo().setIszan(!"do".equalsIgnoreCase(action));
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Entry for the current user, built from session data, so the list can show the new like
     * without a reload.
     */
    private ZanUserBean buildZanUser(String pk_zid) {
        ZanUserBean zanUserBean = new ZanUserBean();
        zanUserBean.setUsername(UserSession.getUsername(context));
        zanUserBean.setFk_uid(UserSession.getUid(context));
        zanUserBean.setAvatar(UserSession.getAvatar(context));
        zanUserBean.setPk_zid(pk_zid);
        return zanUserBean;
    }

    private void openUserInfo(String fk_uid) {
        Intent intent = new Intent(context, OtherUserInfoActivity.class);
        intent.putExtra("fk_uid", fk_uid);
        context.startActivity(intent);
    }

    /**
     * Colors the whole text black through a clickable span whose click does nothing.
     */
    private SpannableString buildColoredSpan(String text) {
        SpannableString spannableString = new SpannableString(text);
        LinkClickableSpan span = new LinkClickableSpan(context.getResources().getColor(R.color.black)) {
            @Override
            public void onClick(View widget) {

            }
        };
        spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * 播放点赞动画
     *
     * @param heart
     */
    public void playHeartAnimation(final ImageView heart) {
        //显示点赞动画
        Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.v1_ani_heart_part1);
        // Part 2 starts on the same view when part 1 ends, so the two animations run back to back.
        final Animation animation2 = AnimationUtils.loadAnimation(context, R.anim.v1_ani_heart_part2);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                heart.startAnimation(animation2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        heart.startAnimation(animation1);
    }


    /**
     * The three fixed rows are counted only once a header view is set. Until then no row is
     * counted: positions 0 to 2 are always the fixed rows, and the banner row has no view yet (a
     * feed answer that came before the banners made its holder null).
     */
    @Override
    public int getItemCount() {
        if (headerView == null) {
            return 0;
        } else {
            return feeds.size() + headerCount;
        }
    }

    /**
     * The tag is the FeedBean set in onBindViewHolder. Only feed row views carry this listener.
     */
    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemAction(v, (FeedBean) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemActionListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Receives clicks on feed rows together with their data.
     */
    public interface OnItemActionListener {
        void onItemAction(View view, FeedBean<FromInfoBean> bean);
    }

    /**
     * Banner row. It wraps the externally supplied header view.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner_vp)
        Banner mBannerVp;
        @BindView(R.id.magic_indicator1)
        MagicIndicator magicIndicator;

        public BannerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Thread row: title, body text and image grid on top of the shared feed views.
     */
    static class ThreadViewHolder extends BaseViewHolder {

        @BindView(R.id.text_title_topic_feed)
        TextView mTextTitleTopicFeed;
        @BindView(R.id.text_content_topic_feed)
        TextView mTextContentTopicFeed;
        @BindView(R.id.multiImageView_feed)
        MultiImageView mMultiImageViewFeed;


        public ThreadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Article row: cover image and title.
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
     * Thump row: fixed title text, content and a single-image grid.
     */
    static class ThumpViewHolder extends BaseViewHolder {

        @BindView(R.id.text_title_thump_feed)
        TextView mTextTitleThumpFeed;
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
     * Holder for the talk layout: button, image and text.
     */
    static class TalkViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_talk)
        RelativeLayout mBtnTalk;
        @BindView(R.id.img_talk_feed)
        ImageView mImgTalkFeed;
        @BindView(R.id.txt_talk_feed)
        TextView mTxtTalkFeed;


        public TalkViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sign-in card row: ranking grid, empty-state text and the button to the ranking screen.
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


        public CardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Video row: poster image and subject.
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
     * Activity row: poster, name, start time, place and member count.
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

    /**
     * Views shared by every feed row: author, date, category, like and comment actions, counters,
     * like list, comment list and "more" button.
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


        public BaseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shuohua row: text content and image grid.
     */
    class ShuohuaViewHolder extends BaseViewHolder {

        @BindView(R.id.text_content_shuohua_feed)
        TextView mTextContentShuohuaFeed;
        @BindView(R.id.multiImageView_shuohua)
        MultiImageView mMultiImageViewShuohua;

        public ShuohuaViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Service entry row. Its layout is shown or hidden as a whole.
     */
    static class ServiceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_feed_service)
        RelativeLayout mRelativeLayout;

        public ServiceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Maps the type to the extra key the detail screen reads. Thread uses "topicBean", huodong
     * "pk_hid", the rest "pk_id". Article, video and thump also carry their type. An unmatched
     * type leaves the key as "". aboutid is passed as a String.
     */
    private void openDetailActivity(Context context, String type, String aboutid, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        String key = "";
        switch (type) {
            case THREAD_TYPE:
                key = "topicBean";
                break;
            case ARTICLE_TYPE:
                key = "pk_id";
                intent.putExtra("type", "article");
                break;
            case VIDEO_TYPE:
                key = "pk_id";
                intent.putExtra("type", "video");
                break;
            case ACTIVITY_TYPE:
                key = "pk_hid";
                break;
            case SHUOHUA_TYPE:
                key = "pk_id";
                break;
            case THUMP_TYPE:
                key = "pk_id";
                intent.putExtra("type", "thump");
                break;
        }
        intent.putExtra(key, aboutid);
        context.startActivity(intent);
    }

    /**
     * Fetches the service settings once, and redraws the list so that a service row bound before
     * the answer shows it.
     */
    private void loadService() {
        WhenhaoApplication.getInstanceApplication().getApi().getService(0).enqueue(new Callback<BaseBean<ServiceBean>>() {
            @Override
            public void onResponse(Call<BaseBean<ServiceBean>> call, Response<BaseBean<ServiceBean>> response) {
                BaseBean<ServiceBean> bean = response.body();
                if (bean != null && bean.isSuccess()) {
                    service = bean.getResult();
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseBean<ServiceBean>> call, Throwable t) {

            }
        });
    }

    /**
     * Before the service has loaded, both URLs are passed as empty strings.
     */
    private void openStore() {
        Intent intent = new Intent(context, LoadingWebActivity.class);
        String url = "";
        String shareUrl = "";
        if (service != null) {
            url = service.getStore_url();
            shareUrl = service.getShare_url();
        }
        intent.putExtra("url", url);
        intent.putExtra("shareUrl", shareUrl);
        context.startActivity(intent);
    }
}
