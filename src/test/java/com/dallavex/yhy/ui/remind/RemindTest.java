/*
 * Drives the reminder screens reached from the home screen's 提醒 tab: the position reminders and
 * their fences in the track service, the low-power list, and a reminder category with one entry.
 * Server data is set up and read back through Peer clients. Fences are created and deleted
 * directly with AMapTrackClient, so the test can tell whether the app removed or created them. The
 * helpers showTwo, pickFriendAndPlace and befriend repeat the steps a user takes to reach each
 * screen and fill in each form.
 */
package com.dallavex.yhy.ui.remind;

import static com.dallavex.yhy.Screens.confirm;
import static com.dallavex.yhy.Screens.result;
import static com.dallavex.yhy.Screens.row;
import static com.dallavex.yhy.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.query.model.AddCircleFenceRequest;
import com.amap.api.track.query.model.AddFenceResponse;
import com.amap.api.track.query.model.DeleteFenceRequest;
import com.amap.api.track.query.model.DeleteFenceResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.listener.SimpleOnTrackListener;
import com.dallavex.frame.mylibrary.utils.UserDataUtils;
import com.dallavex.yhy.AppTestCase;
import com.dallavex.yhy.MainActivity;
import com.dallavex.yhy.R;
import com.dallavex.yhy.ui.TwoFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.Collections;

public class RemindTest extends AppTestCase {

    @Test
    public void positionReminderIsListedDeletedWithItsFenceAndAdded() throws Exception {
        String phone = "13940001501";
        login(phone);
        Peer me = peer(phone);
        Peer friend = befriend(me, "13940001502");
        // The stored location supplies the address of the place picked later, which is why the
        // saved reminder's address equals this text.
        UserDataUtils.saveUserLoc(30.51, 114.32, "武汉市洪山区珞喻路", System.currentTimeMillis());
        // The old fence is created outside the app and linked to a reminder through pointid, so
        // deleting the reminder should also remove this fence.
        long oldFence = addFence(friend);
        me.post("remind/addPointAppointment", "heart_uid", friend.uid, "name", "旧围栏", "mode", "1",
                "address", "学校", "pointid", String.valueOf(oldFence));

        showTwo().getActivity().findViewById(R.id.btn_address_yueding).performClick();
        AddPositionActivity list = (AddPositionActivity) launchNextStarted();
        RecyclerView rv = list.findViewById(R.id.mRecyclerView);
        waitUntil("the reminder row", () -> rows(rv) == 1);
        row(rv, 0).findViewById(R.id.img_del).performClick();
        confirm();
        waitUntil("the delete", () -> appointments(me).length() == 0);
        assertEquals(0, rows(rv));
        // A failed delete here means the fence is already gone, so the app deleted it along with
        // the reminder.
        assertFalse("the app deletes the fence", deleteFence(friend, oldFence));

        click(list, R.id.btn_add);
        LocationAgreedActivity add = (LocationAgreedActivity) launchNextStarted();
        pickFriendAndPlace(add);
        type(add, R.id.et_name, "家");
        click(add, R.id.cb_type2);
        click(add, R.id.btn_save);
        // Saving goes to the server first, and the test reads the reminder back from there before
        // it checks the screen.
        waitUntil("the saved reminder", () -> appointments(me).length() == 1);
        JSONObject saved = appointments(me).getJSONObject(0);
        assertEquals("家", saved.getString("name"));
        assertEquals("武汉市洪山区珞喻路", saved.getString("address"));
        waitUntil("the screen closes and the list reloads", () -> add.isFinishing() && rows(rv) == 1);
        // Deleting the fence named by the saved pointid only succeeds if the app created that
        // fence in the track service.
        assertTrue("the fence is in the track service", deleteFence(friend, Long.parseLong(saved.getString("pointid"))));
    }

