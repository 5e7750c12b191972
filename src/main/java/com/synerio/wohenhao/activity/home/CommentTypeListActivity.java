/*
 * Shows a paged list of comments of one type for one item, and lets the user write, reply to,
 * copy, delete or report them. initData reads the "id", "type" and "fk_uid" extras, reshapes the
 * bottom bar, wires pull-to-refresh and load-more to the shared firstPage counter, and makes the
 * first request. reloadComments shows the progress view only while the list is empty, then
 * bindViews fetches a page and either replaces or extends commentList. Tapping a comment stores it
 * in selectedComment and opens one of two action sheets, and onItemClick acts on the chosen row
 * according to which sheet object raised it. Writing and replying open PushCommentTypeActivity
 * when the user is logged in, otherwise LoginActivity.
 */
package com.synerio.wohenhao.activity.home;

import android.content.Intent;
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

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.synerio.wohenhao.listener.OnItemClickListener;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.ProgressActivity;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.adapter.CommentTypeAdapter;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.CommentBean;
import com.synerio.wohenhao.model.PageBean;
import com.synerio.wohenhao.model.TopicBean;
import com.synerio.wohenhao.model.TopicDetailsBean;
import com.synerio.wohenhao.util.CommonUtils;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.widget.LoadMoreFooterView;
import com.synerio.wohenhao.widget.RefreshHeaderView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Acts as the click listener for every AlertView it builds, so all three action sheets report back
 * through the single onItemClick method.
 */
