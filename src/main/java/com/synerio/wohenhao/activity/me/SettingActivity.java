/*
 * Settings screen whose rows open the user agreement, show a cache toast, launch the app-store
 * page, check for upgrades and log out; tapping the title ten times shows a channel value. Butter
 * Knife click handlers dispatch each row, and most of them record an EventTracker event first.
 * Logout goes through an action-sheet AlertView that calls back into onItemClick and onDismiss on
 * this activity. The activity registers with the default EventBus in onCreate and unregisters in
 * onDestroy, so its sticky MessageEvent subscriber only receives events while the screen exists.
 */
package com.synerio.wohenhao.activity.me;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.bigkoo.alertview.AlertView;
import com.tencent.bugly.beta.Beta;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.MessageEvent;
import com.synerio.wohenhao.util.CommonUtils;
import com.synerio.wohenhao.util.EventTracker;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.widget.togglebutton.ToggleButton;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置页
 */

public class SettingActivity extends BaseActivity {

    @BindView(R.id.btn_title_left)
    ImageButton mBtnTitleLeft;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.switchBtn_newMsg_tip)
    ToggleButton mSwitchBtnNewMsgTip;
    @BindView(R.id.btn_push)
    RelativeLayout mBtnPush;
    @BindView(R.id.switchBtn_newMsg_tip1)
    ToggleButton mSwitchBtnNewMsgTip1;
    @BindView(R.id.btn_isG)
    RelativeLayout mBtnIsG;
    @BindView(R.id.btn_userProtocol)
    RelativeLayout mBtnUserProtocol;
    @BindView(R.id.btn_clean_cache)
    LinearLayout mBtnCleanCache;
    @BindView(R.id.btn_give)
    LinearLayout mBtnGive;
    @BindView(R.id.btn_version)
    LinearLayout mBtnVwersion;
    @BindView(R.id.activity_setting)
    LinearLayout mActivitySetting;
    @BindView(R.id.btn_unLogin)
    LinearLayout mBtnUnLogin;
    /**
     * Counts taps on the title. It is never reset, so only exactly the tenth tap shows the toast.
     */
    public int tapCount;

    @Override
    public int resolveLayout(int layout) {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        mTxtTitle.setText(getString(R.string.setting));
        // Makes the left image button act as back for this activity.
        bindBackButton(mBtnTitleLeft, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows super.onCreate and is paired with unregister in onDestroy. A sticky
        // MessageEvent already posted is delivered now.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this destroyed instance.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

    }

    @OnClick(R.id.btn_unLogin)
    public void setBtnUnLogin() {
        showLogoutDialog();
    }

    @OnClick(R.id.btn_userProtocol)
    public void loadAgreement() {
        EventTracker.trackUserAgreement(getApplicationContext());
        startActivity(new Intent(this, UserAgreementActivity.class));
    }

    @OnClick(R.id.btn_clean_cache)
    public void setBtnCleanCache() {
        // Shows the confirmation toast and records the event; nothing else happens here.
        ToastUtil.showToast(this, "清理完毕");
        EventTracker.trackClearCache(getApplicationContext());
    }

    @OnClick(R.id.btn_give)
    public void setBtnGive() {
        EventTracker.trackRateApp(getApplicationContext());
        // 要前往的应用商店的地址
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e(e, "no app to handle market uri");
        }
    }

    private void showLogoutDialog() {
        // The single item sits at index 0, which is the only position onItemClick handles.
        String[] stringItems = {"退出登录"};
        new AlertView("退出当前账号,将不能发表帖子,是否退出登录?"
                        , null
                        , "取消"
                        , null
                        , stringItems
                        , this, AlertView.Style.ActionSheet, this)
                .show();

    }

    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public void onItemClick(Object o, int position) {
        // Positions other than 0 do nothing.
        switch (position) {
            case 0://点击退出
                EventTracker.trackLogout(getApplicationContext());
                // The session is cleared before the blank BaseBean is posted, so subscribers
                // reacting to it see the logged-out state.
                UserSession.clearUserResult(this);
                finish();
                org.greenrobot.eventbus.EventBus.getDefault().post(new BaseBean());
                Intent intent = new Intent(this, LoginActivity.class);
                // LoginActivity receives the extra "main" with the value "main".
                intent.putExtra("main", "main");
                startActivity(intent);
                break;
        }
    }

    @OnClick(R.id.txt_title)
    public void caiDan() {
        tapCount++;
        // Uses equality, so taps after the tenth show nothing more.
        if (tapCount == 10) {
            // Reads the "UMENG_CHANNEL" manifest meta-data value through CommonUtils.
            ToastUtil.showToast(this, CommonUtils.getAppMetaData(this, "UMENG_CHANNEL"));
        }
    }

    @OnClick(R.id.btn_version)
    public void updateVersion() {
        // Asks Bugly's Beta module to check for an app upgrade.
        Beta.checkUpgrade();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Logger.d("hahaha", new Object[0]);
    }
}
