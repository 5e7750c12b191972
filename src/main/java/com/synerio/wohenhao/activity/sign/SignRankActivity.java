/*
 * Shows a sign-in ranking screen with two tabs and a title-bar action that signs the user in.
 * initData fills the title bar and passes the two tab titles to setupTabs. setupTabs gives the
 * same list to the pager adapter and to a MagicIndicator navigator, so page count and tab labels
 * match. Tapping the right title text runs signIn, which sends a user who is not logged in to
 * LoginActivity and otherwise calls the addSign API. A successful reply opens SignActivity with
 * the streak total, and failures show as toasts.
 */
package com.synerio.wohenhao.activity.sign;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.activity.login.LoginActivity;
import com.synerio.wohenhao.adapter.SignViewPagerAdapter;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.SignBean;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class SignRankActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.btn_title_left)
    ImageButton mBtnTitleLeft;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.sign_rank_vp)
    ViewPager mSignRankVp;
    @BindView(R.id.activity_sign_rank)
    LinearLayout mActivitySignRank;
    @BindView(R.id.sign_magic_indicator)
    MagicIndicator mSignMagicIndicator;
    private SignViewPagerAdapter pagerAdapter;
    /**
     * Reused for each screen launched from here; only the latest Intent is kept.
     */
    private Intent intent;


    @Override
    public void initData() {
        // The right title text is made visible because it serves as the sign-in button bound to
        // btnRight.
        mTxtTitleRight.setVisibility(View.VISIBLE);
        mTxtTitleRight.setText(getString(R.string.sign));
        mTxtTitle.setText(getString(R.string.sign_rank));
        bindBackButton(mBtnTitleLeft, this);
        List<String> titles = new ArrayList<>();
        titles.add("今日排行榜");
        titles.add("我的打卡记录");
        setupTabs(titles);
    }

    /**
     * 添加标签
     */
    private void setupTabs(final List<String> titles) {
        // The adapter gets the same title list as the navigator below, which keeps tab count and
        // pages in step.
        pagerAdapter = new SignViewPagerAdapter(getSupportFragmentManager(), titles);
        mSignRankVp.setAdapter(pagerAdapter);
        //setup magicindicator
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the full width, sharing it by getTitleWeight instead
        // of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs instead of throwing.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.black));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_v1_theme1));
                colorTransitionPagerTitleView.setTextSize(13);
                colorTransitionPagerTitleView.setText(titles.get(index));
                // Each tab captures its own index, so a tap jumps the pager straight to that page.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSignRankVp.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return super.getTitleWeight(context, index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(0);
                // The indicator line is 1.5 dp thick, converted to pixels for the current screen
                // density.
                indicator.setLineHeight(UIUtil.dip2px(context, 1.5D));
                indicator.setColors(getResources().getColor(R.color.color_v1_theme1));
                return indicator;
            }
        });
        mSignMagicIndicator.setNavigator(commonNavigator);
        // Binding forwards pager scroll and selection events to the indicator, so the tabs follow
        // swipes as well as taps.
        ViewPagerHelper.bind(mSignMagicIndicator, mSignRankVp);
    }

    @Override
    public int resolveLayout(int layoutId) {
        return R.layout.activity_sign_rank;
    }

    @OnClick(R.id.txt_title_right)
    public void btnRight() {
        signIn();
    }

    /**
     * 签到
     */
    private void signIn() {
        // Signing in needs a logged-in user id, so a user without a session goes to the login
        // screen and no request is sent.
        if (!UserSession.isLoggedIn(this)) {
            intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            // The request carries the session's numeric user id, and the reply is handled in the
            // callback below.
            getApi().addSign(UserSession.getUidAsInt(this), 0).enqueue(new retrofit2.Callback<BaseBean<SignBean>>() {
                @Override
                public void onResponse(retrofit2.Call<BaseBean<SignBean>> call, Response<BaseBean<SignBean>> response) {
                    BaseBean<SignBean> bean = response.body();
                    if (bean != null) {
                        if (bean.isSuccess()) {
                            intent = new Intent(SignRankActivity.this, SignActivity.class);
                            SignBean signBean = bean.getResult();
                            // A success without a result still opens SignActivity, passing an
                            // empty total.
                            String total = signBean != null ? signBean.getSign_total() : "";
                            intent.putExtra("total", total);
                            startActivity(intent);
                        } else if (bean.getError() == -1) {
                            ToastUtil.showLongToast(SignRankActivity.this, bean.getInfo());
                        }
                    } else {
                        // A missing body and a network failure both end in the same failure toast.
                        ToastUtil.showLongToast(SignRankActivity.this, "签到失败！");
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<BaseBean<SignBean>> call, Throwable t) {
                    ToastUtil.showLongToast(SignRankActivity.this, "签到失败！");
                }
            });
        }
    }
}
