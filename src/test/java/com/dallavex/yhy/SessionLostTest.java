/*
 * Covers what the app does when the server no longer recognises its login: it shows the shared
 * re-login dialog, clears the stored session, and lets the user either go to login or close the
 * screen. Both tests wait on `AppDialog.INSTANCE`, which `AppTestCase` dismisses after each test.
 */
package com.dallavex.yhy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.dallavex.apiserver.LocalApiServer;
import com.dallavex.frame.mylibrary.base.AppDialog;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.yhy.ui.HomeFragment2;
import com.dallavex.yhy.ui.login.LoginActivity;
import com.dallavex.yhy.ui.msg.MsgActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SessionLostTest extends AppTestCase {

    @Test
    public void code888ClearsTheLoginAndOffersToLogInAgain() throws Exception {
        consented();
        login("13910000071");
        MainActivity main = launch(MainActivity.class);
        tab(main, 3);
        // A second server instance that has not seen this login takes over the base URL. The next
        // request from `MsgActivity` is therefore refused as coming from a lost session.
        LocalApiServer other = new LocalApiServer();
        other.start();
        try {
            HttpCode.BASE_URL = other.baseUrl();
            MsgActivity msg = launch(MsgActivity.class);
            waitUntil("the re-login dialog", AppDialog.INSTANCE::isShow);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("请先登录", ((TextView) dialog.findViewById(R.id.pop_msg)).getText().toString());
            TextView confirm = dialog.findViewById(R.id.pop_confirm);
            assertEquals("去登录", confirm.getText().toString());
            // The stored uid and serviceId are reset to their defaults.
            assertEquals("", SPUtils.getInstance().get("uid", ""));
            assertEquals(0L, (long) SPUtils.getInstance().get("serviceId", 0L));
            // The home screen is switched back from tab 3 to the home tab.
            assertEquals(HomeFragment2.class, MainActivityTest.shownTab(main));

            confirm.performClick();
            idle();
            assertFalse(AppDialog.INSTANCE.isShow());
            assertEquals(LoginActivity.class.getName(), nextStartedIntent().getComponent().getClassName());
            // Going to login leaves the message screen open underneath.
            assertFalse(msg.isFinishing());
        } finally {
            // Only the second server is stopped here. The first one is stopped in `stopServer`.
            other.stop();
        }
    }

    @Test
    public void closingTheReLoginDialogLeavesTheScreen() throws Exception {
        // Here there is no login at all, so the re-login dialog appears straight away.
        MsgActivity msg = launch(MsgActivity.class);
        waitUntil("the re-login dialog", AppDialog.INSTANCE::isShow);
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_diss).performClick();
        // The screen finishes only after a delay. 400 ms of clock is enough for it.
        advance(400);
        assertTrue(msg.isFinishing());
    }
}
