/*
 * Shows one category of feed items (articles, photo posts, events or videos) in a RecyclerView.
 * Each card carries the author, counters, a praise list and a preview of comments. The type string
 * picks a single view type for all rows: onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder reads the row's FromInfoBean to fill first the shared views and
 * then the type-specific ones. Taps on the praise icon flip iszan locally and call sendPraise,
 * whose network callback updates the same bean and redraws the list. Comment taps, the
 * more-comments button and the category buttons open other activities through the shared context.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.synerio.wohenhao.util.EventTracker;
import com.synerio.wohenhao.util.ImageLoader;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.CommentBean;
import com.synerio.wohenhao.model.FromInfoBean;
import com.synerio.wohenhao.model.ImageSize;
import com.synerio.wohenhao.model.PhotoInfo;
import com.synerio.wohenhao.model.PraiseBean;
import com.synerio.wohenhao.model.ZanUserBean;
import com.synerio.wohenhao.widget.CommentListView;
import com.synerio.wohenhao.widget.MultiImageView;
import com.synerio.wohenhao.widget.PraiseListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class ClassifyAdapter extends RecyclerView.Adapter implements View.OnClickListener{
    /**
     * Rows are read from this list by position. getItemCount treats a null list as empty.
     */
    public List<FromInfoBean> dataList;
    public Context context;
    private BannerImageAdapter bannerAdapter;
    private View headerView;
    /**
     * Set only through setNid. It is sent as the tag extra to the comment screens and as pk_nid to
     * ClassifyListActivity.
     */
    private String nid;
    /**
     * Selects the single view type for every row and which id getter of each bean gives the item
     * id. It must be set before the list is laid out, because getItemViewType calls
     * equalsIgnoreCase on it.
     */
    private String type;
    /**
     * Shared field, reassigned by each comment navigation helper just before startActivity.
     */
    private Intent intent;
    private static final int ONE = 1;

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int articleViewType = 3;
    private final int thumpViewType = 4;
    private final int activityViewType = 5;
    private final int videoViewType = 6;
    /**
     * Names compared with type. The same literals are repeated inline in onBindViewHolder and the
     * more-comments handler, so renaming one here does not change those checks.
     */
    private final String articleTypeName  = "article";
    private final String thumpTypeName  = "thump";
    private final String activityTypeName  = "huodong";
    private final String videoTypeName  = "video";
    private int position = 0;
    /**
     * Optional. When it is null, item taps only run the category switch in onClick.
     */
    private OnItemClickListener itemClickListener = null;
    public ClassifyAdapter(Context context, List<FromInfoBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, and returns the same list.
     * The caller has to call a notify method for the change to show.
     */
    public List<FromInfoBean> setDataList(List<FromInfoBean> dataList) {
        this.dataList = dataList;
        return dataList;
    }

    /**
     * Ignores position: every row gets the same code, chosen case-insensitively from type. For
     * example, "Video" gives 6, and a type outside the four names gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        int itemViewType = 0;
        if (type.equalsIgnoreCase(articleTypeName)){
            itemViewType = articleViewType;
        }else if(type.equalsIgnoreCase(thumpTypeName)){
            itemViewType = thumpViewType;
        }else if(type.equalsIgnoreCase(activityTypeName)){
            itemViewType = activityViewType;
        }else if(type.equalsIgnoreCase(videoTypeName)){
            itemViewType = videoViewType;
        }

        return itemViewType;
    }

    /**
     * Inflates the layout for viewType without attaching it to parent. It routes clicks on the
     * whole item view to this adapter's onClick and wraps the view in the matching holder, whose
     * constructor binds its views. For any other viewType, viewHolder stays null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        View view;

        if (viewType == articleViewType)
        {
            view = LayoutInflater.from(context).inflate(R.layout.item_small_article, parent, false);
            view.setOnClickListener(this);
            viewHolder = new ArticleViewHolder(view);
        }else if(viewType == thumpViewType){
            view = LayoutInflater.from(context).inflate(R.layout.item_small_thump, parent, false);
            view.setOnClickListener(this);
            viewHolder = new ThumpViewHolder(view);
        }else if(viewType == activityViewType){
            view = LayoutInflater.from(context).inflate(R.layout.item_small_huodong, parent, false);
            view.setOnClickListener(this);
            viewHolder = new ActivityViewHolder(view);
        }else if(viewType == videoViewType){
            view = LayoutInflater.from(context).inflate(R.layout.item_small_video, parent, false);
            view.setOnClickListener(this);
            viewHolder = new VideoViewHolder(view);
        }

        return viewHolder;
    }

    /**
     * Fills one card from dataList.get(position) in four stages: the item id chosen by type, the
     * shared header and counters, the praise and comment block, and finally the fields of the
     * concrete holder subclass. Listeners created here capture position, id and the bean as final
     * locals, so they act on the row as it was when bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        String nid = "";
        // The bean is stored as the item view's tag, so onClick can hand it to itemClickListener.
        holder.itemView.setTag(dataList.get(position));
        final FromInfoBean fromInfoBean = dataList.get(position);

        // Picks the primary-key getter matching type. The result must be a decimal integer,
        // because parseInt below throws NumberFormatException otherwise, including for the empty
        // default.
        if ("huodong".equalsIgnoreCase(type)){
            nid = fromInfoBean.getPk_hid();
        }else if ("thump".equals(type)){
            nid = fromInfoBean.getPk_tid();
        }else if ("article".equals(type)){
            nid = fromInfoBean.getPk_aid();
        }else if ("video".equals(type)){
            nid = fromInfoBean.getPk_vid();
        }
        // This numeric key goes to the praise API and to every comment screen opened from this
        // card.
        final int id = Integer.parseInt(nid);
        final String  fromAvatar = fromInfoBean.getAvatar();
        final String username   = fromInfoBean.getUsername();
        final String fk_uid = fromInfoBean.getFk_uid();
        final String utime = fromInfoBean.getUtime();
        String views = fromInfoBean.getViews();
        final String replies = fromInfoBean.getReplies();
        final String zancount = fromInfoBean.getZancount();


        // hasFavort and hasComment decide whether the praise list, the comment preview and the
        // body wrapping them are shown at all.
        final boolean hasFavort = fromInfoBean.hasFavort();
        List<ZanUserBean> zanList1 = fromInfoBean.getZanlist();
        final List<ZanUserBean> zanList = zanList1;

        final boolean hasComment = fromInfoBean.hasComment();
        List<CommentBean> commentlist1 = fromInfoBean.getCommentlist();
        final List<CommentBean> commentlist = commentlist1;
        final boolean isZan = fromInfoBean.iszan();
        // 设置用户头像
        String avatar = fromAvatar;
        // The cast works because the adapter is declared with the raw ViewHolder type and every
        // holder onCreateViewHolder creates extends BaseViewHolder.
        ImageLoader.loadAvatar(context, avatar, ((BaseViewHolder)holder).mImgUserAvatarFeed);
        // 设置用户名称
        ((BaseViewHolder)holder).mTextNikeNameFeed.setText(username);
        // 设置评论总数
        ((BaseViewHolder)holder).mTextRepliesTopicFeed.setText(replies);
        // 设置赞的个数
        ((BaseViewHolder)holder).mTextPraiseTopicFeed.setText(zancount);

        // digCommentBody is hidden only when the item has neither praises nor comments. Otherwise
        // each of the two lists is shown or hidden on its own.
        if (hasFavort || hasComment) {
            if (hasFavort) {
                // 显示点赞列表控件
                ((BaseViewHolder)holder).praiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        String fk_uid = zanList.get(position).getFk_uid();
                        openUserInfo(fk_uid);
                    }
                });
                ((BaseViewHolder)holder).praiseListView.setDatas(zanList);
                ((BaseViewHolder)holder).praiseListView.setVisibility(View.VISIBLE);
                // zancount is the server total, and zanList may hold fewer users. For example,
                // zancount "12" with 8 users appends a tail span that shows 12. zancount must
                // parse as an integer.
                if (Integer.parseInt(zancount) > zanList.size()){
                    ((BaseViewHolder)holder).praiseListView.append(buildMoreSpan(" 等" + zancount + "人"));
                }
            } else {
                ((BaseViewHolder)holder).praiseListView.setVisibility(View.GONE);
            }
            // 处理评论列表
            if (hasComment) {
                ((BaseViewHolder)holder).commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int commentPosition) {
                        // Tapping your own comment does nothing. Any other comment opens a reply
                        // screen: the thread path when type is "thread", the typed path otherwise,
                        // which also gets the post author's uid.
                        CommentBean commentBean = commentlist.get(commentPosition);
                        if(!UserSession.getUid(context).equals(commentBean.getFk_uid())){
                            if ("thread".equalsIgnoreCase(type)){
                                startReplyComment(commentBean, position);
                            }else {
                                startReplyCommentType(id, commentBean, position, fromInfoBean.getFk_uid());
                            }
                        }
                    }
                });
                ((BaseViewHolder)holder).commentList.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(int position) {

                    }
                });


                ((BaseViewHolder)holder).commentList.setDatas(commentlist);
                ((BaseViewHolder)holder).commentList.setVisibility(View.VISIBLE);
                // replies must parse as an integer. The button appears only when the server total
                // exceeds the preview. For example, 15 replies with 3 previewed shows it, with
                // text naming 15.
                if (Integer.parseInt(replies) > commentlist.size()){
                    ((BaseViewHolder)holder).mBtnMoreComment.setVisibility(View.VISIBLE);
                    ((BaseViewHolder)holder).mBtnMoreComment.setText("查看所有" + replies + "条评论");
                    ((BaseViewHolder)holder).mBtnMoreComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            // Builds the target from type. Events, articles and videos open
                            // CommentTypeListActivity with the id, the author uid, an empty reply
                            // target and replyid "0". shuohua opens ShuoDetailsActivity, and thump
                            // opens ThumpDetailsActivity, both with the id as a string.
                            if ("huodong".equalsIgnoreCase(type)){
                                intent = new Intent(context, CommentTypeListActivity.class);
                                intent.putExtra("id",id);
                                intent.putExtra("fk_uid",fromInfoBean.getFk_uid());
                                intent.putExtra("replytouid","");
                                intent.putExtra("replyid","0");
                                intent.putExtra("type",type);
                            }else if ("thread".equalsIgnoreCase(type)){

                            }else if ("shuohua".equalsIgnoreCase(type)){
                                intent = new Intent(context, ShuoDetailsActivity.class);
                                intent.putExtra("pk_id", String.valueOf(id));
                            }else if ("article".equals(type)){
                                intent = new Intent(context, CommentTypeListActivity.class);
                                intent.putExtra("id",id);
                                intent.putExtra("fk_uid",fromInfoBean.getFk_uid());
                                intent.putExtra("replytouid","");
                                intent.putExtra("replyid","0");
                                intent.putExtra("type",type);
                            }else if ("thump".equals(type)){
                                intent = new Intent(context, ThumpDetailsActivity.class);
                                intent.putExtra("pk_id", String.valueOf(id));
                                intent.putExtra("type", type);
                            }else if ("video".equals(type)){
                                intent = new Intent(context, CommentTypeListActivity.class);
                                intent.putExtra("id",id);
                                intent.putExtra("fk_uid",fromInfoBean.getFk_uid());
                                intent.putExtra("replytouid","");
                                intent.putExtra("replyid","0");
                                intent.putExtra("type",type);
                            }
                            context.startActivity(intent);
                        }
                    });
                }else{
                    ((BaseViewHolder)holder).mBtnMoreComment.setVisibility(View.GONE);
                }
            } else {
                ((BaseViewHolder)holder).commentList.setVisibility(View.GONE);
                ((BaseViewHolder)holder).mBtnMoreComment.setVisibility(View.GONE);
            }
            ((BaseViewHolder)holder).digCommentBody.setVisibility(View.VISIBLE);
        } else {
            ((BaseViewHolder)holder).digCommentBody.setVisibility(View.GONE);
        }

        // Reset on every bind, because a recycled holder keeps the selected state of the row it
        // showed before.
        if (!isZan) {
            ((BaseViewHolder)holder).mImgPraiseList.setSelected(false);
        } else {
            ((BaseViewHolder)holder).mImgPraiseList.setSelected(true);
        }
        ((BaseViewHolder)holder).mImgPraiseList.setOnClickListener(new View.OnClickListener() {
            // Timestamp per listener. A tap less than 700 ms after the last accepted one is
            // dropped: taps at 0, 300 and 900 ms run only the first and the third. A new listener
            // is made on each bind, so rebinding restarts this timer.
            long lastClickTime = 0;
            @Override
            public void onClick(View v) {

                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - lastClickTime < 700)
                    return;
                lastClickTime = System.currentTimeMillis();
                // Login is checked before iszan is flipped, so a tap while logged out leaves the
                // bean unchanged.
                if (!CommonUtils.ensureLoggedIn(context)) {
                    return;
                }
                // The flip happens before the request, so the next accepted tap sends the opposite
                // action even if the first reply has not arrived.
                if (fromInfoBean.iszan() == false){
                    fromInfoBean.setIszan(true);
                    // type is passed into praise's parameter named nid, and reaches addZan as its
                    // second argument.
                    praise(((BaseViewHolder)holder).mImgPraiseList, id, position, type);
                }else {
                    fromInfoBean.setIszan(false);
                    cancelPraise(((BaseViewHolder)holder).mImgPraiseList, id, position, type);
                }
            }
        });
        ((BaseViewHolder)holder).mImgCommentList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The post author's uid becomes both fk_uid and pk_uid on the new comment screen.
                startPushCommentType(id, position, fromInfoBean.getFk_uid(), type);
            }
        });

        // 设置浏览次数
        ((BaseViewHolder)holder).mTextSubTopicFeed.setText("浏览"+'\t'+views+'\t'+"次数");
        // 按条目类型填充内容
        if (holder instanceof ArticleViewHolder) {
            final String album = fromInfoBean.getTitle();
            final String subject = fromInfoBean.getSubject();
            ((ArticleViewHolder)holder).mTxtArticleFeed.setText(subject);
            ((ArticleViewHolder)holder).mTextSubjectFeed.setText(album);
            List<String> medialist = fromInfoBean.getMedialist();
            ((ArticleViewHolder)holder).mTxtArticleFeed.setText(subject);
            ((ArticleViewHolder)holder).mTextSubjectFeed.setText(album);

            // Rows with media restore the layout params copied in the holder's constructor. A
            // recycled holder may still carry the shrunken params from a row without media.
            if(medialist.size() > 0){//如果有图片就显示
                ((ArticleViewHolder) holder).rlArticle.setLayoutParams(new LinearLayout.LayoutParams(((ArticleViewHolder) holder).rlArticleParams));
                ((ArticleViewHolder) holder).mImgArticleFeed.setVisibility(View.VISIBLE);
                // Only the first media entry is shown as the thumbnail.
                String media = medialist.get(0);
                ImageLoader.loadImage(context, media, ((ArticleViewHolder) holder).mImgArticleFeed);
            }else{
                // Without media, the container's own params are edited to wrap content with left
                // and right margins of 40 pixels, and the image is hidden.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((ArticleViewHolder) holder).rlArticle.getLayoutParams();
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                params.setMargins(40,0,40,0);
                ((ArticleViewHolder) holder).rlArticle.setLayoutParams(params);

                ((ArticleViewHolder) holder).mImgArticleFeed.setVisibility(View.GONE);
            }

        }else if (holder instanceof VideoViewHolder) {
            final String poster = fromInfoBean.getPoster();
            final String album = fromInfoBean.getSubject();
            final String subject = fromInfoBean.getTitle();
            // Video and event posters load through loadRemoteImage, while article thumbnails use
            // loadImage and avatars use loadAvatar.
            ImageLoader.loadRemoteImage(context, poster, ((VideoViewHolder)holder).mImgVideoFeed);
            ((VideoViewHolder)holder).mTxtVideoFeed.setText(album);
        }else if (holder instanceof ThumpViewHolder) {
            final String attachids = fromInfoBean.getSubject();
            final String content = fromInfoBean.getContent();
            final String subject = fromInfoBean.getTitle();
            ((ThumpViewHolder)holder).mTextContentThumpFeed.setText(content);
            ((ThumpViewHolder)holder).mTextSubjectFeed.setText(subject);
            // Builds a one-entry photo list from a fixed prefix plus the subject field, with width
            // and height 0. The size check below therefore always passes, and the multi-image view
            // always gets one photo.
            List<PhotoInfo> list = new ArrayList<>();
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.h = 0;
            photoInfo.w = 0;
            photoInfo.url = "https://cdn.example/" + attachids;
            list.add(photoInfo);
            List<PhotoInfo> photoList = list;
            if(photoList.size() > 0){//如果有图片就显示
                ((ThumpViewHolder)holder).mMultiImageViewThump.setList(photoList);
                ((ThumpViewHolder)holder).mMultiImageViewThump.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        List<String> url = new ArrayList<>();
                        url.add("https://cdn.example/" + attachids);
                        ImageSize imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                        // The context is cast to MainActivity, or otherwise to
                        // ClassifyListActivity, so the adapter must be used inside one of those
                        // two activities.
                        if (context instanceof MainActivity){
                            ImagePagerActivity.start((MainActivity) context, url, position, imageSize, ((ThumpViewHolder)holder).mMultiImageViewThump);
                        }else {
                            ImagePagerActivity.start((ClassifyListActivity) context, url, position, imageSize, ((ThumpViewHolder)holder).mMultiImageViewThump);
                        }
                    }
                });
            }
        }else if (holder instanceof ActivityViewHolder) {
            final String poster = fromInfoBean.getPoster();
            final String album = fromInfoBean.getSubject();
            final String subject = fromInfoBean.getTitle();
            final String start_time = fromInfoBean.getStart_time();
            final String mAddress = fromInfoBean.getAddress();
            final String memcount = fromInfoBean.getMemcount();
            ImageLoader.loadRemoteImage(context, poster, ((ActivityViewHolder)holder).mImgActivityFeed);
            ((ActivityViewHolder)holder).mTxtActivityNameFeed.setText(album);
            ((ActivityViewHolder)holder).mTextSubjectFeed.setText(subject);
            ((ActivityViewHolder)holder).mTxtActivityDateFeed.setText(start_time);
            ((ActivityViewHolder)holder).mTxtActivityPlaceFeed.setText(mAddress);
            ((ActivityViewHolder)holder).mTxtActivityJoinFeed.setText(memcount + "人参与");
        }
    }

    /**
     * 添加评论
     *
     * @param nid
     */
    private void startPushComment(String nid, int circlePosition) {
        // Logged-out users are sent to LoginActivity instead. Both cases go through the shared
        // intent field.
        if (UserSession.isLoggedIn(context)) {
            intent = new Intent(context, PushCommentActivity.class);
            // tId is parsed from nid, so a non-numeric nid throws before any screen opens.
            intent.putExtra("tId", Integer.parseInt(nid));
            intent.putExtra("replytouid", "0");
            intent.putExtra("replyid", "0");
            intent.putExtra("circlePosition", circlePosition);
            intent.putExtra("tag", getNid());
        } else {
            intent = new Intent(context, LoginActivity.class);
        }
        context.startActivity(intent);
    }
    /**
     * 添加评论
     *
     * @param id
     */
    private void startPushCommentType(int id, int circlePosition, String replytouid, String type) {
        // Same login fallback as the other helpers. The post author's uid goes into both fk_uid
        // and pk_uid, with replytouid empty and replyid "0". The reply variant below fills both of
        // those from the comment.
        if (UserSession.isLoggedIn(context)) {
            intent = new Intent(context, PushCommentTypeActivity.class);
            intent.putExtra("id",id);
            intent.putExtra("fk_uid",replytouid);
            intent.putExtra("replytouid","");
            intent.putExtra("replyid","0");
            intent.putExtra("type", type);
            intent.putExtra("circlePosition", circlePosition);
            intent.putExtra("pk_uid", replytouid);
            intent.putExtra("tag", getNid());
        } else {
            intent = new Intent(context, LoginActivity.class);
        }
        context.startActivity(intent);
    }

    /**
     * 回复评论
     *
     * @param replyInfo
     */
    private void startReplyComment(CommentBean replyInfo, int circlePosition) {
        if (UserSession.isLoggedIn(context)) {
            intent = new Intent(context, PushCommentActivity.class);
            // The thread id comes from the comment, not from the card. The whole CommentBean
            // travels as the replyInfo extra, so the reply screen gets the comment being answered.
            intent.putExtra("tId", Integer.parseInt(replyInfo.getFk_tid()));
            intent.putExtra("replytouid", replyInfo.getFk_uid());
            intent.putExtra("replyid", replyInfo.getPk_id());
            intent.putExtra("replyInfo", replyInfo);
            intent.putExtra("circlePosition", circlePosition);
            intent.putExtra("tag", getNid());
        } else {
            intent = new Intent(context, LoginActivity.class);
        }
        context.startActivity(intent);
    }

    /**
     * 回复评论（评论列表）
     *
     * @param replyInfo
     */
    private void startReplyCommentType(int id, CommentBean replyInfo, int circlePosition, String replyuid) {
        if (UserSession.isLoggedIn(context)) {
            intent = new Intent(context, PushCommentTypeActivity.class);
            intent.putExtra("id",id);
            intent.putExtra("fk_uid",replyuid);
            intent.putExtra("replytouid",replyInfo.getFk_uid());
            // Unlike startReplyComment, the reply id comes from getPk_cid, and the type comes from
            // the comment rather than from the adapter's type field.
            intent.putExtra("replyid", replyInfo.getPk_cid());
            intent.putExtra("type", replyInfo.getType());
            intent.putExtra("circlePosition", circlePosition);
            intent.putExtra("replyInfo", replyInfo);
            intent.putExtra("pk_uid", replyuid);
            intent.putExtra("tag", getNid());
        } else {
            intent = new Intent(context, LoginActivity.class);
        }
        context.startActivity(intent);
    }

    /**
     * Only this do path plays the heart animation; cancelPraise sends without it. Both check login
     * again, which the tap handler has already done.
     */
    private void praise(ImageView v, int id, int position, String nid) {
        if (CommonUtils.ensureLoggedIn(context)) {
            playHeartAnimation(v);
            sendPraise(v, id, position, nid, "do");
        }
    }

    private void cancelPraise(ImageView v, int id, int position, String nid) {
        if (CommonUtils.ensureLoggedIn(context)) {
            sendPraise(v, id, position, nid, "cancel");
        }
    }

    /**
     * zan is "do" or "cancel". The result is applied to the item that was at the given position
     * when the request was sent. On failure the locally flipped iszan is reverted.
     */
    private void sendPraise(final ImageView v, int id, final int position, String nid, final String zan) {
        final FromInfoBean item = dataList.get(position);

        // The request carries the numeric user id, the type string, the item id and the action.
        // enqueue runs the callback later, and Retrofit delivers it on the main thread on Android.
        WhenhaoApplication.getInstanceApplication().getApi().addZan(UserSession.getUidAsInt(context), nid, id, zan).enqueue(new Callback<BaseBean<PraiseBean>>() {
            @Override
            public void onResponse(Call<BaseBean<PraiseBean>> call, Response<BaseBean<PraiseBean>> response) {
                BaseBean<PraiseBean> commentResultData = response.body();
                // A null body or an unsuccessful result changes nothing, so the local iszan flip
                // made at tap time stays in place.
                if (commentResultData != null && commentResultData.isSuccess()) {

                    // The branch follows the action echoed by the server, not the zan argument
                    // that was sent.
                    if ("do".equalsIgnoreCase(commentResultData.getResult().getAction())){
                        List<ZanUserBean> favortList = item.getZanlist();
                        if (favortList == null)
                        {
                            favortList = new ArrayList<>();
                        }
                        // Appends a new entry for the current user, keyed by the returned lastid,
                        // which the cancel path below matches against. zancount goes up by one, so
                        // "7" becomes "8".
                        favortList.add(createZanUser(commentResultData.getResult().getLastid()));
                        item.setZanlist(favortList);
                        item.setIszan(true);
                        item.setZancount(String.valueOf(Integer.parseInt(item.getZancount()) + 1));
                        EventTracker.trackLike(context);
                    }else{
                        // Walks the list with the iterator so that matching entries can be removed
                        // while looping. Each entry whose pk_zid equals the returned lastid is
                        // removed and lowers zancount by one. favortList must not be null here.
                        List <ZanUserBean> favortList = item.getZanlist();
                        Iterator<ZanUserBean> it = favortList.iterator();
                        while (it.hasNext()) {
                            ZanUserBean zanUserBean = it.next();
                            if (zanUserBean.getPk_zid().equalsIgnoreCase(commentResultData.getResult().getLastid())) {
                                item.setIszan(false);
                                it.remove();
                                item.setZanlist(favortList);
                                item.setZancount(String.valueOf(Integer.parseInt(item.getZancount()) - 1));
                            }
                        }
                        EventTracker.trackUnlike(context);
                    }
                    // Redraws every row, so the icon, counters and praise list reflect the changed
                    // bean.
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseBean<PraiseBean>> call, Throwable t) {
                // A failed "do" sets iszan to false, and a failed "cancel" sets it to true.
                item.setIszan(!"do".equalsIgnoreCase(zan));
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the praise entry from the logged-in user's session data, so it appears in the praise
     * list as soon as the adapter redraws.
     */
    private ZanUserBean createZanUser(String lastid)
    {
        ZanUserBean zanUserBean = new ZanUserBean();
        zanUserBean.setUsername(UserSession.getUsername(context));
        zanUserBean.setFk_uid(UserSession.getUid(context));
        zanUserBean.setAvatar(UserSession.getAvatar(context));
        zanUserBean.setPk_zid(lastid);

        return zanUserBean;
    }
    /**
     * Plays part1, then starts part2 from part1's end callback, so the two run back to back on the
     * same icon.
     */
    public void playHeartAnimation(ImageView ivHeart) {
        final Animation part1 = AnimationUtils.loadAnimation(context, R.anim.v1_ani_heart_part1);
        final Animation part2 = AnimationUtils.loadAnimation(context, R.anim.v1_ani_heart_part2);

        part1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivHeart.startAnimation(part2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ivHeart.startAnimation(part1);
    }


    private void openUserInfo(String fk_uid) {
        Intent intent = new Intent(context, OtherUserInfoActivity.class);
        intent.putExtra("fk_uid", fk_uid);
        context.startActivity(intent);
    }

    /**
     * Covers the whole text, from index 0 to its length, with a black LinkClickableSpan. The
     * exclusive ends mean text inserted next to the span is not styled.
     */
    private SpannableString buildMoreSpan(String subText) {
        SpannableString spanText = new SpannableString(subText);
        int startIndex = 0;
        int endIndex = spanText.length();
        int what = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        spanText.setSpan(new LinkClickableSpan(context.getResources().getColor(R.color.black)) {
            @Override
            public void onClick(View view) {
            }

        }, startIndex, endIndex, what);
        return spanText;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, FromInfoBean dataBean);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener =itemClickListener;

    }

    /**
     * Runs for item views, since onCreateViewHolder sets this adapter as their click listener. If
     * a listener is set, it gets the bean from the view tag. The view id is then checked against
     * the four category buttons, each of which opens ClassifyListActivity with its type name.
     */
    @Override
    public void onClick(View v) {
        if(itemClickListener != null) {

            itemClickListener.onItemClick(v, (FromInfoBean) v.getTag());
        }
        switch (v.getId()) {
            case R.id.btn_article://文章
                startClassifyList(articleTypeName);
                break;
            case R.id.btn_video://视频
                startClassifyList(videoTypeName);
                break;
            case R.id.btn_photo://图片
                startClassifyList(thumpTypeName);
                break;
            case R.id.btn_activity://活动
                startClassifyList(activityTypeName);
                break;
        }
    }

    /**
     * 绑定ViewPager
     *
     * @param magicIndicator
     * @param viewPager
     * @param count
     */
    private void bindIndicator(MagicIndicator magicIndicator, final ViewPager viewPager, int count) {
        // Creates count white circles. A tapped circle switches the pager to that page, and
        // ViewPagerHelper moves the highlight as the pager scrolls.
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
     * Uses a local intent, unlike the comment helpers, and passes the adapter's nid as pk_nid.
     */
    public void startClassifyList(String type) {
        Intent intent = new Intent(context, ClassifyListActivity.class);
        intent.putExtra("pk_nid", getNid());
        intent.putExtra("type",type);
        context.startActivity(intent);
    }


    /**
     * Holds the views every feed card shares. Each subclass adds its own fields and binds again in
     * its constructor.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder
    {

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
            ButterKnife.bind(this, itemView);
        }
    }

    class VideoViewHolder extends BaseViewHolder{
        @BindView(R.id.img_video_small)
        ImageView mImgVideoFeed;
        @BindView(R.id.txt_video_small)
        TextView mTxtVideoFeed;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ThumpViewHolder extends BaseViewHolder{
        @BindView(R.id.text_content_thump_small)
        TextView mTextContentThumpFeed;
        @BindView(R.id.multiImageView_thump_small)
        MultiImageView mMultiImageViewThump;

        public ThumpViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ArticleViewHolder extends BaseViewHolder{
        @BindView(R.id.rl_article)
        RelativeLayout rlArticle;
        @BindView(R.id.img_article_small)
        ImageView mImgArticleFeed;
        @BindView(R.id.txt_article_small)
        TextView mTxtArticleFeed;
        /**
         * A copy of the container's params taken at construction, before onBindViewHolder can
         * change them. It is restored for rows with media.
         */
        LinearLayout.LayoutParams rlArticleParams;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rlArticleParams = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) rlArticle.getLayoutParams());
        }

    }

    static class ActivityViewHolder extends BaseViewHolder{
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

        public ActivityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Category buttons whose ids match the cases in onClick.
     */
    static class ClassifyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_article)
        RelativeLayout mBtnArticle;
        @BindView(R.id.btn_video)
        RelativeLayout mBtnVideo;
        @BindView(R.id.btn_photo)
        RelativeLayout mBtnPhoto;
        @BindView(R.id.btn_activity)
        RelativeLayout mBtnActivity;

        public ClassifyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
