/*
 * Shows one thump post with its paged comment list, and handles praising, commenting, sharing and
 * per-comment actions. initData reads the post id and comment type from the Intent and starts
 * loadTopicDetails. Only after the details arrive does that callback call bindViews to fetch the
 * first comment page, so the adapter holds a topic before it gets comments. Pull-to-refresh and
 * load-more change the shared page counter and call bindViews again, which rolls the counter back
 * when a page fails. Praise and delete replies patch local state (badge count, zan list, comment
 * list) instead of reloading it.
 */
package com.synerio.wohenhao.activity.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.ProgressActivity;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.adapter.TopicCommentAdapter;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.CommentBean;
import com.synerio.wohenhao.model.PageBean;
import com.synerio.wohenhao.model.PraiseBean;
import com.synerio.wohenhao.model.TopicDetailsBean;
import com.synerio.wohenhao.model.ZanUserBean;
import com.synerio.wohenhao.util.CommonUtils;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.widget.LoadMoreFooterView;
import com.synerio.wohenhao.widget.RefreshHeaderView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The activity is both listener types for its own AlertViews, so a single onItemClick handles the
 * topic sheet and both comment sheets.
 */
public class ThumpDetailsActivity extends ProgressActivity implements OnDismissListener, OnItemClickListener {

    /**
     * The post id travels as a string; initData passes it to Integer.parseInt, so a missing or
     * non-numeric extra throws there.
     */
    public static final String EXTRA_PK_ID = "pk_id";

