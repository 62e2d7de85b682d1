/*
 * Tests of shared helpers: dialing a number, telling whether the app is in the background, and
 * delivering bus events on a worker thread. Robolectric shadows record the started intents and
 * fake the list of running processes.
 */
package com.dallavex.frame.mylibrary.commonality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Process;

import com.dallavex.frame.mylibrary.rx.ErrorBean;
import com.dallavex.frame.mylibrary.rx.RxBusHelper;
import com.dallavex.frame.mylibrary.rx.SuccessBean;
import com.dallavex.yhy.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;

public class CommonalityTest extends AppTestCase {

    @Test
    public void callingANumberOpensTheDialerWithoutAskingForThePhonePermission() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // toCall must start a dial intent with a tel: URI. The test grants no permission;
        // ACTION_DIAL needs none, unlike ACTION_CALL.
        UIController.toCall(activity, "13900000000");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000000", dial.getDataString());
    }

    @Test
    public void theAppIsInTheBackgroundUnlessItsProcessIsInTheForeground() {
        ActivityManager.RunningAppProcessInfo mine = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(mine));
        // The shadow holds this same info object, so changing importance afterwards changes what
        // AppManager reads. A cached process counts as background; a foreground one does not.
        mine.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        assertTrue(AppManager.isApplicationBroughtToBackground(app));
        mine.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        assertFalse(AppManager.isApplicationBroughtToBackground(app));
    }

    @Test
    public void childThreadListenersGetEventsOffThePostingThread() throws Exception {
        // A capacity of one is enough for the single event; add would throw if a second event
        // arrived before the poll.
        BlockingQueue<Thread> heardOn = new ArrayBlockingQueue<>(1);
        CompositeDisposable disposables = new CompositeDisposable();
        RxBusHelper.doOnChildThread(SuccessBean.class, disposables, new RxBusHelper.OnEventListener<SuccessBean>() {
            @Override
            public void onEvent(SuccessBean successBean) {
                heardOn.add(Thread.currentThread());
            }

            @Override
            public void onError(ErrorBean errorBean) {
            }
        });
        // The posted string is expected to reach the SuccessBean listener.
        RxBusHelper.post("heavy_work");
        // Waits up to five seconds; a null result means the event never arrived.
        Thread thread = heardOn.poll(5, TimeUnit.SECONDS);
        // Disposed before the assertions, so the subscription does not outlive the test even when
        // one of them fails.
        disposables.dispose();
        assertNotNull(thread);
        assertNotSame(Thread.currentThread(), thread);
    }
}
