package com.veldaza.shop_online.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folder: its size and clearing it.
 */
public class FileUtils {

    /**
     * The app's internal cache folder, where the image and video caches live.
     */
    public static File getAppCacheFile(Context context) {
        return context.getCacheDir();
    }

    /**
     * Bytes used by the file, or by every file under the folder.
     */
    public static long getTotalSizeOfFilesInDir(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += getTotalSizeOfFilesInDir(child);
            }
        }
        return total;
    }

    /**
     * Short size text: 0 gives "0M", then B, K, M or G with two decimals, e.g. 1572864 gives
     * "1.50M".
     */
    public static String getDataSize(long size) {
        if (size <= 0) {
            return "0M";
        }
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fK", size / 1024f);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fM", size / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.2fG", size / 1024f / 1024f / 1024f);
    }

    /**
     * Deletes the folder with everything in it; true when nothing is left.
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete() || !dir.exists();
    }
}
