/*
 * Stand-in for Umeng share SDK's com.umeng.socialize.weixin.view.WXCallbackActivity, the screen
 * WeChat opens to return a share result. No share reaches WeChat here, so there is no result to
 * hand on: it closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
