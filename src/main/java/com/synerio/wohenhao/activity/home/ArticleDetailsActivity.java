/*
 * Shows one article or video in a WebView, with praise, comment and share actions below it.
 * initData reads the url, pk_id and type extras, picks the video or article request by type, and
 * loads any url passed in right away. When a detail response succeeds, its callback stores the
 * bean, the owner uid and the praise count, sets the badges and praise state, and reloads the
 * WebView with the returned html url. The praise count string is shared state that updatePraise
 * changes by one after each confirmed toggle. Share and comment actions read the stored bean,
 * owner uid and type, so before a response arrives sharing sends empty strings.
 */
package com.synerio.wohenhao.activity.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.badgeview.BGABadgeRelativeLayout;

import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.model.ArticleDetailsBean;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.PraiseBean;
import com.synerio.wohenhao.model.VideoDetailsBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文章详情
 */
public class ArticleDetailsActivity extends BaseActivity {

	@BindView(R.id.txt_title)
	TextView mTxtTitle;
	@BindView(R.id.txt_title_left)
	TextView mTxtTitleLeft;
	@BindView(R.id.txt_title_right)
	TextView mTxtTitleRight;
	@BindView(R.id.btn_title_left)
	ImageButton mBtnTitleLeft;
	@BindView(R.id.agreement_web)
	WebView mAgreementWeb;
	@BindView(R.id.btn_praise)
	ImageView mBtnPraise;
	@BindView(R.id.btn_share)
	ImageView mBtnShare;
	@BindView(R.id.btn_comment_list)
	BGABadgeImageView mBtnCommentList;
	/**
	 * Page loaded by initWebView; it starts as the url extra and is replaced by the detail
	 * response's html url.
	 */
	private String url;
	/**
	 * Reused: first the launching intent, then overwritten by each comment or login navigation
	 * intent.
	 */
	private Intent intent;
	private String pkId;

	/**
	 * 评论图片提示
	 */
	@BindView(R.id.rl_comment_list)
	BGABadgeRelativeLayout mBGABadgeRlCommentList;
	/**
	 * 点赞图片提示
	 */
	@BindView(R.id.rl_praise)
	BGABadgeRelativeLayout mBGABadgeRlPraise;
	/**
	 * 详情中下方的评论按钮
	 */
	@BindView(R.id.btn_comment)
	LinearLayout mBtnComment;
	@BindView(R.id.details_comment_a)
	RelativeLayout mDetailsCommentA;//详情页的评论

	/**
	 * Type extra: "video" selects the video request, anything else (null included) the article
	 * one; it is also forwarded to comment screens and the praise request.
	 */
	private String type;

	/**
	 * Extra key under which callers pass the item id as a string.
	 */
	public static final String PK_ID_KEY = "pk_id";
	/**
	 * Numeric item id sent to every request and comment screen; e.g. pk_id "42" gives 42, and a
	 * missing or empty extra leaves it at 0.
	 */
	private int itemId;
	private ArticleDetailsBean article;
	private VideoDetailsBean video;
	private String ownerUid;
	/**
	 * Server's praise count as a string, kept in step locally after each toggle; it stays null
	 * until a detail response arrives, and while null the praise badge is never updated.
	 */
	private String praiseCount;

	@Override
	public int resolveLayout(int savedInstanceState) {
		return R.layout.activity_web_detalis;
	}

	@Override
	public void initData() {
		intent = getIntent();
		url = intent.getStringExtra("url");
		pkId = intent.getStringExtra(PK_ID_KEY);
		type = intent.getStringExtra("type");
		if (!TextUtils.isEmpty(pkId)) {
			itemId = Integer.parseInt(pkId);
		}
		// Comparing on the literal lets a missing type fall through to the article branch.
		if ("video".equals(type)) {
			mTxtTitle.setText(getString(R.string.videoDetails));
			loadVideo();
		} else {
			mTxtTitle.setText(getString(R.string.articleDetails));
			loadArticle();
		}

		bindBackButton(mBtnTitleLeft, this);
		// A caller-supplied url starts loading at once; the detail callback later loads the
		// returned html url into the same WebView.
		if (!TextUtils.isEmpty(url)) {
			initWebView();
		}
	}

