package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.synerio.wohenhao.activity.home.ClassifyListActivity;
import com.synerio.wohenhao.activity.home.CommentTypeListActivity;
import com.synerio.wohenhao.activity.home.PushCommentTypeActivity;
import com.synerio.wohenhao.activity.home.ThumpDetailsActivity;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.activity.me.PushCommentActivity;
import com.synerio.wohenhao.activity.shuoshuo.ShuoDetailsActivity;
import com.synerio.wohenhao.activity.topic.ImagePagerActivity;
import com.synerio.wohenhao.activity.user.OtherUserInfoActivity;
import com.synerio.wohenhao.application.WhenhaoApplication;
import com.synerio.wohenhao.widget.LinkClickableSpan;
import com.synerio.wohenhao.util.CommonUtils;
import com.synerio.wohenhao.util.ImageLoader;
import com.synerio.wohenhao.util.EventTracker;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.listener.RecyclerItemClickListener;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.ColumnClassifyBean;
import com.synerio.wohenhao.model.CommentBean;
import com.synerio.wohenhao.model.FeedBean;
import com.synerio.wohenhao.model.FromInfoBean;
import com.synerio.wohenhao.model.ImageSize;
import com.synerio.wohenhao.model.PhotoInfo;
import com.synerio.wohenhao.model.PraiseBean;
import com.synerio.wohenhao.model.ZanUserBean;
import com.synerio.wohenhao.widget.CommentListView;
import com.synerio.wohenhao.widget.MultiImageView;
import com.synerio.wohenhao.widget.PraiseListView;
import com.synerio.wohenhao.widget.SpaceItemDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

/**
 * Feed adapter. Position 0 is a header with a horizontal column strip, and every later position p
 * shows feedList entry p-1. The row layout is chosen from that entry's type string. The adapter is
 * also the click listener for every feed row.
 */
