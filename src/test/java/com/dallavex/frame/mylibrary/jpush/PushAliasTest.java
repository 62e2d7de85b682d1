/*
 * Checks that setting and then removing the push alias stores and clears it in the
 * "jpush_alias_file" preferences, and that the helper logs a result for each action. The results
 * are read back from the log under the helper's tag.
 */
package com.dallavex.frame.mylibrary.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.dallavex.frame.mylibrary.cache.CommonFunction;
import com.dallavex.yhy.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class PushAliasTest extends AppTestCase {

    private static String lastResult() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TagAliasOperatorHelper");
        // Takes the newest entry; with no entries under the tag, get(-1) throws.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void aliasIsSetThenRemovedAndEachAnswerHandled() {
        SharedPreferences push = app.getSharedPreferences("jpush_alias_file", Context.MODE_PRIVATE);
        CommonFunction.setAlias("13960000001");
        idle();
        assertEquals("13960000001", push.getString("alias", null));
        // The sequence is read right after the set, and the delete is expected to log the next
        // number.
        int set = TagAliasOperatorHelper.sequence;
        assertEquals("alias action " + set + " done, alias: 13960000001", lastResult());

        CommonFunction.delAlias("13960000001");
        idle();
        assertNull(push.getString("alias", null));
        assertEquals("alias action " + (set + 1) + " done, alias: null", lastResult());
    }
}
