package com.veldaza.shop_online.utils;

import android.net.Uri;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * A Glide url whose cache key leaves out the "token" query parameter, so an image is cached once
 * however often its token changes. The request itself still goes to the full url.
 */
public class GlideUrlNoToken extends GlideUrl {

    private final String mCacheKey;

    public GlideUrlNoToken(String url) {
        super(url);
        mCacheKey = removeToken(url);
    }

    @Override
    public String getCacheKey() {
        return mCacheKey;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideUrl && mCacheKey.equals(((GlideUrl) o).getCacheKey());
    }

    @Override
    public int hashCode() {
        return mCacheKey.hashCode();
    }

    /**
     * "a/b.jpg?token=x&w=1" gives "a/b.jpg?w=1"; urls without a token stay as they are.
     */
    private static String removeToken(String url) {
        Uri uri = Uri.parse(url);
        if (uri.isOpaque() || uri.getQueryParameter("token") == null) {
            return url;
        }
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!"token".equals(name)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        return builder.build().toString();
    }
}
