/*
 * A settings screen that shows the version with an update check, the cache size with a clear
 * action, two web pages, a number-change screen and logout. initData registers this activity as
 * click listener on six views, fills the texts, measures the cache and starts the version check.
 * onClick then routes each click by view id. checkVersion sets mVersionBean and hasNewVersion
 * asynchronously, and confirmVersion and startDownload read them. initCache sets mCacheFile, which
 * the clear-cache dialog deletes. The download needs storage write permission, so it starts either
 * directly or from onRequestPermissionsResult.
 */
package com.veldaza.shop_online.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qiyukf.unicorn.api.Unicorn;
import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.VersionBean;
import com.veldaza.shop_online.service.DownloadService;
import com.veldaza.shop_online.utils.DialogController;
import com.veldaza.shop_online.utils.FileUtils;
import com.veldaza.shop_online.utils.ImUtils;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.LeYouMessageUtils;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.PackageUtils;
import com.veldaza.shop_online.utils.SpUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.TimeUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.veldaza.shop_online.utils.UserUtils;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * onRequestPermissionsResult matches this code to resume the download once storage access is
     * granted.
     */
    private static final int CODE_PERMISSIONS_REQUEST_EXTERNAL_STORAGE = 10;

    private VersionBean mVersionBean;
    /**
     * Stays false until checkVersion's response reports a higher versionCode; until then
     * confirmVersion only shows a toast.
     */
    private boolean hasNewVersion;

    @Bind(R.id.tvVersion)
    TextView tvVersion;
    @Bind(R.id.llCheckVersion)
    LinearLayout llCheckVersion;
    @Bind(R.id.tvCacheSize)
    TextView tvCacheSize;
    @Bind(R.id.llCleanCache)
    LinearLayout llCleanCache;
    @Bind(R.id.llShengMing)
    LinearLayout llShengMing;
    @Bind(R.id.llAboutUs)
    LinearLayout llAboutUs;
    @Bind(R.id.tvExit)
    TextView tvExit;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.llModifyNumber)
    LinearLayout llModifyNumber;
    /**
     * Set by initCache and deleted by the clear-cache thread, which removes whatever initCache
     * last resolved.
     */
    private File mCacheFile;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        llCheckVersion.setOnClickListener(this);
        llCleanCache.setOnClickListener(this);
        llShengMing.setOnClickListener(this);
        llAboutUs.setOnClickListener(this);
        tvExit.setOnClickListener(this);
        tvVersion.setText("v" + PackageUtils.getVersionName());
        tvNumber.setText(StringUtils.getAnonymousNumber());
        llModifyNumber.setOnClickListener(this);
        // initCache measures the directory synchronously on the UI thread. checkVersion returns at
        // once and updates tvVersion when the response arrives.
        initCache();
        checkVersion();
    }

    private void checkVersion() {
        // Errors are ignored, so the label keeps the installed version and hasNewVersion stays
        // false.
        NetUtils.get("https://app.shop.example/app/update.json" + "?=" + TimeUtils.getTime(), null, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (!JsonUtils.isJsonRight(response))
                    return;
                mVersionBean = JsonParseUtil.parseObject(response, VersionBean.class);
                // Parses the server's versionCode string as an int and compares it with the
                // installed code. For example, 12 against 11 marks an update, and 11 against 11
                // does not.
                if (null != mVersionBean && null != mVersionBean.result_info && Integer.parseInt(mVersionBean.result_info.versionCode) > PackageUtils.getVersionCode()) {
                    hasNewVersion = true;
                    tvVersion.setText("新版本立即更新");
                }
            }
        });
    }

    /**
     * Shows 0M when the cache directory does not exist. Otherwise it sums the byte sizes of its
     * files and formats the total with FileUtils.getDataSize. It runs again after a successful
     * clear to refresh the label.
     */
    private void initCache() {
        mCacheFile = FileUtils.getAppCacheFile(UIUtils.getContext());
        if (!mCacheFile.exists()) {
            tvCacheSize.setText("0M");
            return;
        }
        long totalSizeOfFilesInDir = FileUtils.getTotalSizeOfFilesInDir(mCacheFile);
        String dataSize = FileUtils.getDataSize(totalSizeOfFilesInDir);
        tvCacheSize.setText(dataSize);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llCheckVersion:
                confirmVersion();
                break;
            case R.id.llCleanCache:
                showClearCacheDialog();
                break;
            case R.id.llShengMing:
                // Both pages open WebActivity with title and URL extras; the about page also sends
                // the installed version name as a query parameter.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("web_title", "免责声明");
                intent.putExtra("web_url", "https://app.shop.example/html/disclaimer.html");
                startActivity(intent);
                break;
            case R.id.llAboutUs:
                Intent intentAbout = new Intent(this, WebActivity.class);
                intentAbout.putExtra("web_title", "关于我们");
                intentAbout.putExtra("web_url", "https://app.shop.example/html/about.html" + "?version=" + PackageUtils.getVersionName());
                startActivity(intentAbout);
                break;
            case R.id.tvExit:
                showExitDialog();
                break;
            case R.id.llModifyNumber:
                startActivity(new Intent(this, VerificationActivity.class));
                break;
        }
    }

    private void confirmVersion() {
        if (!hasNewVersion) {
            ToastUtils.show("未发现新版本");
        } else {
            // The download starts from onNegativeClick. It requests storage write permission if
            // not yet granted, and otherwise starts the download at once.
            new DialogController().createDialog(this, "确定更新吗？", "更新", "以后", new DialogController.OnDialogClickListener() {
                @Override
                public void onPositiveClick() {

                }

                @Override
                public void onNegativeClick() {
                    if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // The result arrives in onRequestPermissionsResult, which starts the
                        // download only when permission was granted.
                        ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_PERMISSIONS_REQUEST_EXTERNAL_STORAGE);
                    } else {
                        startDownload();
                    }
                }
            });
        }
    }

    /**
     * Passes the URL from the last version response to DownloadService. This is only reached once
     * hasNewVersion is true, which requires mVersionBean and its result_info to be non-null.
     */
    private void startDownload() {
        Intent intent = new Intent(mActivity, DownloadService.class);
        intent.putExtra("url", mVersionBean.result_info.url);
        startService(intent);
    }

    private void showExitDialog() {
        new DialogController().createDialog(this, "确定退出账号吗？", "取消", "确定", new DialogController.OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                // The server logout runs first, while UserUtils still holds the user id. After
                // that the stored profile fields, the user, the message count and the IM and
                // Unicorn sessions are cleared, and the screen closes.
                requestLogOut();
                SpUtils.getInstance().remove("img_url", true);
                SpUtils.getInstance().remove("nick_name", true);
                UserUtils.setUser(null);
                LeYouMessageUtils.clearLeYouMessageCount();
                ImUtils.exitIM();
                Unicorn.logout();
                finish();
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    private void requestLogOut() {
        String userId = UserUtils.getUserId();
        // Sends nothing when there is no user id. The response to request code 1 is not inspected
        // in this class.
        if (!StringUtils.isEmpty(userId)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", userId);
            post("https://app.shop.example/user/loginOut", params, 1);
        }
    }

    private void showClearCacheDialog() {
        new DialogController().createDialog(this, "确定清除缓存吗？", "取消", "确定", new DialogController.OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                // Deletion runs off the UI thread. The toast and the label refresh go back through
                // runOnUiThread because they touch views, and nothing is shown if deleteDir
                // returns false.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        boolean deleteDir = FileUtils.deleteDir(mCacheFile);
                        if (deleteDir) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show("清除成功");
                                    initCache();
                                }
                            });
                        }
                    }
                }).start();
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the array length first, because an interrupted permission request can return an
        // empty grantResults.
        if (requestCode == CODE_PERMISSIONS_REQUEST_EXTERNAL_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startDownload();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        tvNumber.setText(StringUtils.getAnonymousNumber());
    }
}
