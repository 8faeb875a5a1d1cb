/*
 * Shows a full-screen splash screen and saves any launch data string under "jump_scheme". It also
 * asks the server for the home page's default tab position and, after a one-second delay, opens
 * either the guide screen or the main screen. The network reply and the delayed navigation run
 * independently, so navigation does not wait for the reply. When the server replies with valid
 * JSON, the raw reply is stored, along with the parsed position if present.
 */
package com.veldaza.shop_online.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.bean.StartBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.SpUtils;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.WeakHandler;

/**
 * 欢迎界面
 */
public class SplashActivity extends BaseActivity {
    /**
     * Runs the delayed navigation; onDestroy clears it and sets it to null.
     */
    private WeakHandler mHandler = new WeakHandler();
    private static final int CODE_GET_MAIN_POSITION = 100;

    @Override
    protected boolean clipToTop() {
        return false;
    }

    @Override
    protected boolean shouldCheckService() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String dataString = getIntent().getDataString();
        // Clearing the key first means a launch without data does not leave the previous launch's
        // scheme behind.
        SpUtils.getInstance().remove("jump_scheme", true);
        if (!StringUtils.isEmpty(dataString)) {
            SpUtils.getInstance().put("jump_scheme", dataString, true);
        }
        // Fires one second after initData whether or not the position request has answered.
        mHandler.postDelayed( () -> choicePage(), 1000);

        //获取首页默认选中位置
        getSelectPosition();
    }

    private void getSelectPosition() {
        String url = "https://api.shop.example/app/position";
        post(url, null, CODE_GET_MAIN_POSITION);
    }

    @Override
    protected boolean shouldHint() {
        return false;
    }

    @Override
    protected void onPostResponse(String result, int requestCode) {
        super.onPostResponse(result, requestCode);
        // Replies that fail the JSON check are dropped, leaving values stored by an earlier launch
        // untouched.
        if (!JsonUtils.isJsonRight(result))return;
        try {
            // The raw reply is saved before parsing, so it is kept even if parsing throws or
            // yields no result_info.
            SpUtils.getInstance().put("sp_start_json", result, true);
            StartBean item = JsonParseUtil.parseObject(result, StartBean.class);
            // The position is written only when both the parsed object and its result_info exist.
            if (item!=null&&item.result_info!=null){
                int selectPosition = item.result_info.selectPosition;
                SpUtils.getInstance().put("sp_main_position", selectPosition, true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void choicePage() {
        // A missing "is_first" entry reads as true, so a first launch with no stored value goes to
        // the guide screen.
        if (sp.getBoolean("is_first", true)) {
            toGuidePage();
        } else {
            toMainPage();
        }
    }

    /**
     * Finishing the splash here and in toGuidePage takes it off the back stack, so Back from the
     * next screen does not return to it.
     */
    private void toMainPage() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void toGuidePage() {
        Intent intent = new Intent(this, GuideActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Passing null removes every pending callback, so choicePage cannot start an activity
            // after the splash is destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * 隐藏状态栏和导航栏
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void hideBottomUIMenu() {
        // Above JELLY_BEAN_MR2, that is KitKat and later, the sticky immersive flags hide both the
        // status bar and the navigation bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            View decorView = getWindow().getDecorView();
            int uiOption = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOption);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOption = View.GONE;
            decorView.setSystemUiVisibility(uiOption);
        }
    }
}
