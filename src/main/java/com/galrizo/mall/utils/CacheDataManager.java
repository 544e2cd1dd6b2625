/*
 * Reports and clears two cache folders, the app's internal one and its external one.
 * getTotalCacheSize adds up both trees through the recursive getFolderSize and turns the byte
 * total into text with getFormatSize. clearAllCache runs deleteDir on both. The two public methods
 * are independent, so neither has to be called first.
 */
package com.galrizo.mall.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The size of the app's caches, and their clearing.
 */
public class CacheDataManager {
    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir() can be null when external storage is unavailable, and
        // getFolderSize counts a null or missing folder as 0 bytes.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Only the folder's contents are removed, and the folder itself stays. Subfolders are emptied
     * first so that child.delete() can remove them. A failed delete is not reported.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    deleteDir(child);
                }
                child.delete();
            }
        }
    }

    /**
     * For example, 500 gives "500B", 1536 gives "1.50KB" and 3145728 gives "3.00MB". Locale.US
     * keeps the decimal separator a dot whatever the device language is.
     */
    private static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", size / (1024.0 * 1024));
    }
}
