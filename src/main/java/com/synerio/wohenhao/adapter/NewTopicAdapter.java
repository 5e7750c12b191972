/*
 * Feeds a RecyclerView with a list of topics, which can be preceded by one header row that holds a
 * horizontal list of subjects. While a header view is set, adapter position p shows topicList
 * index p - 1. Binding a topic row fills its texts, avatar, image grid, like names and comment
 * preview from its TopicBean. It also wires taps that open the user, image viewer, detail, comment
 * or login screens. A tap on the like icon flips the bean's flag, then sendZanRequest posts the
 * change, and the reply updates that topic's like list and count and redraws every row. A tap on a
 * whole row goes to the listener given to setOnItemClickListener, together with the bean stored as
 * the row's tag.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.home.TopicListActivity;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.activity.me.MyTopicActivity;
import com.synerio.wohenhao.activity.me.PushCommentActivity;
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
import com.synerio.wohenhao.listener.RecyclerItemClickListener;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.CommentBean;
import com.synerio.wohenhao.model.ImageSize;
import com.synerio.wohenhao.model.PhotoInfo;
import com.synerio.wohenhao.model.PraiseBean;
import com.synerio.wohenhao.model.SubjectBean;
import com.synerio.wohenhao.model.TopicBean;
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

public class NewTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * These view-type codes are returned by getItemViewType and compared in onCreateViewHolder.
     * The two must differ so that position 0 gets the header layout.
     */
    private static int TYPE_HEADER = 0;
    private static int TYPE_ITEM = 1;

    private static final int TYPE_FOOTER = 1;
    /**
     * Only checked for null. While it is non-null there is one extra leading row, but that row is
     * inflated from item_topic_header in onCreateViewHolder, not taken from this view.
     */
    private View headerView;
    /**
     * onBindViewHolder sets up the header's inner list only while this is 0. Later binds of
     * position 0 leave the inner list as it was first set up.
     */
    private int headerBindCount = 0;

    /**
     * Passed to the header's inner adapter on the first header bind, and read again by index on
     * every header tap.
     */
    private List<SubjectBean> subjectList;
    public Context context;
    public List<TopicBean> topicList;
    private OnItemClickListener itemClickListener = null;
    /**
     * Holds the last intent built by startTopicComment or replyToComment, which start it right
     * away.
     */
    private Intent pushIntent;
    /**
     * Set from the type of the hosting activity on each topic bind and sent as the "tag" extra to
     * the comment screen. If the context is none of the three activities checked, it keeps its
     * previous value, or null on first use.
     */
    private String sourceTag;

    /**
     * The list is stored as given, not copied. Changes to it appear only after a notify call.
     */
    public NewTopicAdapter(Context context, List<TopicBean> topicList) {
        this.context = context;
        this.topicList = topicList;
    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * Setting or clearing the header changes getItemViewType, getItemCount and the list index
     * behind every topic row at once.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public List<SubjectBean> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<SubjectBean> subjectList) {
        this.subjectList = subjectList;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so rows change only after a notify
     * call, and returns the same list it was given.
     */
    public List<TopicBean> setTopicList(List<TopicBean> topicList) {
        this.topicList = topicList;
        return topicList;
    }

    /**
     * With a header, position 0 gives TYPE_HEADER and 1, 2 and so on give TYPE_ITEM. Without a
     * header every position is a topic.
     */
    @Override
    public int getItemViewType(int position) {

        if (headerView != null) {
            return position == 0 ? TYPE_HEADER : TYPE_ITEM;
        } else {
            return TYPE_ITEM;
        }


    }

    /**
     * Topic rows get this adapter as their click listener, so onClick can pass the row's tagged
     * bean to itemClickListener. Header rows get no row listener.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View itemView = null;
        if (viewType == TYPE_HEADER) {
            itemView =LayoutInflater.from(context).inflate(R.layout.item_topic_header, parent, false);
            holder = new HeaderViewHolder(itemView);

        } else if (viewType == TYPE_ITEM) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_feed_thread, parent, false);
            itemView.setOnClickListener(this);
            holder = new TopicViewHolder(itemView);
        }
        return holder;

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // The inner list gets its layout manager, spacing, adapter and touch listener only once.
        // addItemDecoration and addOnItemTouchListener add to what is already there, so a second
        // setup would stack another spacing and another tap handler on the same view.
        if (null != headerView && getItemViewType(position) == TYPE_HEADER && holder instanceof HeaderViewHolder && headerBindCount == 0) {


            LinearLayoutManager layoutmanager = new LinearLayoutManager(context);
            layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);

            // The gap between header cards is the space dimension, converted to whole pixels.
            int itemSpace = context.getResources().getDimensionPixelSize(R.dimen.space);
            ((HeaderViewHolder) holder).mRvTopicHeader.addItemDecoration(new SpaceItemDecoration(itemSpace));
            ((HeaderViewHolder) holder).mRvTopicHeader.setLayoutManager(layoutmanager);
            TopicHeaderAdpater homeTopListAdpater = new TopicHeaderAdpater(context, getSubjectList());
            ((HeaderViewHolder) holder).mRvTopicHeader.setAdapter(homeTopListAdpater);
            ((HeaderViewHolder) holder).mRvTopicHeader.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    Intent intent = new Intent(context, TopicListActivity.class);
                    // pos is used directly as a subjectList index, and both extras are read from
                    // that subject.
                    intent.putExtra("id", getSubjectList().get(pos).getPk_cid());
                    intent.putExtra("name", getSubjectList().get(pos).getCatname());
                    context.startActivity(intent);
                }
            }));
            // Incremented only here, so later header binds skip the setup above.
            ++headerBindCount;
        }


        if (holder instanceof TopicViewHolder) {

            // The check order matters only if the context matched more than one type. The value
            // goes out as the "tag" extra of both comment intents.
            if (context instanceof MainActivity) {
                sourceTag = "topicAdapter";
            } else if (context instanceof MyTopicActivity) {
                sourceTag = "myTopicAdapter";
            } else if (context instanceof TopicListActivity) {
                sourceTag = "SingleTopicAdapter";
            }

            // Passed to the praise and comment calls, where sendZanRequest uses it as a topicList
            // index: the index the bean below is read from. Without a header (MyTopicActivity,
            // TopicListActivity, or MainActivity before its subjects come) it equals the adapter
            // position; with one it is one less. For example, position 3 under a header gives 2.
            final int circlePosition;
            if (headerView == null) {

                circlePosition = position;
            } else {
                circlePosition = position - 1;
            }

            final TopicBean bean;
            // The tag is the same bean bound below, so onClick hands the listener exactly the
            // topic this row shows.
            if (headerView != null) {
                ((TopicViewHolder) holder).itemView.setTag(topicList.get(position - 1));
                bean = topicList.get(position - 1);
            } else {
                ((TopicViewHolder) holder).itemView.setTag(topicList.get(position));
                bean = topicList.get(position);
            }


            final String topicId = bean.getPk_tid();
            String avatar = bean.getAvatar();
            final String nikeName = bean.getUsername();
            String subject = bean.getSubject();
            final String content = bean.getContent();
            String views = bean.getViews();
            final String replies = bean.getReplies();
            String utime = bean.getUtime();
            String catname = bean.getCatname();
            String gender = bean.getGender();
            final String fk_uid = bean.getFk_uid();
            final String zancount = bean.getZancount();
            final List<ZanUserBean> zanlist = bean.getZanlist();
            boolean hasFavort = bean.hasFavort();

            final List<CommentBean> commentlist = bean.getCommentlist();

            boolean hasComment = bean.hasComment();
            final boolean iszan = bean.iszan();

            ((TopicViewHolder) holder).mTextTopicDate.setText(TimeAgoFormatter.formatTimestamp((Long.parseLong(utime))));
            // An empty or null category is shown as a fixed default label, after a "# " prefix.
            catname = TextUtils.isEmpty(catname) ? "全部" : catname;
            ((TopicViewHolder) holder).mTextTopicSubject.setText("# " + catname);
            ((TopicViewHolder) holder).mTextTopicReplies.setText(replies);
            ((TopicViewHolder) holder).mTextPraiseTopicFeed.setText(zancount);
            ((TopicViewHolder) holder).mTextSubTopicFeed.setText("浏览\t" + views + "\t次数");

            // Taps on the avatar open the author's profile using fk_uid.
            ImageLoader.loadAvatar(context, avatar, ((TopicViewHolder) holder).mImgUserAvatarTopic);
            ((TopicViewHolder) holder).mImgUserAvatarTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserInfo(fk_uid);
                }
            });
            ((TopicViewHolder) holder).mTextNikeNameTopic.setText(nikeName);
            CommonUtils.setGenderIcon(context, gender, ((TopicViewHolder) holder).mTextNikeNameTopic);

            // The title line is hidden when the subject is null or empty, so the content sits
            // directly under the name.
            if (!TextUtils.isEmpty(subject)) {
                ((TopicViewHolder) holder).mTextTitleTopic.setVisibility(View.VISIBLE);
                ((TopicViewHolder) holder).mTextTitleTopic.setText(subject);
            } else {
                ((TopicViewHolder) holder).mTextTitleTopic.setVisibility(View.GONE);
            }

            ((TopicViewHolder) holder).mTextContentTopic.setText(content.trim());
            CommonUtils.renderEmojiText(context, ((TopicViewHolder) holder).mTextContentTopic);
            List<String> medialist = bean.getMedialist();
            ArrayList<PhotoInfo> photoInfoList;
            // Each media URL becomes a PhotoInfo with width and height 0. A null or empty
            // medialist leaves photoInfoList null, and the image grid is then hidden.
            if (medialist != null && medialist.size() > 0) {
                photoInfoList = new ArrayList<>();
                for (String media : medialist) {
                    PhotoInfo info = new PhotoInfo();
                    info.h = 0;
                    info.w = 0;
                    info.url = media;
                    photoInfoList.add(info);
                }
            } else {
                photoInfoList = null;
            }

            if (null != photoInfoList && photoInfoList.size() > 0) {
                ((TopicViewHolder) holder).mMultiImageView.setVisibility(View.VISIBLE);
                ((TopicViewHolder) holder).mMultiImageView.setList(photoInfoList);
                ((TopicViewHolder) holder).mMultiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // This position is the index of the tapped image and hides the adapter
                        // position of the same name. The viewer gets a new list holding
                        // medialist's URLs.
                        List<String> urls = new ArrayList<String>();
                        for (String media : medialist) {
                            urls.add(media);
                        }
                        ImageSize imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                        // The context is cast to the matching activity type. For any other context
                        // no viewer opens.
                        if (context instanceof MainActivity) {

                            ImagePagerActivity.start((MainActivity) context, urls, position, imageSize, ((TopicViewHolder) holder).mMultiImageView);
                        } else if (context instanceof TopicListActivity) {
                            ImagePagerActivity.start((TopicListActivity) context, urls, position, imageSize, ((TopicViewHolder) holder).mMultiImageView);
                        } else if (context instanceof MyTopicActivity) {
                            ImagePagerActivity.start((MyTopicActivity) context, urls, position, imageSize, ((TopicViewHolder) holder).mMultiImageView);
                        }

                    }
                });
            } else {
                ((TopicViewHolder) holder).mMultiImageView.setVisibility(View.GONE);
            }

            //显示评论详情  点赞列表/评论列表
            if (hasFavort || hasComment) {
                if (hasFavort) {//显示点赞列表
                    ((TopicViewHolder) holder).praiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The index in the names strip is read from the same zanlist that was
                            // given to setDatas.
                            ZanUserBean zan = zanlist.get(position);
                            String id = zan.getFk_uid();
                            openUserInfo(id);
                        }
                    });
                    ((TopicViewHolder) holder).praiseListView.setDatas(zanlist);
                    ((TopicViewHolder) holder).praiseListView.setVisibility(View.VISIBLE);
                    // zancount must be an integer string. When it is higher than the number of
                    // names listed, a suffix with the total is appended. For example, a count of
                    // "12" with 5 names appends a suffix with 12.
                    if (Integer.parseInt(zancount) > zanlist.size()) {
                        ((TopicViewHolder) holder).praiseListView.append(buildLinkText(" 等" + zancount + "人"));
                    }
                } else {
                    ((TopicViewHolder) holder).praiseListView.setVisibility(View.GONE);
                }

                if (hasComment) {
                    ((TopicViewHolder) holder).commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() { //评论列表监听
                        @Override
                        public void onItemClick(int commentPosition) {
                            CommentBean comment = commentlist.get(commentPosition);
                            // Tapping one's own comment does nothing. Any other comment opens the
                            // reply screen aimed at that comment.
                            if (!UserSession.getUid(context).equals(comment.getFk_uid())) {
                                replyToComment(comment, circlePosition);
                            }
                        }
                    });
                    ((TopicViewHolder) holder).commentList.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                        @Override
                        public void onItemLongClick(int commentPosition) {
                        }
                    });

                    ((TopicViewHolder) holder).commentList.setDatas(commentlist);
                    ((TopicViewHolder) holder).commentList.setVisibility(View.VISIBLE);
                    //查看所有回复数量
                    if (Integer.parseInt(replies) > commentlist.size()) {
                        ((TopicViewHolder) holder).mBtnMoreComment.setVisibility(View.VISIBLE);
                        ((TopicViewHolder) holder).mBtnMoreComment.setText("查看所有" + replies + "条评论");
                        ((TopicViewHolder) holder).mBtnMoreComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, TopicDetailsActivity.class);
                                // The extra named topicBean carries only the topic id string, not
                                // a bean.
                                intent.putExtra("topicBean", topicId);
                                intent.putExtra("moreComment", "moreComment");
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        ((TopicViewHolder) holder).mBtnMoreComment.setVisibility(View.GONE);
                    }
                } else {
                    ((TopicViewHolder) holder).commentList.setVisibility(View.GONE);
                    ((TopicViewHolder) holder).mBtnMoreComment.setVisibility(View.GONE);
                }
                ((TopicViewHolder) holder).digCommentBody.setVisibility(View.VISIBLE);
            } else {
                ((TopicViewHolder) holder).digCommentBody.setVisibility(View.GONE);
            }

            // The selected state shows iszan as it was at bind time. Later taps change it only
            // through the redraw after a reply.
            if (!iszan) {
                ((TopicViewHolder) holder).mImgPraiseList.setSelected(false);
            } else {
                ((TopicViewHolder) holder).mImgPraiseList.setSelected(true);
            }

            ((TopicViewHolder) holder).mImgPraiseList.setOnClickListener(new View.OnClickListener() {
                // Each bind creates a new listener, so each one keeps its own timestamp. A tap
                // less than 2000 ms after the last accepted tap is ignored. For example, taps at 0
                // and 1500 ms count once, and one at 2100 ms counts again.
                private long lastTime = 0;

                @Override
                public void onClick(View v) {
                    long time = System.currentTimeMillis();
                    if ((time - lastTime) >= 2000) {
                        lastTime = System.currentTimeMillis();
                        // When ensureLoggedIn returns false, the flag is left unchanged and no
                        // request is sent.
                        if (!CommonUtils.ensureLoggedIn(context)) {
                            return;
                        }
                        // The bean's flag flips before the request is sent. A successful response
                        // sets it again on the topic found by circlePosition.
                        if (!bean.iszan()) {
                            bean.setIszan(true);
                            praiseTopic(((TopicViewHolder) holder).mImgPraiseList, topicId, circlePosition);
                        } else {
                            bean.setIszan(false);
                            cancelPraise(((TopicViewHolder) holder).mImgPraiseList, topicId, circlePosition);
                        }


                    }

                }
            });

            ((TopicViewHolder) holder).mImgCommentList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment icon opens a new top-level comment on this topic, using the same
                    // list index the like path uses.
                    startTopicComment(topicId, circlePosition);
                }
            });


        }
    }

    /**
     * Opens the comment screen with replytouid and replyid both "0", the list index as
     * circlePosition, and sourceTag as tag. A user who is not logged in is sent to the login
     * screen instead. topicId must parse as an int.
     */
    private void startTopicComment(String topicId, int position) {
        if (UserSession.isLoggedIn(context)) {
            pushIntent = new Intent(context, PushCommentActivity.class);
            pushIntent.putExtra("tId", Integer.parseInt(topicId));
            pushIntent.putExtra("replytouid", "0");
            pushIntent.putExtra("replyid", "0");
            pushIntent.putExtra("circlePosition", position);
            pushIntent.putExtra("tag", sourceTag);
        } else {

            pushIntent = new Intent(context, LoginActivity.class);
        }
        context.startActivity(pushIntent);
    }

    // 评论帖子
    private void replyToComment(CommentBean comment, int position) {
        if (UserSession.isLoggedIn(context)) {
            pushIntent = new Intent(context, PushCommentActivity.class);
            pushIntent.putExtra("tId", Integer.parseInt(comment.getFk_tid()));
            pushIntent.putExtra("replytouid", comment.getFk_uid());
            pushIntent.putExtra("replyid", comment.getPk_id());
            pushIntent.putExtra("replyInfo", comment);
            pushIntent.putExtra("circlePosition", position);
            pushIntent.putExtra("tag", sourceTag);
        } else {

            pushIntent = new Intent(context, LoginActivity.class);
        }
        context.startActivity(pushIntent);

    }


    /**
     * The heart animation starts as the request is sent and does not wait for its result.
     * cancelPraise plays no animation.
     */
    private void praiseTopic(ImageView imgPraiseList, String pkTid, int position) {
        if (CommonUtils.ensureLoggedIn(context)) {
            playHeartAnimation(imgPraiseList);
            sendZanRequest(imgPraiseList, pkTid, position, "do");
        }


    }

    /**
     * Sends a cancel request only while ensureLoggedIn returns true. The flag flipped by the click
     * stays as it is otherwise.
     */
    private void cancelPraise(ImageView imgPraiseList, String pkTid, int position) {

        if (CommonUtils.ensureLoggedIn(context)) {
            sendZanRequest(imgPraiseList, pkTid, position, "cancel");
        }

    }

    /**
     * An empty pkTid is sent as 0, and status is "do" or "cancel". position is used directly as a
     * topicList index when the request is sent. On failure, the like flag of that topic is set back
     * to what it was before the tap.
     */
    private void sendZanRequest(ImageView imgPraiseList, String pkTid, final int position, final String status) {
        // The bean is read once, before the call, and both callbacks below update that same object
        // even if the list changes in the meantime.
        final TopicBean topic = topicList.get(position);
        // The call is enqueued, so the callbacks run later. Only pkTid is checked for emptiness
        // before parsing, and any other non-numeric text throws here.
        WhenhaoApplication.getInstanceApplication()
                .getApi()
                .addZan(UserSession.getUidAsInt(context), "thread", TextUtils.isEmpty(pkTid) ? 0 : Integer.parseInt(pkTid), status)
                .enqueue(new Callback<BaseBean<PraiseBean>>() {
                    @Override
                    public void onResponse(Call<BaseBean<PraiseBean>> call, Response<BaseBean<PraiseBean>> response) {
                        BaseBean<PraiseBean> data = response.body();


                        // A null body or a result that is not a success updates and redraws
                        // nothing.
                        if (data != null && data.isSuccess()) {
                            // The branch follows the action the server reports, not the status
                            // that was sent.
                            if ("do".equalsIgnoreCase(data.getResult().getAction())) {
                                List<ZanUserBean> zanlist = topic.getZanlist();
                                if (zanlist == null) {
                                    zanlist = new ArrayList<>();
                                }
                                // The current user is added at the end of the names under the like
                                // id the server returns, and the count goes up by one. For
                                // example, "4" becomes "5", and a null count becomes "1".
                                zanlist.add(buildZanUser(data.getResult().getLastid()));
                                topic.setZanlist(zanlist);
                                topic.setIszan(true);
                                topic.setZancount(String.valueOf(Integer.parseInt(topic.getZancount() == null ? "0" : topic.getZancount()) + 1));
                                EventTracker.trackLike(context);
                            } else {
                                List<ZanUserBean> zanlist = topic.getZanlist();
                                if (zanlist != null) {
                                    Iterator<ZanUserBean> iterator = zanlist.iterator();
                                    while (iterator.hasNext()) {
                                        ZanUserBean zanUserBean = iterator.next();
                                        // The entry whose like id matches the returned id is
                                        // removed, and the flag and count drop with it. For
                                        // example, "5" becomes "4". If no entry matches, the list,
                                        // flag and count are all left as they were.
                                        if (zanUserBean.getPk_zid().equalsIgnoreCase(data.getResult().getLastid())) {
                                            topic.setIszan(false);
                                            iterator.remove();
                                            topic.setZanlist(zanlist);
                                            topic.setZancount(String.valueOf(Integer.parseInt(topic.getZancount() == null ? "0" : topic.getZancount()) - 1));
                                        }
                                    }
                                }
                                EventTracker.trackUnlike(context);
                            }
                            // Redraws every row, so the tapped row is bound again from the updated
                            // bean.
                            notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseBean<PraiseBean>> call, Throwable t) {
                        topic.setIszan(!"do".equalsIgnoreCase(status));
                        notifyDataSetChanged();
                    }
                });

    }

    /**
     * Builds a like entry for the signed-in user from the session data. The server's like id is
     * stored in it so that a later cancel reply can find and remove this entry.
     */
    private ZanUserBean buildZanUser(String pkZid) {
        ZanUserBean zanUserBean = new ZanUserBean();
        zanUserBean.setUsername(UserSession.getUsername(context));
        zanUserBean.setFk_uid(UserSession.getUid(context));
        zanUserBean.setAvatar(UserSession.getAvatar(context));
        zanUserBean.setPk_zid(pkZid);
        return zanUserBean;
    }

    /**
     * One more than topicList.size() while a header is set. For example, 10 topics give 11 rows.
     */
    @Override
    public int getItemCount() {
        if (headerView != null) {
            return topicList.size() + 1;
        } else {
            return topicList.size();
        }
    }

    /**
     * Receives taps on whole topic rows, whose tag holds the bound TopicBean. It does nothing
     * while no listener is set.
     */
    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (TopicBean) v.getTag());
        }
    }

    private void openUserInfo(String fk_uid) {
        Intent it = new Intent(context, OtherUserInfoActivity.class);
        // Every profile link in this adapter passes the user id under the key fk_uid.
        it.putExtra("fk_uid", fk_uid);
        context.startActivity(it);
    }

    //设置字体颜色并加入点击事件
    private SpannableString buildLinkText(String text) {
        SpannableString spanText = new SpannableString(text);


        spanText.setSpan(new LinkClickableSpan(context.getResources().getColor(R.color.black)) {
            @Override
            public void onClick(View widget) {
            }
        }, 0, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }


    /**
     * Plays the two heart animations one after the other, since part 2 is started from part 1's
     * end callback. Both are loaded again on every call.
     */
    public void playHeartAnimation(final ImageView imageView) {
        final Animation anim1 = AnimationUtils.loadAnimation(context, R.anim.v1_ani_heart_part1);
        final Animation anim2 = AnimationUtils.loadAnimation(context, R.anim.v1_ani_heart_part2);
        anim1.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {
            }

            @Override public void onAnimationEnd(Animation animation) {
                imageView.startAnimation(anim2);
            }

            @Override public void onAnimationRepeat(Animation animation) {
            }
        });
        imageView.startAnimation(anim1);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Implemented by callers of setOnItemClickListener. It gets the tapped row view and the topic
     * bean stored on it.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, TopicBean data);
    }

    /**
     * A static nested class, so it holds no reference to the adapter. ButterKnife.bind fills the
     * annotated fields from the row view, and each id must exist in item_feed_thread.
     */
    static class TopicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_user_avatar_feed)
        ImageView mImgUserAvatarTopic;
        @BindView(R.id.text_nikeName_feed)
        TextView mTextNikeNameTopic;
        @BindView(R.id.text_title_topic_feed)
        TextView mTextTitleTopic;
        @BindView(R.id.text_content_topic_feed)
        TextView mTextContentTopic;
        @BindView(R.id.multiImageView_feed)
        MultiImageView mMultiImageView;
        @BindView(R.id.text_topic_date_feed)
        TextView mTextTopicDate;
        @BindView(R.id.text_subject_feed)
        TextView mTextTopicSubject;
        @BindView(R.id.text_replies_topic_feed)
        TextView mTextTopicReplies;
        @BindView(R.id.text_sub_topic_feed)
        TextView mTextSubTopicFeed;
        @BindView(R.id.text_praise_topic_feed)
        TextView mTextPraiseTopicFeed;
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


        public TopicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 头部内容viewHolder
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_topic_header)
        RecyclerView mRvTopicHeader;

        /**
         * Not static, so each instance holds a reference to this adapter. Binding fills
         * mRvTopicHeader from the item_topic_header row.
         */
        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
