/*
 * Shows a map and, on confirm, returns the user's last stored location as an AddressBean.
 * setUpData starts the MapView with the saved state, gets the AMap from TrackPresenter.initMap,
 * and reads latitude, longitude and address from the "user_loc_file" preferences. The back button
 * finishes; OK sends those three values back through UIController.onBack. The activity's resume,
 * pause and destroy are forwarded to the MapView.
 */
package com.dallavex.yhy.ui.remind;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.AddressBean;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.yhy.R;
import com.dallavex.yhy.presenter.remind.FenceToChoosePresenter;
import com.dallavex.yhy.presenter.track.TrackPresenter;

public class FenceToChooseActivity extends BaseActivity<FenceToChoosePresenter> {
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.img_loc)
    ImageView imgLoc;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    private AMap aMap;
    /**
     * Stays 0.0 when no latitude is stored, so OK then returns coordinates 0.0, 0.0.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private String mCurrentAddress;
    @Override
    protected FenceToChoosePresenter createPresenter() {
        return new FenceToChoosePresenter(mContext);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_fence_to_choose;
    }

    @Override
    protected String setTitle() {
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
    protected void setUpData(Bundle savedInstanceState) {
        // The MapView must receive onCreate before initMap works with it.
        map.onCreate(savedInstanceState);
        aMap= new TrackPresenter(mContext).initMap(map);
        // The stored value must be a double. The 0.0 default boxes to Double, so an
        // absent key is fine.
        mCurrentLat= SPUtils.getInstance("user_loc_file").get("user_loc_lat",0.0);
        mCurrentLon=SPUtils.getInstance("user_loc_file").get("user_loc_lon",0.0);
        // Defaults to the empty string when no address has been stored.
        mCurrentAddress=SPUtils.getInstance("user_loc_file").get("user_loc_address","");
    }

    @OnClick({R.id.btn_back, R.id.btn_ok})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_ok:
                AddressBean addressBean=new AddressBean();
                addressBean.setLatitude(mCurrentLat);
                addressBean.setLongitude(mCurrentLon);
                addressBean.setAddress(mCurrentAddress);
                // These values are only assigned in setUpData, so OK returns what was read from
                // preferences at setup.
                UIController.onBack(mContext,addressBean);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the lifecycle call so the map resumes rendering with the activity.
        map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // My-location display is turned off before the map is destroyed. aMap is null-checked
        // because it is set only in setUpData.
        if (aMap!=null){
            aMap.setMyLocationEnabled(false);
        }
        if(map!=null){
            map.onDestroy();
        }
    }
}
