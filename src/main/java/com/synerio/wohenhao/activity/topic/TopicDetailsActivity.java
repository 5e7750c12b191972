/*
 * Shows one topic with its paged comments and lets the user praise, share, copy, report, comment
 * on or delete the topic and its comments. initData reads the topic id from the intent and wires
 * the list, then loadTopicDetails fetches the topic. Only after that succeeds does bindViews fetch
 * the comment page named by the inherited firstPage counter; the swipe listeners change that
 * counter and call bindViews again. The comments list, the adapter's topic and the selectedComment
 * field are shared by the network callbacks, the action sheets and the EventBus handler. A comment
 * delivered as a CommentBean event is added at the head of the list.
 */
package com.synerio.wohenhao.activity.topic;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.ProgressActivity;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.activity.me.PushCommentActivity;
import com.synerio.wohenhao.adapter.TopicCommentAdapter;
import com.synerio.wohenhao.util.CommonUtils;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.CommentBean;
import com.synerio.wohenhao.model.MessageEvent;
import com.synerio.wohenhao.model.PageBean;
import com.synerio.wohenhao.model.PraiseBean;
import com.synerio.wohenhao.model.TopicDetailsBean;
import com.synerio.wohenhao.model.ZanUserBean;
import com.synerio.wohenhao.widget.LoadMoreFooterView;
import com.synerio.wohenhao.widget.RefreshHeaderView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one topic and its paged comments. The activity passes itself to every AlertView it builds,
 * and onItemClick(Object, int) below tells the sheets apart by comparing the clicked object against the
 * fields that hold them.
 */
