/*
 * Tests the first start: the consent dialog, then the permission dialog, then SDK setup, the
 * background service and the splash. It also tests the splash's timed hand-off to the guide on the
 * first run and to the home screen afterwards. The `is_show_service` flag in `user_data_file`
 * links the steps. It stays 0 until the permission dialog is accepted, and later launches skip the
 * dialogs because it is set.
 */
package com.dallavex.yhy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dallavex.frame.mylibrary.service.AdvertisingService;
import com.dallavex.frame.mylibrary.ui.guide.GuideActivity;
import com.dallavex.frame.mylibrary.ui.guide.SplashActivity;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.yhy.commonality.WeiZhiApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTestCase {

    /**
     * Taps a view inside a dialog and idles the main looper so the click's effects are applied.
     */
    private static void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    @Test
    public void consentThenPermissionStartsTheSdksTheServiceAndTheSplash() {
        // Both helpers are cleared so the not-null checks below prove that this flow created them.
        WeiZhiApp.mPhoneNumberAuthHelper = null;
        WeiZhiApp.mPhoneNumberAuthHelper2 = null;
        LucencyActivity lucency = launch(LucencyActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertEquals("同意", ((TextView) consent.findViewById(R.id.pop_confirm)).getText().toString());
        clickIn(consent, R.id.pop_confirm);
        // Accepting the consent alone does not set the flag. It is still 0 at this point.
        assertEquals(0, (int) SPUtils.getInstance("user_data_file").get("is_show_service", 0));

        Dialog permission = ShadowDialog.getLatestDialog();
        // The permission dialog is a different dialog, shown after the consent dialog.
        assertTrue(permission.isShowing() && permission != consent);
        clickIn(permission, R.id.yes);
        // Pressing `yes` sets the flag to 1, creates both helpers, starts `AdvertisingService` and
        // opens `SplashActivity`. The launching screen then finishes.
        assertEquals(1, (int) SPUtils.getInstance("user_data_file").get("is_show_service", 0));
        assertNotNull(WeiZhiApp.mPhoneNumberAuthHelper);
        assertNotNull(WeiZhiApp.mPhoneNumberAuthHelper2);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AdvertisingService.class.getName(), service.getComponent().getClassName());
        assertEquals(SplashActivity.class.getName(), nextStartedIntent().getComponent().getClassName());
        assertTrue(lucency.isFinishing());

        // With the flag now set, a second launch goes straight to the splash without any dialog.
        LucencyActivity next = launch(LucencyActivity.class);
        assertEquals(SplashActivity.class.getName(), nextStartedIntent().getComponent().getClassName());
        assertTrue(next.isFinishing());
    }

    @Test
    public void refusingTheConsentCloses() {
        LucencyActivity lucency = launch(LucencyActivity.class);
        // Refusing the consent closes the screen. No activity or service is started, and the flag
        // stays at 0.
        clickIn(ShadowDialog.getLatestDialog(), R.id.diss);
        assertTrue(lucency.isFinishing());
        assertNull(nextStartedIntent());
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(0, (int) SPUtils.getInstance("user_data_file").get("is_show_service", 0));
    }

    /** The guide page showing this image (the guide picks each page's image by position). */
    private static ImageView page(Activity guide, int image) {
        // The pages are the children of the banner's first child. They are matched by the resource
        // id of their drawable rather than by child index.
        ViewGroup pager = (ViewGroup) ((ViewGroup) guide.findViewById(R.id.xbanner)).getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView page = (ImageView) pager.getChildAt(i);
            if (shadowOf(page.getDrawable()).getCreatedFromResId() == image) {
                return page;
            }
        }
        throw new AssertionError("no guide page with that image");
    }

    @Test
    public void splashShowsTheGuideOnTheFirstRunAndHomeAfter() throws Exception {
        consented();
        SplashActivity splash = launch(SplashActivity.class);
        // The splash has started nothing by 2900 ms but has started the next screen by 3100 ms.
        // Its delay therefore falls in that 200 ms window.
        advance(2900);
        assertNull(nextStartedIntent());
        advance(200);
        assertTrue(splash.isFinishing());
        // On the first run the splash leads to the guide.
        Activity guide = launchNextStarted();
        assertTrue(guide instanceof GuideActivity);

        ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(R.id.xbanner)).getChildAt(0);
        // Tapping the first image moves the pager to item 1 and the second image moves it to item
        // 2. Only the third image opens `MainActivity`, and that tap also finishes the guide.
        page(guide, R.mipmap.splash_guide_1).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        page(guide, R.mipmap.splash_guide_2).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertNull(nextStartedIntent());
        page(guide, R.mipmap.splash_guide_3).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), nextStartedIntent().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        SplashActivity again = launch(SplashActivity.class);
        // After the guide has been seen, the splash goes straight to `MainActivity` once its delay
        // has passed.
        advance(3100);
        assertEquals(MainActivity.class.getName(), nextStartedIntent().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
