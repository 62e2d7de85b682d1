/*
 * Stand-in for the JPush client SDK's cn.jpush.android.api.JPushInterface (alias calls only). The
 * push service is not rebuilt: this device's alias is recorded in the "jpush_alias_file"
 * preferences (key "alias"), and each operation is answered with a broadcast to the app's
 * JPushMessageReceiver.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {

    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_SEQUENCE = "sequence";
    public static final String EXTRA_ALIAS = "alias";
    public static final String EXTRA_ERROR_CODE = "error_code";

    private static final String ALIAS_FILE = "jpush_alias_file";
    private static final String KEY_ALIAS = "alias";

    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences(ALIAS_FILE, Context.MODE_PRIVATE).edit().putString(KEY_ALIAS, alias).apply();
        answer(context, sequence, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences(ALIAS_FILE, Context.MODE_PRIVATE).edit().remove(KEY_ALIAS).apply();
        answer(context, sequence, null);
    }

    private static void answer(Context context, int sequence, String alias) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_SEQUENCE, sequence);
        intent.putExtra(EXTRA_ALIAS, alias);
        // Always 0 (success) here; the JPush SDK can answer nonzero codes, for example when the
        // network fails.
        intent.putExtra(EXTRA_ERROR_CODE, 0);
        context.sendBroadcast(intent);
    }
}
