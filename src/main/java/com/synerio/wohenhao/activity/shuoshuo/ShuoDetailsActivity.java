/*
 * Loads one post by id, then pages its comments into a RecyclerView through TopicCommentAdapter.
 * Pull-to-refresh restarts at page 1, and load-more advances the inherited firstPage counter.
 * loadTopicDetails must succeed before it calls bindViews, so the adapter topic and the count
 * label are set before comments arrive; a missing post closes the screen. Tapping a comment
 * records selectedComment and selectedPosition, and an action sheet sends the choice back through
 * onItemClick to reply, copy, delete or report. Comments posted elsewhere arrive through EventBus
 * and go to the top of the list, while praise, share and deleting the post each send their own
 * request.
 */
package com.synerio.wohenhao.activity.shuoshuo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.jakewharton.rxbinding.view.RxView;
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
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.CommentBean;
import com.synerio.wohenhao.model.PageBean;
import com.synerio.wohenhao.model.PraiseBean;
import com.synerio.wohenhao.model.TopicDetailsBean;
import com.synerio.wohenhao.util.CommonUtils;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.widget.LoadMoreFooterView;
import com.synerio.wohenhao.widget.RefreshHeaderView;

import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * Shows one post with its paged comments; the post id comes from EXTRA_PK_ID. This activity is
 * passed to every sheet it builds, and onItemClick(Object, int) tells the sheets apart by comparing
 * references.
 */
public class ShuoDetailsActivity extends ProgressActivity implements OnDismissListener, OnItemClickListener {


    /**
     * Intent extra holding the post id, as a decimal string or an int. initData parses its text
     * with Integer.parseInt, which throws if the extra is absent or not numeric.
     */
    public static final String EXTRA_PK_ID = "pk_id";
    /**
     * Passed to ShareAction in shareTopic; none of its four callbacks acts, so this screen shows
     * nothing for a share's start, success, error or cancel.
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
    @BindView(R.id.btn_praise)
    ImageView mBtnPraise;
    @BindView(R.id.btn_share)
    ImageView mBtnShare;
    @BindView(R.id.btn_comment_list)
    ImageView mBtnCommentList;
    @BindView(R.id.btn_comment)
    LinearLayout mBtnComment;
    /**
     * Looked up again with findViewById in initData on the same id as mTextCommentNum; bindViews
     * writes the comment count through this reference.
     */
    TextView commentNumText;
    /**
     * topicId comes from the intent extra; authorId is parsed from the loaded post's fk_uid and
     * stays 0 until loadTopicDetails succeeds, so a comment screen opened before then receives 0
     * as authorid.
     */
    private int topicId, authorId;
    private LinearLayoutManager layoutManager;
    private TopicCommentAdapter adapter;
    /**
     * Backing list for every loaded page: page 1 replaces its contents, later pages append,
     * deleteComment removes from it and onMessageEvent inserts at index 0.
     */
    private List<CommentBean> comments;
    private String[] commentMenuItems;
    /**
     * Only the newest sheet of each kind is kept, because onItemClick identifies the clicked sheet
     * by comparing it against these references.
     */
    private AlertView commentOwnerSheet;
    private AlertView commentOtherSheet;
    private AlertView topicGuestSheet;
    private AlertView topicOwnerSheet;
    /**
     * Set on every comment tap and read later by onItemClick and deleteComment, so it always holds
     * the comment tapped last.
     */
    private CommentBean selectedComment;
    private int selectedPosition;
    /**
     * Shared by startReply and startNewComment; each one overwrites it before calling
     * startActivity.
     */
    private Intent intent;
    private TopicDetailsBean topicDetails;
    private AlertView extraSheet;
    private AlertView confirmSheet;

