/*
 * Adds a Gson parse step to Volley's request cycle. Volley calls parseNetworkResponse on a worker
 * thread and then deliverResponse, which passes the parsed object to the listener. A failed parse
 * goes to the error listener as a ParseError. getParams supplies the form body when a map was
 * given.
 */
package com.galrizo.mall.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A Volley request whose answer Gson parses into the given class; a POST sends the map as form fields.
 */
public class GsonRequest<T> extends Request<T> {
    /**
     * One Gson per request, with default settings, so JSON keys map to fields by their names.
     */
    private final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Map<String, String> params;
    private final Response.Listener<T> listener;

    public GsonRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // Passes null params, so getParams falls back to Volley's default body.
        this(method, url, clazz, null, listener, errorListener);
    }

    public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> params, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.params = params;
        this.listener = listener;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley writes a body only for methods that carry one, such as POST. For GET the map is
        // not sent, so values must be in the url.
        return params != null ? params : super.getParams();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header and falls back to UTF-8 when the
            // header names none. parseCacheHeaders lets Volley's cache follow the server's cache
            // headers.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            // An unknown charset or malformed JSON becomes a ParseError. JSON that parses but
            // lacks fields still succeeds, with those fields left at their defaults.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // Called only for a successful parse, so listener must not be null.
        listener.onResponse(response);
    }
}
