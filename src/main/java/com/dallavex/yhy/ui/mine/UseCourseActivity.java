/*
 * Shows a three-page tutorial screen. setUpData builds one UseCourseFragment per course image URL
 * and hands the fragments, the tab container, the tab frame and the ViewPager to
 * UseCoursePresenter.initView, which sets up the pager. The three text tabs jump the pager to a
 * page by index, and a share button sends a link to SHARE_MEDIA.WEIXIN through UmengShareUtils.
 * The page indices in onViewClicked rely on the order in which setUpData adds the fragments.
 */
package com.dallavex.yhy.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.base.MobileConstants;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.frame.mylibrary.utils.UmengShareUtils;
import com.dallavex.yhy.R;
import com.dallavex.yhy.presenter.mine.UseCoursePresenter;
import com.dallavex.yhy.ui.mine.fragemnt.UseCourseFragment;

import java.util.ArrayList;
import java.util.List;

public class UseCourseActivity extends BaseActivity<UseCoursePresenter> {


    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.all_tab_manager)
    LinearLayout allTabManager;
    @BindView(R.id.view_tab)
    FrameLayout viewTab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_use_course;
    }

    @Override
    protected UseCoursePresenter createPresenter() {
        return new UseCoursePresenter(mContext);
    }

    @Override
    protected String setTitle() {
        return "使用教程";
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
        // The list order fixes page positions: image 1 is page 0, image 2 is page 1 and image 3 is
        // page 2. Reordering this list changes which page each tab opens.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(UseCourseFragment.newInstance(HttpCode.URL_COURSE_IMG_1));
        fragments.add(UseCourseFragment.newInstance(HttpCode.URL_COURSE_IMG_2));
        fragments.add(UseCourseFragment.newInstance(HttpCode.URL_COURSE_IMG_3));
        // The presenter gets the fragment manager and all three bound views, and the pager setup
        // is left entirely to it.
        mPresenter.initView(getSupportFragmentManager(), fragments, allTabManager, viewTab, viewpager);

    }


    @OnClick({R.id.btn_share, R.id.tv_one, R.id.tv_three, R.id.tv_two})
    @Override
    public void onViewClicked(View view) {
        // The base class handles the click first; this method only adds handling for its four ids.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.btn_share:
                // The shared link is URL_SHARE_LINK_DOWN with the entityName value stored in
                // SPUtils appended to it.
                UmengShareUtils.ShareLink(this, MobileConstants.WX_SHARE_TITLE, MobileConstants.WX_SHARE_DISCRIBE, HttpCode.URL_SHARE_LINK_DOWN + SPUtils.getInstance().get("entityName", ""), SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_one:
                // The second argument true makes the pager smooth-scroll to page 0, which holds
                // the first fragment added in setUpData.
                viewpager.setCurrentItem(0, true);
                break;
            case R.id.tv_two:
                viewpager.setCurrentItem(1, true);
                break;
            case R.id.tv_three:
                viewpager.setCurrentItem(2, true);
                break;
            default:
                break;
        }
    }
}
