/*
 * Checks two rule sets: the membership checks of LoginUtils for combinations of stored level,
 * expiry time and uid, and the type conversions of SPUtils when a value is read with a default of
 * another type. Each membership case is encoded as one string so that one assertion covers the
 * result, the jump result and the screen opened.
 */
package com.dallavex.yhy.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.yhy.AppTestCase;

import org.junit.Test;

public class RulesTest extends AppTestCase {

    /** isMember / isMemberToJump / the screen the jump opened, for these stored values. */
    private String member(String level, String exptime) {
        // Both values are stored before each check, so every case starts from its own level and
        // exptime and not from the previous case.
        SPUtils.getInstance().put("level", level);
        SPUtils.getInstance().put("exptime", exptime);
        boolean jump = LoginUtils.isMemberToJump(app);
        idle();
        Intent next = nextStartedIntent();
        // The result takes the form "member/jump/screen", with the screen given as the simple
        // class name or "-" when nothing was started, such as
        // "false/false/UnlockFunctionActivity".
        return LoginUtils.isMember() + "/" + jump + "/"
                + (next == null ? "-" : next.getComponent().getClassName().replaceAll(".*\\.", ""));
    }

    @Test
    public void membershipNeedsLevelOrUnexpiredTime() {
        consented();
        // The expiry time is in seconds, so past is a minute ago and future is an hour from now.
        long now = System.currentTimeMillis() / 1000;
        String past = String.valueOf(now - 60), future = String.valueOf(now + 3600);
        // Without a uid the jump goes to login, even though level "1" already counts as a member.
        assertEquals("true/false/LoginActivity", member("1", future));
        SPUtils.getInstance().put("uid", "1001");
        // Once a uid is stored, a level of 0 with an expired time is not a member and is sent to
        // UnlockFunctionActivity.
        assertEquals("false/false/UnlockFunctionActivity", member("0", past));
        // Either level "1" or an expiry time still in the future is enough, and then nothing is
        // started.
        assertEquals("true/true/-", member("1", past));
        assertEquals("true/true/-", member("0", future));
        assertEquals("false/false/UnlockFunctionActivity", member("", ""));
        assertEquals("false/false/UnlockFunctionActivity", member(null, null));
    }

    @Test
    public void preferencesKeepTypesAndConvertToTheDefaultsType() {
        // A named file keeps these values apart from the default preferences, as the last check of
        // the group shows.
        SPUtils sp = SPUtils.getInstance("user_loc_file");
        sp.put("s", "x");
        sp.put("i", 5);
        sp.put("l", 1L << 40);
        sp.put("d", 31.2345678901);
        sp.put("b", true);
        sp.put("f", 1.5f);
        assertEquals("x", sp.get("s", ""));
        assertEquals(5, (int) sp.get("i", 0));
        assertEquals(1L << 40, (long) sp.get("l", 0L));
        assertEquals(31.2345678901, sp.get("d", 0.0), 0);
        assertTrue(sp.get("b", false));
        assertEquals(1.5f, sp.get("f", 0f), 0);

        // A stored int read with a String default returns "5", and read with a long default
        // returns 5L.
        assertEquals("5", sp.get("i", ""));
        assertEquals(5L, (long) sp.get("i", 0L));
        assertEquals("true", sp.get("b", ""));
        sp.put("n", "7");
        // The text "7" read with an int default converts to 7, while "x" cannot be converted and
        // returns the default 3.
        assertEquals(7, (int) sp.get("n", 0));
        assertEquals(3, (int) sp.get("s", 3));
        assertEquals(0, (int) SPUtils.getInstance().get("i", 0));

        // Storing null removes the key, so a later read returns whatever default is passed.
        sp.put("s", null);
        assertEquals("gone", sp.get("s", "gone"));
        assertFalse(sp.get("missing", false));
    }
}
