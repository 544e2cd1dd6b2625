/*
 * Subclasses GsonRequest and adds no behaviour. Its two constructors pass every argument unchanged
 * to the matching super constructor, so parsing, form params and delivery all work as in
 * GsonRequest.
 */
package com.galrizo.mall.volley;

import com.android.volley.Response;

import java.util.Map;

/**
 * The request that GsonRequestHelperNew builds: the same as GsonRequest.
 */
public class GsonRequestNew<T> extends GsonRequest<T> {
    public GsonRequestNew(int method, String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, clazz, listener, errorListener);
    }

    public GsonRequestNew(int method, String url, Class<T> clazz, Map<String, String> params, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, clazz, params, listener, errorListener);
    }
}
