/*
 * Checks the settings screen reached from the "my" tab: cache size and clearing, the fingerprint
 * entry, the about page and its version check, logout, and account deletion. Before opening
 * settings, the tests prepare the cache file, the fingerprint hardware or a paid membership. The
 * home activity is kept in a field so that the logout test can watch the profile block and the
 * tabs after settings closes.
 */
package com.dallavex.yhy.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.base.AppDialog;
import com.dallavex.frame.mylibrary.cache.CommonFunction;
import com.dallavex.frame.mylibrary.ui.safe.FingerprintPop;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.frame.mylibrary.wicket.WicketConfig;
import com.dallavex.yhy.AppTestCase;
import com.dallavex.yhy.MainActivity;
import com.dallavex.yhy.R;
import com.dallavex.yhy.ui.login.LoginActivity;
import com.dallavex.yhy.utils.LoginUtils;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

public class SetTest extends AppTestCase {
    /**
     * The field is set by openSettings and read by the logout test after the settings screen has
     * finished.
     */
    private MainActivity main;

    /** My page (last tab) → 设置, as the user gets there. */
    private SetActivity openSettings() throws Exception {
        consented();
        // The home activity is stored before the tab switch so that it is still available after
        // settings closes.
        main = launch(MainActivity.class);
        ((RadioGroup) main.findViewById(R.id.ac_main_radioGroup)).getChildAt(3).performClick();
        idle();
        click(main, R.id.btn_set);
        // Settings is opened from the btn_set button on the "my" tab, so the test launches
        // whatever activity that button started.
        return (SetActivity) launchNextStarted();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsEntriesDoWhatTheySay() throws Exception {
        // The cache folder comes from CommonFunction's private static mFile array, and its entry
        // at index 3 is the folder the cache size is measured in.
        Field f = CommonFunction.class.getDeclaredField("mFile");
        f.setAccessible(true);
        File cached = new File(((String[]) f.get(null))[3], "img.tmp");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 bytes divided by 1024 gives the "2.00KB" shown below.
            out.write(new byte[2048]);
        }
        // The test enables the fingerprint feature, hardware and one enrolled fingerprint, so that
        // btn_finger opens the verification pop.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fm = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fm.setIsHardwareDetected(true);
        fm.setDefaultFingerprints(1);

        SetActivity set = openSettings();
        assertEquals("2.00KB", text(set, R.id.tv_cache));
        click(set, R.id.btn_clear);
        // After clearing, the size label reads "0Byte" and the file written above no longer
        // exists.
        assertEquals("0Byte", text(set, R.id.tv_cache));
        assertFalse(cached.exists());

        assertEquals("未开启", text(set, R.id.tv_finger));
        click(set, R.id.btn_finger);
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        // While the lock is off, tapping the entry asks for a fingerprint first instead of turning
        // the lock on directly.
        assertTrue(pop instanceof FingerprintPop && pop.isShowing());
        assertEquals("请验证指纹以开启指纹锁",
                ((TextView) pop.getContentView().findViewById(R.id.pop_hint)).getText().toString());

        click(set, R.id.btn_about);
        // The about entry only starts AboutWeActivity, which the next test covers on its own.
        assertEquals(AboutWeActivity.class.getName(), nextStartedIntent().getComponent().getClassName());
    }

    @Test
    public void aboutUsShowsVersionAndServerData() {
        AboutWeActivity about = launch(AboutWeActivity.class);
        // The version label comes from the app, while the time and content labels come from the
        // server's about-us answer.
        assertEquals("版本号：1.0", text(about, R.id.tv_version_number));
        // The update time stays empty until the server answers, so the test waits for it before
        // comparing.
        waitUntil("the about-us data", () -> !text(about, R.id.tv_version_time).isEmpty());
        assertEquals("更新时间：2024-06-01", text(about, R.id.tv_version_time));
        assertTrue(text(about, R.id.tv_version_content).startsWith("关注家人朋友"));
    }

    @Test
    public void versionCheckSaysLatestWhenServerHasNoNewer() {
        AboutWeActivity about = launch(AboutWeActivity.class);
        // The check is run with true, and when the server has no newer version it only shows a
        // toast and no AppDialog.
        WicketConfig.upgrade(about, true);
        waitUntil("the version answer", () -> "你当前已经是最新版本了！".equals(lastToast()));
        assertFalse(AppDialog.INSTANCE.isShow());
    }

    @Test
    public void logoutEndsTheSessionSoMyPageAndMembershipGoToo() throws Exception {
        login("13920000301");
        // The member pays for an order through a second client, and markPaid settles that order on
        // the server so the app sees a membership.
        peer("13920000301").post("pay/getPaySkInfo2", "pay_type", "alipay", "id", "1");
        server.markPaid(server.lastOrderNo("13920000301"));
        SetActivity set = openSettings();
        // cl_ydl is the logged-in profile block and cl_wdl is the logged-out block, both on the
        // home activity kept from openSettings.
        View profile = main.findViewById(R.id.cl_ydl), loggedOut = main.findViewById(R.id.cl_wdl);
        waitUntil("the member's profile", () -> LoginUtils.isMember() && profile.getVisibility() == View.VISIBLE);
        RadioGroup tabs = main.findViewById(R.id.ac_main_radioGroup);
        assertEquals(tabs.getChildAt(3).getId(), tabs.getCheckedRadioButtonId());
        click(set, R.id.btn_logout);
        // Logout clears both uid and serviceId, switches the home screen to its first tab and
        // closes settings.
        assertEquals("", SPUtils.getInstance().get("uid", ""));
        assertEquals(0L, (long) SPUtils.getInstance().get("serviceId", 0L));
        assertEquals(tabs.getChildAt(0).getId(), tabs.getCheckedRadioButtonId());
        assertTrue(set.isFinishing());

        tabs.getChildAt(3).performClick();
        // Reopening the tab must show the logged-out block, and the membership must be gone along
        // with the session.
        waitUntil("the logged-out block", () -> loggedOut.getVisibility() == View.VISIBLE && profile.getVisibility() == View.GONE);
        assertFalse(LoginUtils.isLogin());
        assertFalse(LoginUtils.isMember());

        login("13920000309");
        // The test switches away and back so that the "my" tab is entered again and reloads for
        // the second user.
        tabs.getChildAt(0).performClick();
        tabs.getChildAt(3).performClick();
        waitUntil("the new profile", () -> profile.getVisibility() == View.VISIBLE && "13920000309".equals(text(main, R.id.tv_name)));
    }

    @Test
    public void deletingTheAccountRemovesTheUserOnTheServer() throws Exception {
        String uid = login("13920000302");
        SetActivity set = openSettings();
        click(set, R.id.btn_logoff);
        // pop_confirm is the confirm button of the dialog that btn_logoff opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_confirm).performClick();
        waitUntil("the deletion", () -> SPUtils.getInstance().get("uid", "").isEmpty());
        assertEquals("账号已注销", lastToast());
        assertEquals(LoginActivity.class.getName(), nextStartedIntent().getComponent().getClassName());
        assertTrue(set.isFinishing());
        // A new client for the same phone gets a different uid, which shows the deleted account no
        // longer exists on the server.
        assertNotEquals(uid, peer("13920000302").uid);
    }
}
