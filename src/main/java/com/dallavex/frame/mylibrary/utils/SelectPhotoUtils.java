package com.dallavex.frame.mylibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Multi-image picking.
 */
public class SelectPhotoUtils {

    /**
     * Opens the system image picker with multiple selection; the picked images come back to the
     * Activity's onActivityResult with request code 100.
     */
    public static void pickePhoto(Context context, int maxCount) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // maxCount only turns multiple selection on or off; the picker does not cap how many
        // images come back. context must be an Activity, or the cast below throws
        // ClassCastException.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        ((Activity) context).startActivityForResult(intent, 100);
    }
}