public class TopicDetailsActivity extends ProgressActivity implements OnDismissListener, OnItemClickListener {
    /**
     * The value under EXTRA_TOPIC_BEAN is read as a String and passed to Integer.parseInt, so it
     * must hold a decimal topic id. Any non-empty value under EXTRA_MORE_COMMENT makes each loaded
     * comment page scroll the list to position 1.
     */
    public static final String EXTRA_TOPIC_BEAN = "topicBean";
    public static final String EXTRA_MORE_COMMENT = "moreComment";
    /**
     * Badge container around the praise button; its text badge shows praiseCount and is hidden
     * once the count reaches zero.
     */
    @BindView(R.id.rl_praise)
    BGABadgeRelativeLayout mBGABadgeRlPraise;
    @BindView(R.id.rl_comment_list)
    BGABadgeRelativeLayout mBGABadgeRlCommentList;
    @BindView(R.id.activity_topic_detalis) RelativeLayout mActivityTopicDetalis;
    @BindView(R.id.text_comment_num)
    TextView mTextCommentNum;
    @BindView(R.id.view_comment_num) RelativeLayout mViewCommentNum;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_praise) ImageView mBtnPraise;
    @BindView(R.id.btn_share) ImageView mBtnShare;
    @BindView(R.id.btn_comment_list) ImageView mBtnCommentList;
    @BindView(R.id.btn_comment) LinearLayout mBtnComment;
    @BindView(R.id.btn_add_comment)
    LinearLayout mBtnAddComment;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView mSwipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer) LoadMoreFooterView mSwipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.details_content)
    FrameLayout mDetailsContent;
    /**
     * One list instance is handed to the adapter. Page 1 replaces its contents, later pages append
     * to it, deleteComment removes from it and onMessageEvent inserts at index 0.
     */
    private List<CommentBean> comments;
    private TopicCommentAdapter commentAdapter;
    /**
     * Looked up again with findViewById in initData, so it refers to the same view id as
     * mTextCommentNum.
     */
    TextView commentCountText;
    private int topicId;
    private LinearLayoutManager layoutManager;
    private String[] actionItems;
    private AlertView commentDialog;
    private AlertView ownCommentSheet;
    private AlertView otherCommentSheet;
    private AlertView otherTopicSheet;
    private AlertView ownTopicSheet;
    /**
     * Set by the adapter's click listener before a comment sheet opens. Read later by onItemClick
     * and deleteComment, so it refers to the last comment tapped.
     */
    private CommentBean selectedComment;
    private int selectedCommentPosition;
    private Intent intent;
    private TopicDetailsBean topicDetails;
    /**
     * The topic's praise count kept as a decimal string. It is parsed and rewritten on each praise
     * response; while it is null the badge arithmetic is skipped.
     */
    private String praiseCount;
    private String moreComment;
    /**
     * Compared by identity in onItemClick, where index 0 deletes selectedComment.
     */
    private AlertView mCommentDeleteDialog;
    /**
     * Every callback is empty, so the outcome of a share changes nothing on this screen.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform,  Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    public void initData() {
        // The comment-list badge stays hidden for the whole life of this screen.
        mBGABadgeRlCommentList.setVisibility(View.GONE);
        commentCountText = (TextView) findViewById(R.id.text_comment_num);
        // The list must exist before loadData so that the comment callback can clear and fill it.
        bindBackButton(this);  comments = new ArrayList<>();
        // This local shadows the int field; the field is only assigned after parsing a few lines
        // below.
        String topicId = getIntent().getStringExtra(EXTRA_TOPIC_BEAN);
        moreComment = getIntent().getStringExtra(EXTRA_MORE_COMMENT);
        titleText.setText(getString(R.string.topicDetails));
        // Throws NumberFormatException if the extra is missing or not an integer.
        this.topicId = Integer.parseInt(topicId);
        titleRightText.setVisibility(View.VISIBLE);
        Drawable drawable= getResources().getDrawable(R.drawable.category);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set from
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleRightText.setCompoundDrawables(drawable, null, null, null);
        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The request runs asynchronously and its callback reaches commentAdapter, which is
        // assigned further down in this method. Retrofit on Android delivers callbacks to the main
        // thread, so they run after initData has returned.
        loadData();

        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the next comment response replace the list instead of
                // appending to it.
                firstPage = 1;
                bindViews();
                // The refresh indicator is stopped as soon as the request is queued, without
                // waiting for the response.
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });

        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request. For example, after pages 1 and 2 a
                // pull-up asks for page 3 and appends its comments.
                firstPage++;
                bindViews();
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });

        // Created only once, so later calls reuse the same adapter and its topic.
        if (commentAdapter == null) {
            commentAdapter = new TopicCommentAdapter(this);
        }
        mRecyclerView.setAdapter(commentAdapter);

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The comment-count bar appears once the first visible row is at position 1 or
                // later, which means row 0 has scrolled off. It hides again when row 0 returns.
                if(layoutManager.findFirstVisibleItemPosition() >= 1){
                    mViewCommentNum.setVisibility(View.VISIBLE);
                }else{
                    mViewCommentNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is required because this class has @Subscribe methods; onDestroy
        // unregisters before the activity is torn down.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe
    public void onMessage(MessageEvent event) {
        // Only logs the message; it has no effect on the screen.
        com.orhanobut.logger.Logger.d("onMessage: ", event.message);
    }


    private void loadData() {
        // 显示加载进度
        if (topicDetails == null) {
            showProgress();
        }
        loadTopicDetails();
    }



    private void loadTopicDetails() {
        Call<BaseBean<TopicDetailsBean>> topicDetailsCall = serviceApi.getTopicDetails(UserSession.getUidAsInt(this), topicId);
        topicDetailsCall.enqueue(new Callback<BaseBean<TopicDetailsBean> >() {
            @Override
            public void onResponse(Call<BaseBean<TopicDetailsBean> > tCall, Response<BaseBean<TopicDetailsBean> > response) {
                BaseBean<TopicDetailsBean> message = response.body();
                // A null body, for example from a non-2xx response, changes nothing, so the
                // progress view stays on screen.
                if (message != null) {
                    if (message.isSuccess()) {
                        topicDetails = message.getResult();
                        commentAdapter.setTopic(topicDetails);
                        praiseCount = topicDetails.getZancount();

                        // A null or "0" count leaves the badge unchanged. For example, "3" shows a
                        // badge reading 3.
                        if(praiseCount!=null&&!"0".equalsIgnoreCase(praiseCount)){
                            mBGABadgeRlPraise.showTextBadge(praiseCount);
                        }

                        // The button's selected state mirrors whether the server says the current
                        // user has already praised the topic.
                        if(!topicDetails.iszan()){
                            if(mBtnPraise!=null){
                                mBtnPraise.setSelected(false);
                            }
                        }else{
                            if(mBtnPraise!=null){
                                mBtnPraise.setSelected(true);
                            }
                        }
                        // Comments are fetched only after the topic has loaded, so
                        // commentCountText can show the topic's reply count.
                        bindViews();
                        showContent();
                    } else if (message.isDelete()) {
                        showDeletedAndFinish();
                    }
                }
            }
            @Override
            public void onFailure(Call<BaseBean<TopicDetailsBean> > tCall, Throwable t) {
                // A network failure shows a toast and closes the screen.
                ToastUtil.showToast(TopicDetailsActivity.this, "无网络");
                finish();
            }
        });
    }

    private void showDeletedAndFinish() {
        ToastUtil.showLongToast(this, "该帖子已删除");
        finish();
    }

    @Override
    public int resolveLayout() {
        return R.layout.activity_topic_detalis;
    }

    public void bindViews() {
        //获取帖子的评论
        Call<PageBean<CommentBean>> clientCall = serviceApi.getCommentList(firstPage, pageSize, topicId);
        clientCall.enqueue(new Callback<PageBean<CommentBean>>() {
            @Override
            public void onResponse(Call<PageBean<CommentBean>> call, Response<PageBean<CommentBean>> response) {
                PageBean<CommentBean> message = response.body();
                // An error code of 0 marks success; any other code leaves the list as it was.
                if (message != null && message.getError() == 0) {
                    List<CommentBean> newlyComments = message.getData();
                    if(topicDetails!=null){
                        commentCountText.setText("评论\t"+topicDetails.getReplies());
                    }
                    // Page 1 replaces the contents. For example, a refresh after pages 1 to 3 were
                    // loaded leaves only the new page 1.
                    if (firstPage == 1) {
                        comments.clear();
                        comments.addAll(newlyComments);
                    } else {
                        comments.addAll(newlyComments);
                    }
                    // The same list instance is passed each time, followed by a full redraw.
                    commentAdapter.setComments(comments);
                    commentAdapter.notifyDataSetChanged();

                    // The listener is installed again on every successful page. A tap records the
                    // comment and its position before the sheet opens, because onItemClick reads
                    // selectedComment afterwards.
                    commentAdapter.setOnItemClickListener(new TopicCommentAdapter.OnCommentClickListener() {
                        @Override
                        public void onCommentClick(View view, final CommentBean commentBean, int pos) {
                            selectedComment = commentBean;
                            selectedCommentPosition = pos;
                            showCommentActionSheet(commentBean);
                        }

                    });

                    // This runs after every successful page, including load-more pages, whenever
                    // the moreComment extra was non-empty.
                    if(!TextUtils.isEmpty(moreComment)){
                        TopicDetailsActivity.scrollToPosition(layoutManager, 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<PageBean<CommentBean>> call, Throwable t) {
            }
        });
    }

    public static void scrollToPosition(LinearLayoutManager manager, int position) {
        // Puts the given adapter position at the top edge of the list, then switches the manager
        // to stack its items from the end.
        manager.scrollToPositionWithOffset(position, 0);
        manager.setStackFromEnd(true);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        showTopicActionSheet();
    }

    /**
     * Nothing is shown until topicDetails has loaded, because getFk_uid is called on it here. The item order
     * is fixed: onItemClick(Object, int) maps each index to an action, with delete at index 2 only in the
     * owner's sheet.
     */
    public void showTopicActionSheet() {
        if (topicDetails == null) {
            return;
        }

        // Ownership is decided by comparing the topic's fk_uid with the logged-in user.
        if (UserSession.isCurrentUser(TopicDetailsActivity.this, topicDetails.getFk_uid())) {
            String others[] = new String[]{"复制", "分享", "删除", "举报"};

            ownTopicSheet = new AlertView(null,
                    null,
                    "取消",
                    null,
                    others,
                    this,
                    AlertView.Style.ActionSheet, this);
            ownTopicSheet.show();
        } else {
            String others[] = new String[]{"复制", "分享", "举报"};

            otherTopicSheet = new AlertView(null,
                    null,
                    "取消",
                    null,
                    others,
                    this,
                    AlertView.Style.ActionSheet, this);
            otherTopicSheet.show();
        }
    }

    @OnClick(R.id.btn_comment)
    public void addComment() {
        // Starts a top-level comment on the topic, or the login screen when nobody is logged in.
        pushNewComment();
    }

    /**
     * Opens the comment editor as a reply to one comment. The comment's fk_tid must parse as an
     * integer, and the bean itself is passed as an extra, so CommentBean must be Serializable or
     * Parcelable for this call to compile.
     */
    private void pushComment(CommentBean commentBean) {
        if (UserSession.isLoggedIn(this)) {
            intent = new Intent(this, PushCommentActivity.class);
            intent.putExtra("tId", Integer.parseInt(commentBean.getFk_tid()));
            intent.putExtra("replytouid", commentBean.getFk_uid());
            intent.putExtra("replyid", commentBean.getPk_id());
            intent.putExtra("replyInfo", commentBean);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        // Without a logged-in user, intent points at the login screen instead of the editor.
        startActivity(intent);
    }

    /**
     * The author of a comment gets copy and delete. Anyone else gets reply, copy and report. The
     * indices must match the switch blocks in onItemClick(Object, int).
     */
    private void showCommentActionSheet(CommentBean commentBean) {

        // Ownership is decided by comparing the comment's fk_uid with the logged-in user.
        if (UserSession.isCurrentUser(TopicDetailsActivity.this, commentBean.getFk_uid())) {
            actionItems = new String[]{"复制", "删除"};
            ownCommentSheet = new AlertView(null,
                    null,
                    "取消",
                    null,
                    actionItems,
                    this,
                    AlertView.Style.ActionSheet, this);
            ownCommentSheet.show();
        } else {
            actionItems = new String[]{"回复", "复制", "举报"};
            otherCommentSheet = new AlertView(null,
                    null,
                    "取消",
                    null,
                    actionItems,
                    this,
                    AlertView.Style.ActionSheet, this);
            otherCommentSheet.show();
        }
    }

    /**
     * The strings "0" for replytouid and replyid mark a comment on the topic itself rather than a
     * reply.
     */
    private void pushNewComment() {
        if (UserSession.isLoggedIn(this)) {
            intent = new Intent(this, PushCommentActivity.class);
            intent.putExtra("tId", topicId);
            intent.putExtra("replytouid", "0");
            intent.putExtra("replyid", "0");
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
    }

    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public void onItemClick(Object o, int position) {
        if (o == ownCommentSheet) {
            switch (position) {
                case 0:
                    copyText(selectedComment.getContent());
                    break;
                case 1:
                    deleteComment();
                    break;
                default:
                    break;
            }
        } else if (o == otherCommentSheet) {
            switch (position) {
                case 0:
                    // Reply appears only in other users' sheets, so a user never replies to their
                    // own comment from here.
                    pushComment(selectedComment);
                    break;

                case 1:
                    copyText(selectedComment.getContent());
                    break;
                case 2:
                    // Reporting only shows a toast; no request is sent.
                    ToastUtil.showToast(this, "举报成功");
                    break;
                default:
                    break;
            }
        } else if (o == mCommentDeleteDialog) {
            //点击删除
            switch (position) {
                case 0:
                    deleteComment();
                    break;
                default:
                    break;
            }

        } else if (o == ownTopicSheet) {

            // The indices follow the owner's item order: copy, share, delete, report.
            switch (position) {
                case 0:
                    copyText(topicDetails.getContent());
                    break;
                case 1:
                    shareTopic();
                    break;
                case 2:
                    // Deletion is only requested after the user confirms in the dialog.
                    showDeleteTopicDialog();
                    break;
                case 3:
                    ToastUtil.showToast(this, "举报成功");
                    break;
                default:
                    break;

            }
        } else {
            // The indices follow the non-owner order, copy, share, report, so index 2 reports here
            // while it deletes in the owner's sheet.
            switch (position) {
                case 0:
                    copyText(topicDetails.getContent());
                    break;
                case 1:
                    shareTopic();
                    break;
                case 2:
                    ToastUtil.showToast(this, "举报成功");
                    break;
                default:
                    break;
            }
        }
    }

    private void showDeleteTopicDialog() {
        // A warning dialog whose confirm button starts the deletion. It passes itself along so the
        // response can turn it into a success dialog.
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("确定删除帖子吗?")
                .setContentText("")
                .setConfirmText("确定")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        deleteTopic(sDialog);
                    }
                })
                .show();
    }

    private void deleteTopic(final SweetAlertDialog sDialog) {
        // Deletion is sent with the current user's uid and this topic's id.
        serviceApi.deleteThread(UserSession.getUidAsInt(this), topicId).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseBean body = response.body();
                if (body != null && body.isSuccess()) {
                    // On success the same dialog switches to the success type. The screen closes
                    // only when the user confirms it; a failed or null response leaves the dialog
                    // as it was.
                    sDialog.setTitleText("删除!")
                            .setContentText("")
                            .setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            finish();
                            ToastUtil.showToast(TopicDetailsActivity.this, "删除成功");
                        }
                    })
                            .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }

    private void shareTopic() {
        //分享微信友链接
        String subject = "";
        String content = "";
        String url="";
        // If the topic has not loaded, the link, title and description all stay empty strings.
        if(topicDetails!=null){
            subject = topicDetails.getSubject();
            content = topicDetails.getContent();
            url = topicDetails.getUrl();
        }
        UMImage thumb =  new UMImage(this, R.mipmap.ic_haha);
        UMWeb web = new UMWeb(url);
        web.setTitle(subject);
        web.setThumb(thumb);
        web.setDescription(content);
        // Opens the share panel limited to three platforms, with the topic link, its title, its
        // text and an app icon as the thumbnail.
        new ShareAction(TopicDetailsActivity.this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ,SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .open();
    }

    private void copyText(String content) {
        // Copies to the clipboard and confirms with a toast. Copy items read their text from
        // selectedComment or topicDetails.
        CommonUtils.copyToClipboard(content, this);
        ToastUtil.showToast(this, "复制成功");
    }

    private void deleteComment() {
        // The delete request uses the comment's own fk_uid and pk_id, each parsed as an int; a
        // non-numeric value throws before any request is sent.
        serviceApi.deleteComment(Integer.parseInt(selectedComment.getFk_uid()), Integer.parseInt(selectedComment.getPk_id())).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseBean bean = response.body();
                if (bean != null && bean.isSuccess()) {
                    ToastUtil.showToast(TopicDetailsActivity.this, "删除成功");
                    // The comment is removed from the shared list only after the server reports
                    // success, then the whole list is redrawn.
                    comments.remove(selectedComment);
                    commentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }

    @OnClick(R.id.btn_share)
    public void share(){
        shareTopic();
    }

    @OnClick(R.id.btn_praise)
    public void praise(){
        if(UserSession.isLoggedIn(this)){
            String action;
            // The button is toggled at once, before the request. Its selected state picks "do" or
            // "cancel", and the response sets it again.
            if(mBtnPraise.isSelected()){
                mBtnPraise.setSelected(false);
                action = "cancel";
            }else{
                mBtnPraise.setSelected(true);
                action = "do";
            }
            updatePraise(action);
        }else{
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    private void updatePraise(final String action){
        // The praise request targets the "thread" type with this topic's id and the chosen action.
        serviceApi.addZan(UserSession.getUidAsInt(this), "thread", topicId, action).enqueue(new Callback<BaseBean<PraiseBean>>() {
            @Override
            public void onResponse(Call<BaseBean<PraiseBean>> call, Response<BaseBean<PraiseBean>> response) {
                BaseBean<PraiseBean> body = response.body();
                if(body!=null&&body.isSuccess()){
                    // The branch follows the action the server returns, not the one that was sent.
                    if("do".equalsIgnoreCase(body.getResult().getAction())){
                        List<ZanUserBean> zans = commentAdapter.getTopic().getZanlist();
                        if(zans==null){
                            zans = new ArrayList<>();
                        }
                        // The server's lastid becomes the entry's pk_zid, which a later cancel
                        // uses to find and remove it.
                        zans.add(buildZanUser(body.getResult().getLastid()));
                        commentAdapter.getTopic().setZanlist(zans);
                        commentAdapter.getTopic().setIszan(true);

                        if(praiseCount!=null){
                            // For example, a count of "4" becomes "5" and the badge is updated.
                            praiseCount = String.valueOf(Integer.parseInt(praiseCount) + 1);
                            mBGABadgeRlPraise.showTextBadge(praiseCount);
                        }

                        mBtnPraise.setSelected(true);
                    }else{

                        if(praiseCount!=null){
                            // For example, "1" becomes "0" and the badge is hidden instead of
                            // showing zero.
                            praiseCount = String.valueOf(Integer.parseInt(praiseCount) - 1);
                            if(!praiseCount.equalsIgnoreCase("0")){
                                mBGABadgeRlPraise.showTextBadge(praiseCount);
                            }else{
                                mBGABadgeRlPraise.hiddenBadge();
                            }
                        }

                        mBtnPraise.setSelected(false);
                        List<ZanUserBean> zans = commentAdapter.getTopic().getZanlist();
                        if(zans!=null){
                            // The iterator's own remove is used, so entries are deleted during the
                            // loop without a ConcurrentModificationException. Only the entry whose
                            // pk_zid equals the returned lastid is dropped.
                            Iterator<ZanUserBean> it = zans.iterator();
                            while (it.hasNext()) {
                                ZanUserBean zanUser = it.next();
                                if(zanUser.getPk_zid().equalsIgnoreCase(body.getResult().getLastid())){
                                    commentAdapter.getTopic().setIszan(false);
                                    it.remove();
                                    commentAdapter.getTopic().setZanlist(zans);
                                }
                            }
                        }
                    }
                    // Redraws the list so the adapter's topic row reflects the updated praise
                    // list.
                    commentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseBean<PraiseBean>> call, Throwable t) {

            }
        });
    }

    /**
     * Builds the praise-list entry for the logged-in user from the stored session values, keyed by
     * the server's id.
     */
    private ZanUserBean buildZanUser(String lastid) {
        ZanUserBean zanUser = new ZanUserBean();
        //创建一个新的用户
        String name = UserSession.getUsername(this);
        String uid = UserSession.getUid(this);
        String userAvata = UserSession.getAvatar(this);

        zanUser.setUsername(name);
        zanUser.setFk_uid(uid);
        zanUser.setAvatar(userAvata);
        zanUser.setPk_zid(lastid);
        return zanUser;
    }

    /**
     * Delivered on the main thread because it changes the shared list and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentBean commentBean) {
        com.orhanobut.logger.Logger.d("### update user name = " + commentBean.getUsername());
        // A posted comment is inserted at the top without a new request; the page counter and the
        // reply count stay unchanged.
        comments.add(0, commentBean);
        commentAdapter.notifyDataSetChanged();
    }

}
