package com.veldaza.shop_online.utils;

public class WebUtils {
    public static String getWebUrl(String url) {
        if (url != null && !url.startsWith("http")) {
            url = "https://app.example/" + url;
        }
        return url;
    }
}
