/*
 * Supplies the home pager's pages in a fixed order: a feed page, a topic page, then one classify
 * page per site navigation entry. initFragments builds that list once at construction. getItem
 * creates a fresh fragment from the page's class and gives it its position as an "id" argument.
 * instantiateItem and destroyItem show and hide fragments through the same FragmentManager the
 * base adapter uses.
 */
package com.synerio.wohenhao.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.synerio.wohenhao.fragment.FeedClassifyFragment;
import com.synerio.wohenhao.fragment.FeedFragment;
import com.synerio.wohenhao.fragment.TopicFragment;
import com.synerio.wohenhao.model.FragmentInfoBean;
import com.synerio.wohenhao.model.SiteNavBean;

import java.util.ArrayList;
import java.util.List;

public class HomeViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<SiteNavBean> siteNavs;
    /**
     * The page count is 2 + siteNavs.size(). For example, three nav entries give five pages, with
     * nav entry k at position k + 2.
     */
    private List<FragmentInfoBean> fragmentInfos = new ArrayList<>();
    private FragmentManager fragmentManager;

    public HomeViewPagerAdapter(FragmentManager fm, List<SiteNavBean> siteNavs) {
        super(fm);
        this.fragmentManager = fm;
        this.siteNavs = siteNavs;
        initFragments(); // 在初始化方法中初始化 Fragment
    }

    private void initFragments() {
        fragmentInfos.add(new FragmentInfoBean(FeedFragment.class));
        fragmentInfos.add(new FragmentInfoBean(TopicFragment.class));
        // siteNavs is read here without a null check, so a null list makes construction throw.
        for (int i = 0; i < siteNavs.size(); i++) {
            fragmentInfos.add(new FragmentInfoBean(FeedClassifyFragment.class, siteNavs.get(i)));
        }
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        try {
            // newInstance needs an accessible no-argument constructor; if it fails, the exception
            // is printed and getItem returns null.
            fragment = (Fragment)fragmentInfos.get(position).getFragmentClass().newInstance();
            // Only classify pages carry a nav bean; the feed and topic pages get nothing beyond
            // the id argument.
            if (fragment instanceof FeedClassifyFragment) {
                ((FeedClassifyFragment) fragment).setSiteNav(fragmentInfos.get(position).getSiteNavBean());
            }
            Bundle args = new Bundle();
            // The id is the position as text. For example, position 3 gives "3".
            args.putString("id", "" + position);
            fragment.setArguments(args);
            return fragment;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getCount() {
        return fragmentInfos.size();
    }

    // 重写这个方法，将每个 Fragment 设置为 show
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // commitAllowingStateLoss lets the show go through even after the host's state has been
        // saved.
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    // 重写这个方法，对新建的同类 Fragment 实例调用 hide
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = null;
        try {
            fragment = (Fragment) fragmentInfos.get(position).getFragmentClass().newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

}
