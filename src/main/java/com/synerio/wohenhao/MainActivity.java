/*
 * Home screen with three bottom tabs (home, messages, me) that share one FrameLayout. Fragments
 * are created on first use and afterwards are hidden and shown, not replaced. On creation it
 * registers with EventBus, sets up Tencent push and Baidu statistics, and opens a detail screen
 * when the launching intent carries a type and id. onNewIntent does the same for later intents.
 * Each resume, and each "reply" or "notice" push event, fetches the unread message counts. The
 * counts go into public fields, the message-tab badge and PreferenceStore, and the message
 * fragment is asked to refresh. A second back press within 1.5 seconds finishes the activity.
 */
package com.synerio.wohenhao;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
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

import com.orhanobut.logger.Logger;
import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.socialize.UMShareAPI;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.activity.home.ActiveDetailsActivity;
import com.synerio.wohenhao.activity.home.ArticleDetailsActivity;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.activity.topic.TopicDetailsActivity;
import com.synerio.wohenhao.fragment.HomeFragment;
import com.synerio.wohenhao.fragment.MeFragment;
import com.synerio.wohenhao.fragment.MessageFragment;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.DevicesBean;
import com.synerio.wohenhao.model.UserMessageCountBean;
import com.synerio.wohenhao.util.DeviceInfoUtils;
import com.synerio.wohenhao.util.PreferenceStore;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.util.UserSession;
import com.zhuge.analysis.stat.ZhugeSDK;

