package com.dallavex.yhy.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dallavex.frame.mylibrary.service.AdvertisingService;
import com.dallavex.yhy.AppTestCase;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/** Helpers of the home, friends and track tests (on a phone-sized screen, so the lists show their rows). */
@Config(qualifiers = "w360dp-h780dp")
public abstract class FriendsTestCase extends AppTestCase {

    /** Like waitUntil, but lets the clock run too (the home list polls the track service every 500 ms). */
    protected static void settle(String what, BooleanSupplier condition) {
        // Each poll moves the clock 100 ms, so five polls cover one 500 ms track poll.
        waitUntil(what, () -> {
            advance(100);
            return condition.getAsBoolean();
        });
    }

    /** Clicks a view of the dialog shown last. */
    protected static void inDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** The shown texts under a view, one a line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A hidden view adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) return "";
        // Buttons and edit fields are TextViews too. The newline lets tests match neighbouring
        // views in order, as in "phone\naddress".
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            // Depth first, in child order, which is the order the texts appear in the output.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** a invites b and b accepts, through the server as their phones would. */
    protected static void befriend(Peer a, Peer b) throws Exception {
        a.post("index/InviteFriend", "friendid", b.uid);
        // Takes b's newest message, so it works only when the invitation is first on b's list.
        JSONObject msg = b.post("index/getAlarmList", "type", "normal", "page", "1")
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        b.post("index/acceptInviteFriend", "id", msg.getString("id"));
    }

    /** The user's friend list on the server (its JSON). */
    protected static String friendsOf(Peer p) throws Exception {
        return p.post("index/getMyheartUser", "page", "1").getJSONObject("data").toString();
    }

    /** The address look-up service answers the presenter's next question with a network error. */
    protected static void failNextAddressLookUp(Object presenter) {
        GeocodeSearch search = ReflectionHelpers.getField(presenter, "geocoderSearch");
        GeocodeSearch.OnGeocodeSearchListener listener = ReflectionHelpers.getField(search, "mListener");
        // Only the first reverse look-up is answered with a null result and error code 1804. Later
        // answers pass through unchanged.
        boolean[] failed = {false};
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                listener.onRegeocodeSearched(failed[0] ? result : null, failed[0] ? rCode : 1804);
                failed[0] = true;
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                listener.onGeocodeSearched(result, rCode);
            }
        });
    }

    private boolean locating;

    /** The device gets a GPS fix, with the location service (started at consent) running. */
    protected void gpsFix(double lat, double lon, long time) {
        // The service is started once per test. Later fixes reach the same running service.
        if (!locating) Robolectric.buildService(AdvertisingService.class).create().startCommand(0, 1);
        locating = true;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(time);
        // Elapsed time in nanoseconds from the fix time; 1 000 ms gives 1 000 000 000 ns.
        fix.setElapsedRealtimeNanos(time * 1_000_000L);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }
}
