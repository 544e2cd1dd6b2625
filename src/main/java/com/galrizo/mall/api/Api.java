/*
 * Lazily builds one ApiService through Retrofit and keeps it in a static field, so every caller
 * shares the same instance. Responses are decoded with Gson and returned as RxJava 2 types such as
 * Flowable. The base address comes from the server_url string resource read through GalriZoApp, so
 * the first call has to come after the application has been created.
 */
package com.galrizo.mall.api;

import com.galrizo.mall.R;
import com.galrizo.mall.application.GalriZoApp;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one ApiService, on the server address of the string resource server_url.
 */
public class Api {
    private static ApiService apiService;

    public static ApiService getDefault() {
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(GalriZoApp.getInstance().getString(R.string.server_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
