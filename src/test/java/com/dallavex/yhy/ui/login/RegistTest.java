/*
 * Walks the registration form through each of its refusals in order: missing phone, missing code,
 * missing password, then the unticked agreement. Only after all four pass does it expect a stored
 * session whose uid matches the server's account for that phone.
 */
package com.dallavex.yhy.ui.login;

import static org.junit.Assert.assertEquals;

import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.yhy.AppTestCase;
import com.dallavex.yhy.R;

import org.junit.Test;

public class RegistTest extends AppTestCase {

    @Test
    public void registerRefusesEmptyFieldsThenLogsIn() throws Exception {
        String phone = "13920000201";
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.btn_regist);
        // Registration is reached from the login screen's button, so the test launches the
        // activity that button started.
        RegistActivity regist = (RegistActivity) launchNextStarted();
        click(regist, R.id.btn_login);
        // With both fields empty, the phone check fires first, which shows that the phone is
        // validated before the code.
        assertEquals("请输入手机号码", lastToast());
        type(regist, R.id.et_phone, phone);
        click(regist, R.id.btn_login);
        assertEquals("请输入验证码", lastToast());
        click(regist, R.id.btn_code);
        // The SMS code exists only on the server, so the test reads it there once the request has
        // arrived.
        waitUntil("the SMS code", () -> server.lastSmsCode(phone) != null);
        type(regist, R.id.et_code, server.lastSmsCode(phone));
        click(regist, R.id.btn_login);
        assertEquals("请设置登录密码", lastToast());
        // A refusal must not store a uid, and this is checked after each of the last two refusals.
        assertEquals("", SPUtils.getInstance().get("uid", ""));

        type(regist, R.id.et_psd, "secret88");
        click(regist, R.id.btn_login);
        assertEquals("请阅读并同意用户协议", lastToast());
        assertEquals("", SPUtils.getInstance().get("uid", ""));
        // Tapping ll_box ticks the agreement, which is the last field the form checks.
        click(regist, R.id.ll_box);
        click(regist, R.id.btn_login);
        waitUntil("the registration", () -> !SPUtils.getInstance().get("uid", "").isEmpty());
        assertEquals("注册成功", lastToast());
        assertEquals(phone, SPUtils.getInstance().get("entityName", ""));
        // The stored uid must be the same one the server gives any client that logs in with this
        // phone.
        assertEquals(SPUtils.getInstance().get("uid", ""), peer(phone).uid);
    }
}
