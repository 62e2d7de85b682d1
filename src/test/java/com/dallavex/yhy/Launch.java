/*
 * Starts the app the way a launcher would and records each screen it reaches, without clicking
 * anything. A local API server is started and the base URL is pointed at it. The loop builds the
 * first activity from a launcher intent, lets the main looper's clock run, then prints and saves
 * the screen and its dialogs with `show`. It then builds whatever activity the app started next.
 * `print` and `save` both work on a window's decor view, so a screen and each of its dialogs are
 * handled the same way.
 */
package com.dallavex.yhy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallavex.apiserver.LocalApiServer;
import com.dallavex.frame.mylibrary.net.HttpCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start example: does the host's part of starting the app (README: mvn -q test -Dtest=Launch).
 * Starts the local API server, launches LucencyActivity with the launcher's intent, follows the
 * activities the app starts while the clock runs, and for each screen prints its class, title and
 * visible texts (dialogs included) and saves a PNG under target/launch/. It clicks nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        // The server and the base URL are set up before any activity exists, so the app's first
        // request already goes to the local server.
        LocalApiServer server = new LocalApiServer();
        server.start();
        HttpCode.BASE_URL = server.baseUrl();
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), LucencyActivity.class);
            Activity activity = Robolectric.buildActivity(LucencyActivity.class, intent).setup().get();
            // At most eight screens are followed. The loop also ends early once the app starts no
            // further activity and `activity` becomes null.
            for (int screen = 1; activity != null && screen <= 8; screen++) {
                // Each screen gets 40 steps of 100 ms, which is 4 seconds of looper clock for
                // timers to fire. The short real sleep in each step gives background threads time
                // to post their answers back to the main looper.
                for (int i = 0; i < 40; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(5);
                }
                show(screen, activity);
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // Intents without a component are requests to the system rather than one of the
                // app's screens. They are only logged and then skipped.
                while (next != null && next.getComponent() == null) {
                    System.out.println("(the app asks the system for " + next.getAction() + ")");
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
                // The next screen is built from the exact intent the app started, so its extras
                // reach it.
                activity = next == null ? null : Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            // The server is stopped even when a screen throws.
            server.stop();
        }
    }

    /**
     * Dialogs owned by another activity are skipped, and so are dialogs that are no longer
     * showing. Dialogs with no owner activity are always included. Each dialog's index `i` becomes
     * part of its PNG name.
     */
    private static void show(int screen, Activity activity) throws Exception {
        System.out.println("== screen " + screen + ": " + activity.getClass().getName()
                + "  title: " + activity.getTitle());
        View root = activity.getWindow().getDecorView();
        print(root, "   ");
        save(root, "screen" + screen);
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = 0; i < dialogs.size(); i++) {
            Dialog dialog = dialogs.get(i);
            if (!dialog.isShowing() || dialog.getOwnerActivity() != null && dialog.getOwnerActivity() != activity) {
                continue;
            }
            System.out.println("   dialog " + dialog.getClass().getSimpleName() + ":");
            View view = dialog.getWindow().getDecorView();
            print(view, "      ");
            save(view, "screen" + screen + "-dialog" + i);
        }
    }

    /**
     * An invisible view is returned at once, so its whole subtree is left out. Any `TextView`
     * subclass with non-empty text, such as a button, is printed.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    private static void save(View view, String name) throws Exception {
        // A view that was never laid out reports zero size. It falls back to a 1080 px width and
        // measures its height with AT_MOST up to 1920, so dialog content gets its natural height.
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            // The height is clamped to at least 1, because a bitmap cannot be created with a zero
            // dimension.
            height = Math.max(view.getMeasuredHeight(), 1);
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/launch/" + name + ".png");
        // `mkdirs` creates target/launch on the first save.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (saved " + file + ")");
    }
}
