/*
 * Feeds a ViewPager from a fragment list the caller owns, reading items and count straight from
 * it. It also offers a static lookup of fragments by the tag FragmentPagerAdapter gives the pages
 * it adds. Because getItemPosition always reports POSITION_NONE, every notifyDataSetChanged
 * rebuilds all pages from the current list.
 */
package com.dallavex.frame.mylibrary.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {
    List<Fragment> mFragmentsList;
    FragmentManager fm;

    public MyFrageStatePagerAdapter(FragmentManager fm, List mFragmentsList) {
        super(fm);
        this.fm = fm;
        // The list reference is kept as given, so changes the caller makes to it show on the next
        // notifyDataSetChanged.
        this.mFragmentsList = mFragmentsList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentsList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentsList.size();
    }

    /**
     * 通过ViewPager生成的Fragment标签找到Manager中的Fragment
     *
     * @param adapter 为空时直接用position拼接标签
     */
    public static Fragment getFragment(FragmentManager fm, int containerId, FragmentPagerAdapter adapter, int position) {
        Fragment fragment = null;
        // Returns null when fm is null or no fragment carries the built tag.
        if (fm != null) {
            String tag;
            if (adapter != null) {
                tag = "android:switcher:" + containerId + ":" + adapter.getItemId(position);
            } else {
                // Without an adapter the raw position ends the tag, e.g. container 5 and position
                // 2 give "android:switcher:5:2".
                tag = "android:switcher:" + containerId + ":" + position;
            }
            fragment = fm.findFragmentByTag(tag);
        }
        return fragment;
    }

    /**
     * 始终返回PagerAdapter.POSITION_NONE，使notifyDataSetChanged时所有页面都重新创建
     */
    @Override
    public int getItemPosition(Object object) {
        // Every page is destroyed and rebuilt on notifyDataSetChanged, so replacing fragments in
        // the list takes effect.
        return POSITION_NONE;
    }

}
