package com.dallavex.yhy;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.amap.api.track.AMapTrackClient;
import com.dallavex.apiserver.LocalApiServer;
import com.dallavex.frame.mylibrary.base.AppDialog;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.yhy.commonality.WeiZhiApp;
import com.dallavex.yhy.presenter.login.LoginPresenter;
import com.dallavex.yhy.ui.login.LoginActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Base of the app's tests: a local API server per test with the base-URL setting pointed at it,
 * the app's permissions granted, and helpers that run the app's own screens (the main looper is
 * idled until an answer arrives).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected LocalApiServer server;
    protected Application app;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /**
     * Runs before every test. Each test gets a fresh server. HttpCode.BASE_URL is a static field,
     * so it is pointed at that server before any screen builds a request.
     */
    @Before
    public void startServer() throws Exception {
        server = new LocalApiServer();
        server.start();
        HttpCode.BASE_URL = server.baseUrl();
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the screens' permission checks pass and the flows go on without
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Order matters: screens are destroyed first, then the looper runs what they left queued, and
     * only then is the server stopped.
     */
    @After
    public void stopServer() {
        // Destroyed screens drop their RxBus subscriptions, which would outlive the test otherwise.
        for (ActivityController<?> controller : controllers) {
            // Each controller is torn down on its own, so one that throws does not keep the rest
            // alive.
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app
            }
        }
        idle();
        // The re-login dialog is held by a process-wide singleton; left showing, it would hide the next one.
        AppDialog.INSTANCE.dismissDialog();
        server.stop();
    }

    /** The privacy consent as the consent dialog leaves it: flag set, SDKs started. */
    protected static void consented() {
        // The stored consent is key "is_show_service" set to 1 in "user_data_file"; the consent
        // tests check the same key.
        SPUtils.getInstance("user_data_file").put("is_show_service", 1);
        WeiZhiApp.initSdk();
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * Every controller is kept so stopServer can destroy it. setup() runs create through resume,
     * and the idle lets work posted during start-up run before the caller looks.
     */
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        controllers.add(controller);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Starts the next activity the app asked for (skipping system intents) and returns it. */
    protected Activity launchNextStarted() throws ClassNotFoundException {
        Intent next = nextStartedIntent();
        assertNotNull("the app started no activity", next);
        // asSubclass throws ClassCastException if the named class is not an Activity.
        return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** The next activity intent the app started with a component (system intents skipped), or null. */
    protected Intent nextStartedIntent() {
        // Each getNextStartedActivity call consumes one intent. Intents without a component are
        // dropped for good, not kept for a later call.
        Intent next;
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** Taps a tab of the home screen's bottom bar. */
    protected static void tab(MainActivity main, int index) {
        ((RadioGroup) main.findViewById(R.id.ac_main_radioGroup)).getChildAt(index).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock run by the given milliseconds, running what falls due. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds (answers arrive from the server threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // Uses the wall clock, not the looper clock, because answers come from server threads in
        // real time. It gives up after 10000 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            idle();
            try {
                // The short sleep lets server threads deliver before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs what the arriving answer queued, so the screen is settled on return.
        idle();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails with the resource name instead of a NullPointerException when the id is not in
        // this layout.
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        idle();
    }

    /**
     * Unlike click, this does not idle the looper.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the SMS-code screen as the user does and returns the stored uid. */
    protected String login(String phone) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        click(login, R.id.btn_code);
        // A code for this phone means the request reached the server.
        waitUntil("the SMS code", () -> server.lastSmsCode(phone) != null);
        LoginPresenter presenter = (LoginPresenter) login.mPresenter;
        // verify_list holds the code answer. The login request sends it along with the code (as
        // Peer does), so logging in must wait for it.
        waitUntil("the code answer", () -> presenter.verify_list != null);
        type(login, R.id.et_code, server.lastSmsCode(phone));
        click(login, R.id.btn_login);
        // The stored uid is "" until the login succeeds.
        waitUntil("the login", () -> !SPUtils.getInstance().get("uid", "").isEmpty());
        return SPUtils.getInstance().get("uid", "");
    }

    /** Another user's phone: its own session with the server, and its own location reports. */
    protected Peer peer(String phone) throws Exception {
        return new Peer(phone);
    }

    /**
     * Each Peer has its own client and cookie store, so its session is apart from the app's and
     * from other peers'.
     */
    protected class Peer {
        public final String phone;
        public final long serviceId;
        public final String uid;
        private final Map<String, List<Cookie>> cookies = new HashMap<>();
        private final OkHttpClient client = new OkHttpClient.Builder().cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> list) {
                // Cookies are kept per host, and each response replaces that host's whole list.
                cookies.put(url.host(), list);
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                return cookies.getOrDefault(url.host(), new ArrayList<>());
            }
        }).build();

        /**
         * post is synchronous, so the server has issued the code before lastSmsCode is read.
         */
        Peer(String phone) throws Exception {
            this.phone = phone;
            JSONObject verify = post("user/getverification", "mobile", phone, "type", "user_login");
            JSONObject user = post("user/login", "mobile", phone, "code", server.lastSmsCode(phone),
                    "verify_list", verify.getJSONObject("data").getString("verify_list")).getJSONObject("data");
            serviceId = user.getLong("baidu_sid");
            uid = user.getString("uid");
        }

        /** Posts a form to the API as the app on that phone would, and returns the envelope. */
        public JSONObject post(String path, String... fields) throws Exception {
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i < fields.length; i += 2) {
                form.add(fields[i], fields[i + 1]);
            }
            // path is appended to baseUrl() as is.
            Request request = new Request.Builder().url(server.baseUrl() + path).post(form.build()).build();
            try (okhttp3.Response response = client.newCall(request).execute()) {
                // The whole body is parsed as JSON. A body that is not JSON throws JSONException.
                return new JSONObject(response.body().string());
            }
        }

        /** The phone reports a location fix to the track service. */
        public void reportLocation(double latitude, double longitude, long time) {
            // The fix is tagged with the serviceId from this peer's login answer and with its
            // phone.
            new AMapTrackClient(app).uploadPoint(serviceId, phone, latitude, longitude, time);
        }
    }
}
