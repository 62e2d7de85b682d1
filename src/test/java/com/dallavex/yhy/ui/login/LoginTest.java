/*
 * Drives the login screen end to end against the test server and checks what a login leaves in the
 * shared preferences. The first test goes through the shared login helper, the second types a
 * deliberately wrong SMS code, and the third logs in while the home screen's "my" tab is open. The
 * third test checks that the home screen returns to that tab and reloads it with the new user.
 */
package com.dallavex.yhy.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.yhy.AppTestCase;
import com.dallavex.yhy.MainActivity;
import com.dallavex.yhy.R;

import org.junit.Test;

public class LoginTest extends AppTestCase {

    @Test
    public void smsCodeLoginStoresTheUserAndClosesTheScreen() {
        // The helper returns the uid of the logged-in user, and an empty value would mean no
        // session was stored.
        String uid = login("13800000001");
        assertFalse(uid.isEmpty());
        assertEquals("13800000001", SPUtils.getInstance().get("entityName", ""));
        assertTrue(SPUtils.getInstance().get("serviceId", 0L) > 0);
    }

    @Test
    public void wrongCodeIsRefused() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phone, "13800000002");
        click(login, R.id.btn_code);
        // The presenter's verify_list is set only when the code request has been answered, so
        // typing before that would race the server.
        waitUntil("the code answer", () -> login.mPresenter.verify_list != null);
        // This always types a code the server did not send: if the last SMS code was "000000" the
        // test enters "111111", and otherwise it enters "000000".
        type(login, R.id.et_code, "000000".equals(server.lastSmsCode("13800000002")) ? "111111" : "000000");
        click(login, R.id.btn_login);
        // A non-empty toast is the only visible sign of the refusal, so the test waits for one
        // before checking that no uid was stored.
        waitUntil("the refusal", () -> lastToast() != null && !lastToast().isEmpty());
        assertEquals("", SPUtils.getInstance().get("uid", ""));
        assertFalse(login.isFinishing());
    }

    @Test
    public void openScreensReloadAfterLogin() {
        consented();
        MainActivity main = launch(MainActivity.class);
        RadioGroup tabs = main.findViewById(R.id.ac_main_radioGroup);
        tabs.getChildAt(3).performClick();
        idle();
        waitUntil("my page, logged out", () -> main.findViewById(R.id.cl_wdl).getVisibility() == View.VISIBLE);
        login("13920000101");
        // After logging in, the fourth radio button (index 3) must still be the checked one.
        assertEquals("back on my page", tabs.getChildAt(3).getId(), tabs.getCheckedRadioButtonId());
        // cl_ydl is the logged-in block and cl_wdl the logged-out block, so the page has reloaded
        // once cl_ydl is shown.
        waitUntil("my page reloaded", () -> main.findViewById(R.id.cl_ydl).getVisibility() == View.VISIBLE);
        assertEquals("13920000101", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
    }
}
