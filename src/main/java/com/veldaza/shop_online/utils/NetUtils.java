package com.veldaza.shop_online.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Requests with the common parameters that identify the user.
 */
public class NetUtils {

    public static void get(String url, Map<String, String> params, Callback<?> callback) {
        OkHttpUtils.get().url(url).params(addParams(params)).build().execute(callback);
    }

    public static void post(String url, Map<String, String> params, Callback<?> callback) {
        OkHttpUtils.post().url(url).params(addParams(params)).build().execute(callback);
    }

    /**
     * A multipart post; the caller adds its files and executes it.
     */
    public static PostFormBuilder postFile(String url, Map<String, String> params) {
        return OkHttpUtils.post().url(url).params(addParams(params));
    }

    /**
     * Adds the logged-in user's id, unless the caller gave one; null gives a new map.
     */
    public static Map<String, String> addParams(Map<String, String> params) {
        Map<String, String> map = params == null ? new HashMap<>() : new HashMap<>(params);
        String userId = UserUtils.getUserId();
        if (!TextUtils.isEmpty(userId) && !map.containsKey("userId")) {
            map.put("userId", userId);
        }
        return map;
    }

    /**
     * Appends the common parameters that the url does not carry yet.
     */
    public static String getWebUrlWithParams(String url) {
        if (url == null) {
            return "";
        }
        Uri uri = Uri.parse(url);
        StringBuilder params = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : addParams(null).entrySet()) {
                if (!TextUtils.isEmpty(param.getValue()) && StringUtils.isEmpty(uri.getQueryParameter(param.getKey()))) {
                    params.append(param.getKey()).append("=")
                            .append(URLEncoder.encode(param.getValue(), "UTF-8")).append("&");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (params.length() == 0) {
            return url;
        }
        params.deleteCharAt(params.length() - 1);
        return url + (url.contains("?") ? "&" : "?") + params;
    }
}
