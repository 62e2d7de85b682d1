package com.dallavex.yhy.presenter.track;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.model.HistoryTrackRequest;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.LatestPointRequest;
import com.amap.api.track.query.model.LatestPointResponse;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.base.IBaseView;
import com.dallavex.frame.mylibrary.listener.SimpleOnTrackListener;

import java.util.Calendar;

/**
 * Map presenter of the track and location screens: sets up the AMap of a MapView and reads one
 * terminal's latest point, its address and today's history from the track service. Results reach
 * the view through onCompleteSuccess with the LATEST, ADDRESS or HISTORY command.
 */
public class TrackPresenter extends BasePresenter<IBaseView, Object> {
    /**
     * Screens switch on these exact strings in onCompleteSuccess. Renaming one means changing
     * those cases too.
     */
    public static final String LATEST = "track/latestPoint";
    public static final String ADDRESS = "track/address";
    public static final String HISTORY = "track/historyTrack";

    public TrackPresenter(Context context) {
        super(context);
    }

    /**
     * Needs no attached view, so a presenter made only for this call works too. The my-location
     * layer is switched on here; screens switch it off again when they are destroyed.
     */
    public AMap initMap(MapView mapView) {
        AMap aMap = mapView.getMap();
        aMap.setMyLocationEnabled(true);
        return aMap;
    }

    /**
     * Looks the terminal up by name, then asks for its latest point and for the points uploaded
     * since midnight today.
     */
    public void queryTrack(long serviceId, String entityName) {
        // The application context keeps the client from holding the screen's Context.
        AMapTrackClient aMapTrackClient = new AMapTrackClient(mContext.getApplicationContext());
        aMapTrackClient.queryTerminal(new QueryTerminalRequest(serviceId, entityName), new SimpleOnTrackListener() {
            @Override
            public void onQueryTerminalCallback(QueryTerminalResponse queryTerminalResponse) {
                // A failed lookup or a tid of 0 or below means no terminal has that name. The view
                // gets the message as an error.
                if (!queryTerminalResponse.isSuccess() || queryTerminalResponse.getTid() <= 0) {
                    onError("track", "暂时没有位置更新！");
                    return;
                }
                long tid = queryTerminalResponse.getTid();
                // The latest point and the history are requested together, so LATEST and HISTORY
                // can arrive in either order.
                aMapTrackClient.queryLatestPoint(new LatestPointRequest(serviceId, tid), new SimpleOnTrackListener() {
                    @Override
                    public void onLatestPointCallback(LatestPointResponse latestPointResponse) {
                        if (latestPointResponse.isSuccess()) {
                            Point point = latestPointResponse.getLatestPoint().getPoint();
                            onSuccess(point, LATEST, "");
                            // The address is looked up only after LATEST is sent, so ADDRESS
                            // always follows LATEST.
                            latlngToAddress(point);
                        } else {
                            onError("track", latestPointResponse.getErrorMsg());
                        }
                    }
                });
                // Midnight today in the device's time zone. For example, a call at 14:30 asks for
                // 00:00:00.000 up to now.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                aMapTrackClient.queryHistoryTrack(new HistoryTrackRequest(serviceId, tid, calendar.getTimeInMillis(), System.currentTimeMillis()), new SimpleOnTrackListener() {
                    @Override
                    public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {
                        if (historyTrackResponse.isSuccess()) {
                            // A failed history query reports nothing, so the screen simply draws
                            // no line.
                            onSuccess(historyTrackResponse.getHistoryTrack().getPoints(), HISTORY, "");
                        }
                    }
                });
            }
        });
    }

    /**
     * Reverse-geocodes the point. Once the search runs, the view always gets ADDRESS, either the
     * formatted address or a fallback text.
     */
    private void latlngToAddress(Point point) {
        GeocodeSearch geocodeSearch;
        try {
            geocodeSearch = new GeocodeSearch(mContext);
        } catch (AMapException e) {
            e.printStackTrace();
            // No search object means no ADDRESS result at all; the address field keeps its
            // previous text.
            return;
        }
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // 1000 is the success code; anything else leaves the address unknown.
                if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null
                        && result.getRegeocodeAddress().getFormatAddress() != null) {
                    onSuccess(result.getRegeocodeAddress().getFormatAddress(), ADDRESS, "");
                } else {
                    onSuccess("未获取到位置！", ADDRESS, "");
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
            }
        });
        // 200 is the search radius in metres. GeocodeSearch.AMAP marks the point as AMap
        // coordinates, as the track service returns them.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(point.getLat(), point.getLng()), 200, GeocodeSearch.AMAP));
    }

    @Override
    public void onSuccess(Object success, String command, String tag) {
        // The view may be gone by the time a track answer arrives.
        if (mViewRef != null) {
            super.onSuccess(success, command, tag);
        }
    }

    @Override
    public void onError(String error, String tag) {
        // Same guard as onSuccess, applied to errors.
        if (mViewRef != null) {
            super.onError(error, tag);
        }
    }
}
