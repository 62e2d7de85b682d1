/*
 * Drives the add-friend flow against the test server. The first test types a full phone number and
 * then shortens it before the look-up answers, and checks that the late answer does not mark the
 * shorter number as looked up. The second test takes a non-member through the unlock dialog and a
 * failed purchase. It then marks the order paid on the server and invites one registered number,
 * one unregistered number and a third number. Peers stand for other users who post to the server
 * directly, and messagesOf shows whether an invitation from the logged-in number reached them.
 */
package com.dallavex.yhy.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.net.HttpCode;
import com.lzy.okgo.OkGo;
import com.dallavex.frame.mylibrary.wicket.HintDialogAdd;
import com.dallavex.yhy.MainActivity;
import com.dallavex.yhy.R;
import com.dallavex.yhy.ui.buy.UnlockFunctionActivity;
import com.dallavex.yhy.ui.mine.HisLocationActivity;
import com.dallavex.yhy.utils.LoginUtils;
import com.dallavex.yhy.wicket.UnLockDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class AddFriendTest extends FriendsTestCase {

    /**
     * Returns the first page of the peer's "normal" alarm list as JSON text. Callers search it for
     * the inviter's phone number, so an invitation counts as received once that number appears
     * anywhere in it.
     */
    private static String messagesOf(Peer p) throws Exception {
        return p.post("index/getAlarmList", "type", "normal", "page", "1").getJSONObject("data").toString();
    }

    @Test
    public void aLookUpAnsweredAfterTheNumberChangedIsDropped() throws Exception {
        consented();
        login("13930003301");
        Peer b = peer("13930003302");
        HisLocationActivity his = launch(HisLocationActivity.class);
        type(his, R.id.et_phone, b.phone);
        // Cutting the number to ten digits while the eleven-digit look-up is still running means
        // its answer comes back for a number that is no longer in the field.
        type(his, R.id.et_phone, b.phone.substring(0, 10));
        // Waits until OkGo's OkHttp dispatcher has no running calls, so the late answer has been
        // delivered before the flag is read.
        waitUntil("the look-up answer", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // is11 must stay false: the answer for the old number must not mark the shortened number
        // as looked up.
        assertFalse(ReflectionHelpers.<Boolean>getField(his, "is11"));
    }

    @Test
    public void invitingByPhoneNeedsMembershipThenGoesThrough() throws Exception {
        consented();
        login("13930001001");
        Peer b = peer("13930001002"), c = peer("13930001003");
        MainActivity main = launch(MainActivity.class);
        // Waits until the share link points at the test server, which this test takes as the sign
        // that the user data has loaded.
        settle("the user data", () -> HttpCode.URL_SHARE_LINK_DOWN.startsWith(server.baseUrl()));

        click(main, R.id.btn_add);
        HisLocationActivity his = (HisLocationActivity) launchNextStarted();
        type(his, R.id.et_phone, c.phone);
        settle("the look-up", () -> ReflectionHelpers.<Boolean>getField(his, "is11"));
        click(his, R.id.btn_chakan);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UnLockDialog);
        inDialog(R.id.iv_all);
        UnlockFunctionActivity buy = (UnlockFunctionActivity) launchNextStarted();
        settle("the packages", () -> ((TextView) buy.findViewById(R.id.tv_price)).length() > 0);
        click(buy, R.id.btn_buy);
        // The purchase fails with the "支付失败" toast but leaves an order behind; the next line marks
        // that order paid on the server only.
        settle("the payment answer", () -> "支付失败".equals(lastToast()));
        server.markPaid(server.lastOrderNo("13930001001"));

        tab(main, 1);
        type(main, R.id.et_phone, b.phone);
        TextView add = main.findViewById(R.id.btn_chakan);
        settle("the look-up", () -> "立即添加".contentEquals(add.getText()));
        add.performClick();
        idle();
        // The app still shows UnLockDialog because it has not reloaded its membership, and the
        // next assertion shows that no invitation went out.
        assertTrue("the app has not refreshed its user data yet", ShadowDialog.getLatestDialog() instanceof UnLockDialog);
        assertFalse(messagesOf(b).contains("13930001001"));

        tab(main, 0);
        // Going back to tab 0 makes the app fetch the user data again, which turns isMember true.
        settle("the user data", LoginUtils::isMember);
        View list = main.findViewById(R.id.mRecyclerView);
        // A member's home drops the teaser card scv_mr and hides tv_ckdw.
        settle("a member's home", () -> list.findViewById(R.id.scv_mr) == null);
        assertEquals(View.GONE, main.findViewById(R.id.tv_ckdw).getVisibility());
        tab(main, 1);
        add.performClick();
        settle("the invitation", () -> "邀请已发送".equals(lastToast()));
        assertTrue(messagesOf(b).contains("13930001001"));
        type(main, R.id.et_phone, "13930001009");
        // For a number with no account, the button text becomes "立即查看", and clicking it shows a
        // dialog containing "该账号未注册".
        settle("the look-up", () -> "立即查看".contentEquals(add.getText()));
        add.performClick();
        idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该账号未注册"));
        // Goes back to the earlier HisLocationActivity, which still holds c's number; now that the
        // user is a member, the click sends the invitation and shows HintDialogAdd.
        click(his, R.id.btn_chakan);
        settle("the invitation", () -> ShadowDialog.getLatestDialog() instanceof HintDialogAdd);
        assertTrue(messagesOf(c).contains("13930001001"));
    }
}
