/*
 * Tests the fourth home tab (`ThreeFragment`) and the membership purchase screen, with the app
 * talking to the local server. `openMine` opens the tab and waits for the user centre to load. A
 * `Peer` that signs in with the same phone then reads the server's copy of the user, so edits are
 * checked where they are stored, not only on the page. Payment can never complete inside the app
 * here. Instead `server.markPaid` completes the last order, and revisiting the tab shows the
 * member state.
 */
package com.dallavex.yhy.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallavex.frame.mylibrary.bean.PayInfoBean;
import com.dallavex.frame.mylibrary.utils.DateUtils;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.yhy.AppTestCase;
import com.dallavex.yhy.MainActivity;
import com.dallavex.yhy.R;
import com.dallavex.yhy.adapter.BuyPriceAdapter;
import com.dallavex.yhy.ui.buy.UnlockFunctionActivity;
import com.dallavex.yhy.ui.login.LoginActivity;
import com.dallavex.yhy.utils.LoginUtils;
import com.dallavex.yhy.wicket.ShareDialog;
import com.dallavex.yhy.wicket.UnLockDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

/** The "我的" tab (jobs 19-21, 23) and the VIP screen (job 22). */
public class MinePageTest extends AppTestCase {
    /**
     * Set by `openMine`, and used by every helper below that touches the tab.
     */
    private MainActivity main;
    private ThreeFragment three;

