/*
 * Sets a vertical scale and an alpha on each ViewPager page from its position.
 */
package com.galrizo.mall.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.support.v4.view.ViewPager;
import android.view.View;

@TargetApi(11)
public  class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 1.0f;
    private static final float MIN_ALPHA = 1.0f;

    @Override
    @SuppressLint("NewApi")
	public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setScaleY(MIN_SCALE);
            view.setAlpha(MIN_ALPHA);

        } else if (position == 0) { // [0]
            view.setScaleY(1);
            view.setAlpha(1);
        } else if (position <= 1) { // [-1,1]
            // With both constants at 1.0, the factor is 1.0 + 0 × (1 − |position|) = 1.0; a
            // MIN_SCALE of 0.75 at position 0.5 would give 0.875.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            float alphaFactor = MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position));

            view.setScaleY(scaleFactor);
            view.setAlpha(alphaFactor);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setScaleY(1);
            view.setAlpha(1);

        }
    }

}
