package com.dallavex.frame.mylibrary.utils;

import android.os.Environment;

import java.io.File;

/**
 * Storage folders of the app.
 */
public class SDCardUtils {

    /**
     * Temporary pictures: camera shots and crops.
     */
    public static final String DIRS_CJTEMPPIC = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "com.dallavex.yhy" + File.separator + "CjTempPic";

    /**
     * Deletes the folder and everything in it.
     */
    public static void delDir(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    delDir(file.getPath());
                } else {
                    file.delete();
                }
            }
        }
        dir.delete();
    }
}
