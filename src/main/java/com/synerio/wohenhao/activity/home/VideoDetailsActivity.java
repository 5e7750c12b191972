/*
 * Shows a web page in a WebView under a fixed title, taking the page address and a video id from
 * the launching intent. Its view fields are filled by VideoDetailsActivity_ViewBinding.
 * resolveLayout ignores its argument and always returns the user-agreement layout.
 */
package com.synerio.wohenhao.activity.home;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;

/**
 * @描述 视频详情.
 */
public class VideoDetailsActivity extends BaseActivity {

  @BindView(R.id.txt_title_left) TextView mTxtTitleLeft;
  @BindView(R.id.txt_title) TextView mTxtTitle;
  @BindView(R.id.txt_title_right) TextView mTxtTitleRight;
  @BindView(R.id.agreement_web) WebView mAgreementWeb;
  @BindView(R.id.activity_user_agreement) LinearLayout mActivityUserAgreement;
  @BindView(R.id.btn_share) ImageView mBtnShare;
  @BindView(R.id.btn_comment_list) ImageView mBtnCommentList;
  @BindView(R.id.btn_comment) LinearLayout mBtnComment;


  @Override public int resolveLayout(int layoutResId) {
    return R.layout.activity_user_agreement;
  }

  private String url;
  private String pkVid;
  private String txt;
  private int videoId ;
  private Intent intent;

  @Override public void initData() {
    mTxtTitle.setText(getString(R.string.videoDetails));
    intent = getIntent();
    url = intent.getStringExtra("url");
    pkVid = intent.getStringExtra("pk_vid");
    //将String转换为Int
    videoId = Integer.parseInt(pkVid);

    WebSettings settings = mAgreementWeb.getSettings();
    // A wide viewport makes the page's own viewport width apply instead of the WebView's width,
    // and overview mode then zooms out to fit that width.
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

    mAgreementWeb.loadUrl(url);

  }
}