    @Override
    public void initData() {
        mBtnCommentList.setVisibility(View.GONE);
        commentNumText = (TextView) findViewById(R.id.text_comment_num);
        bindBackButton(this);
        comments = new ArrayList<>();
        String pk_id = String.valueOf(getIntent().getExtras().get(EXTRA_PK_ID));
        titleText.setText(getString(R.string.shuoDetails));
        topicId = Integer.parseInt(pk_id);
        titleRightText.setVisibility(View.VISIBLE);
        // setCompoundDrawables draws nothing for a drawable without bounds, so they are set to its
        // minimum size first; tapping this title text reaches showTopicMenu through onRightClick.
        Drawable category = getResources().getDrawable(R.drawable.category);
        category.setBounds(0, 0, category.getMinimumWidth(), category.getMinimumHeight());
        titleRightText.setCompoundDrawables(category, null, null, null);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // 注册下拉刷新 control
        mSwipeToLoadLayout.setOnRefreshListener(new com.aspsine.swipetoloadlayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes bindViews clear the list before adding.
                // setRefreshing(false) runs right after the request is queued, not when its
                // response arrives.
                firstPage = 1;
                bindViews();
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
        // 注册加载更多 control
        mSwipeToLoadLayout.setOnLoadMoreListener(new com.aspsine.swipetoloadlayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request is sent, and bindViews steps it back on an
                // error or failure. For example, if page 2 fails, firstPage returns to 1 and the
                // next load-more asks for page 2 again.
                firstPage++;
                bindViews();
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });

        // The guard keeps the existing adapter if initData runs again on this instance.
        if (adapter == null) {
            adapter = new TopicCommentAdapter(ShuoDetailsActivity.this);
        }

        mRecyclerView.setAdapter(adapter);
        // Only the post is requested here. The first comment page is requested from its success
        // callback, so comments never load for a missing post.
        loadTopicDetails();
        addComment();
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // The bar shows once the first visible row is position 1 or later, meaning row 0
                // has scrolled fully off the top. For example, firstPos 0 hides it and firstPos 3
                // shows it.
                int firstPos = layoutManager.findFirstVisibleItemPosition();
                if (firstPos >= 1) {
                    mViewCommentNum.setVisibility(View.VISIBLE);
                } else {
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
    protected void onResume() {
        super.onResume();
    }

    private void loadTopicDetails() {
        // The current user's id is sent with the post id; a good result sets authorId, the
        // adapter's topic and the praise button state.
        serviceApi.getShuoDetails(UserSession.getUidAsInt(this), topicId).enqueue(new Callback<BaseBean<TopicDetailsBean>>() {
            @Override
            public void onResponse(retrofit2.Call<BaseBean<TopicDetailsBean>> call, Response<BaseBean<TopicDetailsBean>> response) {
                BaseBean<TopicDetailsBean> topicBean = response.body();
                if (topicBean != null && topicBean.isSuccess()) {
                    topicDetails = topicBean.getResult();
                    // fk_uid is a string here, and Integer.parseInt throws if it is not numeric.
                    authorId = Integer.parseInt(topicDetails.getFk_uid());
                    adapter.setTopic(topicDetails);
                    if (!topicDetails.iszan()) {
                        mBtnPraise.setSelected(false);
                    } else {
                        // A post already praised is shown selected and disabled, so this screen
                        // can't send a second praise for it.
                        mBtnPraise.setSelected(true);
                        mBtnPraise.setEnabled(false);
                    }
                    bindViews();
                } else {
                    // A null body or unsuccessful result closes the screen. onFailure
                    // does nothing, so the screen stays open.
                    onTopicMissing();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseBean<TopicDetailsBean>> call, Throwable t) {

            }
        });
    }

    private void onTopicMissing() {
        ToastUtil.showLongToast(this, "该说句话已删除");
        finish();
    }

    @Override
    public int resolveLayout() {
        return R.layout.activity_topic_detalis;
    }

    public void bindViews() {
        // firstPage and pageSize are inherited fields; firstPage is the page requested, and the
        // callback reads it again to choose between replacing and appending.
        serviceApi.getShuoCommentList(firstPage, pageSize, topicId).enqueue(new Callback<PageBean<CommentBean>>() {
            @Override
            public void onResponse(retrofit2.Call<PageBean<CommentBean>> call, Response<PageBean<CommentBean>> response) {
                PageBean<CommentBean> commentPage = response.body();
                // Only an error code of 0 with a body counts as success; any other code or a null
                // body takes the same step-back path as a network failure.
                if (commentPage != null && commentPage.getError() == 0) {
                    List<CommentBean> pageDateList = commentPage.getData();
                    if (topicDetails != null)
                        commentNumText.setText("评论\t" + topicDetails.getReplies());
                    // Page 1 clears the list first so a refresh doesn't duplicate rows. For
                    // example, with 10 rows loaded and a refresh returning 10, the list holds 10,
                    // not 20.
                    if (firstPage == 1) {
                        comments.clear();
                        comments.addAll(pageDateList);
                    } else {
                        comments.addAll(pageDateList);
                    }
                    adapter.setComments(comments);
                    adapter.notifyDataSetChanged();
                    // The click listener is set again after every successful page, each time with
                    // the same behaviour.
                    adapter.setOnItemClickListener(new TopicCommentAdapter.OnCommentClickListener() {
                        @Override
                        public void onCommentClick(View view, CommentBean commentBean, int position) {
                            selectedComment = commentBean;
                            selectedPosition = position;
                            showCommentMenu(commentBean);
                        }
                    });

                } else if (firstPage > 1) {
                    // This undoes the advance from onLoadMore so the failed page is requested
                    // again next time; page 1 is never lowered.
                    firstPage--;
                }
            }

            @Override
            public void onFailure(retrofit2.Call<PageBean<CommentBean>> call, Throwable t) {
                if (firstPage > 1) {
                    firstPage--;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration pairs with unregister in onDestroy; onMessageEvent receives CommentBean
        // events only between the two calls.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        showTopicMenu();
    }

    /**
     * The item order here must match the index cases in onItemClick(Object, int). For the owner: 0 copy, 1
     * share, 2 delete, 3 report. For others: 0 copy, 1 share, 2 report.
     */
    public void showTopicMenu() {
        // details not loaded yet
        if (topicDetails == null) {
            return;
        }
        // isCurrentUser chooses the owner sheet, which is the only topic sheet that offers delete.
        if (UserSession.isCurrentUser(this, topicDetails.getFk_uid())) {
            String[] menuItems = new String[]{"复制", "分享", "删除", "举报"};
            topicOwnerSheet = new AlertView(null, null, "取消", null, menuItems, this, AlertView.Style.ActionSheet, this);
            topicOwnerSheet.show();
        } else {
            String[] menuItems = new String[]{"复制", "分享", "举报"};
            topicGuestSheet = new AlertView(null, null, "取消", null, menuItems, this, AlertView.Style.ActionSheet, this);
            topicGuestSheet.show();
        }
    }

    @OnClick(R.id.btn_comment)
    public void addComment() {
        // Called once from initData: RxView.clicks replaces the bound click listener of
        // mBtnComment, so every tap goes through this stream. startNewComment runs only after
        // 300 ms pass with no further click on mBtnComment.
        RxView.clicks(mBtnComment).debounce(300, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void click) {
                startNewComment();
            }
        });
    }


    /**
     * Uses the same extras as startNewComment, except that replytouid and replyid come from the
     * tapped comment and the comment itself is sent as replyInfo. Without a login, only
     * LoginActivity opens.
     */
    private void startReply(CommentBean bean) {
        if (UserSession.isLoggedIn(this)) {
            intent = new Intent(ShuoDetailsActivity.this, PushCommentActivity.class);
            intent.putExtra("tId", topicId);
            intent.putExtra("replytouid", bean.getFk_uid());
            intent.putExtra("replyid", bean.getPk_cid());
            intent.putExtra("type", "shuo");
            intent.putExtra("authorid", authorId);
            intent.putExtra("replyInfo", bean);
        } else
            intent = new Intent(ShuoDetailsActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * The owner gets copy and delete; others get reply, copy and report. The indices must match
     * the matching switch in onItemClick(Object, int).
     */
    private void showCommentMenu(CommentBean commentBean) {
        if (UserSession.isCurrentUser(this, commentBean.getFk_uid())) {
            commentMenuItems = new String[]{"复制", "删除"};
            commentOwnerSheet = new AlertView(null, null, "取消", null, commentMenuItems, this, AlertView.Style.ActionSheet, this);
            commentOwnerSheet.show();
        } else {
            commentMenuItems = new String[]{"回复", "复制", "举报"};
            commentOtherSheet = new AlertView(null, null, "取消", null, commentMenuItems, this, AlertView.Style.ActionSheet, this);
            commentOtherSheet.show();
        }
    }

    /**
     * Passes the string "0" for replytouid and replyid, where startReply passes the tapped
     * comment's uid and id.
     */
    private void startNewComment() {
        if (UserSession.isLoggedIn(this)) {
            intent = new Intent(ShuoDetailsActivity.this, PushCommentActivity.class);
            intent.putExtra("tId", topicId);
            intent.putExtra("replytouid", "0");
            intent.putExtra("replyid", "0");
            intent.putExtra("type", "shuo");
            intent.putExtra("authorid", authorId);
        } else
            intent = new Intent(ShuoDetailsActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public void onItemClick(Object o, int i) {
        // Sheets are matched by reference. The final else handles every sheet not matched above,
        // including topicGuestSheet.
        if (o == commentOwnerSheet) {
            switch (i) {
                case 0:
                    // selectedComment is the comment whose tap opened this sheet.
                    copyText(selectedComment.getContent());
                    break;
                case 1:
                    deleteComment();
                    break;
                default:
                    break;
            }
        } else if (o == commentOtherSheet) {
            switch (i) {
                case 0:
                    startReply(selectedComment);
                    break;
                case 1:
                    copyText(selectedComment.getContent());
                    break;
                case 2:
                    ToastUtil.showToast(ShuoDetailsActivity.this, "举报成功");
                break;
                default:
                    break;
            }
        } else if (o == confirmSheet) {
            switch (i) {
                case 0:
                    deleteComment();
                    break;
            }
        } else if (o == topicOwnerSheet) {
            switch (i) {
                case 0:
                    copyText(topicDetails.getContent());
                    break;
                case 1:
                    shareTopic();
                    break;
                case 2:
                    // Deleting the post goes through a confirmation dialog first; the request is
                    // sent only after the user confirms.
                    confirmDeleteTopic();
                    break;
                case 3:
                    ToastUtil.showToast(ShuoDetailsActivity.this, "举报成功");
                    break;
            }
        } else {
            // Guest sheet indices: report is 2 here but 3 in the owner sheet, because the guest
            // sheet has no delete item.
            switch (i) {
                case 0:
                    copyText(topicDetails.getContent());
                    break;
                case 1:
                    shareTopic();
                    break;

                case 2:
                    ToastUtil.showToast(ShuoDetailsActivity.this, "举报成功");
                    break;
            }
        }
    }

    private void showEmptyDialog() {
        Dialog dialog = new Dialog(this);
        dialog.show();

    }

    /**
     * The empty defaults let the share button work before the post has loaded, in which case UMWeb
     * gets an empty URL, title and description.
     */
    private void shareTopic() {
        String subject = "";
        String content = "";
        String url = "";
        if (topicDetails != null) {
            subject = topicDetails.getSubject();
            content = topicDetails.getContent();
            url = topicDetails.getUrl();
        }
        UMImage image = new UMImage(this, com.synerio.wohenhao.R.mipmap.ic_haha);
        UMWeb web = new UMWeb(url);
        web.setTitle(subject);
        web.setThumb(image);
        web.setDescription(content);

        // The share panel lists three platforms, and results are reported to shareListener.
        new ShareAction(this).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).open();
    }

    private void copyText(String content) {
        CommonUtils.copyToClipboard(content, this);
        ToastUtil.showToast(ShuoDetailsActivity.this, "复制成功");
    }

    private void deleteComment() {
        // pk_cid is a string parsed with Integer.parseInt, which throws for a non-numeric id
        // before any request is sent.
        serviceApi.deleteShuoComment(UserSession.getUidAsInt(this), Integer.parseInt(selectedComment.getPk_cid())).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(retrofit2.Call<BaseBean> call, Response<BaseBean> response) {
                BaseBean baseBean = response.body();
                if (baseBean != null && baseBean.isSuccess()) {
                    ToastUtil.showToast(ShuoDetailsActivity.this, "删除成功");
                    // List.remove(Object) drops the first element equal to selectedComment;
                    // selectedPosition plays no part in this.
                    comments.remove(selectedComment);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(ShuoDetailsActivity.this, "删除失败");

                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseBean> call, Throwable t) {
                ToastUtil.showToast(ShuoDetailsActivity.this, "删除失败");
            }
        });
    }


    @OnClick(R.id.btn_share)
    public void share() {
        shareTopic();
    }

    @OnClick(R.id.btn_praise)
    public void praise() {
        praiseTopic();
    }

    private void praiseTopic() {
        if (UserSession.isLoggedIn(this)) {

            // Sends the "shuohua" type and the "do" action for this post. Success selects and
            // disables the button, the same state as a post that was already praised.
            serviceApi.addZan(UserSession.getUidAsInt(this), "shuohua", topicId, "do").enqueue(new Callback<BaseBean<PraiseBean>>() {
                @Override
                public void onResponse(retrofit2.Call<BaseBean<PraiseBean>> call, Response<BaseBean<PraiseBean>> response) {
                    BaseBean<PraiseBean> praise = response.body();
                    if (praise != null && praise.isSuccess()) {
                        mBtnPraise.setSelected(true);
                        mBtnPraise.setEnabled(false);
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<BaseBean<PraiseBean>> call, Throwable t) {

                }
            });
        } else
            startActivity(new Intent(ShuoDetailsActivity.this, LoginActivity.class));
    }

    /**
     * The delete request is sent only from the callback passed to setConfirmClickListener(...). The same dialog is
     * handed on so deleteTopic can reuse it for the result.
     */
    private void confirmDeleteTopic() {
        new cn.pedant.SweetAlert.SweetAlertDialog(this, 3)
                .setTitleText("确定删除说句话吗?")
                .setContentText("")
                .setConfirmText("确定")
                .setConfirmClickListener(new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(cn.pedant.SweetAlert.SweetAlertDialog sweetDialog) {
                        deleteTopic(sweetDialog);
                    }
                })
                .show();
    }

    private void deleteTopic(final cn.pedant.SweetAlert.SweetAlertDialog dialog) {
        // On success the confirmation dialog is changed in place rather than replaced; a failed
        // result or a network error leaves it showing the question.
        serviceApi.deleteShuo(UserSession.getUidAsInt(this), topicId).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(retrofit2.Call<BaseBean> call, Response<BaseBean> response) {
                BaseBean baseBean = response.body();
                if (baseBean != null && baseBean.isSuccess()) {
                    dialog.setTitleText("删除!")
                            .setContentText("")
                            .setConfirmText("确定")
                            .setConfirmClickListener(new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(cn.pedant.SweetAlert.SweetAlertDialog sweetDialog) {
                                    ShuoDetailsActivity.this.finish();
                                    ToastUtil.showToast(ShuoDetailsActivity.this, "删除成功");
                                }
                            })
                            .changeAlertType(2);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseBean> call, Throwable t) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentBean commentBean) {
        com.orhanobut.logger.Logger.d("### update user name = " + commentBean.getUsername(), new Object[0]);
        // New comments go to index 0, so they appear ahead of the loaded pages; the count label is
        // not updated here.
        comments.add(0, commentBean);
        adapter.notifyDataSetChanged();
    }
}
