/*
 * Shows three images stacked in a LinearLayout, chosen by an int argument passed through
 * newInstance. initData reads the argument and picks a trio of drawable resources for values 1 to
 * 5. initImg then creates one ImageView per resource and appends the three views to the bound
 * layout in order.
 */
package com.dallavex.yhy.ui.mine.fragemnt;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dallavex.frame.mylibrary.base.BaseLazyFragment;
import com.dallavex.yhy.R;
import com.dallavex.yhy.presenter.mine.UseCoursePresenter;

public class LocationPermissionSettingFragment extends BaseLazyFragment<UseCoursePresenter> {


    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Stores key under "value" in the arguments bundle, where initData reads it back, so the
     * fragment is meant to be built through this method.
     */
    public static LocationPermissionSettingFragment newInstance(int key) {
        LocationPermissionSettingFragment fragment = new LocationPermissionSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("value", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_hx;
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
        // getArguments() is only set when the fragment was created via newInstance.
        int value = getArguments().getInt("value");
        // There is no default case: any value outside 1 to 5 leaves the layout empty, including
        // the 0 that getInt returns when the key is absent.
        switch (value) {
            case 1:
                initImg(R.mipmap.hw1, R.mipmap.hw2, R.mipmap.hw3);
                break;
            case 2:
                initImg(R.mipmap.xm1, R.mipmap.xm2, R.mipmap.xm3);
                break;
            case 3:
                initImg(R.mipmap.mz1, R.mipmap.mz2, R.mipmap.mz3);
                break;
            case 4:
                initImg(R.mipmap.vivo1, R.mipmap.vivo2, R.mipmap.vivo3);
                break;
            case 5:
                initImg(R.mipmap.oppo1, R.mipmap.oppo2, R.mipmap.oppo3);
                break;
        }
    }

    /**
     * Appends to ll without removing its existing children, so views pile up if this runs again on
     * the same layout.
     */
    private void initImg(int img1, int img2, int img3) {
        ImageView imageup = new ImageView(mContext);
        imageup.setImageResource(img1);
        // setAdjustViewBounds lets the view resize its bounds to keep the drawable's aspect ratio.
        imageup.setAdjustViewBounds(true);
        ll.addView(imageup);

        ImageView imagecenter = new ImageView(mContext);
        imagecenter.setImageResource(img2);
        imagecenter.setAdjustViewBounds(true);
        ll.addView(imagecenter);

        ImageView imagedown = new ImageView(mContext);
        imagedown.setImageResource(img3);
        imagedown.setAdjustViewBounds(true);
        ll.addView(imagedown);

    }

}
