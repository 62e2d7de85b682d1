/*
 * Checks the help screens reached from the "my" tab and from the consent dialog: the course pager,
 * the FAQ page, the brand-specific location guides and the agreement and privacy pages. The helper
 * mine opens the tab and waits until the profile has arrived. The helper open asserts which
 * activity a button started and then launches it. The helpers assertPage and assertTab check what
 * a web page or a pager tab then shows.
 */
package com.dallavex.yhy.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.ui.web.WebViewActivity;
import com.dallavex.yhy.AppTestCase;
import com.dallavex.yhy.LucencyActivity;
import com.dallavex.yhy.MainActivity;
import com.dallavex.yhy.R;
import com.dallavex.yhy.ui.login.RegistActivity;
import com.dallavex.yhy.ui.mine.fragemnt.LocationPermissionSettingFragment;
import com.dallavex.yhy.ui.mine.fragemnt.UseCourseFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MineGuideTest extends AppTestCase {

    /** The "my" tab with its profile loaded from the server. */
    private MainActivity mine() {
        consented();
        // Clearing URL_FAQ first means the wait below passes only after the profile response has
        // written a URL from the test server into it.
        HttpCode.URL_FAQ = "";
        MainActivity main = launch(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.ac_main_radioGroup)).getChildAt(3).performClick();
        waitUntil("the profile", () -> HttpCode.URL_FAQ.startsWith(server.baseUrl()));
        return main;
    }

    private Activity open(Activity from, int button, Class<?> expected) throws Exception {
        // The button only records an intent, so the asserted class must match before the activity
        // is launched with that same intent.
        click(from, button);
        Intent next = nextStartedIntent();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return launch(expected.asSubclass(Activity.class), next);
    }

    private static void assertPage(Activity web, String title, String url) {
        assertEquals(title, ((TextView) web.findViewById(R.id.act_title_main_content)).getText().toString());
        // The title bar and the URL the WebView last loaded together identify which page opened.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** Taps a tab and checks the pager shows that page with the tab in bold. */
    private static void assertTab(Activity screen, int tab, int page) {
        click(screen, tab);
        assertEquals(page, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        // The tapped tab is recognised by its bold typeface, as well as by the pager position.
        assertEquals(Typeface.DEFAULT_BOLD, ((TextView) screen.findViewById(tab)).getTypeface());
    }

    private static void tapLink(TextView text, String word) {
        // The word must occur in the text, and the first clickable span that covers its first
        // character is the one tapped.
        int at = text.getText().toString().indexOf(word);
        ((Spanned) text.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(text);
        // The span's click starts an activity, and idle lets that start be recorded before the
        // caller looks for it.
        idle();
    }

    @Test
    public void courseTabsSwitchThePagesWithTheProfileImages() throws Exception {
        Activity course = open(mine(), R.id.btn_use_course, UseCourseActivity.class);
        ViewPager pager = course.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
            assertTrue(page instanceof UseCourseFragment);
            // Page i is given the course image number i+1 from the server's static folder, so page
            // 0 gets course_1.png.
            assertEquals(server.baseUrl() + "static/course_" + (i + 1) + ".png", page.getArguments().getString("value"));
        }
        waitUntil("the page's image from the server", () -> ((ImageView) course.findViewById(R.id.img)).getDrawable() != null);
        // The test taps the tabs from the third back to the first, so each tap moves the pager
        // instead of leaving it on a page it may already show.
        assertTab(course, R.id.tv_three, 2);
        assertTab(course, R.id.tv_two, 1);
        assertTab(course, R.id.tv_one, 0);
    }

    @Test
    public void faqOpensTheProfileFaqPage() throws Exception {
        assertPage(open(mine(), R.id.btn_faq, WebViewActivity.class), "常见问题", server.baseUrl() + "h5/faq");
    }

    @Test
    public void consentAndRegisterLinksOpenAgreementAndPrivacy() throws Exception {
        launch(LucencyActivity.class);
        // Launching this activity shows the consent dialog, and pop_msg holds the text with the
        // two links.
        TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.pop_msg);
        tapLink(msg, "《用户协议》");
        assertPage(launchNextStarted(), "用户协议", HttpCode.URL_AGREEMENT);
        // The same dialog text is reused after the first page opens, because the dialog stays on
        // the activity that was launched first.
        tapLink(msg, "《隐私政策》");
        assertPage(launchNextStarted(), "隐私政策", HttpCode.URL_PRIVACY);

        RegistActivity regist = launch(RegistActivity.class);
        // The registration screen has its own buttons for the agreement and privacy pages, and
        // they must open the same two URLs.
        assertPage(open(regist, R.id.btn_xieyi, WebViewActivity.class), "用户协议", HttpCode.URL_AGREEMENT);
        assertPage(open(regist, R.id.btn_yinsi, WebViewActivity.class), "隐私政策", HttpCode.URL_PRIVACY);
    }

    @Test
    public void locationGuideTabsSwitchTheBrandPages() throws Exception {
        Activity guide = open(mine(), R.id.btn_location_jurisdiction, LocationPermissionSettingsActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        int[] tabs = {R.id.tv_hw, R.id.tv_xm, R.id.tv_mz, R.id.tv_vivo, R.id.tv_oppo};
        // Going from the last brand back to the first makes each tap change the page, just as in
        // the course test.
        for (int i = tabs.length - 1; i >= 0; i--) {
            assertTab(guide, tabs[i], i);
            Fragment page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
            assertTrue(page instanceof LocationPermissionSettingFragment);
            // Each brand page is a LocationPermissionSettingFragment whose ll container holds
            // three children once its view exists.
            assertEquals(3, ((LinearLayout) page.getView().findViewById(R.id.ll)).getChildCount());
        }
    }
}
