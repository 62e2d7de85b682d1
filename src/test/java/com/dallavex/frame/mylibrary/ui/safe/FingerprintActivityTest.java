/*
 * Tests the fingerprint lock screen and its pop-up: with no sensor, with a matching finger at app
 * start, through a lockout countdown, and cancelling the scan when the screen stops or the pop-up
 * closes. fingerSensor fakes an enrolled sensor and installs a JCA provider named
 * "AndroidKeyStore", so that KeyStore.getInstance for that type resolves on a plain JVM;
 * removeKeyStore takes the provider out after each test. The pending scan is read by reflection
 * from ShadowFingerprintManager's static callback field.
 */
package com.dallavex.frame.mylibrary.ui.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dallavex.frame.mylibrary.cache.CommonFunction;
import com.dallavex.frame.mylibrary.ui.guide.SplashActivity;
import com.dallavex.yhy.AppTestCase;
import com.dallavex.yhy.LucencyActivity;
import com.dallavex.yhy.MainActivity;
import com.dallavex.yhy.R;
import com.dallavex.yhy.ui.mine.SetActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

import javax.crypto.spec.SecretKeySpec;

public class FingerprintActivityTest extends AppTestCase {

    @Test
    public void withoutASensorTheScreenSaysSoAndCloses() {
        FingerprintActivity finger = launch(FingerprintActivity.class);
        // With no fingerprint feature set, the screen shows a toast and a dialog, and the dialog's
        // negative button finishes the activity.
        assertEquals("Fingerprint init failed! Try again!", lastToast());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("无法使用指纹", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(finger.isFinishing());
    }

    /** A sensor with one enrolled finger, and the phone's key store for the fingerprint-bound key. */
    private ShadowFingerprintManager fingerSensor() {
        // The feature flag, the hardware flag and one enrolled fingerprint together make the
        // sensor look usable.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        // Security.addProvider returns -1 and changes nothing when a provider of the same name is
        // already installed, which is why the provider is removed after every test.
        Security.addProvider(new Provider("AndroidKeyStore", 1.0, "the phone's key store") {
            {
                // Maps the AndroidKeyStore type to DeviceKeyStore, which the Provider instantiates
                // by reflection; the class therefore has to be public and static with a
                // no-argument constructor.
                put("KeyStore.AndroidKeyStore", DeviceKeyStore.class.getName());
            }
        });
        return sensor;
    }

    @After
    public void removeKeyStore() {
        // Runs after every test, including those that never added the provider; removing a name
        // that is not installed does nothing.
        Security.removeProvider("AndroidKeyStore");
    }

    /** The activities the app starts from the launcher's tap, once the splash is over. */
    private List<String> startFromLauncher() throws Exception {
        // Cleared first, so the list returned holds only what this launch starts.
        shadowOf(app).clearNextStartedActivities();
        launch(LucencyActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, LucencyActivity.class));
        // The launcher intent is expected to reach the splash first; 3.1 simulated seconds are
        // enough for the splash to move on.
        assertTrue(launchNextStarted() instanceof SplashActivity);
        advance(3100);
        List<String> started = new ArrayList<>();
        // Drains every intent started since then, in order, as class names.
        for (Intent next; (next = nextStartedIntent()) != null; ) started.add(next.getComponent().getClassName());
        return started;
    }

    @Test
    public void withTheLockOnTheLauncherShowsItOverHomeAndAMatchingFingerOpensHome() throws Exception {
        consented();
        app.getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", true).commit();
        ShadowFingerprintManager sensor = fingerSensor();
        login("13960000101");
        // With the lock off, only MainActivity starts.
        assertEquals(Collections.singletonList(MainActivity.class.getName()), startFromLauncher());

        // Turning finger_pwd on adds FingerprintActivity; the test uses contains because the start
        // order is not asserted.
        CommonFunction.saveLoginInfo(app, "finger_pwd", true);
        List<String> started = startFromLauncher();
        assertEquals(2, started.size());
        assertTrue(started.contains(MainActivity.class.getName()));
        assertTrue(started.contains(FingerprintActivity.class.getName()));
        FingerprintActivity finger = launch(FingerprintActivity.class);
        // A matching finger finishes the lock screen.
        sensor.authenticationSucceeds();
        idle();
        assertTrue(finger.isFinishing());
    }

