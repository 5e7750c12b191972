/*
 * Feeds a RecyclerView with topic posts, optionally led by one header row that holds a horizontal
 * subject list. getItemViewType and getItemCount shift positions by one when a header view is set,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills each topic row and
 * wires its click handlers. A praise tap flips the topic's iszan flag at once; sendPraiseAction
 * then calls the server and, on its answer, edits the shared topics list and refreshes the whole
 * adapter. Replies, user pages, image viewing and subject lists open as activities started through
 * context.
 */
package com.synerio.wohenhao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.synerio.wohenhao.util.TimeAgoFormatter;
import com.synerio.wohenhao.util.ImageLoader;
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

public class SingleNewTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private static int TYPE_HEADER = 0;  //说明是带有Header的
    private static int TYPE_ITEM = 1;  //说明是不带有header和footer的
    /**
     * The backing list: position p maps to topics.get(p - 1) when a header is set and to
     * topics.get(p) otherwise. sendPraiseAction also edits it in place.
     */
    public List<TopicBean> topics;
    /**
     * Its runtime class also decides behaviour: topicIndex and the image viewer both branch on
     * whether it is MainActivity, TopicListActivity or MyTopicActivity.
     */
    public Context context;
    /**
     * Shared by both reply helpers; each call overwrites it before starting the activity.
     */
    private Intent intent;
    private TopicClickListener onItemClickListener = null;
    /**
     * Only its presence matters: a non-null value adds the header row. The header's own layout is
     * inflated from item_topic_header, not taken from this view.
     */
    private View headerView;
    /**
     * Counts header setups; the header's nested list is configured only while this is 0, so later
     * header binds skip that setup.
     */
    private int headerBindCount = 0;
    /**
     * The subjects shown in the header row. It is read again at tap time to pick the tapped
     * subject's id and name.
     */
    private List<SubjectBean> subjectList;

    public SingleNewTopicAdapter(Context context, List<TopicBean> topics) {
        this.context = context;
        this.topics = topics;
    }

    public View getHeaderView() {
        return headerView;
    }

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
     * 数据绑定
     */
    public List<TopicBean> setTopics(List<TopicBean> topics) {
        // Replaces the list reference without notifying the RecyclerView, so callers must call a
        // notify method for the change to show.
        this.topics = topics;
        return this.topics;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 0 gives TYPE_HEADER and positions 1..n give TYPE_ITEM; without
        // one, every position is TYPE_ITEM.
        if (headerView != null) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            return TYPE_ITEM;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Only TYPE_HEADER and TYPE_ITEM exist; holder stays null for any other viewType.
        if (viewType == TYPE_HEADER) {
            View item = LayoutInflater.from(context).inflate(R.layout.item_topic_header, parent, false);
            holder = new HeaderViewHolder(item);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_feed_thread, parent, false);
            // Only topic rows get the adapter as their click listener; onClick then hands the
            // row's tagged TopicBean to onItemClickListener.
            view.setOnClickListener(this);
            holder = new TopicViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // All four checks must pass. headerBindCount limits setup to the first header bind because
        // addItemDecoration and addOnItemTouchListener add rather than replace, so repeating them
        // would stack the spacing and fire each tap more than once.
        if (headerView != null && getItemViewType(position) == TYPE_HEADER && holder instanceof HeaderViewHolder && headerBindCount == 0) {

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // The spacing in pixels from R.dimen.space goes to SpaceItemDecoration.
            int space5 = context.getResources().getDimensionPixelSize(R.dimen.space);
            ((HeaderViewHolder) holder).mRvTopicHeader.addItemDecoration(new SpaceItemDecoration(space5));
            ((HeaderViewHolder) holder).mRvTopicHeader.setLayoutManager(linearLayoutManager);
            TopicHeaderAdpater topicAdpater = new TopicHeaderAdpater(context, getSubjectList());
            ((HeaderViewHolder) holder).mRvTopicHeader.setAdapter(topicAdpater);
            ((HeaderViewHolder) holder).mRvTopicHeader.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(context, TopicListActivity.class);
                    // The tapped position indexes getSubjectList() as it stands at tap time; its
                    // id and name go to TopicListActivity under the extras id and name.
                    intent.putExtra("id", getSubjectList().get(position).getPk_cid());
                    intent.putExtra("name", getSubjectList().get(position).getCatname());
                    context.startActivity(intent);
                }
            }));
            headerBindCount++;
        }

        if (holder instanceof TopicViewHolder) {
            // topicIndex is the list index later used for replies and praise. It is computed from
            // the context class alone, separately from the header check below that picks
            // topicBean. For example, in MainActivity position 3 gives topicIndex 2, while inside
            // MyTopicActivity or TopicListActivity it stays 3.
            int topicIndex = position;
            TopicBean topicBean = null;
            if (context instanceof MyTopicActivity || context instanceof TopicListActivity) {
                topicIndex = position;
            } else {
                topicIndex = position - 1;
            }
            // With a header the row reads topics.get(position - 1). The bean is also stored as the
            // row's tag so onClick can hand it to the listener without the position.
            if (headerView != null) {
                ((TopicViewHolder) holder).itemView.setTag(topics.get(position - 1));
                topicBean = topics.get(position - 1);
            } else {
                ((TopicViewHolder) holder).itemView.setTag(topics.get(position));
                topicBean = topics.get(position);
            }
            final String tid = topicBean.getPk_tid();
            String avatar = topicBean.getAvatar();
            String username = topicBean.getUsername();
            String subject = topicBean.getSubject();
            // content must be non-null, because it is trimmed before display.
            String content = topicBean.getContent();
            String views = topicBean.getViews();
            String replies = topicBean.getReplies();
            // utime is parsed with Long.parseLong when the date is set, so it must be a numeric
            // string; a null or non-numeric value throws NumberFormatException.
            String utime = topicBean.getUtime();
            String catname = topicBean.getCatname();
            String gender = topicBean.getGender();
            String fk_uid = topicBean.getFk_uid();
            String zancount = topicBean.getZancount();
            List<ZanUserBean> zanUserListData = topicBean.getZanlist();
            boolean hasPraise = topicBean.hasFavort();
            List<CommentBean> comments = topicBean.getCommentlist();
            boolean hasComment = topicBean.hasComment();
            boolean iszan = topicBean.iszan();

            //数据赋值

            ((TopicViewHolder) holder).mTextTopicDate.setText(TimeAgoFormatter.formatTimestamp(Long.parseLong(utime)));
            // An empty or null catname falls back to a fixed label, shown after a "# " prefix.
            String subjectName = TextUtils.isEmpty(catname) ? "全部" : catname;
            ((TopicViewHolder) holder).mTextTopicSubject.setText("# " + subjectName);
            ((TopicViewHolder) holder).mTextTopicReplies.setText(replies);
            ((TopicViewHolder) holder).mTextPraiseTopicFeed.setText(zancount);
            ((TopicViewHolder) holder).mTextSubTopicFeed.setText("浏览\t" + views + "\t次数");
            ImageLoader.loadAvatar(context, avatar, ((TopicViewHolder) holder).mImgUserAvatarTopic);
            ((TopicViewHolder) holder).mImgUserAvatarTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // fk_uid is captured per bind, so the listener opens the profile of the topic
                    // last bound to this row, even after the row is recycled.
                    openUserInfo(fk_uid);
                }
            });
            ((TopicViewHolder) holder).mTextNikeNameTopic.setText(username);
            CommonUtils.setGenderIcon(context, gender, ((TopicViewHolder) holder).mTextNikeNameTopic);
            // The title is set to GONE when subject is empty, so rows without a title reserve no
            // space for it.
            if (!TextUtils.isEmpty(subject)) {
                ((TopicViewHolder) holder).mTextTitleTopic.setVisibility(View.VISIBLE);
                ((TopicViewHolder) holder).mTextTitleTopic.setText(subject);
            } else {
                ((TopicViewHolder) holder).mTextTitleTopic.setVisibility(View.GONE);
            }
            ((TopicViewHolder) holder).mTextContentTopic.setText(content.trim());
            CommonUtils.renderEmojiText(context, ((TopicViewHolder) holder).mTextContentTopic);

            // Each media URL becomes a PhotoInfo with width and height 0. An empty or null list
            // leaves photos null, which hides the image grid.
            final List<String> mediaList = topicBean.getMedialist();
            List<PhotoInfo> photos = null;
            if (mediaList != null && mediaList.size() > 0) {
                photos = new ArrayList<>();
                for (String media : mediaList) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.h = 0;
                    photoInfo.w = 0;
                    photoInfo.url = media;
                    photos.add(photoInfo);
                }
            }
            if (photos != null && photos.size() > 0) {
                ((TopicViewHolder) holder).mMultiImageView.setVisibility(View.VISIBLE);
                ((TopicViewHolder) holder).mMultiImageView.setList(photos);
                ((TopicViewHolder) holder).mMultiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The measured size of the tapped image goes to the pager together with
                        // the full URL list and the tapped index.
                        ImageSize imageSize = new ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                        List<String> photoUrls = new ArrayList<String>();
                        for (String path : mediaList) {
                            photoUrls.add(path);
                        }

                        //如何getContext()==mainActivity,则转为mainActivity

                        if (context instanceof MainActivity) {
                            // Each activity class needs its own typed start call, so a context of
                            // any other class leaves the image tap without effect.
                            ImagePagerActivity.start((MainActivity) context, photoUrls, position, imageSize, ((TopicViewHolder) holder).mMultiImageView);
                        } else if (context instanceof TopicListActivity) {
                            ImagePagerActivity.start((TopicListActivity) context, photoUrls, position, imageSize, ((TopicViewHolder) holder).mMultiImageView);
                        } else if (context instanceof MyTopicActivity) {
                            ImagePagerActivity.start((MyTopicActivity) context, photoUrls, position, imageSize, ((TopicViewHolder) holder).mMultiImageView);
                        }
                    }
                });
            } else {
                ((TopicViewHolder) holder).mMultiImageView.setVisibility(View.GONE);
            }

            // digCommentBody wraps both lists and is shown when at least one of praise or comments
            // exists; each inner list is then shown or hidden on its own.
            if (hasPraise || hasComment) {
                if (hasPraise) {
                    ((TopicViewHolder) holder).praiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // position indexes zanUserListData as it was when the row was bound.
                            ZanUserBean zanUserBean = zanUserListData.get(position);
                            String fk_uid = zanUserBean.getFk_uid();
                            openUserInfo(fk_uid);
                        }
                    });
                    ((TopicViewHolder) holder).praiseListView.setDatas(zanUserListData);
                    ((TopicViewHolder) holder).praiseListView.setVisibility(View.VISIBLE);

                    // zancount must be numeric. When it exceeds the listed avatars, a count suffix
                    // is appended; for example, zancount "12" with 5 avatars appends a suffix
                    // carrying 12.
                    if (Integer.parseInt(zancount) > zanUserListData.size()) {
                        SpannableString spannableString = buildMoreZanText(" 等" + zancount + "人");
                        ((TopicViewHolder) holder).praiseListView.append(spannableString);
                    }
                } else {
                    ((TopicViewHolder) holder).praiseListView.setVisibility(View.GONE);
                }
                if (hasComment) {
                    // topicIndex is reassigned above, so the anonymous listener cannot capture it
                    // directly; this final copy can.
                    final int commentTopicIndex = topicIndex;
                    ((TopicViewHolder) holder).commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int commentIndex) {
                            CommentBean commentBean = comments.get(commentIndex);
                            // Taps on the current user's own comment are ignored; taps on anyone
                            // else's comment open a reply to it.
                            if (!UserSession.getUid(context).equals(commentBean.getFk_uid())) {
                                openReplyToComment(commentBean, commentTopicIndex);
                            }
                        }
                    });
                    ((TopicViewHolder) holder).commentList.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                        @Override
                        public void onItemLongClick(int commentIndex) {
                        }
                    });

                    ((TopicViewHolder) holder).commentList.setDatas(comments);
                    ((TopicViewHolder) holder).commentList.setVisibility(View.VISIBLE);

                    // replies is the total count and must be numeric. When it exceeds the comments
                    // carried in the bean, a view-all button appears; for example, replies "8"
                    // with 3 comments shows the button with 8.
                    if (Integer.parseInt(replies) > comments.size()) {
                        ((TopicViewHolder) holder).mBtnMoreComment.setVisibility(View.VISIBLE);
                        ((TopicViewHolder) holder).mBtnMoreComment.setText("查看所有" + replies + "条评论");
                        ((TopicViewHolder) holder).mBtnMoreComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, TopicDetailsActivity.class);
                                // The extra named topicBean carries only the tid string, not the
                                // bean; moreComment is sent with its own name as its value.
                                intent.putExtra("topicBean", tid);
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


            // The heart's selected state mirrors iszan on every bind, so after a refresh it also
            // shows a change made by a tap before the server answered.
            if (!topicBean.iszan()) {
                ((TopicViewHolder) holder).mImgPraiseList.setSelected(false);
            } else {
                ((TopicViewHolder) holder).mImgPraiseList.setSelected(true);
            }
            final TopicBean topic = topicBean;
            final int itemIndex = topicIndex;
            ((TopicViewHolder) holder).mImgPraiseList.setOnClickListener(new View.OnClickListener() {
                // This value is kept per listener instance, and a new listener is set on each
                // bind, so the 2000 ms guard only covers taps between two binds of the row.
                long lastClickTime = 0L;

                @Override
                public void onClick(View view) {
                    //防止快速点击两次
                    long currentTimeMillis = System.currentTimeMillis();
                    // For example, with taps at 10000 ms and 11500 ms the second is dropped; a tap
                    // at 12100 ms passes and resets lastClickTime.
                    if (currentTimeMillis - lastClickTime < 2000L) {
                        return;
                    } else {
                        lastClickTime = currentTimeMillis;
                    }
                    // A tap that fails ensureLoggedIn returns before iszan changes.
                    if (!CommonUtils.ensureLoggedIn(context)) {
                        return;
                    }
                    // iszan is set before the request is sent; onFailure in sendPraiseAction
                    // restores the opposite value if the call fails.
                    if (!topic.iszan()) {
                        topic.setIszan(true);
                        addPraise(((TopicViewHolder) holder).mImgPraiseList, tid, itemIndex);
                    } else {
                        topic.setIszan(false);
                        cancelPraise(((TopicViewHolder) holder).mImgPraiseList, tid, itemIndex);
                    }
                }
            });

            ((TopicViewHolder) holder).mImgCommentList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openReplyToTopic(tid, itemIndex);
                }
            });

        }


    }

    /**
     * 回复话题
     */
    private void openReplyToTopic(String tId, int topicIndex) {
        // A reply to the topic itself sends "0" as replytouid and replyid, whereas a comment reply
        // sends the comment's author and id. tId must be numeric, or parseInt throws.
        if (UserSession.isLoggedIn(context)) {
            intent = new Intent(context, PushCommentActivity.class);
            intent.putExtra("tId", Integer.parseInt(tId));
            intent.putExtra("replytouid", "0");
            intent.putExtra("replyid", "0");
            intent.putExtra("circlePosition", topicIndex);
            intent.putExtra("tag", "singleTopicAdapter");
        } else {
            // A logged-out user is sent to LoginActivity, and no reply screen opens.
            intent = new Intent(context, LoginActivity.class);
        }
        context.startActivity(intent);
    }

    /**
     * 回复用户
     */
    private void openReplyToComment(CommentBean comment, int topicIndex) {
        if (UserSession.isLoggedIn(context)) {
            intent = new Intent(context, PushCommentActivity.class);
            // The comment's own fk_tid, not the row's tid, supplies tId here.
            intent.putExtra("tId", Integer.parseInt(comment.getFk_tid()));
            intent.putExtra("replytouid", comment.getFk_uid());
            intent.putExtra("replyid", comment.getPk_id());
            intent.putExtra("replyInfo", comment);
            intent.putExtra("circlePosition", topicIndex);
            intent.putExtra("tag", "singleTopicAdapter");
        } else {
            intent = new Intent(context, LoginActivity.class);
        }
        context.startActivity(intent);
    }

    private void addPraise(final ImageView imgPraise, String mId, final int topicIndex) {
        if (CommonUtils.ensureLoggedIn(context)) {
            // The animation starts before the request, so the heart plays even if the server later
            // fails.
            playHeartAnimation(imgPraise);
            sendPraiseAction(imgPraise, mId, topicIndex, "do");
        }
    }

    private void cancelPraise(final ImageView imgPraise, String mId, final int topicIndex) {
        // Cancelling sends the same request with the action cancel and plays no animation.
        if (CommonUtils.ensureLoggedIn(context)) {
            sendPraiseAction(imgPraise, mId, topicIndex, "cancel");
        }
    }

    /**
     * topicIndex picks the TopicBean once, before the call, so the callback edits that same object
     * even if the list changes in the meantime.
     */
    private void sendPraiseAction(final ImageView imgPraise, String tId, final int topicIndex, final String action) {
        final TopicBean circle = topics.get(topicIndex);
        // Sends the user id, the type thread, the topic id (0 when tId is empty) and the action,
        // asynchronously through enqueue.
        Call<BaseBean<PraiseBean>> call = WhenhaoApplication.getInstanceApplication().getApi()
                .addZan(UserSession.getUidAsInt(context),
                        "thread",
                        TextUtils.isEmpty(tId) ? 0 : Integer.parseInt(tId),
                        action);
        call.enqueue(new Callback<BaseBean<PraiseBean>>() {
            @Override
            public void onResponse(Call<BaseBean<PraiseBean>> call, Response<BaseBean<PraiseBean>> response) {
                BaseBean<PraiseBean> bean = response.body();
                if (bean != null && bean.isSuccess()) {
                    // The branch follows the action echoed in the result, not the action that was
                    // passed in.
                    if ("do".equalsIgnoreCase(bean.getResult().getAction())) {
                        // A null zan count is treated as 0, so "4" becomes "5".
                        List<ZanUserBean> userBeen = circle.getZanlist();
                        if (userBeen == null) userBeen = new ArrayList<ZanUserBean>();
                        // The new avatar entry is built from the session user with lastid as its
                        // id, so a later cancel can find and remove it.
                        userBeen.add(buildZanUser(bean.getResult().getLastid()));
                        circle.setZanlist(userBeen);
                        circle.setIszan(true);
                        circle.setZancount(String.valueOf(Integer.parseInt(circle.getZancount() == null ? "0" : circle.getZancount()) + 1));
                    } else {
                        // Cancel removes every entry whose pk_zid equals lastid, ignoring case,
                        // and lowers zancount by one per match. For example, zancount "5" with one
                        // matching entry gives "4"; no match leaves the count and iszan unchanged.
                        List<ZanUserBean> userBeen = circle.getZanlist();
                        if (userBeen != null) {
                            Iterator<ZanUserBean> iterator = userBeen.iterator();
                            while (iterator.hasNext()) {
                                ZanUserBean zanUserBean = iterator.next();
                                if (zanUserBean.getPk_zid().equalsIgnoreCase(bean.getResult().getLastid())) {
                                    circle.setIszan(false);
                                    iterator.remove();
                                    circle.setZanlist(userBeen);
                                    circle.setZancount(String.valueOf(Integer.parseInt(circle.getZancount() == null ? "0" : circle.getZancount()) - 1));
                                }
                            }
                        }
                    }
                    // Full refresh, because the count, the avatar row and the heart state can all
                    // change. An unsuccessful answer changes nothing here.
                    SingleNewTopicAdapter.this.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseBean<PraiseBean>> call, Throwable t) {
                // On a network failure, iszan returns to its value before the tap: false after a
                // failed do, true after a failed cancel.
                circle.setIszan(!"do".equalsIgnoreCase(action));
                SingleNewTopicAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the current user's praise entry from the session name, uid and avatar.
     */
    private ZanUserBean buildZanUser(String zanId) {
        ZanUserBean userBean = new ZanUserBean();
        userBean.setUsername(UserSession.getUsername(context));
        userBean.setFk_uid(UserSession.getUid(context));
        userBean.setAvatar(UserSession.getAvatar(context));
        userBean.setPk_zid(zanId);
        return userBean;
    }

    @Override
    public int getItemCount() {
        // For example, 10 topics give 11 items with a header and 10 without one.
        return headerView != null ? topics.size() + 1 : topics.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, row taps do nothing; the cast relies on onBindViewHolder having
        // stored a TopicBean as the row's tag.
        if (onItemClickListener != null) {
            onItemClickListener.onTopicClick(v, (TopicBean) v.getTag());
        }
    }

    /**
     * 跳转到用户信息页面……
     */
    private void openUserInfo(String fk_uid) {
        // Opened both from a row's author avatar and from a praising user's entry.
        Intent intent = new Intent(context, OtherUserInfoActivity.class);
        intent.putExtra("fk_uid", fk_uid);
        context.startActivity(intent);
    }

    private SpannableString buildMoreZanText(String str) {
        SpannableString spannableString = new SpannableString(str);
        // The span covers the whole suffix in black, but its onClick does nothing, so the text is
        // styled as clickable without acting on a tap.
        spannableString.setSpan(new LinkClickableSpan(context.getResources().getColor(R.color.black)) {
            @Override
            public void onClick(View widget) {
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /*
    动画部分开始
     */


    /**
     * 播放点赞图片的动画
     */
    public void playHeartAnimation(final ImageView view) {
        // part1 plays first, and its end callback starts part2 on the same view, so the two play
        // as one chained animation.
        final Animation anim = AnimationUtils.loadAnimation(context, R.anim.v1_ani_heart_part1);
        final Animation anim2 = AnimationUtils.loadAnimation(context, R.anim.v1_ani_heart_part2);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.startAnimation(anim2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(anim);
    }


    /**
     * Receives taps on whole topic rows through onClick; passing null stops them.
     */
    public void setOnItemClickListener(TopicClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * An inner class, unlike TopicViewHolder; ButterKnife.bind fills mRvTopicHeader from the
     * item_topic_header layout.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_topic_header)
        RecyclerView mRvTopicHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the views of one item_feed_thread row, each filled by ButterKnife.bind from its id in
     * the constructor.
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
     * 单击事件监听器
     */
    public interface TopicClickListener {
        /**
         * 单击事件
         *
         * @param view   点击的view
         * @param topic 当前Topic的数据
         */
        void onTopicClick(View view, TopicBean topic);
    }
}
