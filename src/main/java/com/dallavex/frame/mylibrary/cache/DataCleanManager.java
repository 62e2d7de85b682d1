package com.dallavex.frame.mylibrary.cache;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Measures, formats and deletes cache folders.
 */
public class DataCleanManager {

    /**
     * Total size in bytes of a file or folder; 0 when it does not exist.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        // A null or missing path counts as 0, so sums over several folders need no checks.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        // listFiles gives null when the folder cannot be read; such a folder adds 0.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * Byte count as text, e.g. 512Byte, 1.50KB, 2.00MB.
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1024 the value is cut to whole bytes, e.g. 512.7 gives 512Byte.
            return (long) size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Rounds half up to two places: 1536 gives 1.50KB, and 1048576 reaches the next branch
            // as 1.00MB.
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        // GB is the largest unit, e.g. 2 TiB gives 2048.00GB.
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }

    /**
     * Deletes everything under the path; with deleteThisPath the path itself goes too.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        // A null or empty path does nothing.
        if (filePath == null || filePath.length() == 0) {
            return;
        }
        File file = new File(filePath);
        // Children go first, since File.delete does not remove a folder that still has contents.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFolderFile(f.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }

    /**
     * Empties the app's cache folder and every given folder, keeping the folders.
     */
    public static void cleanApplicationData(Context context, String... filepath) {
        // With false, the cache folder itself stays and only its contents go.
        deleteFolderFile(context.getCacheDir().getPath(), false);
        if (filepath != null) {
            for (String path : filepath) {
                deleteFolderFile(path, false);
            }
        }
    }
}
