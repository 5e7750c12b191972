/*
 * Home screen fragment with a title bar, a tab strip and a pager whose tabs come from the server's
 * site navigation list. initViews sets up the bar and calls loadTabs. loadTabs asks bindContent
 * for the nav list; on success titles is refilled, and setupNavigator builds the pager adapter and
 * the indicator, which both read that list. On a failed load, setLoginText gets a refresh prompt,
 * and onLoginClick runs the load again. The title buttons and the post button open activities
 * chosen by login state, and the check-in button first posts a sign request.
 */
package com.synerio.wohenhao.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synerio.wohenhao.MainActivity;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.home.SearchActivity;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.activity.sign.SignActivity;
import com.synerio.wohenhao.activity.topic.PushTopicActivity;
import com.synerio.wohenhao.adapter.HomeViewPagerAdapter;
import com.synerio.wohenhao.util.EventTracker;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.PageBean;
import com.synerio.wohenhao.model.SignBean;
import com.synerio.wohenhao.model.SiteNavBean;
import com.synerio.wohenhao.widget.ScaleTransitionPagerTitleView;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/*
* 首页
* */
public class HomeFragment extends ProgressFragment {

    @BindView(R.id.btn_title_left)
    ImageButton mImageButtonLeft;
    @BindView(R.id.btn_title_right)
    ImageButton mImageButtonRight;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.home_vp)
    ViewPager mHomeViewPager;
    @BindView(R.id.btn_push_topic)
    RelativeLayout mBtnPushTopic;

    /**
     * Tab labels in pager order: two fixed labels, then one per nav entry, so after a load the
     * size is the nav count plus two.
     */
    List<String> titles;

    /**
     * Shared by every click handler and only read right after the same handler sets it.
     */
    private Intent intent;

    /**
     * Replaced with a new adapter on each successful load.
     */
    private HomeViewPagerAdapter pagerAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home;
    }

    /**
     * titles is created here, so loadTabs and the navigator's title callbacks depend on initViews
     * running first. Because the list starts empty, the first load always shows the progress view.
     */
    @Override
    public void initViews() {
        titles = new ArrayList<>();
        mTxtTitle.setText(getString(R.string.tab_topic));
        mImageButtonLeft.setVisibility(View.VISIBLE);
        mImageButtonLeft.setImageDrawable(getResources().getDrawable(R.drawable.v1_ic_home_search));
        mImageButtonRight.setVisibility(View.VISIBLE);
        mImageButtonRight.setImageDrawable(getResources().getDrawable(R.drawable.v1_ic_home_card));
        loadTabs();
    }

    /**
     * Progress is shown only while no tabs are held. A reload after a successful load keeps the
     * current tabs on screen while the request runs.
     */
    private void loadTabs() {
        if (titles.size() == 0) {
            showProgress();
        }
        bindContent();
    }

    /**
     * Builds a fresh adapter and navigator on every call. The navigator's count and labels come
     * from titles, not siteNavs, so titles must already be filled, as onResponse does before
     * calling this.
     */
    private void setupNavigator(List<SiteNavBean> siteNavs) {
        pagerAdapter = new HomeViewPagerAdapter(getActivity().getSupportFragmentManager(), siteNavs);
        mHomeViewPager.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a call before initViews has created the list.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                final SimplePagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setTextSize(18);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.topicTitle));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_v1_theme1));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title jumps the pager to the same index, which relies on tab
                        // positions and page positions lining up.
                        mHomeViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {

                // The first title gets weight 2.0, the second 1.2, and every later one 1.0; for
                // example, index 4 returns 1.0.
                return index == 0 ? 2.0f : (index == 1 ? 1.2f : 1.0f);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the title text instead of the whole
                // tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // dip2px converts 1.5 dp to pixels for the current screen density.
                indicator.setLineHeight(UIUtil.dip2px(context, 1.5));
                indicator.setColors(getResources().getColor(R.color.color_v1_theme1));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so the strip follows swipes and page changes.
        ViewPagerHelper.bind(magicIndicator, mHomeViewPager);
    }

    /**
     * Casts the host activity to MainActivity to get its API client, so this fragment only works
     * inside that activity. The request is enqueued, and its callbacks run later on Retrofit's
     * callback thread.
     */
    public void bindContent() {
        ((MainActivity)getActivity()).getApi().getSiteNavAll(1).enqueue(new retrofit2.Callback<PageBean<SiteNavBean>>() {
            @Override
            public void onResponse(retrofit2.Call<PageBean<SiteNavBean>> call, Response<PageBean<SiteNavBean>> response) {
                PageBean<SiteNavBean> pageBean = response.body();
                if (pageBean != null && pageBean.getData() != null) {
                    // Clearing first stops a repeated load from adding duplicate tabs. For
                    // example, three nav entries give five titles, the fixed pair coming first.
                    titles.clear();
                    titles.add("最新");
                    titles.add("论坛");
                    for (SiteNavBean nav : pageBean.getData()) {
                        titles.add(nav.getName());
                    }
                    setupNavigator(pageBean.getData());
                    showContent();
                } else {
                    EventTracker.trackColumnFailed(getActivity(), "网络联系失败");
                    setLoginText("点击刷新");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<PageBean<SiteNavBean>> call, Throwable t) {
                setLoginText("点击刷新");
                ToastUtil.showToast(getActivity(), "无网络");
            }
        });
    }

    @OnClick(R.id.btn_push_topic)
    public void startPushTopicView() {
        if (UserSession.isLoggedIn(getActivity())) {
            intent = new Intent(getActivity(), PushTopicActivity.class);
        } else {
            intent = new Intent(getActivity(), LoginActivity.class);
        }
        startActivity(intent);
    }
    @OnClick(R.id.btn_title_right)
    public void btnRight(){
        signIn();
    }
    @OnClick(R.id.btn_title_left)
    public void btnLeft(){
        intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    /**
     * Not logged in: opens login without calling the API. Logged in: tracks the start, then posts
     * addSign with the user id and 0. On success it opens SignActivity with a "total" extra
     * holding the sign total, or "" if the result is null.
     */
    private void signIn() {
        if (!UserSession.isLoggedIn(getActivity())) {
            intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else {
            EventTracker.trackCheckInStart(getActivity());
            ((MainActivity)getActivity()).getApi().addSign(UserSession.getUidAsInt(getActivity()), 0).enqueue(new retrofit2.Callback<BaseBean<SignBean>>() {
                @Override
                public void onResponse(retrofit2.Call<BaseBean<SignBean>> call, Response<BaseBean<SignBean>> response) {
                    BaseBean<SignBean> bean = response.body();

                    if(bean!=null){
                        if (bean.isSuccess()) {
                            EventTracker.trackCheckInSuccess(getActivity());
                            intent = new Intent(getActivity(),SignActivity.class);
                            SignBean result = bean.getResult();
                            String total ="";
                            if(result!=null){
                                total = result.getSign_total();
                            }
                            intent.putExtra("total",total);
                            startActivity(intent);
                        } else if (bean.getError() == -1) {
                            ToastUtil.showLongToast(getActivity(), bean.getInfo());
                            EventTracker.trackCheckInFailed(getActivity(), bean.getInfo());
                        }
                    } else {
                        // A null body, such as an HTTP error response, gets a generic failure
                        // toast and is not tracked.
                        ToastUtil.showLongToast(getActivity(), "签到失败！");
                    }
                }
                @Override
                public void onFailure(retrofit2.Call<BaseBean<SignBean>> call, Throwable t) {
                    ToastUtil.showLongToast(getActivity(), "签到失败！");
                    EventTracker.trackCheckInFailed(getActivity(), "网络联系失败");
                }
            });
        }
    }

    private void openSignActivity(){
        new ArrayList<>();
        intent = new Intent(getActivity(),SignActivity.class);
        intent.putExtra("total","total");
        startActivity(intent);
    }


    /**
     * Retries the tab load. loadTabs shows progress again only if no tabs were ever loaded.
     */
    @Override
    public void onLoginClick() {
        loadTabs();
    }
}
