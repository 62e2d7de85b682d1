/*
 * A pager page that loads one image into its ImageView from the URL stored under "value" in its
 * arguments. newInstance is how the page gets that argument; the load itself happens in initData.
 */
package com.dallavex.yhy.ui.mine.fragemnt;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.dallavex.frame.mylibrary.base.BaseLazyFragment;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.yhy.R;
import com.dallavex.yhy.presenter.mine.UseCoursePresenter;

/**
 * Lazily loaded tutorial page showing the one course image whose URL is the "value" argument.
 */
public class UseCourseFragment extends BaseLazyFragment<UseCoursePresenter> {


    @BindView(R.id.img)
    ImageView img;

    public static UseCourseFragment newInstance(String url) {
        UseCourseFragment courseFragment = new UseCourseFragment();
        Bundle bundle = new Bundle();
        // Unlike constructor parameters, fragment arguments survive the system re-creating the
        // fragment, which is why the URL goes in a Bundle.
        bundle.putString("value", url);
        courseFragment.setArguments(bundle);
        return courseFragment;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_use_course;
    }

    @Override
    protected UseCoursePresenter createPresenter() {
        return new UseCoursePresenter(mContext);
    }


    @Override
    protected boolean isShowLoading() {
        return false;
    }

    @Override
    protected void initData() {
        // This depends on the fragment having been made by newInstance; a fragment built with the
        // plain constructor has no arguments here.
        GlideImgLoaderUtils.show(mContext, img, getArguments().getString("value"));
    }

}
