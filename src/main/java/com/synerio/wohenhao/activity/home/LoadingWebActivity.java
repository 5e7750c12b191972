/*
 * Shows a web page inside a title-bar screen and lets the user share a link from it. initData
 * reads a "url" and an optional "shareUrl" from the launching Intent, configures the
 * ProgressWebView, loads the url and hands the title TextView to the web view. The left button and
 * the hardware Back key both step back through the web view's history before they close the
 * activity, while the close text finishes at once. onDestroy destroys the web view and then clears
 * its field.
 */
package com.synerio.wohenhao.activity.home;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.util.ShareHelper;
import com.synerio.wohenhao.widget.ProgressWebView;

/**
 * 使用WebView链接APP页面（需要参数）
 */
public class LoadingWebActivity extends BaseActivity {

    @BindView(R.id.btn_title_left)
    ImageButton mBtnTitleLeft;

    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;

    @BindView(R.id.txt_title)
    TextView mTxtTitle;

    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;

    @BindView(R.id.progress_web)
    ProgressWebView mProgressWebView;

    @BindView(R.id.txt_title_left_close)
    TextView mTxtTitleLeftClose;

    @BindView(R.id.activity_user_agreement)
    LinearLayout mActivityUserAgreement;

    /**
     * Set once in initData from the "shareUrl" extra and may be null; the share text is only made
     * visible when this value is non-empty.
     */
    private String shareUrl;

    @OnClick(R.id.txt_title_right)
    public void rightOnClick() {
        // Shares shareUrl with a fixed icon, the service title string and a fixed description
        // line.
        ShareHelper.share(this, R.mipmap.ic_haha, getString(R.string.service), "病友推荐、用的放心", shareUrl);
    }

    @OnClick(R.id.btn_title_left)
    public void btnLeftOnClick() {
        // History comes first, so the button acts as "back" inside the page; the activity closes
        // only once the web view has no earlier page.
        if (mProgressWebView.canGoBack()) {
            mProgressWebView.goBack();
        } else {
            finish();
        }
    }

    @OnClick(R.id.txt_title_left_close)
    public void txtLeftCloseOnClick() {
        // Closes at once, whatever history the web view still holds.
        finish();
    }

    @Override
    public int resolveLayout(int layoutResID) {
        // The passed layoutResID is ignored; this screen always uses its own layout.
        return R.layout.activity_loading_web;
    }

    @Override
    public void initData() {
        mBtnTitleLeft.setVisibility(View.VISIBLE);
        mTxtTitleLeftClose.setVisibility(View.VISIBLE);
        // Null when the extra is absent, and passed unchanged to loadUrl below.
        String url = getIntent().getStringExtra("url");
        shareUrl = getIntent().getStringExtra("shareUrl");
        if (!TextUtils.isEmpty(shareUrl)) {
            mTxtTitleRight.setVisibility(View.VISIBLE);
            mTxtTitleRight.setText(getString(R.string.share));
        }
        mProgressWebView.getSettings();
        // Installing a WebViewClient makes links load inside this web view.
        mProgressWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load every requested URL itself, with no URL
                // handled specially.
                return false;
            }
        });
        WebSettings webSettings = mProgressWebView.getSettings();
        // A wide viewport together with overview mode opens pages zoomed out to fit the screen
        // width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        mProgressWebView.loadUrl(url);
        mProgressWebView.setTitle(mTxtTitle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when there is history to go back to; otherwise the default
        // handling runs and the activity closes.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mProgressWebView.canGoBack()) {
            mProgressWebView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the reference is dropped, so it does not outlive the
        // activity.
        if (mProgressWebView != null) {
            mProgressWebView.destroy();
        }
        mProgressWebView = null;
        super.onDestroy();
    }

}
