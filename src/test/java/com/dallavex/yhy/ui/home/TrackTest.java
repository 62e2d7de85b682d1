/*
 * Checks the track and address screens. A friend's row opens that friend's track, the header opens
 * the user's own track, and the teaser card leads to the purchase screen. It also checks that the
 * user's address screen shows the last fix and follows new ones, and that the user's track without
 * any fix shows a notice. Fixes from friends come from Peer reports to the server, and the
 * device's own fixes come from gpsFix. The drawn track is read through line(), which pulls the
 * points of the map's first polyline by reflection.
 */
package com.dallavex.yhy.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.dallavex.yhy.MainActivity;
import com.dallavex.yhy.R;
import com.dallavex.yhy.ui.buy.UnlockFunctionActivity;
import com.dallavex.yhy.ui.track.MyAddressActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TrackTest extends FriendsTestCase {

    /** The points of the track line drawn on the screen's map (the map stand-in keeps them). */
    private static List<?> line(Activity screen) {
        // Reads the private mPolylines list from the map of the screen's MapView. When no line has
        // been drawn the empty list is returned; otherwise the result is the mPoints of the first
        // polyline's mOptions.
        List<?> lines = ReflectionHelpers.getField(((MapView) screen.findViewById(R.id.map)).getMap(), "mPolylines");
        return lines.isEmpty() ? lines : ReflectionHelpers.getField(ReflectionHelpers.getField(lines.get(0), "mOptions"), "mPoints");
    }

    /**
     * Returns every visible text in the screen's whole window, one per line.
     */
    private static String screenTexts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    @Test
    public void tracksOfAFriendAndMineAndTheTeaser() throws Exception {
        consented();
        login("13930001301");
        Peer friend = peer("13930001302");
        befriend(peer("13930001301"), friend);
        long now = System.currentTimeMillis();
        // One report is two days old and two are from the last seconds; the track must hold only
        // the two recent points, so the old one falls outside it.
        friend.reportLocation(30.1, 120.1, now - 2 * 86400_000L);
        friend.reportLocation(30.2, 120.2, now - 2000);
        friend.reportLocation(30.3, 120.3, now - 1000);
        MainActivity main = launch(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.mRecyclerView);
        settle("the row", () -> texts(list).contains("13930001302"));

        list.findContainingItemView(list.findViewById(R.id.item_name)).performClick();
        Activity track = launchNextStarted();
        settle("the friend's track", () -> line(track).size() == 2);
        // The address shown is that of the newest fix, at latitude 30.3.
        settle("the address", () -> screenTexts(track).contains("北纬30.300000°"));
        assertTrue(screenTexts(track).contains("Ta的轨迹\n"));
        assertTrue(screenTexts(track).contains("13930001302\n"
                + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(now - 1000)) + "\n北纬30.300000°, 东经120.300000°"));

        // The user's own fix comes through gpsFix; the header shows it, and clicking the header
        // opens "我的轨迹".
        gpsFix(22.5, 114.0, now - 500);
        settle("my fix", () -> texts(main.findViewById(R.id.titelclick)).contains("北纬22.500000°"));
        click(main, R.id.titelclick);
        Activity mine = launchNextStarted();
        settle("my track", () -> screenTexts(mine).contains("北纬22.500000°, 东经114.000000°"));
        assertTrue(screenTexts(mine).contains("我的轨迹\n"));

        // The teaser card on a non-member's list opens a screen whose btn_guiji must lead to
        // UnlockFunctionActivity, checked through the next started intent without launching it.
        list.findViewById(R.id.scv_mr).performClick();
        Activity teaser = launchNextStarted();
        assertEquals(View.VISIBLE, teaser.findViewById(R.id.btn_guiji).getVisibility());
        click(teaser, R.id.btn_guiji);
        assertEquals(UnlockFunctionActivity.class.getName(), nextStartedIntent().getComponent().getClassName());
    }

    @Test
    public void myAddressShowsTheLastFixAndFollowsNewOnes() throws Exception {
        consented();
        long now = System.currentTimeMillis();
        // The fix arrives before login, and the address screen must still show it, with its time
        // formatted to the second.
        gpsFix(39.9, 116.4, now - 120_000L);
        idle();
        login("13930002201");
        MainActivity main = launch(MainActivity.class);
        tab(main, 2);
        click(main, R.id.btn_my_address);
        MyAddressActivity screen = (MyAddressActivity) launchNextStarted();
        assertTrue(screenTexts(screen).contains("北纬39.900000°, 东经116.400000°"));
        assertTrue(screenTexts(screen).contains(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now - 120_000L))));
        gpsFix(31.2, 121.5, now);
        settle("the new fix", () -> screenTexts(screen).contains("北纬31.200000°, 东经121.500000°"));
        // After the new fix, tv_time holds exactly the new fix's time.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)),
                ((TextView) screen.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void myTrackBeforeAnyFixSaysSo() throws Exception {
        consented();
        login("13930001401");
        // No fix was ever made, so the user's track must answer with "暂时没有位置更新！".
        click(launch(MainActivity.class), R.id.titelclick);
        Activity mine = launchNextStarted();
        settle("the answer", () -> screenTexts(mine).contains("暂时没有位置更新！"));
    }
}
