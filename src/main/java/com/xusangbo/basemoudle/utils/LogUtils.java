package com.xusangbo.basemoudle.utils;

import android.util.Log;

/**
 * Logs at error level; a null message is written as "null".
 */
public class LogUtils {
    public static void loge(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