public class FeedClassifyAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    /**
     * Must keep the same value as headerType. onCreateViewHolder compares against this constant,
     * while getItemViewType returns headerType.
     */
    private static final int TYPE_HEADER = 1;
    private View headerView;
    private final int headerType=1; // 头部类型
    private final int articleType= 3; // 文章类型
    private final int thumpType=4;
    private final int activityType=5; // 活动类型
    private final int videoType=6; // 视频类型


    /**
     * These names are compared case-insensitively with FeedBean.getType() in getItemViewType.
     */
    private final String articleTypeName="article";
    private final String thumpTypeName="thump";
    private final String activityTypeName="huodong";
    private final String videoTypeName="video";

    public Context context;
    public List<FeedBean<FromInfoBean>> feedList;
    private Intent intent;
    private List<ColumnClassifyBean> columnList;
    private String tag;
    /**
     * Position 0 always maps to headerType. Other positions read feedList at p-1; with three
     * entries, positions 1 to 3 read indices 0 to 2. A type matching none of the four names yields
     * 0.
     */
    @Override
    public int getItemViewType(int position) {
        int itemViewType;
        if (position == 0) {
            itemViewType = headerType;
        }else{
            if (feedList.get(position-1).getType().equalsIgnoreCase(articleTypeName)){

                itemViewType=articleType;
            }else if (feedList.get(position-1).getType().equalsIgnoreCase(thumpTypeName)) {
                itemViewType = thumpType;
            }else if (feedList.get(position-1).getType().equalsIgnoreCase(activityTypeName)) {
                itemViewType = activityType;
            }
            else if (feedList.get(position-1).getType().equalsIgnoreCase(videoTypeName)) {
                itemViewType = videoType;
            }
            else{
                itemViewType=0;
            }
        }
        return itemViewType;
    }
    /**
     * The list is kept by reference, so a caller that changes it must call a notify method
     * afterwards.
     */
    public FeedClassifyAdapter(Context context, List<FeedBean<FromInfoBean>> feedList) {
        this.context = context;
        this.feedList = feedList;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<ColumnClassifyBean> getColumnList() {
        return columnList;
    }

    public void setColumnList(List<ColumnClassifyBean> columnList) {
        this.columnList = columnList;
    }

    public View getHeaderView() {
        return headerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        View view;
        // Row views get this adapter as their click listener, and the header view does not. A
        // feed of an unknown type gets an empty row.
        // onClick reads the FeedBean that onBindViewHolder stores as the view's tag.
        if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(context).inflate(R.layout.item_topic_header, parent, false);
            holder = new HeaderViewHolder(view);
        }else if(viewType == articleType){
            view = LayoutInflater.from(context).inflate(R.layout.item_small_article, parent, false);
            view.setOnClickListener(this);
            holder = new ArticleViewHolder(view);
        }else if(viewType == thumpType){
            view = LayoutInflater.from(context).inflate(R.layout.item_small_thump, parent, false);
            view.setOnClickListener(this);
            holder = new ThumpViewHolder(view);
        }else if(viewType == activityType){

            view = LayoutInflater.from(context).inflate(R.layout.item_small_huodong, parent, false);
            view.setOnClickListener(this);
            holder = new ActivityViewHolder(view);
        }else if(viewType == videoType){

            view = LayoutInflater.from(context).inflate(R.layout.item_small_video, parent, false);
            view.setOnClickListener(this);
            holder = new VideoViewHolder(view);
        }else{
            holder = new RecyclerView.ViewHolder(new View(context)) {
            };
        }

        return holder;
    }

    /**
     * Announces an insert at 0; getItemCount counts no row until headerView is non-null.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }
    /**
     * Counts header setups. A header holder is set up once, on its first bind after the columns
     * have arrived (its strip has no adapter yet): the decoration, layout manager, adapter and
     * touch listener, so rebinding does not stack extra decorations or listeners, and a header
     * holder the list creates anew is set up too.
     */
    private int headerBindCount=0;
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if(getItemViewType(position)==headerType) {
            if(((HeaderViewHolder) holder).mRvTopicHeader.getAdapter()==null&&getColumnList()!=null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                final float space = context.getResources().getDimensionPixelSize(R.dimen.space);
                ((HeaderViewHolder) holder).mRvTopicHeader.addItemDecoration(new SpaceItemDecoration((int) space));
                ((HeaderViewHolder) holder).mRvTopicHeader.setLayoutManager(layoutManager);
                // The column list is read only at this first bind, so setColumnList has to be
                // called before the header is first bound.
                FeedClassifyHeaderAdpater headerAdpater = new FeedClassifyHeaderAdpater(context, getColumnList());
                ((HeaderViewHolder) holder).mRvTopicHeader.setAdapter(headerAdpater);

                ((HeaderViewHolder) holder).mRvTopicHeader.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // This position is an index into getColumnList(), not a feed position.
                        openClassifyList(position);
                    }
                }));
                headerBindCount++;
            }
        }else if(getItemViewType(position)==0){
            // A feed of an unknown type is shown as an empty row.
        }else{
            // Index into feedList. It is sent to the comment screens as circlePosition, and
            // sendPraise uses it to update the same entry.
            final int position1=position-1;
            holder.itemView.setTag(feedList.get(position - 1));
            final FeedBean<FromInfoBean> feedBean = feedList.get(position - 1);
            final FromInfoBean info = feedBean.getFrominfo();
            final String type = feedBean.getType();
            final String did = feedBean.getDid();
            // did must be a decimal integer string; otherwise binding throws
            // NumberFormatException.
            final int id=Integer.parseInt(did);
            String avatar = info.getAvatar();
            String username = info.getUsername();
            final String fk_uid = info.getFk_uid();
            String utime = info.getUtime();
            String views = info.getViews();
            String replies = info.getReplies();
            String zancount = info.getZancount();
            final List<ZanUserBean> zanList = info.getZanlist();
            boolean favort = info.hasFavort();
            final List<CommentBean> commentlist = info.getCommentlist();
            boolean hasComment = info.hasComment();
            boolean hadZan = info.iszan();

            ImageLoader.loadAvatar(context, avatar, ((BaseViewHolder) holder).mImgUserAvatarFeed);
            ((BaseViewHolder) holder).mTextNikeNameFeed.setText(username);
            ((BaseViewHolder) holder).mTextRepliesTopicFeed.setText(replies);
            ((BaseViewHolder) holder).mTextPraiseTopicFeed.setText(zancount);

            // The praise and comment area is hidden only when there are neither praises nor
            // comments. Otherwise each part's visibility is set separately and the area is shown.
            if (!favort && !hasComment) {
                ((BaseViewHolder) holder).digCommentBody.setVisibility(View.GONE);
            } else {
                if (favort) {
                    ((BaseViewHolder) holder).praiseListView.setOnItemClickListener((int index) -> {
                            String user_id=zanList.get(index).getFk_uid();
                            openUserInfo(user_id);
                    });

                    ((BaseViewHolder) holder).praiseListView.setDatas(zanList);
                    ((BaseViewHolder) holder).praiseListView.setVisibility(View.VISIBLE);
                    // zancount is the full total, and zanList holds only some users. Example:
                    // zancount "12" with 5 users listed appends " 等12人". zancount must parse as an
                    // integer.
                    if ((Integer.parseInt(zancount) > (zanList.size()))) {
                        ((BaseViewHolder) holder).praiseListView.append(createClickableText(" 等" + zancount + "人"));
                    }
                } else {
                    ((BaseViewHolder) holder).praiseListView.setVisibility(View.GONE);
                }
                if (hasComment) {

                    ((BaseViewHolder) holder).commentList.setOnItemClickListener((int index) -> {
                            CommentBean comment = commentlist.get(index);
                            // Tapping your own comment does nothing. Other comments open a reply
                            // screen: through openReplyComment for "thread" entries, and through
                            // openReplyCommentType for every other type.
                            if (!UserSession.getUid(context).equals(comment.getFk_uid())) {
                                if ("thread".equalsIgnoreCase(type)) {
                                    openReplyComment(comment,position1);
                                } else {
                                    openReplyCommentType(id,comment,position1,info.getFk_uid());

                                }

                            }

                    });

                    ((BaseViewHolder) holder).commentList.setOnItemLongClickListener((int index) -> {

                    });

                    ((BaseViewHolder) holder).commentList.setDatas(commentlist);
                    ((BaseViewHolder) holder).commentList.setVisibility(View.VISIBLE);

                    // The "view all" button shows only when replies exceeds the loaded comments.
                    // Example: replies "8" with 3 comments shows "查看所有8条评论". replies must parse as
                    // an integer.
                    if ((Integer.parseInt(replies) > (commentlist.size()))) {
                        ((BaseViewHolder) holder).mBtnMoreComment.setVisibility(View.VISIBLE);
                        ((BaseViewHolder) holder).mBtnMoreComment.setText("查看所有" + replies + "条评论");
                        ((BaseViewHolder) holder).mBtnMoreComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The destination depends on type. The thump and shuohua screens
                                // receive did as a string, and the other screens the parsed id.
                                // Article, video and huodong all open CommentTypeListActivity with
                                // the same extras.
                                if ("huodong".equalsIgnoreCase(type)) {
                                    intent = new Intent(context, CommentTypeListActivity.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("fk_uid", info.getFk_uid());
                                    intent.putExtra("replytouid", "");
                                    intent.putExtra("replyid", "0");
                                    intent.putExtra("type", type);

                                } else if ("thread".equalsIgnoreCase(type)) {

                                } else if ("shuohua".equalsIgnoreCase(type)) {
                                    intent = new Intent(context, ShuoDetailsActivity.class);
                                    intent.putExtra("pk_id", did);
                                } else if("thump".equals(type)){
                                    intent = new Intent(context, ThumpDetailsActivity.class);
                                    intent.putExtra("pk_id", did);
                                    intent.putExtra("type", type);
                                }else if("article".equals(type)){
                                    intent = new Intent(context, CommentTypeListActivity.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("fk_uid", info.getFk_uid());
                                    intent.putExtra("replytouid", "");
                                    intent.putExtra("replyid", "0");
                                    intent.putExtra("type", type);
                                }else if("video".equals(type)){
                                    intent = new Intent(context, CommentTypeListActivity.class);
                                    intent.putExtra("id", id);
                                    intent.putExtra("fk_uid", info.getFk_uid());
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

            // The icon's selected state mirrors iszan as it was at bind time.
            if(!hadZan){
                ((BaseViewHolder) holder).mImgPraiseList.setSelected(false);
            }else {
                ((BaseViewHolder) holder).mImgPraiseList.setSelected(true);
            }


            ((BaseViewHolder) holder).mImgPraiseList.setOnClickListener(new View.OnClickListener() {
                // 防止连续点击
                private long lastTime = 0;

                @Override
                public void onClick(View view) {

                    long currentTime = System.currentTimeMillis();
                    // Clicks within 2000 ms of the last accepted click are ignored. Each bind
                    // creates a new listener with lastTime 0, so the first click after a bind
                    // always passes.
                    if (currentTime - lastTime >= 2000) {
                        lastTime = currentTime;
                        if (!CommonUtils.ensureLoggedIn(context)) {
                            return;
                        }
                        // The flag flips at once, so the next accepted click takes the opposite
                        // path. sendPraise sets the flag again from the server result.
                        if (!info.iszan()) {
                            info.setIszan(true);
                            praise(((BaseViewHolder) holder).mImgPraiseList, did, position1,type);
                        } else {
                            info.setIszan(false);
                            cancelPraise(((BaseViewHolder) holder).mImgPraiseList, did, position1,type);
                        }
                    }
                }
            });
            ((BaseViewHolder) holder).mImgCommentList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // "thread" entries comment through PushCommentActivity, keyed by did. Every
                    // other type goes through PushCommentTypeActivity, with the author uid and
                    // type.
                    if ("thread".equalsIgnoreCase(type)) {
                        openPushComment(did,position1);
                    } else {
                        openPushCommentType(id,position1,info.getFk_uid(),type);
                    }
                }
            });

            ((BaseViewHolder) holder).mTextSubTopicFeed.setText("浏览\t" + views + "\t次数");
            if(holder instanceof ArticleViewHolder){
                // For article, video, thump and activity rows alike, coverUrl holds getTitle() and
                // is shown after "# ".
                String coverUrl = info.getTitle();
                String subject = info.getSubject();

                ((BaseViewHolder) holder).mTextSubjectFeed.setText("# " + coverUrl);
                List<String> medials = info.getMedialist();
                ((ArticleViewHolder) holder).mTxtArticleFeed.setText(subject);

                // medials must be non-null. An empty list hides the image, and rlArticle is set to
                // wrap content with side margins of 40, which setMargins takes as pixels.
                if (medials.size() > 0) {
                    ((ArticleViewHolder) holder).mImgArticleFeed.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(context, medials.get(0), ((ArticleViewHolder) holder).mImgArticleFeed);
                }else{
                    // This cast requires rlArticle's parent to be a LinearLayout.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((ArticleViewHolder) holder).rlArticle.getLayoutParams();
                    params.height=(int) LinearLayout.LayoutParams.WRAP_CONTENT;
                    params.setMargins(40,0,40,0);
                    ((ArticleViewHolder) holder).rlArticle.setLayoutParams(params);

                    ((ArticleViewHolder) holder).mImgArticleFeed.setVisibility(View.GONE);
                }
            }else if(holder instanceof VideoViewHolder){
                String poster = info.getPoster();
                String subject = info.getSubject();
                String coverUrl = info.getTitle();
                ((BaseViewHolder) holder).mTextSubjectFeed.setText("# " + coverUrl);
                ImageLoader.loadRemoteImage(context, poster, ((VideoViewHolder) holder).mImgVideoFeed);
                ((VideoViewHolder) holder).mTxtVideoFeed.setText(subject);
            }else if(holder instanceof ThumpViewHolder){
                String subject = info.getSubject();
                String content = info.getContent();
                String coverUrl = info.getTitle();

                ((BaseViewHolder) holder).mTextSubjectFeed.setText("# " + coverUrl);
                ((ThumpViewHolder) holder).mTextContentThumpFeed.setText(content);

                // Exactly one photo is always built from subject, with w and h set to 0, so the
                // size check below always passes.
                List<PhotoInfo> photoInfoList=new ArrayList<>();
                PhotoInfo photoInfo=new PhotoInfo();
                photoInfo.h=0;
                photoInfo.w=0;
                photoInfo.url="https://images.example/"+subject;
                photoInfoList.add(photoInfo);

                if(photoInfoList.size()>0) {
                    ((ThumpViewHolder) holder).mMultiImageViewThump.setList(photoInfoList);
                    ((ThumpViewHolder) holder).mMultiImageViewThump.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            List<String> photos = new ArrayList<>();
                            // Same URL as the grid entry; position is the tapped grid index.
                            String url="https://images.example/"+subject;
                            photos.add(url);

                            ImageSize imageSize=new ImageSize(view.getMeasuredWidth(),view.getMeasuredHeight());
                            // The cast requires the adapter to be created with a MainActivity as
                            // its context whenever thump rows can appear.
                            ImagePagerActivity.start((MainActivity)context,photos,position,imageSize,((ThumpViewHolder) holder).mMultiImageViewThump);
                        }
                    });
                }
            }else if(holder instanceof ActivityViewHolder){
                String poster = info.getPoster();
                String subject = info.getSubject();
                String coverUrl = info.getTitle();
                String startTime = info.getStart_time();
                String address = info.getAddress();
                String memCount = info.getMemcount();

                ImageLoader.loadRemoteImage(context, poster, ((ActivityViewHolder) holder).mImgActivityFeed);
                ((ActivityViewHolder) holder).mTxtActivityNameFeed.setText(subject);
                ((BaseViewHolder) holder).mTextSubjectFeed.setText("# " + coverUrl);

                ((ActivityViewHolder) holder).mTxtActivityDateFeed.setText(startTime);
                ((ActivityViewHolder) holder).mTxtActivityPlaceFeed.setText(address);
                ((ActivityViewHolder) holder).mTxtActivityJoinFeed.setText(memCount+"人参与");
            }
        }

    }

    /**
     * Users who are not logged in get the login screen instead. tid must parse as an int. The feed
     * index and this adapter's tag go along as extras.
     */
    private void openPushComment(String tid, int position) {
        if (UserSession.isLoggedIn(context)) {
            intent = new Intent(context, PushCommentActivity.class);
            intent.putExtra("tId", Integer.parseInt(tid));
            intent.putExtra("replytouid", "0");
            intent.putExtra("replyid", "0");
            intent.putExtra("circlePosition", position);
            intent.putExtra("tag",getTag());


        } else {
            intent = new Intent(context, LoginActivity.class);
        }

        context.startActivity(intent);
    }

    private void openPushCommentType(int id,int position,String pk_uid,String type) {
        if (UserSession.isLoggedIn(context)) {
            intent = new Intent(context, PushCommentTypeActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("fk_uid", pk_uid);
            intent.putExtra("replytouid", "");
            intent.putExtra("replyid", "0");
            intent.putExtra("type", type);
            intent.putExtra("circlePosition", position);
            intent.putExtra("pk_uid", pk_uid);
            intent.putExtra("tag",getTag());

        } else {
            intent = new Intent(context, LoginActivity.class);
        }

        context.startActivity(intent);
    }


    /**
     * This is a reply to a thread comment. tId comes from the comment's fk_tid and replyid from
     * getPk_id, whereas type replies use getPk_cid.
     */
    private void openReplyComment(CommentBean comment,int position) {
        if (UserSession.isLoggedIn(context)) {
            intent = new Intent(context, PushCommentActivity.class);
            intent.putExtra("tId", Integer.parseInt(comment.getFk_tid()));
            intent.putExtra("replytouid", comment.getFk_uid());
            intent.putExtra("replyid", comment.getPk_id());
            intent.putExtra("replyInfo", comment);
            intent.putExtra("circlePosition", position);
            intent.putExtra("tag",getTag());

        } else {
            intent = new Intent(context, LoginActivity.class);
        }

        context.startActivity(intent);
    }

    /**
     * fk_uid is the feed entry author's uid and is sent as both "fk_uid" and "pk_uid". The type
     * extra comes from the comment, not from the feed entry.
     */
    private void openReplyCommentType(int tId,CommentBean comment,int position,String fk_uid) {
        if (UserSession.isLoggedIn(context)) {
            intent = new Intent(context, PushCommentTypeActivity.class);
            intent.putExtra("id", tId);
            intent.putExtra("fk_uid", fk_uid);
            intent.putExtra("replytouid", comment.getFk_uid());
            intent.putExtra("replyid", comment.getPk_cid());
            intent.putExtra("type", comment.getType());
            intent.putExtra("circlePosition", position);
            intent.putExtra("tag",getTag());
            intent.putExtra("replyInfo", comment);
            intent.putExtra("pk_uid",fk_uid);
        } else {
            intent = new Intent(context, LoginActivity.class);
        }
        context.startActivity(intent);
    }
    /**
     * 点赞
     */
    private void praise(ImageView praiseView, String tId, int position,String type) {
        // The heart animation plays only when ensureLoggedIn passes. cancelPraise sends its
        // request without any animation.
        if (CommonUtils.ensureLoggedIn(context)) {
            playHeartAnimation(praiseView);
            sendPraise(praiseView,tId, position, type, "do");
        }
    }
    /**
     * 取消点赞
     *
     * @param tId
     */
    private void cancelPraise(ImageView praiseView, String tId, int position,String type) {
        if (CommonUtils.ensureLoggedIn(context)) {
            sendPraise(praiseView,tId, position,type,"cancel");
        }
    }

    /**
     * Sends action "do" or "cancel", and an empty tId is sent as 0. position is a feedList index
     * read when the request is sent.
     */
    private void sendPraise(ImageView praiseView,String tId, final int position,final String type,String action) {
        final FeedBean<FromInfoBean> feedBean = feedList.get(position);
        WhenhaoApplication.getInstanceApplication().getApi().addZan(UserSession.getUidAsInt(context),type, TextUtils.isEmpty(tId)? 0:Integer.parseInt(tId),action).enqueue(new Callback<BaseBean<PraiseBean>>() {
            @Override
            public void onResponse(Call<BaseBean<PraiseBean>> call, Response<BaseBean<PraiseBean>> response) {
                // Data changes only for a non-null, successful result. The second override below
                // restores the flag that was flipped before sending and redraws.
                BaseBean<PraiseBean> bean = response.body();
                if (bean != null && bean.isSuccess()) {
                    // The branch follows the action echoed back in the result, not the action that
                    // was sent.
                    if("do".equalsIgnoreCase(bean.getResult().getAction())) {
                        List<ZanUserBean> temp = feedBean.getFrominfo().getZanlist();
                        if(temp == null){
                            temp = new ArrayList<>();
                        }
                        // The returned lastid is stored as the new entry's pk_zid, which lets a
                        // later cancel find and remove it.
                        temp.add(buildCurrentUserZan(bean.getResult().getLastid()));
                        feedBean.getFrominfo().setZanlist(temp);
                        feedBean.getFrominfo().setIszan(true);
                        feedBean.getFrominfo().setZancount(String.valueOf(Integer.parseInt(feedBean.getFrominfo().getZancount()) + 1));
                        EventTracker.trackLike(context);
                    }else{

                        // zanlist must be non-null here. Each entry whose pk_zid equals the
                        // returned lastid is removed, and zancount drops by one per match.
                        List<ZanUserBean> temp = feedBean.getFrominfo().getZanlist();
                        Iterator<ZanUserBean> it=temp.iterator();
                        while (it.hasNext()){
                            ZanUserBean item=it.next();
                            if(item.getPk_zid().equalsIgnoreCase(bean.getResult().getLastid())){
                                feedBean.getFrominfo().setIszan(false);
                                it.remove();
                                feedBean.getFrominfo().setZanlist(temp);
                                feedBean.getFrominfo().setZancount(String.valueOf(Integer.parseInt(feedBean.getFrominfo().getZancount()) - 1));
                            }
                        }

                        EventTracker.trackUnlike(context);
                    }
                    // Full refresh, header included. A header holder whose strip already has its
                    // adapter is not set up again.
                    notifyDataSetChanged();

                }
            }

            @Override
            public void onFailure(Call<BaseBean<PraiseBean>> call, Throwable t) {
                feedBean.getFrominfo().setIszan(!"do".equalsIgnoreCase(action));
                notifyDataSetChanged();
            }
        });
    }

    private ZanUserBean buildCurrentUserZan(String lastid) {
        ZanUserBean zanUserBean = new ZanUserBean();
        zanUserBean.setUsername(UserSession.getUsername(context));
        zanUserBean.setFk_uid(UserSession.getUid(context));
        zanUserBean.setAvatar(UserSession.getAvatar(context));
        zanUserBean.setPk_zid(lastid);
        return zanUserBean;
    }

    private void openUserInfo(String fk_uid){
        Intent intent = new Intent(context, OtherUserInfoActivity.class);
        intent.putExtra("fk_uid", fk_uid);
        context.startActivity(intent);
    }

    /**
     * The whole text is black and clickable, and a click does nothing.
     */
    private SpannableString createClickableText(String text) {
        SpannableString spannableString = new SpannableString(text);
        LinkClickableSpan clickableSpan = new LinkClickableSpan(context.getResources().getColor(R.color.black)) {
            @Override
            public void onClick(View widget) {

            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Part 1 plays first, and part 2 starts from part 1's end callback on the same view.
     */
    public void playHeartAnimation(final ImageView view) {

        Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.v1_ani_heart_part1);
        final Animation animationPart2 = AnimationUtils.loadAnimation(this.context, R.anim.v1_ani_heart_part2);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.startAnimation(animationPart2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        // No row is counted until setHeaderView has supplied a non-null view: position 0 is always
        // the header, so feeds that came before the columns would show the header without its strip.
        return null == headerView ? 0 : feedList.size() + 1;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The header has no click listener, so a tag here is always a FeedBean set during
            // binding.
            itemClickListener.onItemClick(v,(FeedBean<FromInfoBean>) v.getTag());
        }
    }

    /**
     * Replaces the list reference without notifying; the caller must call notifyDataSetChanged.
     */
    public List<FeedBean<FromInfoBean>> setFeedList(List<FeedBean<FromInfoBean>> feedList) {
        this.feedList = feedList;
        return feedList;
    }

    public  interface OnItemClickListener {
        void onItemClick(View view,FeedBean<FromInfoBean> feedItem);
    }

    private OnItemClickListener itemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }



    /**
     * Holds the horizontal strip of columns shown at position 0.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_topic_header)
        RecyclerView mRvTopicHeader;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views shared by every feed row layout. Each row layout must contain all of these ids,
     * because the generated binding requires each one.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_user_avatar_small)
        ImageView mImgUserAvatarFeed;
        @BindView(R.id.text_nikeName_small)
        TextView mTextNikeNameFeed;
        @BindView(R.id.text_subject_small)
        TextView mTextSubjectFeed;
        @BindView(R.id.text_replies_topic_feed)
        TextView mTextRepliesTopicFeed;
        @BindView(R.id.text_sub_topic_feed)
        TextView mTextSubTopicFeed;
        @BindView(R.id.img_praise_list)
        ImageView mImgPraiseList;
        @BindView(R.id.img_comment_list)
        ImageView mImgCommentList;

        @BindView(R.id.praiseListView)
        PraiseListView praiseListView;
        @BindView(R.id.commentList)
        CommentListView commentList;

        @BindView(R.id.btn_more_comment)
        TextView mBtnMoreComment;
        @BindView(R.id.digCommentBody)
        LinearLayout digCommentBody;
        @BindView(R.id.text_praise_topic_feed)
        TextView mTextPraiseTopicFeed;

        public BaseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    static class ArticleViewHolder extends BaseViewHolder {
        @BindView(R.id.img_article_small)
        ImageView mImgArticleFeed;
        @BindView(R.id.txt_article_small)
        TextView mTxtArticleFeed;
        @BindView(R.id.rl_article)
        RelativeLayout rlArticle;
        /**
         * ButterKnife picks the binding by runtime class, so the base constructor's bind already
         * fills these fields; this call repeats it.
         */
        public ArticleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ActivityViewHolder extends BaseViewHolder {
        @BindView(R.id.image_activity_small)
        ImageView mImgActivityFeed;
        @BindView(R.id.txt_activity_name_small)
        TextView mTxtActivityNameFeed;
        @BindView(R.id.txt_activity_date_small)
        TextView mTxtActivityDateFeed;
        @BindView(R.id.txt_activity_place_small)
        TextView mTxtActivityPlaceFeed;
        @BindView(R.id.txt_activity_join_small)
        TextView mTxtActivityJoinFeed;
        public ActivityViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ThumpViewHolder extends BaseViewHolder {
        @BindView(R.id.text_content_thump_small)
        TextView mTextContentThumpFeed;
        @BindView(R.id.multiImageView_thump_small)
        MultiImageView mMultiImageViewThump;
        public ThumpViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class VideoViewHolder extends BaseViewHolder {
        @BindView(R.id.txt_video_small)
        TextView mTxtVideoFeed;
        @BindView(R.id.img_video_small)
        ImageView mImgVideoFeed;
        public VideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private BannerImageAdapter bannerImageAdapter;
    /**
     * Shows one white dot per page for count pages. Tapping a dot moves the pager, and
     * ViewPagerHelper moves the dots as pages change.
     */
    private void bindIndicator(MagicIndicator magicIndicator, ViewPager viewPager, int count) {
        CircleNavigator circleNavigator = new CircleNavigator(context);
        circleNavigator.setCircleCount(count);
        circleNavigator.setCircleColor(Color.WHITE);
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                viewPager.setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(circleNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * position indexes getColumnList(). The item's pk_mid is sent under the key "pk_nid".
     */
    public void openClassifyList(int position){

        ColumnClassifyBean item=getColumnList().get(position);
        Intent intent=new Intent(context,ClassifyListActivity.class);
        intent.putExtra("pk_nid",item.getPk_mid());
        intent.putExtra("type",item.getType());

        context.startActivity(intent);
    }
}