	/**
	 * Fetches article details for the current user and itemId; a successful response fills the
	 * badges and praise state, then reloads the page.
	 */
	private void loadArticle() {
		getApi().getArticleDetails(UserSession.getUidAsInt(this), itemId).enqueue(new Callback<BaseBean<ArticleDetailsBean>>() {
			@Override
			public void onResponse(Call<BaseBean<ArticleDetailsBean>> call, Response<BaseBean<ArticleDetailsBean>> response) {
				BaseBean<ArticleDetailsBean> body = response.body();
				// The mAgreementWeb check skips the update when the response arrives after
				// onDestroy has set it to null.
				if (body != null && body.isSuccess() && mAgreementWeb != null) {
					article = body.getResult();
					ownerUid = article.getFk_uid();
					url = article.getHtmlurl();
					String replies = article.getReplies();
					praiseCount = article.getZancount();
					// A badge shows only for a non-null count other than "0": "3" shows 3, while
					// "0" leaves the badge as it was.
					if (replies != null && !"0".equalsIgnoreCase(replies)) {
						//显示
						mBGABadgeRlCommentList.showTextBadge(replies);
					}
					if (praiseCount != null && !"0".equalsIgnoreCase(praiseCount)) {
						//显示
						mBGABadgeRlPraise.showTextBadge(praiseCount);
					}

					// Any iszan value except "false" (ignoring case), null included, marks the
					// praise button as selected.
					if ("false".equalsIgnoreCase(article.getIszan())) {
						mBtnPraise.setSelected(false);
					} else {
						mBtnPraise.setSelected(true);
					}
					initWebView();
				}
			}

			@Override
			public void onFailure(Call<BaseBean<ArticleDetailsBean>> call, Throwable t) {
				Logger.d(t.getMessage(), new Object[0]);
			}
		});
	}

	/**
	 * Same flow as loadArticle for the video endpoint, except that the replies badge goes on
	 * mBtnCommentList instead of the comment layout.
	 */
	private void loadVideo() {
		getApi().getVideoDetails(UserSession.getUidAsInt(this), itemId).enqueue(new Callback<BaseBean<VideoDetailsBean>>() {
			@Override
			public void onResponse(Call<BaseBean<VideoDetailsBean>> call, Response<BaseBean<VideoDetailsBean>> response) {
				BaseBean<VideoDetailsBean> body = response.body();
				if (body != null && body.isSuccess() && mAgreementWeb != null) {
					video = body.getResult();
					ownerUid = video.getFk_uid();
					url = video.getHtmlurl();
					String replies = video.getReplies();
					praiseCount = video.getZancount();
					if (replies != null && !"0".equalsIgnoreCase(replies)) {
						//显示
						mBtnCommentList.showTextBadge(replies);
					}
					if (praiseCount != null && !"0".equalsIgnoreCase(praiseCount)) {
						//显示
						mBGABadgeRlPraise.showTextBadge(praiseCount);
					}

					if ("false".equalsIgnoreCase(video.getIszan())) {
						mBtnPraise.setSelected(false);
					} else {
						mBtnPraise.setSelected(true);
					}
					initWebView();
				}
			}

			@Override
			public void onFailure(Call<BaseBean<VideoDetailsBean>> call, Throwable t) {
				Logger.d(t.getMessage(), new Object[0]);
			}
		});
	}

	/**
	 * 初始化Webview
	 */
	private void initWebView() {
		// Needs url to be set; it is called from initData with the extra and from both detail
		// callbacks with the html url.
		WebSettings localWebSettings = mAgreementWeb.getSettings();
		localWebSettings.setUseWideViewPort(true);
		localWebSettings.setLoadWithOverviewMode(true);
		localWebSettings.setJavaScriptEnabled(true);
		localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		localWebSettings.setPluginState(WebSettings.PluginState.ON);
		localWebSettings.setAllowFileAccess(false);
		localWebSettings.setAllowFileAccessFromFileURLs(false);
		localWebSettings.setAllowUniversalAccessFromFileURLs(false);
		localWebSettings.setLoadWithOverviewMode(true);
		// Mixed content mode exists only from API 21, hence the version check.
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			localWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		// Overview mode was set to true twice above; this last call is the value that stays in
		// effect.
		localWebSettings.setLoadWithOverviewMode(false);
		mAgreementWeb.loadUrl(url);
	}

	/**
	 * 添加评论
	 */
	@OnClick(R.id.btn_comment)
	public void addComments() {
		pushComment();
	}

	/**
	 * 评论列表
	 */
	@OnClick(R.id.btn_comment_list)
	public void commentList() {
		// Opens the comment list with an empty reply target and reply id "0", passing ownerUid as
		// both fk_uid and pk_uid; unlike pushComment it does not check login.
		intent = new Intent(this, CommentTypeListActivity.class);
		intent.putExtra("id", itemId);
		intent.putExtra("fk_uid", ownerUid);
		intent.putExtra("replytouid", "");
		intent.putExtra("replyid", "0");
		intent.putExtra("type", type);
		intent.putExtra("pk_uid", ownerUid);
		this.startActivity(intent);
	}