    @Test
    public void lowPowerRemindersShowTheServersEmptyList() throws Exception {
        login("13940001601");
        showTwo().getActivity().findViewById(R.id.btn_didianliang).performClick();
        Activity screen = launchNextStarted();
        waitUntil("the list answer", () -> {
            // The clock is moved forward 100 ms on each poll so that delayed work can run until
            // the loading view is removed.
            advance(100);
            return screen.findViewById(R.id.fl_loading) == null;
        });
        RecyclerView rv = screen.findViewById(R.id.mRecyclerView);
        assertTrue(screen instanceof ReminderLowPowerActivity);
        assertEquals(0, rows(rv));
        // Besides having no rows, the adapter must show its empty view.
        assertTrue(((BaseQuickAdapter<?, ?>) rv.getAdapter()).hasEmptyView());
    }

    @Test
    public void reminderCategoryWithAnEntryIsAddedAndDeleted() throws Exception {
        String phone = "13940001701";
        login(phone);
        Peer me = peer(phone);
        Peer friend = befriend(me, "13940001702");
        UserDataUtils.saveUserLoc(30.51, 114.32, "公司", System.currentTimeMillis());
        TwoFragment two = showTwo();
        RecyclerView grid = two.getActivity().findViewById(R.id.rv_tips);
        // The grid found on the activity must belong to the tab's own view and not to another
        // fragment.
        assertEquals("the tab's own view", grid, two.requireView().findViewById(R.id.rv_tips));
        // Before any category exists, the grid holds only its footer item, whose first child opens
        // the add-category form.
        waitUntil("the footer", () -> grid.getAdapter().getItemCount() == 1);
        ((ViewGroup) row(grid, 0)).getChildAt(0).performClick();
        AddRemindActivity add = (AddRemindActivity) launchNextStarted();
        type(add, R.id.et_name, "上下班");
        click(add, R.id.et_logo);
        Activity icons = launchNextStarted();
        RecyclerView iconList = icons.findViewById(R.id.mRecyclerView);
        waitUntil("the icons", () -> rows(iconList) > 0);
        // The icon at index 1 is picked, and it is saved as remind_icon_2.png.
        row(iconList, 1).performClick();
        // The icon choice reaches the form as the result of the icon picker.
        result(add, icons);
        click(add, R.id.btn_save);
        waitUntil("the category", () -> add.isFinishing());
        JSONObject category = me.post("remind/getMyuserremind").getJSONArray("data").getJSONObject(0);
        assertEquals("上下班", category.getString("name"));
        assertTrue(category.getString("icon").endsWith("remind_icon_2.png"));

        // The test leaves the tab and comes back so that the grid reloads and shows the new
        // category.
        tab((MainActivity) two.getActivity(), 0);
        tab((MainActivity) two.getActivity(), 2);
        waitUntil("the category in the grid", () -> rows(grid) == 1);
        row(grid, 0).performClick();
        RemindSingleActivity single = (RemindSingleActivity) launchNextStarted();
        RecyclerView entries = single.findViewById(R.id.mRecyclerView);
        ((ViewGroup) entries.getParent().getParent()).getChildAt(1).performClick();
        RemindSingleSetActivity set = (RemindSingleSetActivity) launchNextStarted();
        pickFriendAndPlace(set);
        click(set, R.id.cb_type1);
        click(set, R.id.btn_save);
        waitUntil("the entry in the list", () -> set.isFinishing() && rows(entries) == 1);
        // The entry's name is built from the place address saved earlier ("公司") as an arrival
        // reminder.
        assertEquals("到达公司时提醒", entryList(me, category).getJSONObject(0).getString("remind_name"));
        assertEquals(friend.uid, entryList(me, category).getJSONObject(0).getString("heart_uid"));

        row(entries, 0).findViewById(R.id.img_del).performClick();
        confirm();
        waitUntil("the entry deleted", () -> entryList(me, category).length() == 0);
        // The right title button deletes the whole category, and after it is confirmed the
        // category screen closes.
        click(single, R.id.act_title_main_right);
        confirm();
        waitUntil("the category deleted", single::isFinishing);
        assertEquals(0, me.post("remind/getMyuserremind").getJSONArray("data").length());
    }

