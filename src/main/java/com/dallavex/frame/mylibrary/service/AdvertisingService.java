/*
 * Keeps a foreground location service running and turns fixes into stored locations. onCreate
 * posts the ongoing notification and gets the LocationManager. Each start command calls
 * startLocation, which registers the service with the available providers and replays the newest
 * cached fix. Every fix, cached or live, goes through onLocationChanged to an asynchronous reverse
 * geocode and then to saveLocation, which stores it, posts an event and, when login and track ids
 * are present, uploads it. mListening links start and destroy, so updates are requested once and
 * removed only if they were requested.
 */
package com.dallavex.frame.mylibrary.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.track.AMapTrackClient;
import com.dallavex.frame.mylibrary.R;
import com.dallavex.frame.mylibrary.rx.RxBusHelper;
import com.dallavex.frame.mylibrary.utils.LogUtils;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.frame.mylibrary.utils.UserDataUtils;

/**
 * Foreground service started once the privacy terms are accepted. It follows the device location
 * (GPS and network providers), turns each fix into an address, stores it as the user's own last
 * location, posts "rx_service_location_success", and, when the user is logged in, reports the fix
 * to the track service as the user's terminal (SP "entityName" in service SP "serviceId").
 */
public class AdvertisingService extends Service implements LocationListener {

    private static final String TAG = "AdvertisingService";
    private static final String CHANNEL_ID = "location_service";
    private static final int NOTIFICATION_ID = 1001;
    /** Least time (ms) and distance (m) between two location updates. */
    private static final long MIN_TIME = 60 * 1000;
    private static final float MIN_DISTANCE = 10;

    private LocationManager mLocationManager;
    private boolean mListening;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any other work so the service is in the foreground at once;
        // buildNotification has already created the channel it needs on Android 8 and later.
        startForeground(NOTIFICATION_ID, buildNotification());
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startLocation();
        // START_STICKY has the system recreate the service after it is killed and call this again
        // with a null intent, which startLocation never reads.
        return START_STICKY;
    }

    private Notification buildNotification() {
        // Notification channels exist only from Android 8; IMPORTANCE_LOW keeps the notification
        // silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.location_service_channel), NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.location_service_notice))
                .setOngoing(true)
                .build();
    }

    /**
     * Listens to the GPS and network providers, once location permission is granted, and uses
     * the newest last known fix at once.
     */
    private void startLocation() {
        // Once listening, later start commands return here, so providers are not registered twice;
        // without permission mListening stays false and a later start tries again.
        if (mListening || mLocationManager == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.e(TAG, "no location permission");
            return;
        }
        Location last = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // Providers the device lacks are skipped; one successful request is enough to set
            // mListening.
            if (!mLocationManager.getAllProviders().contains(provider)) {
                continue;
            }
            try {
                mLocationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, this);
                mListening = true;
                Location location = mLocationManager.getLastKnownLocation(provider);
                // Keeps the newest cached fix: a GPS fix at time 1000 and a network fix at 2000
                // leave the network fix.
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            } catch (SecurityException e) {
                LogUtils.e(TAG, provider + ": " + e.getMessage());
            }
        }
        if (last != null) {
            // Replays the cached fix at once, so a location is stored without waiting for the
            // first update.
            onLocationChanged(last);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        try {
            GeocodeSearch geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    String address = "";
                    // Only result code 1000 with a formatted address fills the address; any other
                    // outcome still saves the fix, with an empty address.
                    if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null
                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                        address = result.getRegeocodeAddress().getFormatAddress();
                    }
                    saveLocation(location, address);
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                }
            });
            // Asks for the address within 200 m of the point, in AMap coordinates; the answer
            // arrives on the listener above.
            geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(
                    new LatLonPoint(location.getLatitude(), location.getLongitude()), 200, GeocodeSearch.AMAP));
        } catch (AMapException e) {
            // If the search cannot be created, the fix is saved without an address, so no update
            // is lost.
            saveLocation(location, "");
        }
    }

    private void saveLocation(Location location, String address) {
        // A fix without a time is taken as made now.
        long time = location.getTime() > 0 ? location.getTime() : System.currentTimeMillis();
        // Stores the fix before posting the event, so a listener that reacts to it reads the new
        // location.
        UserDataUtils.saveUserLoc(location.getLatitude(), location.getLongitude(), address, time);
        RxBusHelper.post("rx_service_location_success");
        String uid = SPUtils.getInstance().get("uid", "");
        long serviceId = SPUtils.getInstance().get("serviceId", 0L);
        String entityName = SPUtils.getInstance().get("entityName", "");
        // All three values are needed: a blank uid means no one is logged in, and without a
        // service id above 0 and an entity name there is no terminal to report to.
        if (!TextUtils.isEmpty(uid) && serviceId > 0 && !TextUtils.isEmpty(entityName)) {
            new AMapTrackClient(this).uploadPoint(serviceId, entityName, location.getLatitude(), location.getLongitude(), time);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        if (mLocationManager != null && mListening) {
            // Removes updates only when a request succeeded, matching startLocation.
            mLocationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, never bound.
        return null;
    }
}
