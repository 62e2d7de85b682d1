/*
 * Builds five guide pages and hands them, together with the tab row, the view_tab frame and the
 * pager, to the presenter for set-up. Each tab tap then becomes a smooth scroll of the pager to
 * the matching page. The page order built in setUpData and the tab order in onViewClicked must
 * stay in step.
 */
package com.dallavex.yhy.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.yhy.R;
import com.dallavex.yhy.presenter.mine.UseCoursePresenter;
import com.dallavex.yhy.ui.mine.fragemnt.LocationPermissionSettingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide to allowing background location, one page of screenshots per phone brand (Huawei, Xiaomi,
 * Meizu, vivo, OPPO), switched by five tab labels.
 */
public class LocationPermissionSettingsActivity extends BaseActivity<UseCoursePresenter> {

    @BindView(R.id.all_tab_manager)
    LinearLayout allTabManager;
    @BindView(R.id.view_tab)
    FrameLayout viewTab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_location_permission_settings;
    }

    @Override
    protected UseCoursePresenter createPresenter() {
        return new UseCoursePresenter(mContext);
    }

    @Override
    protected String setTitle() {
        return "定位权限设置";
    }

    @Override
    protected boolean isHideTopView() {
        return false;
    }

    @Override
    protected boolean isShowLoading() {
        return false;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Page i holds key i + 1, in the order of the tabs in onViewClicked.
        List<Fragment> fragments = new ArrayList<>();
        // Keys run 1 to 5, one page per tab; adding a page here needs a matching tab case below to
        // be reachable by tap.
        for (int key = 1; key <= 5; key++) {
            fragments.add(LocationPermissionSettingFragment.newInstance(key));
        }
        mPresenter.initView(getSupportFragmentManager(), fragments, allTabManager, viewTab, viewpager);
    }

    @OnClick({R.id.tv_hw, R.id.tv_xm, R.id.tv_mz, R.id.tv_vivo, R.id.tv_oppo})
    @Override
    public void onViewClicked(View view) {
        // The base handler runs first for every bound click, before the tab switch.
        super.onViewClicked(view);
        switch (view.getId()) {
            // Tab to page: hw 0, xm 1, mz 2, vivo 3, oppo 4. For example, tapping tv_vivo
            // smooth-scrolls to page 3, the fragment made with key 4.
            case R.id.tv_hw:
                viewpager.setCurrentItem(0, true);
                break;
            case R.id.tv_xm:
                viewpager.setCurrentItem(1, true);
                break;
            case R.id.tv_mz:
                viewpager.setCurrentItem(2, true);
                break;
            case R.id.tv_vivo:
                viewpager.setCurrentItem(3, true);
                break;
            case R.id.tv_oppo:
                viewpager.setCurrentItem(4, true);
                break;
            // The binding attaches this method to the five tab ids only, so any other id comes
            // from an outside caller and is ignored.
            default:
                break;
        }
    }
}
