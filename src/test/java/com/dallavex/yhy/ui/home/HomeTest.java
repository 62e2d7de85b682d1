/*
 * Checks the home tab's friend list and its header, the care list, the remark and removal dialogs,
 * and accepting an invitation in messages. Each test sets up friendships and location reports on
 * the test server through Peer objects. It then launches the screen and uses settle to poll the
 * views while advancing the clock, since the lists poll every 500 ms. Rows are compared through
 * texts(), which joins the visible texts one per line. So a check such as "phone\n北纬…" means the
 * coordinates line directly follows the phone line in the row.
 */
package com.dallavex.yhy.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.yhy.MainActivity;
import com.dallavex.yhy.R;
import com.dallavex.yhy.ui.HomeFragment2;
import com.dallavex.yhy.ui.remind.CarePeopleActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class HomeTest extends FriendsTestCase {

    @Test
    public void homeListsFriendsWithTheirLastFixAndMyOwn() throws Exception {
        consented();
        String me = login("13930000801");
        Peer a = peer("13930000802"), b = peer("13930000803");
        // Friendship is set up in both directions: here the user invites a, and on the next line b
        // invites the user; each way must put the friend on the list.
        befriend(peer("13930000801"), a);
        befriend(b, peer("13930000801"));
        long time = System.currentTimeMillis() - 3600_000L;
        // Of a's two reports, the later one must win: the row shows 31.2305, 121.4738 with six
        // decimals, stamped to the minute.
        a.reportLocation(31.2304, 121.4737, time - 60_000L);
        a.reportLocation(31.2305, 121.4738, time);
        b.reportLocation(30.5728, 104.0668, time);
        // An invitation that is still pending is what makes the dot tv_dian visible.
        peer("13930000804").post("index/InviteFriend", "friendid", me);

        MainActivity main = launch(MainActivity.class);
        View list = main.findViewById(R.id.mRecyclerView);
        settle("the friends' rows", () -> texts(list).contains("13930000803\n北纬30.572800°, 东经104.066800°"));
        // Row times are formatted to the minute, while the header's own fix is formatted to the
        // second.
        String at = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
        assertTrue(texts(list).contains("13930000802\n北纬31.230500°, 东经121.473800°\n" + at));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_dian).getVisibility());
        assertNotNull("teaser card for a non-member", list.findViewById(R.id.scv_mr));

        // gpsFix starts the location service on its first call and then feeds a fix taken a minute
        // after the friends' reports; the header must show it.
        gpsFix(22.5431, 114.0579, time + 60_000L);
        View header = main.findViewById(R.id.titelclick);
        settle("my own fix", () -> texts(header).contains("北纬22.543100°, 东经114.057900°"));
        assertTrue(texts(header).contains(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time + 60_000L))));
    }

    @Test
    public void aFriendWithoutAFixStaysOutAndTheRefreshStillEnds() throws Exception {
        consented();
        login("13930002101");
        Peer me = peer("13930002101"), a = peer("13930002102"), b = peer("13930002103"), c = peer("13930002104");
        befriend(me, a);
        befriend(me, b);
        befriend(me, c);
        a.reportLocation(31.2, 121.4, System.currentTimeMillis());
        b.reportLocation(30.5, 104.0, System.currentTimeMillis());

        MainActivity main = launch(MainActivity.class);
        View list = main.findViewById(R.id.mRecyclerView);
        settle("A and B", () -> texts(list).contains("13930002102\n北纬31.200000°") && texts(list).contains("13930002103\n北纬30.500000°"));
        // c has no location report, so c must have no row.
        assertFalse(texts(list).contains("13930002104"));
        SmoothRefreshLayout refresh = main.findViewById(R.id.mRefreshLayout);
        // settle calls autoRefresh on every step until it returns true, which the labels take to
        // mean the previous refresh has ended. A refresh left hanging by the friend without a fix
        // would make this time out.
        settle("the refresh ends, so a pull starts another", refresh::autoRefresh);
        settle("that pull ends too", refresh::autoRefresh);

        c.reportLocation(22.5, 114.0, System.currentTimeMillis());
        settle("a pull after C's fix", refresh::autoRefresh);
        RecyclerView rows = (RecyclerView) list;
        settle("C on the list", () -> {
            // Scrolls to the last row on every step so that loading of the later pages is
            // triggered.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return texts(list).contains("13930002104\n北纬22.500000°");
        });
    }

    @Test
    public void scrollingPastTheFirstPageAddsTheOtherFriendsOnceAndAPullShowsTheFirstPageAgain() throws Exception {
        consented();
        login("13930002201");
        Peer me = peer("13930002201");
        List<String> phones = new ArrayList<>();
        // Twelve friends, 13930002202 to 13930002213, are befriended in order, so the list is
        // expected in that order; i / 100.0 gives latitudes 31.02 to 31.13.
        for (int i = 2; i <= 13; i++) {
            Peer friend = peer(String.format("139300022%02d", i));
            befriend(me, friend);
            friend.reportLocation(31.0 + i / 100.0, 121.0, System.currentTimeMillis());
            phones.add(friend.phone);
        }

        MainActivity main = launch(MainActivity.class);
        RecyclerView rows = main.findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        Supplier<List<String>> shown = () -> adapter.getData().stream()
                .map(row -> ((HomeBean.ListBean) row).getTel()).collect(Collectors.toList());
        // The first page holds ten rows: phones 02 to 11.
        settle("the first page", () -> shown.get().equals(phones.subList(0, 10)));
        settle("all twelve after scrolling to the end", () -> {
            rows.scrollToPosition(adapter.getItemCount() - 1);
            return shown.get().size() > 10;
        });
        // An exact match with all twelve phones also catches a second page that was added twice.
        assertEquals(phones, shown.get());
        SmoothRefreshLayout refresh = main.findViewById(R.id.mRefreshLayout);
        settle("a pull", refresh::autoRefresh);
        // A pull replaces the list with the first page instead of appending to it.
        settle("the first page again", () -> shown.get().equals(phones.subList(0, 10)));
    }

    @Test
    public void aFriendWhoseAddressCannotBeLookedUpIsStillListed() throws Exception {
        consented();
        login("13930003201");
        Peer me = peer("13930003201"), a = peer("13930003202");
        befriend(me, a);
        a.reportLocation(31.2, 121.4, System.currentTimeMillis());
        MainActivity main = launch(MainActivity.class);
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            // Only the presenter of HomeFragment2 is rigged, so its first reverse-geocode answer
            // fails and later ones pass through unchanged.
            if (tab instanceof HomeFragment2) failNextAddressLookUp(((HomeFragment2) tab).mPresenter);
        }
        View list = main.findViewById(R.id.mRecyclerView);
        // The friend keeps a row, showing "未获取到位置！" where the address would be.
        settle("the row", () -> texts(list).contains("13930003202\n未获取到位置！"));
    }

    @Test
    public void careListLeavesOutAFriendWithoutAFixGoesOnPastAFailedAddressAndAddsTheNextPageOnce() throws Exception {
        consented();
        login("13930003101");
        Peer me = peer("13930003101");
        // 13930003102 has no fix; the twelve friends 03 to 14 each have one, so the care list must
        // show exactly those twelve.
        befriend(me, peer("13930003102"));
        List<String> withFix = new ArrayList<>();
        for (int i = 3; i <= 14; i++) {
            Peer friend = peer(String.format("139300031%02d", i));
            befriend(me, friend);
            friend.reportLocation(30.52, 114.31, System.currentTimeMillis());
            withFix.add(friend.phone);
        }
        CarePeopleActivity care = launch(CarePeopleActivity.class);
        failNextAddressLookUp(care.mPresenter);
        RecyclerView rows = care.findViewById(R.id.mRecyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        settle("every friend with a fix, scrolling to the end", () -> {
            rows.scrollToPosition(adapter.getItemCount() - 1);
            // The loop stops at ">=", and the exact comparison that follows then rules out a page
            // that was added twice.
            return adapter.getData().size() >= withFix.size();
        });
        assertEquals(withFix, adapter.getData().stream().map(row -> ((HomeBean.ListBean) row).getTel()).collect(Collectors.toList()));
        // The first lookup was made to fail, so row 0 carries the failure text, while row 11 shows
        // the formatted coordinates.
        assertEquals("未获取到位置！", ((HomeBean.ListBean) adapter.getData().get(0)).getAddress());
        assertEquals("北纬30.520000°, 东经114.310000°", ((HomeBean.ListBean) adapter.getData().get(11)).getAddress());
    }

    @Test
    public void friendRemarkAndRemovalFromTheHomeRow() throws Exception {
        consented();
        login("13930000901");
        Peer me = peer("13930000901"), friend = peer("13930000902");
        befriend(me, friend);
        friend.reportLocation(31.2, 121.4, System.currentTimeMillis());
        MainActivity main = launch(MainActivity.class);
        View list = main.findViewById(R.id.mRecyclerView);
        settle("the row", () -> texts(list).contains("13930000902"));

        // item_set opens the row's menu, and pop_change_name opens a remark dialog prefilled with
        // the friend's phone.
        list.findViewById(R.id.item_set).performClick();
        idle();
        inDialog(R.id.pop_change_name);
        EditText remark = ShadowDialog.getLatestDialog().findViewById(R.id.pop_msg);
        assertEquals("13930000902", remark.getText().toString());
        remark.setText("老王");
        inDialog(R.id.pop_confirm);
        settle("the new remark", () -> texts(list).contains("老王"));
        // The server stores the remark as the friend's "name".
        assertTrue(friendsOf(me).contains("\"name\":\"老王\""));

        list.findViewById(R.id.item_set).performClick();
        idle();
        inDialog(R.id.pop_relieve_friend);
        inDialog(R.id.pop_confirm);
        settle("the row gone", () -> !texts(list).contains("老王"));
        assertFalse(friendsOf(me).contains("13930000902"));
        // Removal must drop the friendship on both sides.
        assertFalse(friendsOf(friend).contains("13930000901"));
    }

    @Test
    public void acceptingAnInvitationInMessagesMakesBothFriends() throws Exception {
        consented();
        String me = login("13930001201");
        Peer inviter = peer("13930001202");
        inviter.reportLocation(30.0, 120.0, System.currentTimeMillis());
        // The invitation is sent before launch, so the alarm dot appears when the home screen
        // first loads.
        inviter.post("index/InviteFriend", "friendid", me);
        MainActivity main = launch(MainActivity.class);
        settle("the alarm dot", () -> main.findViewById(R.id.tv_dian).getVisibility() == View.VISIBLE);

        click(main, R.id.img_msg);
        Activity messages = launchNextStarted();
        View list = messages.findViewById(R.id.mRecyclerView);
        // The inviter's number is shown masked as 139****1202, followed by the "处理" action.
        settle("the invitation", () -> texts(list).contains("139****1202请求添加您为好友，同意后，您将与ta共享实时位置\n处理"));
        list.findViewById(R.id.item_accept).performClick();
        idle();
        inDialog(R.id.pop_confirm);
        settle("the answer", () -> texts(list).contains("已处理"));
        settle("the accept toast", () -> "已同意好友邀请".equals(lastToast()));
        assertTrue(friendsOf(inviter).contains("13930001201"));
        // After accepting, the home list of the main screen behind shows the inviter, who has a
        // fix.
        settle("the inviter on my home list", () -> texts(main.findViewById(R.id.mRecyclerView)).contains("13930001202"));
    }
}