import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fl_main)
    FrameLayout mFlMain;
    @BindView(R.id.img_topic)
    ImageView mImgTopic;
    @BindView(R.id.btn_topic)
    RelativeLayout mBtnTopic;
    @BindView(R.id.img_message)
    public ImageView mImgMessage;
    @BindView(R.id.btn_message)
    public BGABadgeRelativeLayout mBtnMessage;
    @BindView(R.id.img_me)
    ImageView mImgMe;
    @BindView(R.id.btn_me)
    BGABadgeRelativeLayout mBtnMe;
    /**
     * Set in onCreate before showTab runs, because showTab begins a transaction on it.
     */
    private FragmentManager fragmentManager;
    public HomeFragment homeFragment;
    public MessageFragment messageFragment;
    public MeFragment meFragment;
    Fragment fragment;
    @BindView(R.id.ll_navigation)
    LinearLayout mLlNavigation;
    @BindView(R.id.activity_main)
    RelativeLayout mActivityMain;
    @BindView(R.id.txt_topic)
    TextView mTxtTopic;
    @BindView(R.id.txt_message)
    TextView mTxtMessage;
    @BindView(R.id.txt_me)
    TextView mTxtMe;
    /**
     * Back press counter: 0 means the next press only shows a toast, and any other value means the
     * next press finishes the activity.
     */
    private int backPressCount;
    /**
     * Filled from the last successful count response and read from outside through the public
     * field.
     */
    public String noticeCount;
    public String replyCount;
    private String zanCount;
    public int messageTotal;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the views used below, such as the tab icons, are already
        // bound.
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy. Without it onMessageEvent would
        // never receive push events.
        EventBus.getDefault().register(this);
        fragmentManager = getSupportFragmentManager();
        showTab(1);//显示第一页
        registerPush(); //初始化推送
        setupStatistics();
        // Tints the message and me icons with the normal tab colour, since only the home tab
        // starts selected.
        tintIconNormal(mImgMessage);
        tintIconNormal(mImgMe);
        //根据intent中的type和id打开详情页
        Intent intent = getIntent();
        handleIntent(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Used when an intent reaches this already-running activity, so push links also work on a
        // running app.
        handleIntent(intent);
    }

    /**
     * Routing table: "thread" goes to TopicDetailsActivity, "article" and "video" to
     * ArticleDetailsActivity, and "huodong" to ActiveDetailsActivity. Other types are ignored.
     */
    private void handleIntent(Intent intent) {
        String type = intent.getStringExtra("type");
        String id = intent.getStringExtra("id");
        // Both extras must be non-empty; a missing type or id leaves the screen as it is.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(id)) {
            switch (type) {
                case "thread":
                    startDetailActivity(this, type, id, TopicDetailsActivity.class);
                    break;
                case "article":
                    startDetailActivity(this, type, id, ArticleDetailsActivity.class);
                    break;
                case "huodong":
                    startDetailActivity(this, type, id, ActiveDetailsActivity.class);
                    break;
                case "video":
                    startDetailActivity(this, type, id, ArticleDetailsActivity.class);
                    break;
            }
        }
    }

    private void setupStatistics() {
        //集成百度统计
        StatService.setSendLogStrategy(this, SendStrategyEnum.APP_START, 1,false);
        StatService.start(this);
        StatService.setDebugOn(false);
    }

    /**
     * Registers with Tencent XG push. On success the returned device token is saved locally and
     * then uploaded to the app server. On failure only a log line is written.
     */
    private void registerPush() {
        XGPushConfig.enableDebug(this, false);
        XGPushConfig.setAccessId(this, 0L);
        XGPushConfig.setAccessKey(this, "YOUR_XG_ACCESS_KEY");
        XGPushManager.registerPush(this, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Logger.d( "TPush注册成功，设备token为：" + data,new Object[0]);
                // The device name is left empty; only the type "android" and the token are filled.
                DevicesBean devicesBean = new DevicesBean();
                devicesBean.setDevicetype("android");
                devicesBean.setDevicetoken(data.toString());
                devicesBean.setDevicename("");
                //init保存一次
                DeviceInfoUtils.saveDevicesInfo(MainActivity.this, devicesBean);
                //并上传到自己服务器,
                uploadDeviceToken();
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Logger.d( "TPush注册失败，错误码：" + errCode + ",错误信息：" + msg,new Object[0]);
            }
        });
        // A second registration call without a callback, followed by reading whatever token is
        // cached at that moment.
        XGPushManager.registerPush(getApplicationContext());
        String token = XGPushConfig.getToken(this);
        Logger.d(token,new Object[0]);
    }

    /**
     * Sends uid, device type, token and name as stored by DeviceInfoUtils. The response and any
     * failure are ignored.
     */
    private void uploadDeviceToken() {
        getApi().appDeviceToken(UserSession.getUidAsInt(this), DeviceInfoUtils.getDeviceType(this), DeviceInfoUtils.getDeviceToken(this), DeviceInfoUtils.getDeviceName(this)).enqueue(new retrofit2.Callback<BaseBean>() {
            @Override
            public void onResponse(retrofit2.Call<BaseBean> call, Response<BaseBean> response) {

            }

            @Override
            public void onFailure(retrofit2.Call<BaseBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void initData() {

        bindClickListeners();
        if ("yes".equalsIgnoreCase("yes")) {
            requireLogin();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存实例状态
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are fetched on every resume, so the badge catches up after returning from other
        // screens.
        refreshMessageCount();
        // Shows a dot badge on the me tab while UserSession reports a first entry from another
        // app, and hides it otherwise.
        if (UserSession.isFirstInOtherApp(this)) {
            mBtnMe.showCirclePointBadge();
        } else {
            mBtnMe.hiddenBadge();
        }
    }

    @Override
    public int resolveLayout(int layoutResId) {
        // The argument is ignored; this activity always uses activity_main.
        return R.layout.activity_main;
    }

    /**
     * Makes this activity the click listener for all three tab buttons, and onClick maps each
     * button id to a tab index.
     */
    public void bindClickListeners() {
        mBtnTopic.setOnClickListener(this);
        mBtnMessage.setOnClickListener(this);
        mBtnMe.setOnClickListener(this);
    }

    @OnClick(R.id.btn_topic)
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_topic:
                showTab(1);
                break;
            case R.id.btn_message:
                showTab(2);
                break;
            case R.id.btn_me:
                showTab(3);
                break;
        }

    }

    /**
     * index 1 is home, 2 messages and 3 me. Any other value only hides everything and clears the
     * selection before committing.
     */
    public void showTab(int index) {
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // Every fragment is hidden and every tab made clickable first, so only the chosen fragment
        // ends up visible.
        hideAllFragments(ft);
        //取消选择
        mTxtTopic.setSelected(false);
        mTxtMessage.setSelected(false);
        mTxtMe.setSelected(false);
        mImgTopic.setSelected(false);
        mImgMessage.setSelected(false);
        mImgMe.setSelected(false);

        switch (index) {
            case 1:
                mTxtTopic.setSelected(true);
                setTabIcon(mImgTopic, R.drawable.v2_ic_home);
                // A fragment is added to fl_main only the first time its tab is shown; later
                // visits show the existing instance and keep its state.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    ft.add(R.id.fl_main, homeFragment);
                } else {
                    ft.show(homeFragment);
                }
                // The active tab stops taking clicks, so tapping it again starts no empty
                // transaction.
                mBtnTopic.setClickable(false);
                break;
            case 2:
                mTxtMessage.setSelected(true);
                setTabIcon(mImgMessage, R.drawable.v2_ic_message);
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    ft.add(R.id.fl_main, messageFragment);
                } else {
                    ft.show(messageFragment);
                }
                mBtnMessage.setClickable(false);
                break;
            case 3:
                mTxtMe.setSelected(true);
                setTabIcon(mImgMe, R.drawable.v2_ic_me);

                if (meFragment == null) {
                    meFragment = new MeFragment();
                    ft.add(R.id.fl_main, meFragment);
                } else {
                    ft.show(meFragment);
                }
                mBtnMe.setClickable(false);
                break;
        }
        // One commit applies the hides and the add or show together.
        ft.commit();
    }

    /**
     * Tints the icon's current drawable with the theme colour; tintIconNormal below does the same
     * with the tab text colour.
     */
    public void tintIconSelected(ImageView imageView) {
        imageView.setImageDrawable(tintDrawable(imageView.getDrawable(), ColorStateList
                .valueOf(getResources()
                        .getColor(R.color.color_v1_theme1))));
    }

    public void tintIconNormal(ImageView imageView) {
        imageView.setImageDrawable(tintDrawable(imageView.getDrawable(), ColorStateList
                .valueOf
                        (getResources().getColor(R.color.color_v1_tab_txt))));
    }

    /**
     * DrawableCompat.wrap lets setTintList take effect on older platform versions too. The wrapper
     * is returned and must be the drawable set on the view.
     */
    public Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        android.support.v4.graphics.drawable.DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    /**
     * Marks the view selected and gives it the drawable for resId, tinted by state. Selected shows
     * the theme colour, and any other state shows the tab text colour.
     */
    public void setTabIcon(ImageView view, int resId) {
        // Selected is set before the drawable is applied, so the tint resolves to the theme colour
        // at once.
        view.setSelected(true);
        Drawable drawable = ContextCompat.getDrawable(this, resId);
        //着色
        int[] selectColors = {
                ContextCompat.getColor(this, R.color.color_v1_theme1),
                ContextCompat.getColor(this, R.color.color_v1_tab_txt)
        };
        // The empty state set matches any state, so it must come after state_selected or it would
        // win every time.
        int[][] states = {
                {android.R.attr.state_selected},
                {}
        };
        ColorStateList list = new ColorStateList(states, selectColors);
        //然后像我们平常写selector一样，创建一个StateListDrawable，为选中时的状态设置drawable
        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(states[0], drawable);

        // Both states use the same image; only the tint list tells selected from unselected.
        stateDrawable.addState(states[1], drawable);
        Drawable.ConstantState constantState = stateDrawable.getConstantState();
        // A fresh drawable from the constant state keeps this instance apart from others made from
        // the same state list.
        Drawable d = constantState != null ? constantState.newDrawable() : stateDrawable;
        //对添加了状态和drawable的stateDrawable进行着色
        Drawable wrappedDrawable = DrawableCompat.wrap(d).mutate();
        // mutate() above keeps this tint from reaching other users of the same drawable resource.
        DrawableCompat.setTintList(wrappedDrawable, list);
        view.setImageDrawable(wrappedDrawable);
    }

    /**
     * Re-enables all three tab buttons, undoing the setClickable(false) from the previous showTab,
     * and hides each fragment that exists.
     */
    public void hideAllFragments(FragmentTransaction ft) {
        mBtnTopic.setClickable(true);
        mBtnMessage.setClickable(true);
        mBtnMe.setClickable(true);
        if (homeFragment != null) {
            ft.hide(homeFragment);
        }
        if (messageFragment != null) {
            ft.hide(messageFragment);
        }
        if (meFragment != null) {
            ft.hide(meFragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to UMShareAPI so share and login flows started from this screen
        // get their callbacks.
        super.onActivityResult(requestCode, resultCode, data);
        /**友盟分享回调*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    //刷新消息总数
    public int refreshMessageCount() {
        // Logged-out users get 0 and no request is sent.
        if (UserSession.isLoggedIn(MainActivity.this)) {
            getApi().getMessageCount(UserSession.getUidAsInt(MainActivity.this)).enqueue(new retrofit2.Callback<BaseBean<UserMessageCountBean>>() {
                @Override
                public void onResponse(retrofit2.Call<BaseBean<UserMessageCountBean>> call, Response<BaseBean<UserMessageCountBean>> response) {
                    // The body can be null, for example on a non-2xx response, so it is checked
                    // before use.
                    BaseBean<UserMessageCountBean> baseBean = response.body();
                    if (baseBean != null && baseBean.isSuccess() && baseBean.getResult() != null) {
                        UserMessageCountBean userMessageCountBean = baseBean.getResult();
                        noticeCount = userMessageCountBean.getNotice_count();
                        replyCount = userMessageCountBean.getReply_count();
                        zanCount = userMessageCountBean.getZan_count();
                        //消息总数
                        messageTotal = userMessageCountBean.getTotal();
                        // A total of 0 shows no text badge.
                        if (messageTotal != 0) {
                            mBtnMessage.showTextBadge(String.valueOf(messageTotal));
                        }
                        // Each count is also stored under its own key, so other screens can read
                        // it without a request.
                        PreferenceStore.getInstance(MainActivity.this).put("messageCountNotice", noticeCount);
                        PreferenceStore.getInstance(MainActivity.this).put("messageCountReply", replyCount);
                        PreferenceStore.getInstance(MainActivity.this).put("messageCountZan", zanCount);
                        // 刷新badgeview
                        if (messageFragment != null) {
                            // Only called if the message tab has been opened, since
                            // messageFragment is created lazily.
                            messageFragment.refreshBadges();
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<BaseBean<UserMessageCountBean>> call, Throwable t) {

                }
            });
            //返回当前记录的消息总数
            return messageTotal;
        }
        // The request above is asynchronous, so for a logged-in user the value returned is the
        // total from the last completed response, not this one.
        return 0;
    }

    @Override
    public void onBackPressed() {
        // The first press shows a toast and starts a thread that sets the counter back to 0 after
        // 1500 ms. Any press inside that window finishes the activity.
        if (backPressCount == 0) {
            backPressCount++;
            ToastUtil.showToast(MainActivity.this, "再按一次返回桌面");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1500);
                        backPressCount = 0;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            // Finishes this activity only.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the register in onCreate, so EventBus drops
        // its reference to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Flushes Zhuge analytics data queued during this session.
        ZhugeSDK.getInstance().flush(getApplicationContext());
    }

    /**
     * 登录
     */
    public void requireLogin() {
        // Opens LoginActivity only when no user is logged in. The "main" extra tells the login
        // screen where it was started from.
        if (!UserSession.isLoggedIn(this)) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("main","main");
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String string) {
        //根据消息type刷新消息数
        if(TextUtils.isEmpty(string) || string.length() == 0){
            return;
        }
        // The event string must be a JSON object. A parse error is printed and the event is
        // dropped.
        try {
            JSONObject json = new JSONObject(string);
            if (!json.isNull("type")) {
                String type = json.getString("type");
                Logger.d( "MainActivity get custom value:" + type,new Object[0]);
                // Only "reply" and "notice" events, in any letter case, trigger a count refresh;
                // other types are just logged.
                if ("reply".equalsIgnoreCase(type) || "notice".equalsIgnoreCase(type)) {
                    refreshMessageCount();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void startDetailActivity(Context context, String type, String id, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Key chosen per type: "huodong" uses pk_hid; "shuohua", "thump", "video" and "article"
        // use pk_id; "thread" uses topicBean. Example: type "huodong", id "42" gives extra
        // pk_hid="42".
        String key = "";
        switch (type) {
            case "huodong":
                key = "pk_hid";
                break;
            case "shuohua":
                key = "pk_id";
                break;
            case "thump":
                key = "pk_id";
                intent.putExtra("type", "thump");
                break;
            case "video":
                key = "pk_id";
                intent.putExtra("type", "video");
                break;
            case "article":
                key = "pk_id";
                intent.putExtra("type", "article");
                break;
            case "thread":
                key = "topicBean";
                break;
        }
        // Any other type keeps the empty key, so the id is stored under "".
        intent.putExtra(key, id);
        // 单例模式
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // These flags reuse an existing detail screen already in the task and clear the screens
        // above it, so repeated links do not stack copies.
        context.startActivity(intent);
    }
}
