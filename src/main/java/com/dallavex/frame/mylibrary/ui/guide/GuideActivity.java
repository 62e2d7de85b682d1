/*
 * Shows a three-page guide in an XBanner. Tapping a page moves on to the next one. Tapping the
 * last page opens the main screen and closes the guide.
 */
package com.dallavex.frame.mylibrary.ui.guide;

import android.os.Bundle;
import android.widget.ImageView;

import com.stx.xhb.androidx.XBanner;
import com.dallavex.frame.mylibrary.R;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.bean.GuideBean;
import com.dallavex.frame.mylibrary.commonality.UIController;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    XBanner mXBanner;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean isHideTopView() {
        return true;
    }

    @Override
    protected boolean isShowLoading() {
        return false;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_guide;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        mXBanner = findViewById(R.id.xbanner);
        // The three beans fix the page count at three; the loader below picks each picture by
        // position and never reads the bean.
        List<GuideBean> views = new ArrayList<>();
        views.add(new GuideBean("实时定位 历史轨迹", R.mipmap.pic_1 , false));
        views.add(new GuideBean("离开 到达地通知", R.mipmap.pic_2, false));
        views.add(new GuideBean("紧急求救 一键SOS", R.mipmap.pic_3, false));
        mXBanner.setBannerData(views);
        // Called for each page as it is bound; positions 0 to 2 match the three beans, and any
        // other position would keep whatever image the view already had.
        mXBanner.loadImage((banner, model, view, position) -> {
            ImageView imageView = (ImageView) view;

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            switch (position) {
                case 0:
                    imageView.setImageResource(R.mipmap.splash_guide_1);
                    break;
                case 1:
                    imageView.setImageResource(R.mipmap.splash_guide_2);
                    break;
                case 2:
                    imageView.setImageResource(R.mipmap.splash_guide_3);
                    break;

            }
            // A tap scrolls forward one page with animation, e.g. page 0 goes to page 1. On
            // position 2, the last page, it opens the main screen and finishes so Back does not
            // return here.
            imageView.setOnClickListener(v -> {
                if (position == 2) {
                    UIController.toMainActivity(this);
                    finish();
                } else {
                    mXBanner.setBannerCurrentItem(position + 1, true);
                }
            });
        });
    }
}
