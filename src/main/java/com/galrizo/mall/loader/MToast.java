/*
 * Static toast helpers that forward every call to the DisplayToast singleton, so all toasts share
 * one display path and one dismiss path.
 */
package com.galrizo.mall.loader;

import android.widget.Toast;

/**
 * Description:自定义Toast
 */

public class MToast {

    private MToast(){ }

    public static void shortToast(String content) {
        DisplayToast.getInstance().display(content, Toast.LENGTH_SHORT);
    }

    public static void longToast(String content) {
        DisplayToast.getInstance().display(content, Toast.LENGTH_LONG);
    }

    /**
     * Passes duration through unchanged, whereas shortToast and longToast fix it to
     * Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void timeToast(String content, int duration) {
        DisplayToast.getInstance().display(content, duration);
    }

    /**
     * The int overloads mirror the String ones and hand the int unchanged to DisplayToast's own
     * int overload.
     */
    public static void shortToast(int content) {
        DisplayToast.getInstance().display(content, Toast.LENGTH_SHORT);
    }

    public static void longToast(int content) {
        DisplayToast.getInstance().display(content, Toast.LENGTH_LONG);
    }

    public static void timeToast(int content, int duration) {
        DisplayToast.getInstance().display(content, duration);
    }

    public static void cancel() {
        DisplayToast.getInstance().dismiss();
    }
}
