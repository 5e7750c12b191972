/*
 * Shows one activity's details screen. The activity id arrives as a string intent extra, and the
 * details request runs again on every resume with the logged-in user's id, so the join and praise
 * state follow the server. Sign-up users are loaded separately into a seven-column grid: on first
 * load, on pull-to-refresh and after a successful join. The join, praise, comment, comment-list
 * and share handlers all read the last loaded details object, and the comment, comment-list and
 * praise handlers return early while it is still null. A praise toggle changes the button first,
 * then the server's answer updates the count badge, the praise list and its visibility, or reverts
 * the button.
 */
package com.synerio.wohenhao.activity.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.activity.user.OtherUserInfoActivity;
import com.synerio.wohenhao.adapter.ActiveUserAdapter;
import com.synerio.wohenhao.util.ImageLoader;
import com.synerio.wohenhao.util.TimeAgoFormatter;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.listener.RecyclerItemClickListener;
import com.synerio.wohenhao.model.ActivityDetailsBean;
import com.synerio.wohenhao.model.ActivityUserBean;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.PageBean;
import com.synerio.wohenhao.model.PraiseBean;
import com.synerio.wohenhao.model.ZanUserBean;
import com.synerio.wohenhao.widget.FullyStaggeredGridManager;
import com.synerio.wohenhao.widget.PraiseListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Subclass of BaseActivity, which supplies getApi, bindBackButton, firstPage and pageSize, none of
 * which are declared here.
 */
public class ActiveDetailsActivity extends BaseActivity {

