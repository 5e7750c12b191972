/*
 * Supplies a ViewPager with pages built from the fragment classes registered in initFragmentInfos:
 * a SignRankFragment at position 0 and a SignRankMeFragment at position 1. getItem creates a new
 * fragment by reflection and passes its position as the string argument "id".
 * FragmentStatePagerAdapter decides when getItem is called and saves or drops the state of pages
 * that leave the window. instantiateItem also shows each fragment it returns.
 */
package com.synerio.wohenhao.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.synerio.wohenhao.fragment.FeedClassifyFragment;
import com.synerio.wohenhao.fragment.SignRankFragment;
import com.synerio.wohenhao.fragment.SignRankMeFragment;
import com.synerio.wohenhao.model.FragmentInfoBean;

import java.util.ArrayList;
import java.util.List;

public class SignViewPagerAdapter extends FragmentStatePagerAdapter {
    private FragmentManager fragmentManager;
    private List<FragmentInfoBean> fragmentInfos = new ArrayList<>();
    private List<String> titles;

    /**
     * 存放所有Fragment的容器
     */
    public SignViewPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        fragmentManager = fm;
        this.titles = titles;
        // This runs in the constructor because getCount and getItem read fragmentInfos as soon as
        // the pager asks for pages.
        initFragmentInfos();
    }

    /**
     * 初始化所有fragment信息到容器
     */
    private void initFragmentInfos() {
        fragmentInfos.add(new FragmentInfoBean(SignRankFragment.class));
        fragmentInfos.add(new FragmentInfoBean(SignRankMeFragment.class));
    }

    @Override
    public Fragment getItem(int position) {
        Class<?> clz = null;
        try {
            clz = fragmentInfos.get(position).getFragmentClass();
            // newInstance needs an accessible no-argument constructor. If it throws, the exception
            // is printed and getItem returns null.
            Fragment fragment = (Fragment) clz.newInstance();
            if (fragment instanceof FeedClassifyFragment) {
                ((FeedClassifyFragment) fragment).setSiteNav(fragmentInfos.get(position).getSiteNavBean());
            }
            Bundle args = new Bundle();
            // The position is stored as text, so page 1 gets id "1".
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
        // The page count follows the info list, so adding an entry in initFragmentInfos adds a
        // page.
        return fragmentInfos.size();
    }

    /**
     * 返回被创建的fragment对象
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass either reuses an existing fragment or calls getItem. The show transaction
        // then marks the returned fragment as shown in case it had been hidden.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

}
