/*
 * Shows the user agreement page in a WebView under a titled header. initData sets the title,
 * configures the WebView and then loads a fixed web address; the settings come before loadUrl so
 * that the first render already uses them.
 */
package com.synerio.wohenhao.activity.me;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;

public class UserAgreementActivity extends BaseActivity {


    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.agreement_web)
    WebView mAgreementWeb;
    @BindView(R.id.activity_user_agreement)
    LinearLayout mActivityUserAgreement;

    @Override
    public void initData() {
        mTxtTitle.setText(getString(R.string.userProtocol));


        WebSettings webSettings = mAgreementWeb.getSettings();
        webSettings.setUseWideViewPort(true);//设定支持viewport
        // Together with the wide viewport, this zooms out so the page's full width fits the screen
        // on first load.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        // 缩放操作
        webSettings.setBuiltInZoomControls(true);
        // 是否支持缩放
        webSettings.setSupportZoom(true);
        mAgreementWeb.loadUrl("https://www.mobile-forum.example/com/about/policy");
    }

    @Override
    public int resolveLayout(int layout) {
        return R.layout.activity_user_agreement;
    }

}