    @Test
    public void lockoutCountsDownFromTheSavedTimeThenScansAgain() {
        fingerSensor();
        // c_time 300 and s_time 100 000 ms ago are the saved lockout values; the count shown is
        // then expected to lie strictly between 150 and 200.
        CommonFunction.saveLoginInfo(app, "c_time", "300");
        CommonFunction.saveLoginInfo(app, "s_time", String.valueOf(System.currentTimeMillis() - 100_000));
        FingerprintActivity finger = launch(FingerprintActivity.class);
        TextView status = finger.findViewById(R.id.fingerprint_status);

        FingerprintManager.AuthenticationCallback scan = ReflectionHelpers.getStaticField(ShadowFingerprintManager.class, "pendingCallback");
        scan.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, "locked out");
        idle();
        String shown = status.getText().toString();
        // Keeps only the digits of the status, which are the seconds left: a status reading 180s
        // gives 180.
        int left = Integer.parseInt(shown.replaceAll("\\D", ""));
        assertTrue(shown, left > 150 && left < 200);
        // One simulated second later, the count has dropped by one.
        advance(1000);
        assertEquals("指纹验证失败达最大次数\n请" + (left - 1) + "s后重试或者使用密码", status.getText().toString());

        // After that many more seconds the countdown is over, the prompt is back, and a new scan
        // has replaced the old callback.
        for (int second = 0; second < left; second++) {
            advance(1000);
        }
        assertEquals("请将手指放在指纹识别区域", status.getText().toString());
        assertTrue(scan != ReflectionHelpers.getStaticField(ShadowFingerprintManager.class, "pendingCallback"));
    }

    /**
     * Returns Robolectric's current authentication callback; the tests take null to mean that no
     * scan is running.
     */
    private static FingerprintManager.AuthenticationCallback pendingScan() {
        return ReflectionHelpers.getStaticField(ShadowFingerprintManager.class, "pendingCallback");
    }

    @Test
    public void aFingerThatDoesNotMatchLeavesTheScanForTheLockScreenToStop() {
        ShadowFingerprintManager sensor = fingerSensor();
        ActivityController<FingerprintActivity> lock = Robolectric.buildActivity(FingerprintActivity.class).setup();
        // A failed match alone must not end the scan; it is expected to be cancelled only when the
        // activity pauses and stops.
        sensor.authenticationFails();
        idle();
        lock.pause().stop();
        assertNull("the scan is cancelled", pendingScan());
        lock.destroy();
    }

    @Test
    public void theLockPopStopsItsScanAndItsCountdownWhenClosed() {
        ShadowFingerprintManager sensor = fingerSensor();
        SetActivity set = launch(SetActivity.class);
        // btn_finger opens the lock pop-up, which starts a scan.
        click(set, R.id.btn_finger);
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        sensor.authenticationFails();
        idle();
        // Closing the pop-up after a failed match has to cancel its scan.
        pop.dismiss();
        idle();
        assertNull("the scan is cancelled", pendingScan());

        click(set, R.id.btn_finger);
        // Starts a lockout countdown, then closes the pop-up; even after 302 simulated seconds, no
        // new scan may start.
        pendingScan().onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, "locked out");
        idle();
        pop.dismiss();
        idle();
        advance(302_000);
        assertNull("no scan starts while the pop is closed", pendingScan());
    }

    /** The phone's key store, holding the fingerprint-bound key. */
    public static class DeviceKeyStore extends KeyStoreSpi {
        /**
         * One fixed 128-bit AES key, returned for every alias and password.
         */
        private static final Key KEY = new SecretKeySpec(new byte[16], "AES");

        public Key engineGetKey(String alias, char[] password) {
            return KEY;
        }

        public boolean engineContainsAlias(String alias) {
            // Every alias is reported as present, while engineAliases lists none; lookups by name
            // are all the test needs.
            return true;
        }

        public boolean engineIsKeyEntry(String alias) {
            return true;
        }

        public int engineSize() {
            return 1;
        }

        /**
         * Loading needs no stream or password.
         */
        public void engineLoad(InputStream stream, char[] password) {
        }

        public Enumeration<String> engineAliases() {
            return Collections.emptyEnumeration();
        }

        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        public Date engineGetCreationDate(String alias) {
            return null;
        }

        /**
         * Writes are discarded, so lookups keep returning KEY.
         */
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
        }

        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
        }

        public void engineSetCertificateEntry(String alias, Certificate cert) {
        }

        public void engineDeleteEntry(String alias) {
        }

        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        public void engineStore(OutputStream stream, char[] password) {
        }
    }
}
