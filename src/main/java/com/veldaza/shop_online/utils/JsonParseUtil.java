/*
 * Wraps one lazily created, shared Gson instance for parsing and serialising. Every method logs
 * exceptions instead of throwing: parseObject then returns null, parseMap an empty map and toJson
 * an empty string.
 */
package com.veldaza.shop_online.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * 使用Gson进行数据解析与转换
 */
public class JsonParseUtil {

    private static Gson mGson;

    private JsonParseUtil() {
    }

    /**
     * 数据解析
     */
    public static <T> T parseObject(String json, Class<T> type) {
        T t = null;
        try {
            if (mGson == null) {
                mGson = new Gson();
            }
            // Gson returns null for null or empty input, so callers still need a null check.
            t = mGson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static HashMap<String, String> parseMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        try {
            if (mGson == null) {
                mGson = new Gson();
            }
            // The TypeToken keeps the generic map type, so values are read as strings.
            map = mGson.fromJson(json, new TypeToken<HashMap<String, String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public static String toJson(Object obj) {
        String json = "";
        try {
            if (mGson == null) {
                mGson = new Gson();
            }
            json = mGson.toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
