/*
 * Shows the signed-in user's last known location: the stored time, address and head picture fill
 * the header, and an AMap view holds the map. Coordinates come from the "user_loc_file"
 * preferences at setup. They are read again whenever a "rx_service_location_success" event
 * arrives, which also drops a marker there and moves the camera to it. The MapView must get
 * onCreate before the presenter builds the AMap from it, and the activity forwards resume, pause
 * and destroy to it.
 */
package com.dallavex.yhy.ui.track;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.rx.SuccessBean;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.frame.mylibrary.utils.UserDataUtils;
import com.dallavex.yhy.R;
import com.dallavex.yhy.presenter.track.TrackPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyAddressActivity extends BaseActivity<TrackPresenter> {

    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Map controller returned by the presenter; stays null until setUpData runs, which is why
     * onDestroy checks it.
     */
    private AMap aMap;
    /**
     * Last stored latitude and longitude; 0.0 when nothing has been saved, which places the marker
     * at 0,0.
     */
    private double mLocLat = 0.0;
    private double mLocLon = 0.0;

    @Override
    protected TrackPresenter createPresenter() {
        return new TrackPresenter(mContext);
    }

    @Override
    protected String setTitle() {
        return "我的位置";
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        tvTime.setText(UserDataUtils.getUserLocTime());
        tvAddress.setText(UserDataUtils.getUserLocAddress());
        GlideImgLoaderUtils.showHead(mContext, imgHead, SPUtils.getInstance().get("headpic", ""));
        mLocLat = SPUtils.getInstance("user_loc_file").get("user_loc_lat", 0.0d);
        mLocLon = SPUtils.getInstance("user_loc_file").get("user_loc_lon", 0.0d);
        // MapView needs onCreate with the saved state before its map is used, so this comes before
        // initMap.
        map.onCreate(savedInstanceState);
        aMap = mPresenter.initMap(map);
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
    protected int setLayoutResourceID() {
        return R.layout.activity_my_address;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView follows the activity lifecycle only through these forwarded calls.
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
        // aMap is null if setUpData never ran; the location layer is switched off before the
        // MapView itself is destroyed.
        if (aMap != null) {
            aMap.setMyLocationEnabled(false);
        }
        if (map != null) {
            map.onDestroy();
        }
    }

    @OnClick(R.id.btn_guiji)
    public void onViewClicked() {
        // Opens the track screen; TrackActivity started without extras shows the user's own track.
        UIController.toOtherActivity(mContext, TrackActivity.class);
    }

    @Override
    protected void doOnMainThread(SuccessBean successBean) {
        // Only the location-success command is handled; every other command is ignored.
        if (successBean.getCommand().equals("rx_service_location_success")) {
            tvTime.setText(UserDataUtils.getUserLocTime());
            tvAddress.setText(UserDataUtils.getUserLocAddress());
            // Coordinates are read again from storage rather than taken from the event, so the
            // marker matches the text just shown.
            mLocLat = SPUtils.getInstance("user_loc_file").get("user_loc_lat", 0.0d);
            mLocLon = SPUtils.getInstance("user_loc_file").get("user_loc_lon", 0.0d);
            LatLng latLng = new LatLng(mLocLat, mLocLon);
            aMap.addMarker(new MarkerOptions().position(latLng).title("地点:").snippet("我的位置"));
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(new LatLng(34, 115));
            markerOption.title("标题").snippet("内容");
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)));
            aMap.addMarker(markerOption);
            // CameraPosition takes target, zoom, tilt and bearing: here zoom 8, no tilt and a 30
            // degree bearing; moveCamera jumps there without animation.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 8, 0, 30));
            aMap.moveCamera(cameraUpdate);
        }
    }

}
