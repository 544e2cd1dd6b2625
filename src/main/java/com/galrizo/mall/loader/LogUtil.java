/*
 * Static wrappers over android.util.Log at info, error, debug and verbose levels. Each of the
 * eight methods logs only while IS_SHOW is true.
 */
package com.galrizo.mall.loader;

import android.util.Log;

public final class LogUtil {

    private static final String TAG = "LOG";
    /**
     * Every method checks this single switch, so setting it to false silences all output from this
     * class without touching callers.
     */
    private static final Boolean IS_SHOW = true;

    private LogUtil(){ }

    /**
     * The one-argument forms log under the fixed tag "LOG". The two-argument forms below use the
     * caller's tag instead.
     */
    public static void i(String msg) {
        if (IS_SHOW) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (IS_SHOW) {
            Log.e(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (IS_SHOW) {
            Log.d(TAG, msg);
        }
    }

    public static void v(String msg) {
        if (IS_SHOW) {
            Log.v(TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (IS_SHOW) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (IS_SHOW) {
            Log.e(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (IS_SHOW) {
            Log.d(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (IS_SHOW) {
            Log.v(tag, msg);
        }
    }

}
