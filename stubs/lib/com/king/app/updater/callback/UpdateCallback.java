// Stands in for AppUpdater's UpdateCallback (com.king.app.updater, not served by any registry): what
// a download reports, always on the main thread. Own code, written from the project's callers.
package com.king.app.updater.callback;

import java.io.File;

public interface UpdateCallback {
    /** Called instead of starting when the same URL is already being downloaded (true). */
    void onDownloading(boolean isDownloading);

    void onStart(String url);

    /** isChange is true when the whole percentage moved since the last call. */
    void onProgress(long progress, long total, boolean isChange);

    void onFinish(File file);

    void onError(Exception e);

    void onCancel();
}
