/*
 * Checks how the network layer unpacks the server's JSON envelope and reports the outcome. A local
 * HTTP server returns whatever body the test put in answer, the calls go through OkGoUtils with
 * SetActivity as host, and each test compares the callback's formatted output. The cases are
 * success with different data shapes, error codes, a non-JSON body, a login-expired code with its
 * dialog, a stopped server, and an upgrade reply. Setup points BASE_URL at the local server, so
 * each request path is appended to its address.
 */
package com.dallavex.frame.mylibrary.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.base.AppDialog;
import com.dallavex.frame.mylibrary.bean.AboutUsBean;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.frame.mylibrary.wicket.WicketConfig;
import com.dallavex.yhy.AppTestCase;
import com.dallavex.yhy.R;
import com.dallavex.yhy.ui.mine.SetActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BiConsumer;

/** The envelope branches, against a server that answers each request with a fixed body. */
public class OkGoBuilderTest extends AppTestCase {
    private HttpServer fixed;
    /**
     * Written by the test thread and read on the server's handler thread, hence volatile.
     */
    private volatile String answer;
    private SetActivity screen;

    @Before
    public void startFixed() throws Exception {
        // Port 0 lets the system pick a free port, and binding to loopback keeps the server
        // reachable only from this machine.
        fixed = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        fixed.createContext("/", ex -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The length is the byte count of the UTF-8 body, not its character count, so Chinese
            // text is sent whole.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        fixed.start();
        // Closes any dialog left over from an earlier test, so isShow and getLatestDialog see only
        // this test's dialogs.
        AppDialog.INSTANCE.dismissDialog();
        screen = launch(SetActivity.class);
        // Uses the port the system chose above.
        HttpCode.BASE_URL = "http://127.0.0.1:" + fixed.getAddress().getPort() + "/";
    }

    @After
    public void stopFixed() {
        AppDialog.INSTANCE.dismissDialog();
        fixed.stop(0);
    }

    /** Sends one call answered with body; returns "ok|err", the value, and the two strings. */
    private String call(String body, BiConsumer<SetActivity, NetWorkDataProcessingCallBack<Object>> request) {
        answer = body;
        // A one-element array lets the anonymous callback hand its result back to this method.
        String[] got = new String[1];
        request.accept(screen, new NetWorkDataProcessingCallBack<Object>() {
            @Override
            public void onSuccess(Object data, String command, String msg) {
                // A list becomes "size:intro of its first item" and a single bean becomes its
                // intro: two items with intros a and b give "2:a". Any other data, null included,
                // is printed as it is.
                Object v = data instanceof List ? ((List<?>) data).size() + ":" + ((AboutUsBean) ((List<?>) data).get(0)).getIntro()
                        : data instanceof AboutUsBean ? ((AboutUsBean) data).getIntro() : data;
                got[0] = "ok " + v + " " + command + " " + msg;
            }

            @Override
            public void onError(String error, String msg) {
                got[0] = "err " + error + " " + msg;
            }
        });
        // Blocks until a callback fires, so each call returns the answer to its own body.
        waitUntil("the answer to " + body, () -> got[0] != null);
        return got[0];
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static NetWorkDataProcessingCallBack cb(NetWorkDataProcessingCallBack<Object> c) {
        return c;
    }

    @Test
    public void successBranchesHandTheDataOn() {
        OkGoUtils api = OkGoUtils.getInstance();
        BiConsumer<SetActivity, NetWorkDataProcessingCallBack<Object>> about = (a, c) -> api.getAboutUs(a, cb(c));
        assertEquals("ok 2:a system/getAboutUs m",
                call("{\"code\":\"0\",\"msg\":\"m\",\"data\":[{\"intro\":\"a\"},{\"intro\":\"b\"}]}", about));
        assertEquals("ok a system/getAboutUs m", call("{\"code\":\"0\",\"msg\":\"m\",\"data\":{\"intro\":\"a\"}}", about));
        assertEquals("ok alipay=1 pay/getPaySkInfo2 m", call("{\"code\":\"0\",\"msg\":\"m\",\"data\":\"alipay=1\"}",
                (a, c) -> api.getPaySkInfo2(a, cb(c), "alipay", "1")));
        // An empty-string data and a missing data field both reach onSuccess as null.
        assertEquals("ok null system/getAboutUs m", call("{\"code\":\"0\",\"msg\":\"m\",\"data\":\"\"}", about));
        assertEquals("ok null system/getAboutUs m", call("{\"code\":\"0\",\"msg\":\"m\"}", about));
        // deleteMyself is expected to pass on null even though data holds an object.
        assertEquals("ok null user/deleteMyself m", call("{\"code\":\"0\",\"msg\":\"m\",\"data\":{\"uid\":\"1\"}}",
                (a, c) -> api.deleteMyself(a, cb(c))));
    }

    @Test
    public void failuresReachTheCallbackAsErrors() {
        BiConsumer<SetActivity, NetWorkDataProcessingCallBack<Object>> about =
                (a, c) -> OkGoUtils.getInstance().getAboutUs(a, cb(c));
        String lost = "无法连接到服务器(1,-1),请检查你的网络或稍后重试";
        assertEquals("err system/getAboutUs 参数错误", call("{\"code\":\"1\",\"msg\":\"参数错误\"}", about));
        // A body that is not JSON is reported the same way as a lost connection.
        assertEquals("err system/getAboutUs " + lost, call("<html>502</html>", about));
        SPUtils.getInstance().put("uid", "1001");
        // Code 888 becomes error "999999", clears the stored uid and shows a login dialog whose
        // confirm button opens LoginActivity.
        assertEquals("err 999999 请先登录", call("{\"code\":\"888\",\"msg\":\"请先登录\"}", about));
        assertEquals("", SPUtils.getInstance().get("uid", ""));
        assertTrue(AppDialog.INSTANCE.isShow());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("去登录", ((TextView) dialog.findViewById(R.id.pop_confirm)).getText().toString());
        dialog.findViewById(R.id.pop_confirm).performClick();
        assertEquals("com.dallavex.yhy.ui.login.LoginActivity", nextStartedIntent().getComponent().getClassName());

        // With the server stopped, the empty answer is never sent, and the failed connection gives
        // the same message.
        fixed.stop(0);
        assertEquals("err system/getAboutUs " + lost, call("", about));
    }

    @Test
    public void newerVersionShowsTheUpgradeDialog() {
        answer = "{\"code\":\"0\",\"msg\":\"ok\",\"data\":{\"title\":\"发现新版本\",\"content\":\"修复问题\","
                + "\"versioncode\":2,\"download\":\"http://127.0.0.1:1/a.apk\",\"mustupdate\":1}}";
        // The reply is expected to count as a newer version; with mustupdate at 1, the dialog
        // shows no dismiss button.
        WicketConfig.upgrade(screen, true);
        waitUntil("the upgrade dialog", AppDialog.INSTANCE::isShow);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.pop_title)).getText().toString());
        assertEquals("修复问题", ((TextView) dialog.findViewById(R.id.pop_msg)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.pop_diss).getVisibility());
    }
}
