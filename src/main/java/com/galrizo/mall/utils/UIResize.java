/*
 * Scales design pixels to this screen in the same way for views in a LinearLayout and in a
 * RelativeLayout. Each public method writes the scaled width and height into the view's params and
 * sets them again so the next layout uses them.
 */
package com.galrizo.mall.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Sizes a view given in the 750-px-wide design to this screen's width.
 */
public class UIResize {
    private static int scale(View view, int designPx) {
        // For example, 100 design px on a 1080px-wide screen gives round(100 × 1080 / 750) = 144.
        return Math.round(designPx * view.getResources().getDisplayMetrics().widthPixels / 750f);
    }

    public static void setLinearResizeUINew3(View view, int width, int height) {
        // The cast throws ClassCastException unless the view's params are LinearLayout params
        // (RelativeLayout params in the method below). The view must already have params.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = scale(view, width);
        params.height = scale(view, height);
        view.setLayoutParams(params);
    }

    public static void setRelativeResizeUINew3(View view, int width, int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width = scale(view, width);
        params.height = scale(view, height);
        view.setLayoutParams(params);
    }
}
