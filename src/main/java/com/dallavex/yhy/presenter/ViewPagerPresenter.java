/*
 * Ties a ViewPager to a row of TextView tabs and a sliding indicator view. initView sizes the
 * indicator to one page's share of the screen width, styles the first tab as selected, installs a
 * state pager adapter over the fragments, and attaches a page listener. As the user swipes, the
 * listener moves the indicator by its left margin and restyles the tabs. The tab row, the fragment
 * list and the pager must therefore describe the same pages in the same order. The caller gets
 * back the adapter that initView created.
 */
package com.dallavex.yhy.presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.adapter.MyFrageStatePagerAdapter;
import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.base.IBaseView;
import com.dallavex.frame.mylibrary.utils.ScreenUtils;
import com.dallavex.yhy.R;

import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class ViewPagerPresenter<T extends IBaseView, K> extends BasePresenter<T, K> {
    public ViewPagerPresenter(Context context) {
        super(context);
    }

    public ViewPagerPresenter(Context context, SmoothRefreshLayout refreshLayout, RecyclerView mRecyclerView, BaseQuickAdapter mAdapter) {
        super(context, refreshLayout, mRecyclerView, mAdapter);
    }

    /**
     * 初始化viewpager值 标签指示器滑动效果
     */
    public MyFrageStatePagerAdapter initView(FragmentManager fragmentManager, List<Fragment> mFragmentsList, LinearLayout allTabManager, FrameLayout viewTab, ViewPager pager) {
        // The listener below captures and mutates this same params object, so the width set here
        // stays while scrolling changes only the left margin. The cast requires viewTab's parent
        // to be a LinearLayout.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTab.getLayoutParams();
        // Integer division by the page count, so the fragment list must not be empty. Example: a
        // 1080 px screen with 3 fragments gives a 360 px indicator.
        layoutParams.width = ScreenUtils.getScreenWidth(mContext) / mFragmentsList.size();//计算viewTab的宽度
        viewTab.setLayoutParams(layoutParams);
        // The listener is attached only after the adapter is set, so the opening page's tab is
        // styled by hand here. Every child of allTabManager must be a TextView.
        TextView firstTab = (TextView) allTabManager.getChildAt(0);
        firstTab.setTextColor(mContext.getResources().getColor(R.color.black_333333));
        firstTab.setTypeface(Typeface.DEFAULT_BOLD);
        MyFrageStatePagerAdapter myFrageStatePagerAdapter = new MyFrageStatePagerAdapter(fragmentManager, mFragmentsList);
        pager.setAdapter(myFrageStatePagerAdapter);//给ViewPager设置适配器
        // A limit equal to the page count keeps every fragment alive instead of letting pages far
        // from the current one be destroyed.
        pager.setOffscreenPageLimit(mFragmentsList.size());//页卡数量
        //页面滑动监听
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Left margin is one page width times position, plus the swipe pixels divided by the
            // page count, so the indicator moves one tab width per page. Example: 1080 px, 3
            // pages, position 1, 540 px into the swipe gives 360 + 180 = 540.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //设置viewTab的滑动
                layoutParams.setMargins(ScreenUtils.getScreenWidth(mContext) / mFragmentsList.size() * position + positionOffsetPixels / mFragmentsList.size(), 0, 0, 0);
                // Setting the mutated params again is what applies the new margin.
                viewTab.setLayoutParams(layoutParams);
            }

            // Resets every tab to the unselected color and normal weight, then bolds the one at
            // position. This relies on tab index equal to page index.
            @Override
            public void onPageSelected(int position) {
                //设置未选中的标签文字样式
                for (int i = 0; i < allTabManager.getChildCount(); i++) {
                    TextView textView = (TextView) allTabManager.getChildAt(i);
                    textView.setTextColor(mContext.getResources().getColor(R.color.mine_textcolor));
                    textView.setTypeface(Typeface.DEFAULT);
                }
                //设置选中的标签文字样式
                TextView selectedTab = (TextView) allTabManager.getChildAt(position);
                selectedTab.setTextColor(mContext.getResources().getColor(R.color.black_333333));//文字变色
                selectedTab.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return myFrageStatePagerAdapter;
    }

    /**
     * Only delegates to the base implementation.
     */
    @Override
    public void autoRefresh() {
        super.autoRefresh();
    }

}
