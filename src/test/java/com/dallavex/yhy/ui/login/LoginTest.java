package com.dallavex.yhy.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.yhy.AppTestCase;
import com.dallavex.yhy.R;

import org.junit.Test;

public class LoginTest extends AppTestCase {

    @Test
    public void smsCodeLoginStoresTheUserAndClosesTheScreen() {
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
        waitUntil("the code answer", () -> login.mPresenter.verify_list != null);
        type(login, R.id.et_code, "000000".equals(server.lastSmsCode("13800000002")) ? "111111" : "000000");
        click(login, R.id.btn_login);
        waitUntil("the refusal", () -> lastToast() != null && !lastToast().isEmpty());
        assertEquals("", SPUtils.getInstance().get("uid", ""));
        assertFalse(login.isFinishing());
    }
}