    private void openMine() {
        consented();
        main = launch(MainActivity.class);
        tab(main, 3);
        three = (ThreeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ThreeFragment).findFirst().get();
        // This wait also applies when logged out, so `userInfoBean` must become non-null even
        // without a login.
        waitUntil("the user centre", () -> three.userInfoBean != null);
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Asks the server for this user's record through the peer's own session. This gives the stored
     * values independently of what the app shows.
     */
    private static JSONObject userOnServer(Peer phone) throws Exception {
        return phone.post("user/getUserCenter").getJSONObject("data").getJSONObject("userinfo");
    }

    /**
     * Waits until the latest toast exactly matches the given text.
     */
    private void waitToast(String text) {
        waitUntil("the toast " + text, () -> text.equals(lastToast()));
    }

    @Test
    public void loggedOutShowsLoginBlockThenTheUserAfterLogin() {
        openMine();
        assertTrue(shown(three.clWdl));
        assertFalse(shown(three.clYdl));
        three.clWdl.performClick();
        // A one-element array lets the lambda keep the intent it dequeued, since
        // `nextStartedIntent` consumes each intent only once.
        Intent[] next = {null};
        waitUntil("the login screen", () -> (next[0] = nextStartedIntent()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // `login` opens a fresh login screen itself rather than the one the tap started. The tab
        // is then expected to switch to the profile block.
        login("13950000001");
        waitUntil("the profile", () -> shown(three.clYdl));
        assertFalse(shown(three.clWdl));
        assertEquals("13950000001", three.tvName.getText().toString());
        assertTrue(shown(three.btn_hkj));
        assertFalse(shown(three.btn_renew));
        // A newly signed-in user is not a member: the unlock button shows, the renew button is
        // hidden, and `level` is "0".
        assertNotEquals("功能已解锁", three.tvHkjTitle.getText().toString());
        assertEquals("0", SPUtils.getInstance().get("level", ""));
    }

    @Test
    public void nicknameAndAvatarEditsReachTheServerAndThePage() throws Exception {
        // Logging in before `openMine` means the tab is built already signed in.
        login("13950000002");
        openMine();
        three.tvName.performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.pop_msg)).setText("小明");
        edit.findViewById(R.id.pop_confirm).performClick();
        waitUntil("the new name", () -> "小明".equals(three.tvName.getText().toString()));
        Peer phone = peer("13950000002");
        assertEquals("小明", userOnServer(phone).getString("username"));

        File picture = new File(app.getCacheDir(), "head.png");
        // An 8 by 8 PNG is written to the cache, and its exact bytes are kept so the upload can be
        // compared with them.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        byte[] bytes = Files.readAllBytes(picture.toPath());
        three.mineHead.performClick();
        shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_edit_album).performClick();
        // The album option asks for a pick. The test answers it with the file's URI.
        IntentForResult album = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        shadowOf(main).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The app then asks for a crop. Writing the bytes to the crop's output URI and returning
        // OK stands in for the cropper.
        IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        try (OutputStream out = app.getContentResolver().openOutputStream(
                crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(bytes);
        }
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        waitUntil("the new head", () -> three.mineHead.getDrawable() != null);
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        // The avatar URL stored on the server is read back one byte at a time, and it must match
        // the written PNG exactly.
        try (InputStream in = new URL(userOnServer(phone).getString("headpic")).openStream()) {
            for (int b; (b = in.read()) >= 0; ) stored.write(b);
        }
        assertArrayEquals(bytes, stored.toByteArray());
    }

    @Test
    public void monthlySwitchCallsTheServerAndFlips() throws Exception {
        login("13950000003");
        openMine();
        // The monthly switch is hidden for this user, but `performClick` still runs its click
        // listener.
        assertFalse(shown(three.btn_change));
        three.btn_change.performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        // The first dialog reports the current non-monthly state. Confirming it turns monthly on,
        // and the server's `monthly` value becomes "1".
        assertEquals("目前：非连续包月", ((TextView) hint.findViewById(R.id.pop_msg)).getText().toString());
        hint.findViewById(R.id.pop_confirm).performClick();
        waitToast("已开启连续包月");
        Peer phone = peer("13950000003");
        assertEquals("1", userOnServer(phone).getString("monthly"));
        // The second tap asks for confirmation to turn monthly off, and the server's value goes
        // back to "0".
        three.btn_change.performClick();
        hint = ShadowDialog.getLatestDialog();
        assertEquals("确认关闭连续包月？", ((TextView) hint.findViewById(R.id.pop_title)).getText().toString());
        hint.findViewById(R.id.pop_confirm).performClick();
        waitToast("已关闭连续包月");
        assertEquals("0", userOnServer(phone).getString("monthly"));
    }

    /** From a shown UnlockFunctionActivity: Alipay ends unpaid, the test pays, the tab refreshes. */
    private void payByTestAndRefresh(Activity unlock, String phone) {
        click(unlock, R.id.btn_alipay);
        click(unlock, R.id.btn_buy);
        waitToast("支付失败");
        assertFalse(LoginUtils.isMember());
        server.markPaid(server.lastOrderNo(phone));
        unlock.finish();
        tab(main, 0);
        tab(main, 3);
        waitUntil("the member state", () -> shown(three.btn_renew));
    }

    private Activity vipScreen() throws Exception {
        // Takes the screen the app asked to start, and waits until its price list has loaded.
        Activity unlock = launchNextStarted();
        assertTrue(unlock instanceof UnlockFunctionActivity);
        RecyclerView prices = unlock.findViewById(R.id.rv_price);
        waitUntil("the packages", () -> prices.getAdapter().getItemCount() > 0);
        return unlock;
    }

    @Test
    public void vipScreenListsPackagesEndsUnpaidAndATestPaidOrderMakesAMember() throws Exception {
        login("13950000004");
        openMine();
        three.btn_hkj.performClick();
        Activity unlock = vipScreen();
        List<PayInfoBean.ListBean> rows = ((BuyPriceAdapter) ((RecyclerView) unlock.findViewById(R.id.rv_price))
                .getAdapter()).getData();
        // Three packages are listed. The third is pre-selected, and the price and package name
        // shown come from that selected package.
        assertEquals(3, rows.size());
        assertEquals("18.00", rows.get(0).getPrice());
        assertEquals("月卡", rows.get(0).getTitle());
        assertEquals("1", rows.get(2).getSelect());
        assertEquals("158.00", ((TextView) unlock.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("套餐:年卡", ((TextView) unlock.findViewById(R.id.tv_tc_name)).getText().toString());

        click(unlock, R.id.btn_wechat);
        // With WeChat not installed the purchase stops at a toast. An order has still been created
        // on the server for this phone.
        click(unlock, R.id.btn_buy);
        waitToast("请先安装微信");
        assertNotNull(server.lastOrderNo("13950000004"));
        assertFalse(LoginUtils.isMember());

        payByTestAndRefresh(unlock, "13950000004");
        assertTrue(LoginUtils.isMember());
        assertFalse(shown(three.btn_hkj));
        assertEquals("功能已解锁", three.tvHkjTitle.getText().toString());
        // The expiry line formats the stored `exptime` as a date in yyyy-MM-dd form.
        assertEquals("有限期至：" + DateUtils.getDateToString(SPUtils.getInstance().get("exptime", ""), "yyyy-MM-dd"),
                three.tvHkjHint.getText().toString());
    }

    @Test
    public void shareNeedsMembershipThenReportsTheAppIsNotInstalled() throws Exception {
        login("13950000005");
        openMine();
        // A non-member's share tap shows the unlock dialog. Its `iv_all` control leads to the
        // purchase screen.
        click(main, R.id.btn_share);
        Dialog unlockDialog = ShadowDialog.getLatestDialog();
        assertTrue(unlockDialog instanceof UnLockDialog && unlockDialog.isShowing());
        unlockDialog.findViewById(R.id.iv_all).performClick();
        payByTestAndRefresh(vipScreen(), "13950000005");

        // Once the user is a member, the same tap opens the share dialog instead.
        click(main, R.id.btn_share);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
        share.findViewById(R.id.btn_wechat).performClick();
        waitToast("分享失败：没有安装应用");
        tab(main, 1);
        // The toast is reset first, because tab 1's share shows the same text. Without the reset,
        // `waitToast` would match the earlier toast at once.
        ShadowToast.reset();
        click(main, R.id.btn_weixin);
        waitToast("分享失败：没有安装应用");
        click(main, R.id.btn_qq_list);
        waitToast("未安装QQ");
    }
}
