/*
 * Two steps make the string, and the caller feeds the first step's result into the second.
 * buildOrderParamMap copies eight fields of the bean into a key-sorted map. buildOrderParam then
 * joins them as key=value pairs separated by &, with each value URL-encoded as UTF-8.
 */
package com.galrizo.mall.utils;

import android.content.Context;

import com.galrizo.mall.bean.AliPayBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the Alipay order string from the order that the server made and signed.
 */
public class OrderInfoUtil2_0 {
    /**
     * context is never read. Null getter values still go into the map, and encode later writes
     * them as empty strings.
     */
    public static Map<String, String> buildOrderParamMap(Context context, AliPayBean.AliPayBaseBean bean) {
        Map<String, String> params = new TreeMap<>();
        params.put("app_id", bean.getApp_id());
        params.put("method", bean.getMethod());
        params.put("charset", bean.getCharset());
        params.put("sign_type", bean.getSign_type());
        params.put("timestamp", bean.getTimestamp());
        params.put("version", bean.getVersion());
        params.put("notify_url", bean.getNotify_url());
        params.put("biz_content", bean.getBiz_content());
        return params;
    }

    public static String buildOrderParam(Map<String, String> map) {
        List<String> keys = new ArrayList<>(map.keySet());
        // A TreeMap is already in key order, and this sort gives the same app_id, biz_content,
        // charset ordering for any other Map passed in.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(encode(map.get(key)));
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            // URLEncoder turns spaces into + and escapes & and =, so a value such as the
            // biz_content JSON cannot split a pair.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
