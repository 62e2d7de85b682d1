/*
 * Tracks activities in one static stack in the order callers register them, with the last one
 * added on top. The kill methods finish activities and drop them from the stack,
 * killOthersActivity leaves exactly one, and getActivityByName finds a registered activity by its
 * full class name. ReturnHome combines these to go back to the main screen unless a gesture or
 * fingerprint screen is alive. Only activities passed to addActivity are seen, and the singleton
 * is created lazily without locking.
 */
package com.dallavex.frame.mylibrary.commonality;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.readystatesoftware.chuck.internal.ui.MainActivity;
import com.dallavex.frame.mylibrary.base.AppDialog;
import com.dallavex.frame.mylibrary.ui.safe.FingerprintActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class AppManager {

    /**
     * This field is static and shared by the single instance. The constructor run by getInstance
     * creates it, so methods that skip a null check rely on getInstance having run first.
     */
    private static Stack<Activity> mActivityStack;

    private static AppManager mAppManager;

    private AppManager() {
        if (mActivityStack == null) {
            mActivityStack = new Stack<Activity>();
        }
    }

    public static AppManager getInstance() {
        if (mAppManager == null) {
            mAppManager = new AppManager();
        }
        return mAppManager;
    }

    public void addActivity(Activity mActivity) {
        if (mActivityStack == null) {
            mActivityStack = new Stack<Activity>();
        }
        // There is no duplicate check, so adding the same activity twice lists it twice.
        mActivityStack.add(mActivity);
    }

    public Activity getTopActivity() {
        // lastElement throws NoSuchElementException when the stack is empty.
        return mActivityStack.lastElement();
    }

    public void killTopActivity() {
        killActivity(mActivityStack.lastElement());
    }

    public void killActivity(Activity mActivity) {
        if (mActivity != null) {
            // Removes only the first occurrence, then finishes the activity.
            mActivityStack.remove(mActivity);
            mActivity.finish();
        }
    }

    public synchronized void killActivity(Class<?>... cls) {
        if (mActivityStack == null || mActivityStack.isEmpty()) {
            return ;
        }
        // Matches are gathered first because removing from the stack while iterating over it would
        // throw ConcurrentModificationException.
        List<Activity> activities = new ArrayList<Activity>();
        for(Class<?> cl:cls) {
            for (Activity activity : mActivityStack) {
                if (activity.getClass().equals(cl)) {
                    activities.add(activity);
                }
            }
        }
        for (Activity activity : activities) {
            killActivity(activity);
        }
    }

    public void killAllActivity() {
        if (mActivityStack == null || mActivityStack.isEmpty()) {
            return;
        }
        // Finishes activities from bottom to top, then clear drops every reference, including any
        // null entries that were skipped.
        int len = mActivityStack.size();
        for (int i = 0; i < len; i++) {
            if (null != mActivityStack.get(i)) {
                mActivityStack.get(i).finish();
            }
        }
        mActivityStack.clear();
    }

    public void killOthersActivity(Activity mActivity) {

        if (mActivity == null) return;

        // Example: for stack [A, B, C] with B kept, A and C are finished and the stack becomes
        // [B]. A kept activity that was not on the stack is added anyway.
        int len = mActivityStack.size();
        for (int i = 0; i < len; i++) {
            if (null != mActivityStack.get(i) && mActivity != mActivityStack.get(i)) {
                mActivityStack.get(i).finish();
            }
        }
        mActivityStack.clear();
        mActivityStack.add(mActivity);
    }

    public boolean existActivity(String name) {
        Activity activity =getActivityByName(name);
        // Counts only an activity that is found and is not already finishing.
        return activity != null && !activity.isFinishing();
    }

    /**
     * 根据完整名字，获取Activity
     * @param name
     * @return 返回该Activity
     */
    public Activity getActivityByName(String name) {

        Activity mActivity = null;
        int len = mActivityStack.size();
        for (int i = 0; i < len; i++) {
            // The loop does not stop at a match, so with several instances of one class the
            // topmost one is returned.
            if (null != mActivityStack.get(i) && mActivityStack.get(i).getClass().getName().equals(name)) {
                mActivity = mActivityStack.get(i);
            }
        }
        return mActivity;
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            if (mActivityStack != null) {
                int len = mActivityStack.size();
                // index ends at the last match. Each match is finished, but only that last
                // position is removed.
                int index = -1;
                for (int i = 0; i < len; i++) {
                    if (null != mActivityStack.get(i) && activity == mActivityStack.get(i)) {
                        activity.finish();
                        index = i;
                    }
                }
                if (index != -1) {
                    mActivityStack.remove(index);
                }
            }
        }
    }

    /**
     * Drops the activity from the stack without finishing it.
     */
    public void remove(Activity activity) {
        if (activity != null) {
            if (mActivityStack != null) {
                mActivityStack.remove(activity);
            }
        }
    }

    public void AppExit(Context context) {
        // Any exception skips the remaining steps, including System.exit, and is ignored.
        try {
            AppDialog.INSTANCE.dismissDialog();
            killAllActivity();
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.restartPackage(context.getPackageName());
            System.exit(0);
        } catch (Exception ignored) {
        }
    }

    public void ReturnHome(Activity activity){
        // If a gesture password or fingerprint screen is alive, only the current activity finishes
        // and the stack is otherwise left as it is.
        if(!existActivity("com.dallavex.yhy.ui.safe_set.GesturePsdActivity") && !existActivity(FingerprintActivity.class.getCanonicalName())) {
            Activity home = getActivityByName("com.dallavex.yhy.MainActivity");
            if(home != null)
                getInstance().killOthersActivity(home);
            else {
                // With no registered home, the current activity is kept alone, the imported
                // MainActivity is started, and the current activity then finishes.
                getInstance().killOthersActivity(activity);
                UIController.toOtherActivity(activity,MainActivity.class);
                activity.finish();
            }
        } else activity.finish();
    }

    public boolean isHomeExits(){
        // Uses the same full-name lookup as ReturnHome and returns true when any registered
        // instance exists, whether finishing or not.
        Activity home = getActivityByName("com.dallavex.yhy.MainActivity");
        if(home != null) return true ;
        else return false ;
    }

    /*
     * 判断App 前后台是否运行
     * - true 后台
     * - false 前台运行
     */
    public static boolean isApplicationBroughtToBackground(final Context context) {
        // The importance of this app's own process: true unless it is in the foreground.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills the given object with this process's state, including its
        // importance.
        ActivityManager.getMyMemoryState(process);
        return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