public class CommentTypeListActivity extends ProgressActivity implements OnItemClickListener,OnDismissListener {

    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView mSwipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView mSwipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.text_comment_num)
    TextView mTextCommentNum;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.details_content)
    FrameLayout mDetailsContent;
    @BindView(R.id.btn_add_comment)
    LinearLayout mBtnAddComment;
    @BindView(R.id.activity_topic_detalis)
    RelativeLayout mActivityTopicDetalis;
    @BindView(R.id.view_comment_num)
    RelativeLayout mViewCommentNum;
    @BindView(R.id.btn_share)
    ImageView mBtnShare;
    @BindView(R.id.rl_comment_list)
    BGABadgeRelativeLayout mBtnCommentList;
    @BindView(R.id.btn_comment)
    LinearLayout mBtnComment;
    @BindView(R.id.rl_praise)
    BGABadgeRelativeLayout mBtnPraise;

    /**
     * The adapter holds this same list instance, so it is only cleared and refilled, never
     * reassigned; a new list would leave the adapter showing the old one.
     */
    private List<CommentBean> commentList;
    private CommentTypeAdapter commentAdapter;
    /**
     * Item id from the "id" extra, 0 when the extra is absent; it is sent with every list request
     * and passed on to the comment page.
     */
    private int topicId;
    private TopicBean topicBean;


    private LinearLayoutManager layoutManager;

    private String[] menuItems;
    private AlertView copyDeleteMenu;
    private AlertView replyMenu;
    private AlertView shareMenu;
    /**
     * Set when a comment is tapped and read later by the sheet actions (copy, reply, delete), so
     * those actions always act on the most recently tapped comment.
     */
    private CommentBean selectedComment;
    private int selectedPosition;
    private Intent intent;
    private TopicDetailsBean topicDetails;
    /**
     * Comment category from the "type" extra; it filters the list request and the delete call, and
     * is passed on when a new comment is written.
     */
    private String commentType;
    private String userId;


    @Override
    public void initData() {
        commentList = new ArrayList<>();
        bindBackButton(this);
        commentType = getIntent().getStringExtra("type");
        userId = getIntent().getStringExtra("fk_uid");
        titleText.setText(getString(R.string.comment));

        topicId = getIntent().getIntExtra("id", 0);

        // The layout is shared with a topic detail screen, so the list, share and praise buttons
        // are hidden here.
        mBtnCommentList.setVisibility(View.GONE);
        mBtnShare.setVisibility(View.GONE);
        mBtnPraise.setVisibility(View.GONE);

        // The cast assumes mBtnComment sits in a RelativeLayout; with its neighbours gone it is
        // stretched to the full width, with a 40-pixel right margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBtnComment.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.rightMargin = 40;
        mBtnComment.setLayoutParams(params);

        //设置RecyclerView
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());


        // The adapter is built once over commentList; later pages only change the list contents
        // and call notifyDataSetChanged.
        if (commentAdapter == null) {
            commentAdapter = new CommentTypeAdapter(this, commentList);
        }

        mRecyclerView.setAdapter(commentAdapter);


        // Refresh resets the page counter to 1 so the next response replaces the list instead of
        // appending to it.
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                firstPage = 1;
                reloadComments();
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });

        // Load-more bumps the counter before the request; if the request fails, bindViews' failure
        // path steps it back.
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                firstPage++;
                reloadComments();
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });

        // addComment must run after the views are bound, since it subscribes to clicks on
        // mBtnComment.
        addComment();
        reloadComments();
    }

    private void reloadComments() {

        // The full-screen progress view appears only on an empty list, so refreshing or paging an
        // existing list keeps the current rows visible.
        if(commentList.size()==0){
            showProgress();
        }

        bindViews();

    }

    @Override
    public int resolveLayout() {
        return R.layout.activity_topic_detalis;
    }

    public void bindViews() {
        // The page number is captured at request time, so the callback knows which page it
        // received even if firstPage changes before the response arrives.
        final int page = firstPage;
        serviceApi.getCommentTypeList(page, pageSize, topicId,commentType).enqueue(new Callback<PageBean<CommentBean>>() {
            @Override
            public void onResponse(Call<PageBean<CommentBean>> call, Response<PageBean<CommentBean>> response) {
                PageBean<CommentBean> bean = response.body();
                // A null body or a nonzero error code leaves the list and the displayed state
                // untouched.
                if (bean != null && bean.getError() == 0) {
                    List<CommentBean> data = bean.getData();
                    // Page 1 replaces the list and later pages append; for example, with 20 rows
                    // loaded, a page-2 reply of 20 rows makes 40.
                    if (page == 1) {
                        commentList.clear();
                        commentList.addAll(data);
                    } else {
                        commentList.addAll(data);
                    }
                    commentAdapter.notifyDataSetChanged();


                        showContent();
                    // The item listener is re-registered after every successful load, each time
                    // replacing the one set before.
                    commentAdapter.setOnItemClickListener(new CommentTypeAdapter.CommentClickListener() {
                        @Override
                        public void onItemClick(View view, CommentBean info, int position) {
                            selectedComment = info;
                            selectedPosition = position;
                            showCommentMenu(info);
                        }
                    });



                }
            }

            @Override
            public void onFailure(Call<PageBean<CommentBean>> call, Throwable t) {
                // The counter is stepped back only for a failed later page and only if no newer
                // request has moved it. For example, if page 3 fails while firstPage is still 3,
                // it returns to 2, so the next load-more asks for page 3 again.
                if (page > 1 && firstPage == page) {
                    firstPage--;
                }
                showContent();
                ToastUtil.showToast(CommentTypeListActivity.this, "无网络");
            }
        });
    }

    /**
     * 选择评论框
     */
    public void showTopicMenu() {
        // onItemClick handles this sheet in its last branch, by position: 0 copies the topic
        // content, 1 shares, 2 shows a toast.
        String[] items = {"复制", "分享", "举报"};
        shareMenu = new AlertView(null, null, "取消", null,
                items,
                this,
                AlertView.Style.ActionSheet, this);
        shareMenu.show();
    }

    @Override
    public void onRightClick() {
        showTopicMenu();
    }

    /**
     * Called once from initData. RxView.clicks installs its own click listener on mBtnComment in
     * place of the bound one, so taps arrive through this stream, and throttleFirst lets at most
     * one through per second.
     */
    @OnClick(R.id.btn_comment)
    public void addComment() {
        RxView.clicks(mBtnComment)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openPushPage(aVoid);
                    }

                    public void openPushPage(Void aVoid) {
                        openPushCommentPage();
                    }
                });
    }

    /**
     * 跳转评论页面
     *
     * @param commentInfo
     */
    private void openReplyPage(CommentBean commentInfo) {
        // When replying, the target comment's author, id and own type are sent, plus the whole
        // CommentBean under "replyInfo"; the current userId goes under both "fk_uid" and "pk_uid".
        if (UserSession.isLoggedIn(this)) {
            intent = new Intent(this, PushCommentTypeActivity.class);
            intent.putExtra("id", topicId);
            intent.putExtra("fk_uid", userId);
            intent.putExtra("replytouid", commentInfo.getFk_uid());
            intent.putExtra("replyid", commentInfo.getPk_cid());
            intent.putExtra("type", commentInfo.getType());
            intent.putExtra("replyInfo", commentInfo);
            intent.putExtra("pk_uid", userId);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
    }


    /**
     * 显示评论菜单
     *
     * @param commentInfo
     */
    private void showCommentMenu(CommentBean commentInfo) {
        // Chooses the sheet by whether the tapped comment's author is the logged-in user: the
        // author gets copy and delete, anyone else gets reply, copy and report.
        if (UserSession.isCurrentUser(this, commentInfo.getFk_uid())) {
            menuItems = new String[]{"复制", "删除"};
            copyDeleteMenu = new AlertView(null, null, "取消", null,
                    menuItems,
                    this,
                    AlertView.Style.ActionSheet, this);
            copyDeleteMenu.show();
        } else {
            menuItems = new String[]{"回复", "复制", "举报"};
            replyMenu = new AlertView(null, null, "取消", null,
                    menuItems,
                    this,
                    AlertView.Style.ActionSheet, this);
            replyMenu.show();
        }
    }

    @Override
    public void onItemClick(Object object, int position) {
        // The sheet is identified by object identity, and positions follow the item arrays built
        // in showCommentMenu and showTopicMenu.
        if (object == copyDeleteMenu) {
            switch (position) {
                case 0:
                    copyText(selectedComment.getContent());
                    break;
                case 1:
                    deleteComment();
                    break;
            }
        } else if (object == replyMenu) {
            switch (position) {
                case 0:
                    openReplyPage(selectedComment);
                    break;
                case 1:
                    copyText(selectedComment.getContent());
                    break;
                case 2:
                    ToastUtil.showToast(this, "举报成功");
                    break;
            }
        } else {
            // Any sheet that is neither comment sheet reaches this branch, which handles the topic
            // sheet from showTopicMenu.
            switch (position) {
                case 0:
                    // With no topic details, an empty string is copied.
                    copyText(topicDetails != null ? topicDetails.getContent() : "");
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

    @Override
    public void onDismiss(Object o) {

    }

    /**
     * 分享
     */
    private void shareTopic() {
        // Each field defaults to an empty string, so the share link is still built when
        // topicDetails is null.
        String title = "";
        String content = "";
        String url = "";

        if (topicDetails != null) {
            title = topicDetails.getSubject();
            content = topicDetails.getContent();
            url = topicDetails.getUrl();
        }

        UMImage icon = new UMImage(this, R.mipmap.ic_haha);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(icon);  //缩略图
        web.setDescription(content);//描述

        // Opens the share panel limited to the WEIXIN and QQ entries, with the link carrying the
        // title, the description and the bundled icon as its thumbnail.
        new ShareAction(this).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ).setCallback(shareListener).open();

    }

    /**
     * 复制文字
     *
     * @param text
     */
    private void copyText(String text) {
        CommonUtils.copyToClipboard(text, this);
        ToastUtil.showToast(this, "复制成功");
    }

    /**
     * 删除评论
     */
    private void deleteComment() {
        // Both ids are stored as strings and parsed to ints here, so a value that is not numeric
        // throws before the request is sent.
        serviceApi.deleteTypeComment(Integer.parseInt(selectedComment.getFk_uid()), Integer.parseInt(selectedComment.getPk_cid()),commentType).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    ToastUtil.showToast(CommentTypeListActivity.this, "删除成功");
                    // The removal uses the stored selectedComment object, not selectedPosition, so
                    // a list that has been reloaded since the tap does not shift which row is
                    // removed.
                    commentList.remove(selectedComment);
                    commentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
    }

    /**
     * 跳转评论页面
     */
    private void openPushCommentPage() {
        // A new top-level comment sends an empty "replytouid", "0" as "replyid" and the screen's
        // own commentType, which is how it differs from the request built by openReplyPage.
        if (UserSession.isLoggedIn(this)) {
            intent = new Intent(this, PushCommentTypeActivity.class);
            intent.putExtra("id", topicId);
            intent.putExtra("fk_uid", userId);
            intent.putExtra("replytouid", "");
            intent.putExtra("replyid", "0");
            intent.putExtra("type", commentType);
            intent.putExtra("pk_uid",userId);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
    }

}
