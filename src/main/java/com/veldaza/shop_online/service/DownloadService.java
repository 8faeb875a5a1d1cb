/*
 * Downloads an app update from the "url" extra and installs it, reporting progress in one
 * notification. onStartCommand checks the url and the mDownloading flag, then calls
 * showProgress(0) before download, because that first call creates the notification manager and
 * builder that every later callback uses. download streams the file to update.apk in the cache
 * folder. Each progress step updates the notification. On success the notification becomes a
 * tap-to-install entry and the installer opens; on failure the notification is removed. Both
 * outcomes end in finishDownload, which clears the flag and stops the service.
 */
package com.veldaza.shop_online.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * Downloads the app update from the "url" extra into the app's cache folder, shows the progress
 * in a notification and then opens the installer for the file. One download runs at a time.
 */
public class DownloadService extends Service {

    private static final String CHANNEL_ID = "app_update";
    private static final int NOTIFICATION_ID = 1001;

    /**
     * Set before the download begins and cleared only in finishDownload, so a second start request
     * during a download is refused and its url is dropped.
     */
    private boolean mDownloading;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is handled like a missing url.
        String url = intent == null ? null : intent.getStringExtra("url");
        if (StringUtils.isEmpty(url)) {
            ToastUtils.show("下载地址有误");
            stopSelf();
            return START_NOT_STICKY;
        }
        // No stopSelf here, so the download already running keeps its service.
        if (mDownloading) {
            ToastUtils.show("正在下载中");
            return START_NOT_STICKY;
        }
        mDownloading = true;
        ToastUtils.show("开始下载");
        showProgress(0);
        download(url);
        return START_NOT_STICKY;
    }

    private void download(String url) {
        // getExternalCacheDir gives null when external storage is unavailable, hence the internal
        // cache fallback; the fixed file name means each download replaces the previous one.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(dir.getAbsolutePath(), "update.apk") {
            @Override
            public void inProgress(float progress, long total, int id) {
                // The callback reports a fraction, so 0.375 becomes 37.
                showProgress((int) (progress * 100));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mNotificationManager.cancel(NOTIFICATION_ID);
                ToastUtils.show("下载失败，请稍后重试");
                finishDownload();
            }

            @Override
            public void onResponse(File file, int id) {
                // The finished notification still holds the install intent, so the user can
                // install later if the direct launch below fails.
                Intent install = getInstallIntent(file);
                mBuilder.setContentText("下载完成，点击安装")
                        .setProgress(0, 0, false)
                        .setOngoing(false)
                        .setAutoCancel(true)
                        .setSmallIcon(android.R.drawable.stat_sys_download_done)
                        .setContentIntent(PendingIntent.getActivity(DownloadService.this, 0, install,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
                try {
                    // This works from a Service only because getInstallIntent adds
                    // FLAG_ACTIVITY_NEW_TASK.
                    startActivity(install);
                } catch (Exception e) {
                    ToastUtils.show("无法打开安装程序");
                }
                finishDownload();
            }
        });
    }

    private void finishDownload() {
        mDownloading = false;
        stopSelf();
    }

    private void showProgress(int percent) {
        // Built on the first call only; later calls just change the bar and text on the same
        // builder and notification id.
        if (mBuilder == null) {
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Low importance keeps the frequent progress updates silent.
                mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新",
                        NotificationManager.IMPORTANCE_LOW));
            }
            mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle("正在下载新版本")
                    .setOngoing(true)
                    .setOnlyAlertOnce(true);
        }
        mBuilder.setProgress(100, percent, false).setContentText(percent + "%");
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    /**
     * Opens the package installer on the file through the app's FileProvider.
     */
    private Intent getInstallIntent(File apk) {
        // The authority must match a FileProvider declared for this package; getUriForFile throws
        // if the file lies outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
