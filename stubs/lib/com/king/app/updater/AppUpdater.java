// Replaces AppUpdater (com.king.app.updater, not served by any registry). Own code, written from the
// project's callers: downloads the update's URL with OkHttp on a background thread into the app's
// files dir, reporting progress to the UpdateCallback on the main thread; on success it vibrates
// and/or plays the notification sound when asked to. It does not launch an installer.
package com.king.app.updater;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import androidx.annotation.NonNull;

import com.king.app.updater.callback.UpdateCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AppUpdater {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** URLs being downloaded now. */
    private static final Set<String> RUNNING = Collections.synchronizedSet(new HashSet<>());

    private final Context mContext;
    private final String mUrl;
    private final String mFilename;
    private final boolean mVibrate, mSound;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private UpdateCallback mCallback;

    private AppUpdater(Context context, Builder builder) {
        mContext = context.getApplicationContext();
        mUrl = builder.url;
        String name = builder.filename;
        if (name == null || name.isEmpty()) {
            name = Uri.parse(mUrl).getLastPathSegment();
        }
        mFilename = name == null || name.isEmpty() ? "update.apk" : name;
        mVibrate = builder.vibrate;
        mSound = builder.sound;
    }

    public AppUpdater setUpdateCallback(UpdateCallback callback) {
        mCallback = callback;
        return this;
    }

    /** Starts the download, unless this URL is already being downloaded. */
    public void start() {
        if (!RUNNING.add(mUrl)) {
            report(cb -> cb.onDownloading(true));
            return;
        }
        new Thread(this::download, "AppUpdater").start();
    }

    private void download() {
        report(cb -> cb.onStart(mUrl));
        File file = new File(mContext.getFilesDir(), mFilename);
        File part = new File(file.getPath() + ".part");
        Call call = CLIENT.newCall(new Request.Builder().url(mUrl).build());
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + mUrl);
            }
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : -1;
                    boolean change = total <= 0 || percent != lastPercent;
                    lastPercent = percent;
                    long progress = done;
                    report(cb -> cb.onProgress(progress, total, change));
                }
            }
            if (file.exists() && !file.delete() || !part.renameTo(file)) {
                throw new IOException("cannot write " + file);
            }
            RUNNING.remove(mUrl);
            mMain.post(this::signalDone);
            report(cb -> cb.onFinish(file));
        } catch (IOException e) {
            RUNNING.remove(mUrl);
            part.delete();
            if (call.isCanceled()) {
                report(UpdateCallback::onCancel);
            } else {
                report(cb -> cb.onError(e));
            }
        }
    }

    private void signalDone() {
        if (mVibrate) {
            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200);
            }
        }
        if (mSound) {
            Ringtone ringtone = RingtoneManager.getRingtone(mContext,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        }
    }

    private interface Report {
        void to(UpdateCallback callback);
    }

    private void report(Report report) {
        mMain.post(() -> {
            if (mCallback != null) {
                report.to(mCallback);
            }
        });
    }

    public static class Builder {
        private String url;
        private String filename;
        private boolean vibrate, sound;

        /** The URL of the file to download (the name is as callers spell it). */
        public Builder serUrl(@NonNull String url) {
            this.url = url;
            return this;
        }

        /** The name of the file in the app's files dir; by default the URL's last path segment. */
        public Builder setFilename(String filename) {
            this.filename = filename;
            return this;
        }

        /** Vibrate when the download is done. */
        public Builder setVibrate(boolean vibrate) {
            this.vibrate = vibrate;
            return this;
        }

        /** Play the notification sound when the download is done. */
        public Builder setSound(boolean sound) {
            this.sound = sound;
            return this;
        }

        public AppUpdater build(@NonNull Context context) {
            return new AppUpdater(context, this);
        }
    }
}
