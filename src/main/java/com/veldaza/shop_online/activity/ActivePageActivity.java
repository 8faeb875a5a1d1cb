/*
 * Full-screen promotion page that counts down from three seconds and closes itself. It offers a
 * skip label and an image that opens the passed URL in WebActivity, sending the user to login
 * first when no user id is stored. The countdown runs on a WeakHandler: it restarts from KEEP_TIME
 * on every onResume and is cancelled in onPause. Back presses are ignored, so the page closes only
 * by skip, timeout or opening the link.
 */
package com.veldaza.shop_online.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.UserUtils;
import com.veldaza.shop_online.utils.WeakHandler;

public class ActivePageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Countdown length in milliseconds.
     */
    private static final long KEEP_TIME = 3000;
    private static final int CODE_START_LOGIN = 10;
    @Bind(R.id.ivGoBuy)
    ImageView ivGoBuy;
    @Bind(R.id.tvSkip)
    TextView tvSkip;

    private WeakHandler mHandler = new WeakHandler();
    private long mRemTime;
    /**
     * Read from the "url" extra and forwarded to WebActivity as "web_url".
     */
    private String mUrl;

    @Override
    protected void initView(Bundle savedInstanceState) {
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_active_page);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mUrl = getIntent().getStringExtra("url");
        tvSkip.setOnClickListener(this);
        ivGoBuy.setOnClickListener(this);
    }

    private void resetText() {
        // Shows whole seconds left. From 3000 the label reads 3, 2, 1 and then 0, and on the 0
        // tick the page finishes, about three seconds after resume.
        tvSkip.setText(mRemTime / 1000 + "S跳过");
        if (mRemTime <= 0) {
            finish();
        } else {
            mRemTime -= 1000;
            // Each tick re-posts itself one second later; this chain is what onPause and onResume
            // cancel.
            mHandler.postDelayed(() -> resetText(), 1000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivGoBuy:
                // An empty user id means not logged in. Login is started for a result, and a
                // RESULT_OK in onActivityResult continues to the web page.
                if (StringUtils.isEmpty(UserUtils.getUserId())) {
                    startActivityForResult(new Intent(this, LoginActivity.class), CODE_START_LOGIN);
                } else {
                    goActivePage();
                }
                break;
            case R.id.tvSkip:
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops pending ticks so the page cannot finish itself while in the background.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any leftover tick before restarting, so two countdown chains never run at once.
        mHandler.removeCallbacksAndMessages(null);
        mRemTime = KEEP_TIME;
        resetText();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login leaves the user here, and onResume restarts the countdown.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CODE_START_LOGIN:
                goActivePage();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit path, including skip, timeout and opening the link, uses the fade-out
        // animation.
        overridePendingTransition(0, R.anim.activity_alpha_out);
    }

    private void goActivePage() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("web_url", mUrl);
        startActivity(intent);
        // Closing here keeps the promotion from showing again when the user returns from the web
        // page.
        finish();
    }

    @Override
    protected boolean clipToTop() {
        return false;
    }
}
