/*
 * Launches every activity the app's manifest declares, one after another, and collects any that
 * throw instead of stopping at the first. `openerIntent` supplies the extras that three screens
 * need, using the same keys and value types their openers use. Every other screen gets a bare
 * intent.
 */
package com.dallavex.yhy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dallavex.frame.mylibrary.bean.TwoTipsBean;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.yhy.ui.remind.RemindSingleActivity;
import com.dallavex.yhy.ui.track.TrackActivity;
import com.dallavex.frame.mylibrary.ui.web.WebViewActivity;
import com.google.gson.Gson;

import org.junit.Test;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public class ManifestActivitiesTest extends AppTestCase {

    /** The extras each screen's opener gives it (UIController.toOtherActivity / toWebViewActivity). */
    private Intent openerIntent(Class<? extends Activity> cls) {
        // Screens with no branch below get the plain intent with no extras.
        Intent intent = new Intent(app, cls);
        Bundle extras = new Bundle();
        if (cls == TrackActivity.class) {
            extras.putSerializable("obj", new Object[]{"13910000091", "1", "朋友", ""});
        } else if (cls == RemindSingleActivity.class) {
            extras.putSerializable("obj", new Gson().fromJson("{\"id\":\"1\",\"name\":\"上学\",\"icon\":\"\"}", TwoTipsBean.class));
        } else if (cls == WebViewActivity.class) {
            extras.putSerializable("title", "用户协议");
            extras.putSerializable("url", HttpCode.URL_AGREEMENT);
        } else {
            return intent;
        }
        return intent.putExtras(extras);
    }

    @Test
    public void everyDeclaredActivityStarts() throws Exception {
        consented();
        ActivityInfo[] declared = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // The lower bound guards against an empty or unread manifest, which would make the loop
        // pass without checking anything.
        assertTrue(declared.length > 30);
        List<String> crashed = new ArrayList<>();
        for (ActivityInfo info : declared) {
            Class<? extends Activity> cls = Class.forName(info.name).asSubclass(Activity.class);
            try {
                launch(cls, openerIntent(cls));
                // One simulated second lets delayed work run inside the `try`, so a crash there is
                // caught for this screen.
                advance(1000);
            } catch (Throwable e) {
                StringWriter trace = new StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                crashed.add(info.name + ": " + trace);
            }
        }
        // The failure message joins each crashed class name with its full stack trace.
        assertEquals(String.join("\n", crashed), 0, crashed.size());
    }
}