    /** The reminders tab (提醒) of the home screen, as the user opens it. */
    private TwoFragment showTwo() {
        consented();
        MainActivity main = launch(MainActivity.class);
        // The fragment returned is the one that is visible after the tab switch, and the test
        // fails if there is none.
        tab(main, 2);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TwoFragment && f.isVisible()) return (TwoFragment) f;
        }
        throw new AssertionError("the reminders tab is not shown");
    }

    /** The care person (from CarePeopleActivity) and the place (FenceToChooseActivity) of a form. */
    private void pickFriendAndPlace(Activity form) throws Exception {
        // The form opens the people picker, the test picks the single friend, and the result is
        // handed back to the form.
        click(form, R.id.tv_care_name);
        Activity care = launchNextStarted();
        RecyclerView people = care.findViewById(R.id.mRecyclerView);
        // The friend list fills after delayed work, so the clock is moved 100 ms on each poll.
        waitUntil("the friend row", () -> {
            advance(100);
            return rows(people) == 1;
        });
        row(people, 0).performClick();
        result(form, care);
        click(form, R.id.btn_add_select);
        Activity map = launchNextStarted();
        // Confirming the map accepts its place, and that choice is returned to the form as a
        // result.
        click(map, R.id.btn_ok);
        result(form, map);
    }

    private static JSONArray entryList(Peer me, JSONObject category) {
        try {
            return me.post("remind/getuserRemindList", "remindid", category.getString("id")).getJSONArray("data");
        } catch (Exception e) {
            // Checked exceptions are rethrown as AssertionError so that this can be called inside
            // waitUntil lambdas.
            throw new AssertionError(e);
        }
    }

    /** A friend (an accepted invitation) who has reported a location. */
    Peer befriend(Peer me, String phone) throws Exception {
        Peer friend = peer(phone);
        // The friend invites the user, and the user accepts the first entry of their alarm list,
        // which is taken to be that invitation.
        friend.post("index/InviteFriend", "friendid", me.uid);
        JSONObject invite = me.post("index/getAlarmList", "type", "normal", "page", "1")
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        me.post("index/acceptInviteFriend", "id", invite.getString("id"));
        // The friend reports a location so that the app has one to show for the care person.
        friend.reportLocation(30.52, 114.31, System.currentTimeMillis());
        return friend;
    }

    static JSONArray appointments(Peer me) {
        try {
            return me.post("remind/getPointappointmentlist").getJSONArray("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private long addFence(Peer friend) {
        // The array lets the callback hand back the id, and -1 marks that no answer has arrived
        // yet.
        long[] id = {-1};
        new AMapTrackClient(app).addCircleFence(new AddCircleFenceRequest(friend.serviceId, friend.phone, "旧围栏",
                30.5, 114.3, 500, 200), new SimpleOnTrackListener() {
            @Override
            public void onAddFenceCallback(AddFenceResponse response) {
                id[0] = response.getFenceId();
            }
        });
        waitUntil("the fence", () -> id[0] >= 0);
        return id[0];
    }

    private boolean deleteFence(Peer friend, long fenceId) {
        // null marks that no answer has arrived yet, so the wait ends once the callback has stored
        // success or failure.
        Boolean[] ok = {null};
        new AMapTrackClient(app).deleteFence(new DeleteFenceRequest(friend.serviceId, Collections.singletonList(fenceId)),
                new SimpleOnTrackListener() {
                    @Override
                    public void onDeleteFenceCallback(DeleteFenceResponse response) {
                        ok[0] = response.isSuccess();
                    }
                });
        waitUntil("the fence answer", () -> ok[0] != null);
        return ok[0];
    }
}