    @BindView(R.id.swipe_refresh_header) RefreshHeaderView mSwipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer) LoadMoreFooterView mSwipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.text_comment_num)
    TextView mTextCommentNum;
    @BindView(R.id.swipe_target) RecyclerView mRecyclerView;
    @BindView(R.id.details_content)
    FrameLayout mDetailsContent;
    @BindView(R.id.btn_add_comment)
    LinearLayout mBtnAddComment;
    @BindView(R.id.btn_praise)
    ImageView mBtnPraise;
    @BindView(R.id.btn_share)
    ImageView mBtnShare;
    @BindView(R.id.btn_comment_list)
    ImageView mBtnCommentList;
    @BindView(R.id.rl_comment_list)
    BGABadgeRelativeLayout mBGABadgeRlCommentList;
    @BindView(R.id.rl_praise)
    BGABadgeRelativeLayout mBGABadgeRlPraise;
    @BindView(R.id.activity_topic_detalis)
    RelativeLayout mActivityTopicDetalis;
    @BindView(R.id.view_comment_num)
    RelativeLayout mViewCommentNum;

    /**
     * Holds the topic header and the comments. sendPraise reads the topic back through getTopic,
     * so loadTopicDetails must have set it first.
     */
    private TopicCommentAdapter commentAdapter;
    /**
     * Looked up by id in initData; bindViews writes the reply count into it.
     */
    TextView commentNumText;

    /**
     * Set by the comment click listener just before a sheet opens. onItemClick and deleteComment
     * act on whatever comment was clicked last.
     */
    private CommentBean selectedComment;
    private int topicId;
    private int selectedPosition;
    private LinearLayoutManager layoutManager;
    private Intent intent;
    /**
     * Each show replaces the field with a new sheet. onItemClick compares the sender against
     * copyDeleteSheet and replySheet by reference, and anything else is treated as this topic
     * sheet.
     */
    private AlertView actionSheet;
    private AlertView replySheet;
    private AlertView copyDeleteSheet;
    private String[] actionItems;
    /**
     * The comment list built up across pages and handed to the adapter as the same object; a
     * page-1 result clears it in place.
     */
    private List<CommentBean> comments;
    private TopicDetailsBean topicDetails;
    private String type;
    /**
     * The server's praise count as a decimal string; while it is null, praise replies leave the
     * badge alone.
     */
    private String praiseCount;

    @Override
    public void initData() {
        commentNumText = (TextView) findViewById(R.id.text_comment_num);
        bindBackButton(this);
        mBGABadgeRlCommentList.setVisibility(View.GONE);

        comments = new ArrayList<>();

        String id = getIntent().getStringExtra(EXTRA_PK_ID);
        // Comment type, passed unchanged to the comment-list, delete and new-comment requests.
        type = getIntent().getStringExtra("type");
        titleText.setText(getString(R.string.thumpDetails));
        topicId = Integer.parseInt(id);

        titleRightText.setVisibility(View.VISIBLE);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        Drawable drawable = getResources().getDrawable(R.drawable.category);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleRightText.setCompoundDrawables(drawable,null,null,null);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        /**
         * 下拉刷新
         * */
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes bindViews replace the list instead of appending to
                // it.
                firstPage = 1;
                bindViews();
                // bindViews only queues the request, so the spinner is cleared before the new page
                // arrives.
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
        /**
         * 上拉加载
         * */
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter moves forward before the request. If that page fails, bindViews
                // decrements it again, so the next pull retries the same page; for example, a
                // failed load of page 3 leaves the counter at 2.
                ++firstPage;
                bindViews();
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });

        // The adapter is created only once, so running initData again keeps the existing
        // adapter and its topic.
        if (commentAdapter == null) {
            commentAdapter = new TopicCommentAdapter(this);
        }
        mRecyclerView.setAdapter(commentAdapter);

        // The comment load is chained inside this request's callback, not started here.
        loadTopicDetails();
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // show the comment count bar once the topic header has scrolled away
                if (firstVisibleItem >= 1) {
                    mViewCommentNum.setVisibility(View.VISIBLE);
                }else{
                    mViewCommentNum.setVisibility(View.GONE);
                }

            }
        });
    }

    @OnClick(R.id.btn_share)
    public void share() {
        shareTopic();
    }

    /**
     * The button is flipped before the request, and its new state picks "do" or "cancel".
     * sendPraise's callbacks then confirm or revert that flip. Nothing happens until the details
     * have loaded, and a user who is not logged in goes to the login screen.
     */
    @OnClick(R.id.btn_praise)
    public void praise() {
        if (UserSession.isLoggedIn(this)) {
            if (topicDetails == null) {
                return;
            }
            String action;
            if (mBtnPraise.isSelected()) {
                action = "cancel";
                mBtnPraise.setSelected(false);
            } else {
                action = "do";
                mBtnPraise.setSelected(true);
            }
            sendPraise(action);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * The action in the server's reply, not the requested one, decides which branch runs. For
     * "do", an entry for the current user with the returned lastid is appended to the topic's zan
     * list and the count goes up, e.g. "5" becomes "6". For anything else, the count goes down and
     * entries whose pk_zid equals lastid are removed.
     */
    private void sendPraise(final String action) {
        serviceApi.addZan(UserSession.getUidAsInt(this), "thump", topicId, action).enqueue(new Callback<BaseBean<PraiseBean>>() {
            @Override
            public void onResponse(Call<BaseBean<PraiseBean>> call, Response<BaseBean<PraiseBean>> response) {
                BaseBean<PraiseBean> bean = response.body();

                if (bean != null && bean.isSuccess()) {
                    if ("do".equalsIgnoreCase(bean.getResult().getAction())) {
                        List<ZanUserBean> beans = commentAdapter.getTopic().getZanlist();
                        if (beans == null) {
                            beans = new ArrayList<>();
                        }
                        // buildZanUser stores lastid as pk_zid, which is what a later cancel
                        // matches against to remove this entry.
                        beans.add(buildZanUser(bean.getResult().getLastid()));
                        commentAdapter.getTopic().setZanlist(beans);
                        commentAdapter.getTopic().setIszan(true);
                        if(praiseCount != null){
                            praiseCount = String.valueOf(Integer.parseInt(praiseCount) + 1);
                            mBGABadgeRlPraise.showTextBadge(praiseCount);
                        }
                        mBtnPraise.setSelected(true);
                    } else {
                        if(praiseCount != null) {
                            praiseCount = String.valueOf(Integer.parseInt(praiseCount) - 1);
                            // A count of zero hides the badge instead of showing "0", the same
                            // rule loadTopicDetails uses when it first sets the badge.
                            if(!praiseCount.equalsIgnoreCase("0")){
                                mBGABadgeRlPraise.showTextBadge(praiseCount);
                            }else{
                                mBGABadgeRlPraise.hiddenBadge();
                            }
                        }
                        mBtnPraise.setSelected(false);
                        List<ZanUserBean> beans = commentAdapter.getTopic().getZanlist();
                        if (beans != null) {
                            Iterator<ZanUserBean> iter = beans.iterator();
                            // Removing through the iterator avoids a
                            // ConcurrentModificationException. Every entry with a matching id is
                            // removed, not just the first.
                            while (iter.hasNext()) {
                                ZanUserBean thisBean = iter.next();
                                if (thisBean.getPk_zid().equalsIgnoreCase(bean.getResult().getLastid())) {
                                    commentAdapter.getTopic().setIszan(false);
                                    iter.remove();
                                    commentAdapter.getTopic().setZanlist(beans);
                                }
                            }
                        }
                    }
                    commentAdapter.notifyDataSetChanged();
                } else {
                    // A rejected request puts the button back to its state before the click:
                    // "cancel" was sent only when the button was selected.
                    mBtnPraise.setSelected("cancel".equals(action));
                }
            }

            // On failure, the button goes back to the state it had before praise() flipped it.
            @Override
            public void onFailure(Call<BaseBean<PraiseBean>> call, Throwable t) {
                mBtnPraise.setSelected("cancel".equals(action));
            }
        });
    }

    /**
     * Loads the post, fills the adapter header, sets up the praise badge and button, and then
     * loads the first comment page. The mBtnPraise check skips all of this once the view binding
     * has been cleared, because unbind sets that field to null. A failed request does nothing, so
     * comments are never fetched in that case.
     */
    private void loadTopicDetails() {
        serviceApi.getThumpDetails(UserSession.getUidAsInt(this), topicId).enqueue(new Callback<BaseBean<TopicDetailsBean>>() {
            @Override
            public void onResponse(Call<BaseBean<TopicDetailsBean>> call, Response<BaseBean<TopicDetailsBean>> response) {

                BaseBean<TopicDetailsBean> bean = response.body();
                if (bean != null && bean.isSuccess() && mBtnPraise != null) {
                    topicDetails = bean.getResult();
                    commentAdapter.setTopic(topicDetails);
                    praiseCount = topicDetails.getZancount();
                    if(praiseCount != null && !"0".equalsIgnoreCase(praiseCount)) {
                        mBGABadgeRlPraise.showTextBadge(praiseCount);
                    }

                    // The button's selected state mirrors whether the current user has already
                    // praised the post.
                    if (!topicDetails.iszan()) {
                        mBtnPraise.setSelected(false);
                    } else {
                        mBtnPraise.setSelected(true);
                    }

                    // Starting the comment load here means topicDetails is set when bindViews
                    // writes the reply-count label.
                    bindViews();
                }
            }

            @Override
            public void onFailure(Call<BaseBean<TopicDetailsBean>> call, Throwable t) {

            }
        });
    }

    @Override
    public int resolveLayout() {
        return R.layout.activity_topic_detalis;
    }

    /**
     * Fetches the page the counter points to. The number is copied into page so that the reply is
     * handled as the page that was requested, even if firstPage changes in the meantime. An error
     * code or a network failure moves the counter back by one, but never below 1.
     */
    public void bindViews() {
        final int page = firstPage;
        serviceApi.getCommentTypeList(page, pageSize, topicId, type).enqueue(new Callback<PageBean<CommentBean>>() {
            @Override
            public void onResponse(Call<PageBean<CommentBean>> call, Response<PageBean<CommentBean>> response) {
                PageBean<CommentBean> bean = response.body();
                if (bean != null && bean.getError() == 0) {
                    List<CommentBean> commentBeans = bean.getData();
                    if (topicDetails != null) {
                        commentNumText.setText("评论\t" + topicDetails.getReplies());
                    }
                    // Page 1 replaces the accumulated comments, and any later page is appended to
                    // them.
                    if (page == 1) {
                        comments.clear();
                        comments.addAll(commentBeans);
                    } else {
                        comments.addAll(commentBeans);
                    }

                    commentAdapter.setComments(comments);
                    commentAdapter.notifyDataSetChanged();
                    // The listener is set again after every successful page. It records the
                    // clicked comment and position before opening the sheet, because the sheet's
                    // click handler reads them afterwards.
                    commentAdapter.setOnItemClickListener(new TopicCommentAdapter.OnCommentClickListener() {
                        @Override
                        public void onCommentClick(View view, CommentBean commentBean, int position) {
                            selectedComment = commentBean;
                            selectedPosition = position;
                            showCommentActionSheet(commentBean);
                        }
                    });
                } else if (firstPage > 1) {
                    --firstPage;
                }
            }

            @Override
            public void onFailure(Call<PageBean<CommentBean>> call, Throwable t) {
                if (firstPage > 1) {
                    --firstPage;
                }
            }
        });
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        showTopicActionSheet();
    }

    /**
     * Opened from the title bar's right button. The item order (copy, share, report) matches
     * positions 0, 1 and 2 in the last branch of onItemClick.
     */
    public void showTopicActionSheet() {
        String[] titles = {"复制", "分享", "举报"};

        actionSheet = new AlertView(null, null, "取消", null, titles, this, AlertView.Style.ActionSheet, this);

        actionSheet.show();
    }

    @OnClick(R.id.btn_add_comment)
    public void addComment() {
        openCommentEditor();
    }

    /**
     * Builds a reply to one comment: that comment's author, id and own type go into the extras
     * along with the comment itself. A user who is not logged in is sent to the login screen
     * instead.
     */
    private void startReplyActivity(CommentBean bean) {
        if (UserSession.isLoggedIn(this)) {
            intent = new Intent(this, PushCommentTypeActivity.class);
            intent.putExtra("id", topicId);
            intent.putExtra("fk_uid", topicDetails.getFk_uid());
            intent.putExtra("replytouid", bean.getFk_uid());
            intent.putExtra("replyid", bean.getPk_cid());
            intent.putExtra("type", bean.getType());
            intent.putExtra("replyInfo", bean);
            intent.putExtra("pk_uid", topicDetails.getFk_uid());
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
    }

    /**
     * The current user's own comment gets a copy/delete sheet, and any other comment gets
     * reply/copy/report. Because the positions mean different things in each sheet, onItemClick
     * branches on which sheet sent the click.
     */
    private void showCommentActionSheet(CommentBean bean) {
        if (UserSession.isCurrentUser(this, bean.getFk_uid())) {
            actionItems = new String[]{"复制", "删除"};
            copyDeleteSheet = new AlertView(null, null, "取消", null, actionItems, this, AlertView.Style.ActionSheet, this);
            copyDeleteSheet.show();
        } else {
            actionItems = new String[]{"回复", "复制", "举报"};
            replySheet = new AlertView(null, null, "取消", null, actionItems, this, AlertView.Style.ActionSheet, this);
            replySheet.show();

        }
    }

    /**
     * Opens the editor for a top-level comment: an empty replytouid and a replyid of "0" mark it
     * as having no parent comment. It uses the page's type, not a comment's.
     */
    private void openCommentEditor() {
        if (UserSession.isLoggedIn(this)) {
            if (topicDetails == null) {
                return;
            }
            intent = new Intent(this, PushCommentTypeActivity.class);
            intent.putExtra("id", topicId);
            intent.putExtra("fk_uid", topicDetails.getFk_uid());
            intent.putExtra("replytouid", "");
            intent.putExtra("replyid", "0");
            intent.putExtra("type", type);
            intent.putExtra("pk_uid", topicDetails.getFk_uid());
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
    }

    @Override
    public void onDismiss(Object o) {

    }

    /**
     * The position is an index into the items of the sheet that fired. The two comment branches
     * act on selectedComment, which was set when the sheet was opened.
     */
    @Override
    public void onItemClick(Object o, int position) {
        if (o == copyDeleteSheet) {
            switch (position) {
                case 0:
                    copyToClipboard(selectedComment.getContent());
                    break;
                case 1:
                    deleteComment();
                    break;
            }
        } else if (o == replySheet) {
            switch (position) {
                case 0:
                    startReplyActivity(selectedComment);
                    break;
                case 1:
                    copyToClipboard(selectedComment.getContent());
                    break;
                case 2:
                    ToastUtil.showToast(this, "举报成功");
                    break;
            }

        } else {
            switch (position) {
                case 0:
                    if (topicDetails != null) {
                        copyToClipboard(topicDetails.getContent());
                    }
                    break;
                case 1:
                    shareTopic();
                    break;
                case 2:
                    ToastUtil.showToast(this, "举报成功");
                    break;
            }
        }

    }

    /**
     * Every share callback is empty, so the result of a share does not change this screen.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Shares the post as a web link with the app icon as the thumbnail, offering WeChat, QQ and
     * WeChat Moments. Before the details load, the title, description and link are empty strings.
     */
    private void shareTopic() {
        String subTitle = "";
        String description = "";
        String target = "";
        if (topicDetails != null) {
            subTitle = topicDetails.getSubject();
            description = topicDetails.getContent();
            target = topicDetails.getUrl();
        }
        UMImage umImage = new UMImage(this, R.mipmap.ic_haha);
        UMWeb umWeb = new UMWeb(target);
        umWeb.setTitle(subTitle);
        umWeb.setThumb(umImage);
        umWeb.setDescription(description);

        new ShareAction(this)
                .withMedia(umWeb)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .open();
    }

    private void copyToClipboard(String text) {
        CommonUtils.copyToClipboard(text, this);
        ToastUtil.showToast(this, "复制成功");
    }

    /**
     * Parses the comment's author uid and comment id as ints for the request. On success it
     * removes selectedComment from the shared list by equality and redraws; a failure changes
     * nothing.
     */
    private void deleteComment() {
        serviceApi.deleteTypeComment(Integer.parseInt(selectedComment.getFk_uid()), Integer.parseInt(selectedComment.getPk_cid()), type).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseBean bean = response.body();
                if (bean != null && bean.isSuccess()) {
                    ToastUtil.showToast(ThumpDetailsActivity.this, "删除成功");
                    comments.remove(selectedComment);
                    commentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }

    /**
     * Builds a local zan entry from the stored session user, so the list can be updated without
     * reloading the post.
     */
    private ZanUserBean buildZanUser(String id) {
        ZanUserBean zan = new ZanUserBean();
        zan.setUsername(UserSession.getUsername(this));
        zan.setFk_uid(UserSession.getUid(this));
        zan.setAvatar(UserSession.getAvatar(this));
        zan.setPk_zid(id);
        return zan;
    }

}
