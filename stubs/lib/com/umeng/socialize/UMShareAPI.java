/*
 * Stand-in for Umeng share SDK's com.umeng.socialize.UMShareAPI. The share service is not rebuilt:
 * no share reaches a target app here (see ShareAction), so no share is ever pending a result.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
