/*
 * Sets up app-wide services once per process: it stores itself for getInstance first, then
 * initialises SPHelper and the image loader's default configuration before any screen runs.
 */
package com.galrizo.mall.application;

import android.app.Application;

import com.galrizo.mall.utils.SPHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class GalriZoApp extends Application {
    private static GalriZoApp instance;

    public static GalriZoApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SPHelper.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
