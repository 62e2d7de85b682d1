package com.dallavex.frame.mylibrary.base;

import android.app.Application;
import android.content.Context;

/**
 * Application base that keeps the application Context for code without one of its own.
 */
public class BaseApplication extends Application {
    /**
     * Null until onCreate has run. It holds the application Context, so keeping it static holds no
     * Activity.
     */
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