    /**
     * initData reads this key as a String and parses it to an int, so a caller must put a numeric
     * string here; the same key is reused, holding an int, when JoinUserListActivity is opened.
     */
    public static final String EXTRA_PK_HID = "pk_hid";
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.btn_title_left)
    ImageButton mBtnTitleLeft;
    @BindView(R.id.img_activity_poster)
    ImageView mImgActivityPoster;
    @BindView(R.id.txt_activity_title)
    TextView mTxtActivityTitle;
    @BindView(R.id.txt_activity_date)
    TextView mTxtActivityDate;
    @BindView(R.id.txt_activity_place)
    TextView mTxtActivityPlace;
    @BindView(R.id.btn_join_activity)
    TextView mBtnJoinActivity;
    @BindView(R.id.join_activity_count)
    TextView mJoinActivityCount;
    @BindView(R.id.rv_activity_people)
    RecyclerView mRvActivityPeople;
    @BindView(R.id.txt_activity_details)
    TextView mTxtActivityDetails;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.rl_comment_list)
    BGABadgeRelativeLayout mBGABadgeRlCommentList;
    @BindView(R.id.rl_praise)
    BGABadgeRelativeLayout mBGABadgeRlPraise;

    @BindView(R.id.btn_praise)
    ImageView mBtnPraise;
    @BindView(R.id.btn_share)
    ImageView mBtnShare;
    @BindView(R.id.btn_comment_list)
    BGABadgeImageView mBtnCommentList;

    @BindView(R.id.btn_comment)
    LinearLayout mBtnComment;

    @BindView(R.id.praiseListView_details)
    PraiseListView praiseListView;
    @BindView(R.id.digCommentBody)
    LinearLayout digCommentBody;
    /**
     * Holds only the latest page of sign-up users, because each successful load clears the list
     * and refills it rather than appending.
     */
    private List<ActivityUserBean> activityUsers;
    /**
     * Starts as the launching intent but is overwritten by commentList and openCommentEditor, so
     * after either runs it refers to the comment screen's intent.
     */
    private Intent intent;
    private int activityId;
    /**
     * An int field, so it is 0 until onResume or joinActivity sees a logged-in user;
     * loadActivityDetails sends whatever value it holds.
     */
    private int userId;
    /**
     * The server's praise count kept as a string, so praise and unpraise can move the badge by one
     * without a reload; null until the first details response.
     */
    private String praiseCount;
    /**
     * Given to the share panel as its callback in shareActivity.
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
     * The activity id is parsed before loadJoinUsers needs it; Integer.parseInt throws here if the
     * extra is missing or not numeric. The details themselves are not loaded here but in onResume,
     * which follows.
     */
    @Override
    public void initData() {


        mTxtTitle.setText(getString(R.string.activityDetails));
        bindBackButton(mBtnTitleLeft, this);
        activityUsers = new ArrayList<>();
        intent = getIntent();
        activityId = Integer.parseInt(intent.getStringExtra(EXTRA_PK_HID));
        // setPadding takes pixels, so this is a 10-pixel right inset on the date and place text.
        mTxtActivityDate.setPadding(0, 0, 10, 0);
        mTxtActivityPlace.setPadding(0, 0, 10, 0);
        loadJoinUsers();
        initRefresh();

    }

    /**
     * Runs after initData and again whenever the screen returns, for example from the login or
     * comment screens, so the join state, counts and badges are requested fresh each time. When
     * nobody is logged in, userId keeps its earlier value.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (UserSession.isLoggedIn(this)) {
            userId = UserSession.getUidAsInt(ActiveDetailsActivity.this);
        }
        loadActivityDetails();
    }

    private void loadActivityDetails() {
        // Only a successful body changes the screen; a failure leaves the previous content as it
        // is.
        getApi().getActivityDetails(activityId, userId).enqueue(new Callback<BaseBean<ActivityDetailsBean>>() {
            @Override
            public void onResponse(Call<BaseBean<ActivityDetailsBean>> call, Response<BaseBean<ActivityDetailsBean>> response) {
                BaseBean<ActivityDetailsBean> bean = response.body();
                // mSwipeToLoadLayout is null once unbind() has cleared the bound views, so this
                // check drops a response that arrives after that.
                if (bean != null && bean.isSuccess() && mSwipeToLoadLayout != null) {
                    // Stored in the field so the click handlers and sendPraise read and edit the
                    // same object.
                    activityDetails = bean.getResult();
                    showDetails(activityDetails);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<ActivityDetailsBean>> call, Throwable t) {
            }
        });
    }

    private void initRefresh() {
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always goes back to the first page.
                firstPage = 1;
                loadJoinUsers();
            }
        });
    }

    /**
     * 获取报名人员
     */
    private void loadJoinUsers() {
        // The page number and size come from the inherited firstPage and pageSize.
        getApi().getActivityJoinUser(activityId, firstPage, pageSize).enqueue(new Callback<PageBean<ActivityUserBean>>() {
            @Override
            public void onResponse(Call<PageBean<ActivityUserBean>> call, Response<PageBean<ActivityUserBean>> response) {
                // Bound views are null after unbind(), so a late response returns here without
                // touching them.
                if (mSwipeToLoadLayout == null) {
                    return;
                }
                // The spinner stops whether or not the body carries data.
                mSwipeToLoadLayout.setRefreshing(false);
                PageBean<ActivityUserBean> bean = response.body();
                if (bean != null && bean.getData() != null) {
                    activityUsers.clear();
                    activityUsers.addAll(bean.getData());
                    // Seven columns per row; a new layout manager and adapter are installed on
                    // every successful load instead of updating the existing ones.
                    FullyStaggeredGridManager mStaggeredGridLayoutManager2 = new FullyStaggeredGridManager(7, StaggeredGridLayoutManager.VERTICAL);
                    mRvActivityPeople.setLayoutManager(mStaggeredGridLayoutManager2);
                    ActiveUserAdapter adapter = new ActiveUserAdapter(ActiveDetailsActivity.this, activityUsers);
                    mRvActivityPeople.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // The tapped position is not used: any tap on a user opens the full sign-up
                    // list for this activity.
                    mRvActivityPeople.addOnItemTouchListener(new RecyclerItemClickListener(ActiveDetailsActivity
                            .this, new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(ActiveDetailsActivity.this,
                                    JoinUserListActivity.class);
                            intent.putExtra(EXTRA_PK_HID, activityId);
                            startActivity(intent);
                        }
                    }));
                }
            }

            @Override
            public void onFailure(Call<PageBean<ActivityUserBean>> call, Throwable t) {
                // Same unbound-view guard as in onResponse; a failed request only stops the
                // spinner.
                if (mSwipeToLoadLayout != null) {
                    mSwipeToLoadLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Called on each successful details response, including every one that follows a resume.
     */
    private void showDetails(ActivityDetailsBean activityDetails) {
        ImageLoader.loadRemoteImage(getApplicationContext(), activityDetails.getPoster(), mImgActivityPoster);
        mTxtActivityTitle.setText(activityDetails.getSubject());
        mTxtActivityDate.setText(TimeAgoFormatter.formatTimestampString(activityDetails.getCtime()));
        mTxtActivityPlace.setText(activityDetails.getAddress());
        // Any iscj other than "no" (case ignored), including null, counts as already joined and
        // disables the button.
        if ("no".equalsIgnoreCase(activityDetails.getIscj())) {
            mBtnJoinActivity.setText("我要报名");
            mBtnJoinActivity.setEnabled(true);
        } else {
            mBtnJoinActivity.setText("已报名");
            mBtnJoinActivity.setBackgroundColor(getResources().getColor(R.color.color_v1_tab_txt));
            mBtnJoinActivity.setEnabled(false);
        }
        mTxtActivityDetails.setText(activityDetails.getContent());
        // memcount is inserted as sent, so a value of 12 puts 12 inside the full-width
        // parentheses.
        mJoinActivityCount.setText("参与人员（" + activityDetails.getMemcount() + "）");
        String replies = activityDetails.getReplies();
        praiseCount = activityDetails.getZancount();
        // A count string of exactly "0" leaves the badge untouched; any other string, such as "3",
        // becomes the badge text.
        if (!"0".equalsIgnoreCase(replies)) {
            mBGABadgeRlCommentList.showTextBadge(replies);
        }
        if (!"0".equalsIgnoreCase(praiseCount)) {
            mBGABadgeRlPraise.showTextBadge(praiseCount);
        }

        // The button's selected state mirrors iszan; praise() reads it back to choose between
        // adding and cancelling.
        if (!activityDetails.iszan()) {
            mBtnPraise.setSelected(false);
        } else {
            mBtnPraise.setSelected(true);
        }
        showPraiseList(activityDetails);

    }

    /**
     * digCommentBody is visible only when hasFavort is true; then the row is filled from zanlist,
     * and tapping entry n opens the profile whose id is that entry's fk_uid.
     */
    private void showPraiseList(ActivityDetailsBean activityDetails) {

        boolean hasFavort = activityDetails.hasFavort();
        final List zanList = activityDetails.getZanlist();
        if (hasFavort) {
            if (hasFavort) {
                praiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Entries are cast to ZanUserBean, whether the list came from the details
                        // response or was extended by sendPraise.
                        ZanUserBean zanInfo = (ZanUserBean) zanList.get(position);
                        String fk_uid = zanInfo.getFk_uid();
                        openUserInfo(fk_uid);
                    }
                });
                praiseListView.setDatas(zanList);
                praiseListView.setVisibility(View.VISIBLE);
            } else {
                praiseListView.setVisibility(View.GONE);
            }
            digCommentBody.setVisibility(View.VISIBLE);
        } else {
            digCommentBody.setVisibility(View.GONE);
        }
    }

    /**
     * The argument is not used; the same layout is returned every time.
     */
    @Override
    public int resolveLayout(int i) {
        return R.layout.activity_activite_detalis;
    }

    /**
     * A logged-out user goes to the login screen. For a logged-in user the id is stored before the
     * call; on success the button turns grey and is disabled, and the grid reloads. The label text
     * changes only on the next details load.
     */
    @OnClick(R.id.btn_join_activity)
    public void joinActivity() {
        if (UserSession.isLoggedIn(this)) {
            userId = UserSession.getUidAsInt(this);
            getApi().joinActive(activityId, userId).enqueue(new Callback<BaseBean>() {
                @Override
                public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                    if (response.body() != null && response.body().isSuccess()) {
                        mBtnJoinActivity.setBackgroundColor(getResources().getColor(R.color.color_v1_tab_txt));
                        mBtnJoinActivity.setEnabled(false);
                        loadJoinUsers();
                    } else {
                        // Both an unsuccessful body and a network failure show the same toast and
                        // leave the button enabled.
                        ToastUtil.showToast(ActiveDetailsActivity.this, "报名失败,请重新报名");
                    }
                }

                @Override
                public void onFailure(Call<BaseBean> call, Throwable t) {
                    ToastUtil.showToast(ActiveDetailsActivity.this, "报名失败,请重新报名");
                }
            });
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @OnClick(R.id.btn_comment)
    public void addComments() {
        openCommentEditor();
    }

    /**
     * Needs no login but does need loaded details, since the owner's id is sent as both fk_uid and
     * pk_uid. The empty replytouid and replyid "0" are passed along as they stand, and type is the
     * same "huodong" string that sendPraise passes to addZan.
     */
    @OnClick(R.id.btn_comment_list)
    public void commentList() {
        if (activityDetails == null) {
            return;
        }
        intent = new Intent(this, CommentTypeListActivity.class);
        intent.putExtra("id", activityId);
        intent.putExtra("fk_uid", activityDetails.getFk_uid());
        intent.putExtra("replytouid", "");
        intent.putExtra("replyid", "0");
        intent.putExtra("type", "huodong");
        intent.putExtra("pk_uid", activityDetails.getFk_uid());
        startActivity(intent);
    }

    /**
     * Sends the same extras as commentList but requires login. A logged-out user goes to login
     * even before details load, while a logged-in user with no details gets nothing started.
     */
    private void openCommentEditor() {
        if (UserSession.isLoggedIn(this)) {
            if (activityDetails == null) {
                return;
            }
            intent = new Intent(this, PushCommentTypeActivity.class);
            intent.putExtra("id", activityId);
            intent.putExtra("fk_uid", activityDetails.getFk_uid());
            intent.putExtra("replytouid", "");
            intent.putExtra("replyid", "0");
            intent.putExtra("type", "huodong");
            intent.putExtra("pk_uid", activityDetails.getFk_uid());
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
    }

    /**
     * The selected state is flipped before the request is sent, and the new state picks the
     * action: "do" adds a praise, "cancel" removes it. If the request fails, the state flips
     * back.
     */
    @OnClick(R.id.btn_praise)
    public void praise() {
        if (UserSession.isLoggedIn(this)) {
            // sendPraise edits the details object's praise list, so the click is dropped until
            // details exist, before the button is flipped.
            if (activityDetails == null) {
                return;
            }
            String action;
            if (mBtnPraise.isSelected()) {
                mBtnPraise.setSelected(false);
                action = "cancel";
            } else {
                mBtnPraise.setSelected(true);
                action = "do";
            }
            sendPraise(action);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    private void sendPraise(final String action) {
        // The uid is read from the session again here instead of from userId.
        getApi().addZan(UserSession.getUidAsInt(this), "huodong", activityId, action).enqueue(new Callback<BaseBean<PraiseBean>>() {
            @Override
            public void onResponse(Call<BaseBean<PraiseBean>> call, Response<BaseBean<PraiseBean>> response) {
                BaseBean<PraiseBean> bean = response.body();
                if (bean != null && bean.isSuccess()) {
                    // The branch follows the action echoed in the result rather than the one sent;
                    // anything other than "do" is handled as a removal.
                    if ("do".equalsIgnoreCase(bean.getResult().getAction())) {
                        // An entry for the session user is appended locally, so the praise list
                        // updates without a reload.
                        List zanlist = activityDetails.getZanlist();
                        if (zanlist == null) {
                            zanlist = new ArrayList();
                        }
                        ZanUserBean zanUserList = buildZanUser(bean.getResult().getLastid());
                        zanlist.add(zanUserList);
                        activityDetails.setZanlist(zanlist);
                        activityDetails.setIszan(true);

                        if (praiseCount != null) {
                            // The count moves by one locally, e.g. "4" becomes "5";
                            // Integer.parseInt throws if the stored string is not numeric.
                            praiseCount = String.valueOf(Integer.parseInt(praiseCount) + 1);
                            mBGABadgeRlPraise.showTextBadge(praiseCount);
                        }
                        mBtnPraise.setSelected(true);
                    } else {
                        mBtnPraise.setSelected(false);
                        if (praiseCount != null) {
                            // E.g. "1" becomes "0", which hides the badge instead of showing zero.
                            praiseCount = String.valueOf(Integer.parseInt(praiseCount) - 1);
                            if (!praiseCount.equalsIgnoreCase("0")) {
                                mBGABadgeRlPraise.showTextBadge(praiseCount);
                            } else {
                                mBGABadgeRlPraise.hiddenBadge();
                            }
                        }

                        // Removes every entry whose pk_zid equals the returned lastid, ignoring
                        // case; iterator.remove() allows removal during the loop without
                        // ConcurrentModificationException. iszan is cleared only when a match is
                        // found.
                        List<ZanUserBean> zanlist = activityDetails.getZanlist();
                        if (zanlist != null) {
                            for (Iterator<ZanUserBean> iterator = zanlist.iterator(); iterator.hasNext(); ) {
                                ZanUserBean zanInfo = iterator.next();
                                if (zanInfo.getPk_zid().equalsIgnoreCase(bean.getResult().getLastid())) {
                                    activityDetails.setIszan(false);
                                    iterator.remove();
                                    activityDetails.setZanlist(zanlist);
                                }
                            }
                        }

                    }
                    // Runs after either branch so the praise row reflects the added or removed
                    // entry, and shows or hides the praise area when the list fills or empties.
                    showPraiseList(activityDetails);

                } else {
                    // Undoes the early flip: a sent "cancel" had deselected the button, so it is
                    // selected again, and a sent "do" is deselected.
                    mBtnPraise.setSelected("cancel".equals(action));
                }
            }

            @Override
            public void onFailure(Call<BaseBean<PraiseBean>> call, Throwable t) {
                // The same undo as for an unsuccessful body.
                mBtnPraise.setSelected("cancel".equals(action));
            }
        });
    }

    /**
     * Opens the profile of the given user id, passed under the key fk_uid.
     */
    private void openUserInfo(String uid) {
        Intent intent = new Intent(this, OtherUserInfoActivity.class);
        intent.putExtra("fk_uid", uid);
        startActivity(intent);
    }

    /**
     * Builds the session user's praise entry locally. pk_zid is set to lastid so the removal
     * branch of sendPraise, which matches on pk_zid, can find it again.
     */
    private ZanUserBean buildZanUser(String lastid) {
        ZanUserBean zanUserBean = new ZanUserBean();
        zanUserBean.setUsername(UserSession.getUsername(this));
        zanUserBean.setFk_uid(UserSession.getUid(this));
        zanUserBean.setAvatar(UserSession.getAvatar(this));
        zanUserBean.setPk_zid(lastid);
        return zanUserBean;
    }

    /**
     * Null until the first successful details response; read by the click handlers and edited in
     * place by sendPraise.
     */
    private ActivityDetailsBean activityDetails;

    @OnClick(R.id.btn_share)
    public void share() {
        shareActivity();
    }

    /**
     * Works even before details load, sharing an empty title, description and url. The thumbnail
     * is a bundled image, not the poster, and the panel offers WeChat, QQ and WeChat Moments.
     */
    private void shareActivity() {
        String title = "";
        String content = "";
        String url = "";
        if (activityDetails != null) {
            title = activityDetails.getSubject();
            content = activityDetails.getContent();
            url = activityDetails.getUrl();
        }
        UMImage image = new UMImage(ActiveDetailsActivity.this, R.mipmap.ic_haha);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);// 标题
        web.setThumb(image);// 缩略图
        web.setDescription(content);// 描述
        new ShareAction(ActiveDetailsActivity.this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();
    }

}
