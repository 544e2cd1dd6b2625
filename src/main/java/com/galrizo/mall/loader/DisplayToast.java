/*
 * Keeps the last Toast it showed in a lazily created singleton. display cancels that toast before
 * making and showing a new one with the application context, so a new text does not wait behind
 * the old one.
 */
package com.galrizo.mall.loader;

import android.widget.Toast;

import com.galrizo.mall.application.GalriZoApp;

/**
 * One toast for the whole app: a new text replaces the one showing.
 */
public class DisplayToast {
    private static DisplayToast instance;
    private Toast toast;

    public static DisplayToast getInstance() {
        if (instance == null) {
            instance = new DisplayToast();
        }
        return instance;
    }

    public void display(String content, int duration) {
        dismiss();
        toast = Toast.makeText(GalriZoApp.getInstance(), content, duration);
        toast.show();
    }

    /**
     * Resolves the resource id through the application first.
     */
    public void display(int content, int duration) {
        display(GalriZoApp.getInstance().getString(content), duration);
    }

    public void dismiss() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
