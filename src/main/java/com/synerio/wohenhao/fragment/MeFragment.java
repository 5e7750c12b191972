/*
 * Builds the "me" tab: a header showing the signed-in user's profile and a list of menu rows. On
 * each resume it reads the session user, fetches that profile from the server when there is one,
 * and rebuilds the menu. It also requests the service entry, whose callback creates or refreshes
 * the adapter on every outcome and only then attaches the click listeners. Rows are dispatched by
 * their title text, so menuTitles and menuIcons must stay index-aligned with each other. The
 * event-bus registration, held from initViews until onDestroy, lets any posted BaseBean remove the
 * row at index 2.
 */
package com.synerio.wohenhao.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.home.LoadingWebActivity;
import com.synerio.wohenhao.activity.login.BandPhoneActivity;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.activity.me.FeedBackActivity;
import com.synerio.wohenhao.activity.me.LiveActivity;
import com.synerio.wohenhao.activity.me.MyDraftActivity;
import com.synerio.wohenhao.activity.me.MyTopicActivity;
import com.synerio.wohenhao.activity.me.SettingActivity;
import com.synerio.wohenhao.activity.user.UserInfoActivity;
import com.synerio.wohenhao.adapter.MeAdapter;
import com.synerio.wohenhao.util.ImageLoader;
import com.synerio.wohenhao.util.ShareHelper;
import com.synerio.wohenhao.util.EventTracker;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.MessageEvent;
import com.synerio.wohenhao.model.ServiceBean;
import com.synerio.wohenhao.model.UserResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The header row is handled by this fragment's onClick; list rows get a separate anonymous
 * listener from bindListeners.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener{
    /**
     * These labels are both the displayed titles and the switch keys in bindListeners, so a row
     * only works if its title equals one of these constants exactly.
     */
    private static final String draftLabel = "我的草稿";
    private static final String topicLabel = "我的帖子";
    private static final String serviceLabel = "病友服务中心";
    private static final String bindPhoneLabel = "绑定手机号";
    private static final String moreOrgLabel = "更多病友组织";
    private static final String liveLabel = "直播间";
    private static final String inviteLabel = "邀请好友";
    private static final String feedbackLabel = "意见反馈";
    private static final String settingLabel = "设置";

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;

    @BindView(R.id.img_user_avatar)
    ImageView mImgUserAvatar;
    @BindView(R.id.txt_username)
    TextView mTxtUsername;
    @BindView(R.id.txt_resume)
    TextView mTxtResume;
    @BindView(R.id.rl_login)
    RelativeLayout mRlLogin;
    @BindView(R.id.lv_me)
    ListView mLvMe;


    /**
     * Created once, on the first updateAdapter call, and reused afterwards.
     */
    private MeAdapter adapter;
    /**
     * Parallel to menuIcons: the title at index i goes with the icon at index i, so every insert
     * or remove must touch both lists at the same index.
     */
    private List<String> menuTitles;
    private List<Integer> menuIcons;


    /**
     * Set from the getService response and null until one succeeds; a failed request leaves the
     * previous value in place.
     */
    private ServiceBean service;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }



    @Override
    public void initViews() {
        initTitleBar();
        EventBus.getDefault().register(this);
    }


    /**
     * Rebuilds both lists from scratch. The base order is drafts, topics, invite, more orgs, live,
     * feedback, settings, and optional rows are then inserted from index 2. Example: logged in
     * with no phone and a visible service gives drafts, topics, bind phone, service, invite, more
     * orgs, live, feedback, settings.
     */
    private void refreshMenu() {
        // Fresh lists are built on each call, so the adapter only sees a rebuild once
        // updateAdapter passes it these new lists.
        menuIcons = new ArrayList<>();
        menuTitles = new ArrayList<>();

        menuTitles.add(draftLabel);
        menuTitles.add(topicLabel);
        menuTitles.add(inviteLabel);
        menuTitles.add(moreOrgLabel);
        menuTitles.add(liveLabel);
        menuTitles.add(feedbackLabel);
        menuTitles.add(settingLabel);

        menuIcons.add(R.drawable.v1_ic_me_draft2);
        menuIcons.add(R.drawable.v1_ic_me_topic2);
        menuIcons.add(R.drawable.v1_ic_invite_friend2);
        menuIcons.add(R.drawable.v1_ic_more);
        // The live row reuses the same icon as the more-orgs row.
        menuIcons.add(R.drawable.v1_ic_more);
        menuIcons.add(R.drawable.v1_ic_feedback2);
        menuIcons.add(R.drawable.v1_ic_srtting3);

        // Logged in without a bound phone: offer binding at position 2
        if (UserSession.isLoggedIn(getActivity()) && TextUtils.isEmpty(UserSession.getPhone(getActivity()))) {
            Logger.d("haha2");
            menuTitles.add(2, bindPhoneLabel);
            menuIcons.add(2, R.drawable.v1_ic_mobilephone2);
        }

        // The service row goes after the bind-phone row when that row is present. For example,
        // bind phone at 2 puts the service at 3, giving drafts, topics, bind phone, service,
        // invite. It is skipped whenever is_show equals "off", ignoring case.
        if (service != null) {
            int position = 2;
            if (UserSession.isLoggedIn(getActivity()) && TextUtils.isEmpty(UserSession.getPhone(getActivity()))) {
                position = 3;
            }
            if (!"off".equalsIgnoreCase(service.getIs_show())) {
                menuTitles.add(position, service.getName());
                menuIcons.add(position, R.drawable.v2_ic_service);
            }
        }else{
            if (UserSession.isLoggedIn(getActivity()) && TextUtils.isEmpty(UserSession.getPhone(getActivity()))) {
            }
        }
    }


    /**
     * Session user captured at the last resume; startActivityIfLoggedIn checks this field, so its
     * login state is only as fresh as the last onResume.
     */
    private UserResult user;
    @Override
    public void onResume() {
        super.onResume();
        Logger.d("Mefragment+onResume");
          user = UserSession.getUserResult(getActivity());
        if (user != null) {

            ((MainActivity) getActivity())
                    .getApi()
                    .getProfile(
                            Integer.parseInt(user.getUid()))
                    .enqueue(new Callback<BaseBean<UserResult>>() {
                        @Override
                        public void onResponse(Call<BaseBean<UserResult>> call, Response<BaseBean<UserResult>> response) {
                            // Retrofit gives a null body for non-2xx responses, which falls
                            // through to the failure tracking below.
                            BaseBean<UserResult> wrapper = response.body();
                            if (wrapper != null && wrapper.isSuccess()) {
                                // This local shadows the user field. The field is not updated
                                // here; the fresh profile is written to the session instead and
                                // picked up on the next resume.
                                UserResult user = wrapper.getResult();
                                if (user != null) {
                                    ImageLoader.loadAvatar(getActivity(), user.getAvatar(), mImgUserAvatar);

                                    mTxtUsername.setText(user.getUsername());

                                    String signature = user.getSignature();
                                    // A null or empty signature shows placeholder text instead.
                                    mTxtResume.setText(TextUtils.isEmpty(signature) ? "还没有签名" : signature);

                                    UserSession.saveUserResult(getActivity(), user);
                                }

                                // Tracked as a success whenever the wrapper reports success, even
                                // if its result was null.
                                EventTracker.trackAutoLoginSuccess(getActivity());
                            } else {
                                EventTracker.trackAutoLoginFailed(getActivity(), "登录失败");
                            }
                        }

                        // On network failure the header keeps whatever it already showed.
                        @Override
                        public void onFailure(Call<BaseBean<UserResult>> call, Throwable t) {
                        }
                    });
        } else {
            // No session user: the header shows placeholder texts and the default avatar, and
            // tapping it leads to login through startActivityIfLoggedIn.
            mTxtUsername.setText("未登录");
            mTxtResume.setText("点击登录");
            ImageLoader.loadDefaultAvatar(getActivity(), mImgUserAvatar);
        }
        // This rebuild does not reach the list view by itself. The rows appear when loadService's
        // callback calls updateAdapter, which rebuilds the lists again with the latest service.
        refreshMenu();
        loadService();

    }

    /**
     * Removes whatever sits at index 2 without checking its label, so it relies on the bind-phone
     * row being there. Rows 0 and 1 are always drafts and topics, and bind phone is always
     * inserted first at 2.
     */
    private void removeBindPhoneItem() {
        menuTitles.remove(2);
        menuIcons.remove(2);
       if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        bindListeners();
    }

    /**
     * Dispatch looks up the title at click time rather than using fixed positions, so optional
     * rows inserted at 2 or 3 do not shift what the other rows open.
     */
    private void bindListeners() {
        mRlLogin.setOnClickListener(this);

        mLvMe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String label = menuTitles.get(position);

                switch (label) {
                    case draftLabel:
                        openMyDrafts();
                        break;
                    case topicLabel:
                        openMyTopics();
                        break;
                    case bindPhoneLabel:
                        openBindPhone();
                        break;
                    case serviceLabel:
                        openServiceCenter();
                        break;
                    case moreOrgLabel:
                        openMoreOrgs();
                        break;
                    case liveLabel:
                        openLive();
                        break;
                    case inviteLabel:
                        openInvite();
                        break;
                    case feedbackLabel:
                        openFeedback();
                        break;
                    case settingLabel:
                        openSetting();
                        break;
                    // Rows matching no fixed label are compared with the service's name; this is
                    // how the service row, whose title comes from the server, opens the service
                    // center.
                    default:
                        if (label.equals(service.getName())) {
                            openServiceCenter();
                        }
                        break;
                }
            }
        });
    }

    private void openLive() {
        startActivity(new Intent(getActivity(), LiveActivity.class));
        EventTracker.trackLiveRoom(getActivity());
    }

    private void openSetting() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
        // Posted as sticky, so a subscriber that registers after this post, such as inside the
        // newly started screen, still receives the event.
        EventBus.getDefault().postSticky(new MessageEvent("message"));

    }

    private void openFeedback() {
        EventTracker.trackFeedbackStart(getActivity());
        startActivity(new Intent(getActivity(), FeedBackActivity.class));
    }

    private void openInvite() {
        EventTracker.trackInvitePatients(getActivity());
        shareInvite();
    }

    private void openBindPhone() {
        startActivity(new Intent(getActivity(), BandPhoneActivity.class));
    }

    private void openMyTopics() {
        EventTracker.trackMyPosts(getActivity());
        startActivityIfLoggedIn(MyTopicActivity.class);
    }

    private void openMyDrafts() {
        EventTracker.trackMyDrafts(getActivity());
        startActivityIfLoggedIn(MyDraftActivity.class);
    }

    /**
     * With no service loaded, both extras are passed as empty strings.
     */
    private void openServiceCenter() {
        Intent intent = new Intent(getActivity(), LoadingWebActivity.class);
        String storeUrl = "";
        String shareUrl = "";
        if (service != null) {
            storeUrl = service.getStore_url();
            shareUrl = service.getShare_url();
        }
        intent.putExtra("url", storeUrl);
        intent.putExtra("shareUrl", shareUrl);
        startActivity(intent);
    }

    private void openMoreOrgs() {
        Intent intent = new Intent(getActivity(), LoadingWebActivity.class);
        intent.putExtra("url", "https://m.patientapp.example/site/index/app");
        startActivity(intent);

        // Records a flag in the session under this key after the web page is opened.
        UserSession.setFirstInOtherApp(getActivity(), "firstOtherApp");

        EventTracker.trackMoreGroups(getActivity());
    }

    private void openWebsite() {
        Intent intent = new Intent(getActivity(), LoadingWebActivity.class);
        intent.putExtra("url", "https://www.patientapp.example/");
        startActivity(intent);
    }

    private void shareInvite() {
        // Shares the app icon, the invite title string and a message that embeds the app name,
        // with a web address as the link.
        ShareHelper.share(getActivity(), R.mipmap.ic_haha, getString(R.string.invite_friend)

                , "我们有自己的App啦,快来加入温暖的" + getString(R.string.app_name) + "大家庭,就差你了!",
                "https://www.patientapp.example/");
    }


    private void initTitleBar() {
        mTxtTitle.setText(getString(R.string.tab_me));
        mTxtTitleRight.setVisibility(View.GONE);
    }

    /**
     * Every outcome, whether success, an unsuccessful wrapper or a network failure, runs
     * updateAdapter and then bindListeners, so the list and its click handling appear even when
     * the request fails.
     */
    private void loadService() {
        ((MainActivity) getActivity()).getApi().getService(0).enqueue(new Callback<BaseBean<ServiceBean>>() {
            @Override
            public void onResponse(Call<BaseBean<ServiceBean>> call, Response<BaseBean<ServiceBean>> response) {
                BaseBean<ServiceBean> wrapper = response.body();
                if (wrapper != null && wrapper.isSuccess()) {
                    // A successful wrapper with a null result sets service back to null, which
                    // removes the service row on rebuild.
                    service = wrapper.getResult();
                    updateAdapter();
                }else{
                    updateAdapter();
                }
                bindListeners();
            }

            @Override
            public void onFailure(Call<BaseBean<ServiceBean>> call, Throwable t) {
                updateAdapter();
                bindListeners();
            }
        });
    }

    /**
     * The adapter is given the service known when it is first created. Each call then rebuilds the
     * menu so the rows reflect the service just stored by loadService.
     */
    private void updateAdapter() {
        if (adapter == null) {
            adapter = new MeAdapter(getActivity(), service);
            mLvMe.setAdapter(adapter);
        }

        refreshMenu();

        adapter.setIcons(menuIcons);
        adapter.setTitles(menuTitles);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_login:
                startActivityIfLoggedIn(UserInfoActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the user field captured in onResume, not the live session.
     */
    public void startActivityIfLoggedIn(Class<?> clazz) {
        if (user != null) {
            startActivity(new Intent(getContext(), clazz));
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initViews; without it the bus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread for any BaseBean posted on the default bus, whatever its content,
     * and drops row 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseBean wrapper) {
        removeBindPhoneItem();
    }
}
