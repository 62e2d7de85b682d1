/*
 * Draws one person's track on an AMap from TrackPresenter's asynchronous results. setUpData reads
 * the arguments, creates the MapView and starts the query. onCompleteSuccess then dispatches on
 * the command: LATEST adds the marker, moves the camera and sets the time, ADDRESS sets the
 * address text, and HISTORY draws the line. The fragment forwards its resume, pause and destroy
 * calls to the MapView.
 */
package com.dallavex.yhy.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.track.query.entity.Point;
import com.dallavex.frame.mylibrary.base.BaseFragment;
import com.dallavex.frame.mylibrary.utils.DateUtils;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.yhy.R;
import com.dallavex.yhy.presenter.track.TrackPresenter;

import java.util.ArrayList;
import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Track page hosted by TrackActivity: the person's latest point as a marker with its address and
 * time, and today's points as a line. The arguments serviceId, entityName, sName and sHeadImg say
 * whose track it is.
 */
public class TwoPlusFragment extends BaseFragment<TrackPresenter> {
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Assigned in setUpData from initMap and used by every result handler, so it is null before
     * setUpData runs.
     */
    private AMap aMap;

    @Override
    protected TrackPresenter createPresenter() {
        return new TrackPresenter(mContext);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_two_plus;
    }

    @Override
    protected boolean isShowLoading() {
        return false;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // The arguments must be set, because a null bundle throws at the first getString. A
        // missing serviceId reads as 0.
        Bundle bundle = getArguments();
        tvName.setText(bundle.getString("sName"));
        GlideImgLoaderUtils.showHead(mContext, imgHead, bundle.getString("sHeadImg"));
        // The MapView is created with the saved state before its AMap is taken and before any
        // query starts.
        map.onCreate(savedInstanceState);
        aMap = mPresenter.initMap(map);
        mPresenter.queryTrack(bundle.getLong("serviceId"), bundle.getString("entityName"));
    }

    @Override
    public <T> void onCompleteSuccess(T data, String command, String msg) {
        super.onCompleteSuccess(data, command, msg);
        switch (command) {
            case TrackPresenter.LATEST:
                Point point = (Point) data;
                LatLng latLng = new LatLng(point.getLat(), point.getLng());
                aMap.addMarker(new MarkerOptions().position(latLng).title(tvName.getText().toString()));
                // Zoom 16 with tilt 0 and bearing 0 gives a flat, north-up view centred on the
                // newest point.
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 0, 0)));
                // point.getTime() is in milliseconds and is passed as whole seconds in a string.
                // For example, 1700000000123 becomes "1700000000".
                tvTime.setText(DateUtils.getDateToString(String.valueOf(point.getTime() / 1000), "yyyy-MM-dd HH:mm"));
                break;
            case TrackPresenter.ADDRESS:
                tvAddress.setText((String) data);
                break;
            case TrackPresenter.HISTORY:
                List<LatLng> latLngs = new ArrayList<>();
                // For HISTORY the presenter sends the point list from
                // getHistoryTrack().getPoints(), which makes this unchecked cast hold.
                for (Point p : (List<Point>) data) {
                    latLngs.add(new LatLng(p.getLat(), p.getLng()));
                }
                // A line needs two points; a single fix is already shown by the marker.
                if (latLngs.size() > 1) {
                    // Drawn 10 pixels wide in a fixed colour. A new line is added each time a
                    // HISTORY result arrives.
                    aMap.addPolyline(new PolylineOptions().addAll(latLngs).width(10f).color(Color.parseColor("#3A7BF7")));
                }
                break;
        }
    }

    /**
     * Any error message from the presenter replaces the address text, and super is not called.
     */
    @Override
    public <T> void onCompleteError(String errorCode, String errorMessage) {
        // No terminal or no point yet is shown in place of the address, not as a toast.
        tvAddress.setText(errorMessage);
    }

    @Override
    public void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    public void onDestroyView() {
        // Before super, which may unbind and clear the view fields.
        if (aMap != null) {
            // initMap switched the my-location layer on, so it is switched off again here.
            aMap.setMyLocationEnabled(false);
        }
        if (map != null) {
            // map.onDestroy releases the MapView. The null check covers a view field that has
            // already been cleared.
            map.onDestroy();
        }
        super.onDestroyView();
    }
}
