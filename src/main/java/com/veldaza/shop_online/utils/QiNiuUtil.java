package com.veldaza.shop_online.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

/**
 * Uploads files to Qiniu with a token the app's server hands out (card/uptokenUrl). The system
 * property "shop.server" (e.g. http://127.0.0.1:45678) sends the uploads to that host instead of
 * Qiniu's own, over plain http when its scheme is http.
 */
public class QiNiuUtil {

    private static volatile QiNiuUtil instance;
    private final UploadManager mUploadManager;
    /** The shop.server the upload manager was built for; a changed setting builds a new one. */
    private final String mServer;

    private QiNiuUtil(String server) {
        mServer = server;
        mUploadManager = new UploadManager(buildConfiguration(server));
    }

    public static QiNiuUtil getInstance() {
        String server = System.getProperty("shop.server");
        if (instance == null || !TextUtils.equals(instance.mServer, server)) {
            synchronized (QiNiuUtil.class) {
                if (instance == null || !TextUtils.equals(instance.mServer, server)) {
                    instance = new QiNiuUtil(server);
                }
            }
        }
        return instance;
    }

    private static Configuration buildConfiguration(String server) {
        Configuration.Builder builder = new Configuration.Builder();
        if (!StringUtils.isEmpty(server)) {
            Uri uri = Uri.parse(server.trim());
            String host = uri.getHost() == null ? server.trim() : uri.getHost();
            if (uri.getPort() > 0) {
                host += ":" + uri.getPort();
            }
            builder.zone(new FixedZone(new String[]{host}))
                    .useHttps(!"http".equalsIgnoreCase(uri.getScheme()));
        }
        return builder.build();
    }

    /**
     * Uploads the local file. A null key lets the server name it. The handler gets Qiniu's reply
     * (key, hash, fsize, fname, mimeType ...), which the callers parse as QiNiuBean.
     */
    public void qiNiuUpLoad(String token, String key, String filePath, UpCompletionHandler handler) {
        String name = filePath == null ? "" : filePath;
        int dot = name.lastIndexOf('.');
        String mimeType = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        UploadOptions options = mimeType == null ? null : new UploadOptions(null, mimeType, false, null, null);
        mUploadManager.put(filePath, key, token, handler, options);
    }
}