	/**
	 * 提交评论
	 */
	private void pushComment() {
		// Logged-out users are sent to the login screen; otherwise the comment editor gets the
		// same extras as commentList.
		if (UserSession.isLoggedIn(this)) {
			intent = new Intent(this, PushCommentTypeActivity.class);
			intent.putExtra("id", itemId);
			intent.putExtra("fk_uid", ownerUid);
			intent.putExtra("replytouid", "");
			intent.putExtra("replyid", "0");
			intent.putExtra("type", type);
			intent.putExtra("pk_uid", ownerUid);
		} else {
			intent = new Intent(this, LoginActivity.class);
		}
		this.startActivity(intent);
	}

	@Override
	protected void onPause() {
		// Pause and resume are forwarded so the page follows the activity lifecycle; the null
		// checks cover calls after onDestroy.
		if (mAgreementWeb != null) {
			mAgreementWeb.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (mAgreementWeb != null) {
			mAgreementWeb.onResume();
		}
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (mAgreementWeb != null) {
			mAgreementWeb.saveState(outState);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		if (mAgreementWeb != null) {
			// Destroying and nulling the WebView makes the late network callbacks, which check
			// mAgreementWeb, skip their UI work.
			mAgreementWeb.destroy();
		}
		mAgreementWeb = null;
		super.onDestroy();
	}

	@OnClick(R.id.btn_praise)
	public void praise() {
		if (UserSession.isLoggedIn(this)) {
			// The current selected state picks the request: selected sends "cancel", unselected
			// sends "do".
			updatePraise(mBtnPraise.isSelected() ? "cancel" : "do");
		} else {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	private void updatePraise(String action) {
		// The button and count change only after the server confirms, and they follow the action
		// echoed in the result, not the one sent.
		getApi().addZan(UserSession.getUidAsInt(this), type, itemId, action)
				.enqueue(new Callback<BaseBean<PraiseBean>>() {
					@Override
					public void onResponse(Call<BaseBean<PraiseBean>> call, Response<BaseBean<PraiseBean>> response) {
						BaseBean<PraiseBean> body = response.body();
						if (body != null && body.isSuccess()) {
							// Example: a confirmed "do" turns count "4" into "5"; any other echoed
							// action is handled as a cancel.
							if ("do".equalsIgnoreCase(body.getResult().getAction())) {
								mBtnPraise.setSelected(true);
								if (praiseCount != null) {
									int i = Integer.parseInt(praiseCount);
									++i;
									praiseCount = String.valueOf(i);
									mBGABadgeRlPraise.showTextBadge(praiseCount);
								}
							} else {
								if (praiseCount != null) {
									int i = Integer.parseInt(praiseCount);
									--i;
									praiseCount = String.valueOf(i);
									// Example: "1" becomes "0". At zero the badge is not shown as
									// "0"; hiddenBadge() is called instead.
									if (!praiseCount.equalsIgnoreCase("0")) {
										mBGABadgeRlPraise.showTextBadge(praiseCount);
									} else {
										mBGABadgeRlPraise.hiddenBadge();
                                    }
								}
								mBtnPraise.setSelected(false);
							}
						}
					}

					@Override
					public void onFailure(Call<BaseBean<PraiseBean>> call, Throwable t) {

					}
				});
	}

	@OnClick(R.id.btn_share)
	public void share() {

		shareContent();
	}

	/**
	 * 分享
	 */
	private void shareContent() {
		// Empty defaults let the share panel open even if no detail bean has arrived.
		String title = "";
		String description = "";
		// This local shadows the field, so the shared link is the bean's url, not the html url
		// shown in the WebView.
		String url = "";
		if ("video".equals(type)) {
			if (video != null) {
				title = video.getSubject();
				description = video.getContent();
				url = video.getUrl();
			}
		} else {
			if (article != null) {
				title = article.getSubject();
				description = article.getContent();
				url = article.getUrl();
			}
		}
		// Every share uses the same bundled app image as its thumbnail.
		UMImage image = new UMImage(this, R.mipmap.ic_haha);
		UMWeb web = new UMWeb(url);
		web.setTitle(title);//标题
		web.setThumb(image);//缩略图
		web.setDescription(description);//描述

		// Opens the share panel limited to the three listed targets, with shareListener receiving
		// the callbacks.
		new ShareAction(this)
				.withMedia(web)
				.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN_CIRCLE)
				.setCallback(shareListener)
				.open();
	}

	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {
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
}
