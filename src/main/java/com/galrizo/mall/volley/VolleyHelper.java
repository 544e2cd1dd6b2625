/*
 * Wraps one process-wide Volley RequestQueue: requests are tagged and added here, and can later be
 * cancelled as a group by tag or by filter.
 */
package com.galrizo.mall.volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.galrizo.mall.application.GalriZoApp;

/**
 * Holds the one process-wide RequestQueue. The instance is created when the class loads, so
 * GalriZoApp.getInstance() must already return the application by then.
 */
public class VolleyHelper implements Response.Listener, Response.ErrorListener{


    private static VolleyHelper instance = new VolleyHelper();

    private RequestQueue requestQueue;

    private VolleyHelper() {
        // Builds the queue from the application object rather than an Activity, so the queue keeps
        // no screen alive.
        requestQueue = Volley.newRequestQueue(GalriZoApp.getInstance());
    }

    public static VolleyHelper getInstance(){
        return instance;
    }

    /**
     * 添加请求并且设置tag
     * @param req
     * @param tag
     */
    public void addRequest(Request req, Object tag){
        // The tag is set even when it is null; such requests can then be cancelled only through
        // cancelAll with a filter.
        req.setTag(tag);
        addRequest(req);
    }

    public void addRequest(Request req){
        requestQueue.add(req);
    }

    public void cancelAllByTag(Object tag){
        // Volley's cancelAll(Object) rejects a null tag with an IllegalArgumentException, so a
        // null tag is simply ignored here.
        if (tag != null){
            requestQueue.cancelAll(tag);
        }
    }

    public void cancelAll(RequestQueue.RequestFilter filter){
        requestQueue.cancelAll(filter);
    }
    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(Object response) {

    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
