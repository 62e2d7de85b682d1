/*
 * Checks the home screen: the four bottom tabs, the fragment each tab shows, what back does, the
 * login hand-off, invite deep links, and the privacy consent shown on this screen. Each test
 * builds its state through `AppTestCase`: `consented` for prior consent and `login` for a
 * signed-in user. Results are read from the fragment manager, from `ShadowDialog`, and from the
 * intents and services the app started.
 */
package com.dallavex.yhy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dallavex.frame.mylibrary.service.AdvertisingService;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.yhy.commonality.WeiZhiApp;
import com.dallavex.yhy.ui.HomeFragment2;
import com.dallavex.yhy.ui.ThreeFragment;
import com.dallavex.yhy.ui.TwoFragment;
import com.dallavex.yhy.ui.TwoProFragment;
import com.dallavex.yhy.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestCase {

    /**
     * Returns the class of the single visible fragment, or null if none is visible. It fails as
     * soon as a second visible fragment is found. `SessionLostTest` reuses it.
     */
    static Class<?> shownTab(MainActivity main) {
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertEquals("one tab at a time", null, shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    @Test
    public void fourTabsSwitchAndBackGoesToTheBackground() {
        consented();
        // Logging in first means the home screen is built already signed in.
        login("13900000401");
        MainActivity main = launch(MainActivity.class);
        RadioGroup tabs = main.findViewById(R.id.ac_main_radioGroup);
        assertEquals(4, tabs.getChildCount());
        String[] names = {"关心", "定位", "提醒", "我的"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        assertEquals(HomeFragment2.class, shownTab(main));
        // Tab index maps to fragment as 0 to `HomeFragment2`, 1 to `TwoProFragment`, 2 to
        // `TwoFragment` and 3 to `ThreeFragment`.
        tab(main, 1);
        assertEquals(TwoProFragment.class, shownTab(main));
        tab(main, 2);
        assertEquals(TwoFragment.class, shownTab(main));
        tab(main, 3);
        assertEquals(ThreeFragment.class, shownTab(main));
        tab(main, 0);
        assertEquals(HomeFragment2.class, shownTab(main));

        // Back on the home screen moves the task to the background. It does not finish the
        // activity.
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }

    @Test
    public void loginCheckWhenOneTapIsUnavailableOpensSmsLogin() {
        consented();
        // With no login, tapping the logged-out block on tab 3 has to open the SMS login screen in
        // a new task, and the home screen stays open.
        MainActivity main = launch(MainActivity.class);
        tab(main, 3);
        main.findViewById(R.id.cl_wdl).performClick();
        idle();
        Intent login = nextStartedIntent();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(main.isFinishing());
    }

    @Test
    public void inviteLinkPromptsAfterLoginAndLooksTheInviterUp() throws Exception {
        consented();
        String inviter = "13910000011";
        // The inviter is registered on the server first, so the look-up after confirming can
        // succeed.
        peer(inviter);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yhy://invite?tel=" + inviter))
                .setClass(app, MainActivity.class);
        launch(MainActivity.class, link);
        // Before login the link's `tel` value is only stored, and no prompt is shown yet.
        assertEquals(inviter, SPUtils.getInstance("user_data_file").get("invite_phone", ""));
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(before == null || !before.isShowing());

        login("13910000012");
        // Logging in is what brings up the stored invite as a prompt. Confirming it runs the
        // look-up, and the stored phone is then cleared to an empty string.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(inviter + "邀请您加他为好友？", ((TextView) prompt.findViewById(R.id.pop_msg)).getText().toString());
        prompt.findViewById(R.id.pop_confirm).performClick();
        waitUntil("the inviter look-up", () -> "查询成功".equals(lastToast()));
        assertEquals("", SPUtils.getInstance("user_data_file").get("invite_phone", ""));
    }

    @Test
    public void inviteLinkToTheRunningAppPromptsAtOnceWhenLoggedIn() {
        consented();
        login("13910000013");
        MainActivity main = launch(MainActivity.class);
        // When the screen is already running and the user is signed in, a link delivered through
        // `onNewIntent` prompts straight away.
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("yhy://invite?tel=13910000014")));
        idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("13910000014邀请您加他为好友？", ((TextView) prompt.findViewById(R.id.pop_msg)).getText().toString());
    }

    @Test
    public void consentOnTheHomeScreenStartsTheSdksAndTheService() {
        // Both helpers are cleared, so the later not-null check proves that confirming consent
        // here created the second one.
        WeiZhiApp.mPhoneNumberAuthHelper = null;
        WeiZhiApp.mPhoneNumberAuthHelper2 = null;
        // Without `consented()` the home screen shows the consent dialog itself. Confirming it
        // sets the flag to 1 and starts `AdvertisingService`.
        launch(MainActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_confirm).performClick();
        idle();
        assertEquals(1, (int) SPUtils.getInstance("user_data_file").get("is_show_service", 0));
        assertNotNull(WeiZhiApp.mPhoneNumberAuthHelper2);
        assertEquals(AdvertisingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
