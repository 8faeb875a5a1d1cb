package com.veldaza.shop_online.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.manager.HintManager;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.utils.UIUtils;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import okhttp3.Call;

/**
 * Function：Activity 基类: initView/initData, requests routed by request code, the loading
 * overlay and the shared "sp_name" preferences.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity mActivity;
    protected SharedPreferences sp;
    protected String TAG;
    private View mLoadingView;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        TAG = getClass().getSimpleName();
        sp = getSharedPreferences("sp_name", Context.MODE_PRIVATE);
        if (isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Content is laid out under a translucent status bar; clipToTop keeps it below the bar.
        if (shouldFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initView(savedInstanceState);
        if (shouldFullScreen() && clipToTop()) {
            findViewById(android.R.id.content).setPadding(0, UIUtils.getStatusBarHeight(), 0, 0);
        }
        initData(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (shouldHint()) {
            HintManager.getInstance().showMessages(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDisposables.dispose();
    }

    /**
     * Background work that ends with this page.
     */
    protected void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    /**
     * A touch outside the focused input closes the keyboard.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isShouldHideInput(getCurrentFocus(), ev)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Whether the touch falls outside the focused input box.
     */
    public boolean isShouldHideInput(View v, MotionEvent ev) {
        if (!(v instanceof EditText)) {
            return false;
        }
        Rect rect = new Rect();
        v.getGlobalVisibleRect(rect);
        return !rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    /**
     * 初始化布局View
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Whether the content starts below the status bar; full-screen pages return false.
     */
    protected boolean clipToTop() {
        return true;
    }

    /**
     * Whether this page wants dark status bar icons on its light title bar.
     */
    protected boolean dartMode() {
        return true;
    }

    /**
     * Whether the page draws under a translucent status bar; pages that colour the bar themselves
     * return false.
     */
    public boolean shouldFullScreen() {
        return true;
    }

    public boolean isLandscape() {
        return false;
    }

    /**
     * Whether the loading overlay closes by itself when a reply arrives; pages that chain
     * requests under one overlay return false and close it themselves.
     */
    public boolean isNeedDismiss() {
        return true;
    }

    /**
     * Whether the loading overlay shows its message under the indicator.
     */
    public boolean ifShowMessage() {
        return false;
    }

    /**
     * Whether this page may check for a service that waits for the user's confirmation.
     */
    protected boolean shouldCheckService() {
        return true;
    }

    /**
     * Whether pushed hint messages are shown on this page.
     */
    protected boolean shouldHint() {
        return true;
    }

    /**
     * On error, loading is dismissed and a toast shown before onPostError. On success,
     * onPostResponse must dismiss loading itself. requestCode routes the reply.
     */
    protected void get(String url, Map<String, String> paramMap, final int requestCode) {
        NetUtils.get(url, paramMap, new RequestCallback(requestCode));
    }

    protected void post(String url, Map<String, String> paramMap, final int requestCode) {
        NetUtils.post(url, paramMap, new RequestCallback(requestCode));
    }

    /**
     * 请求结果返回
     * @param response    返回结果
     * @param requestCode 对应的请求码
     */
    protected void onPostResponse(String response, int requestCode) {
    }

    protected void onPostError(Call call, Exception e, int requestCode) {
    }

    private class RequestCallback extends StringCallback {
        private final int requestCode;

        RequestCallback(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            dismissLoading();
            ToastUtils.showError(e);
            onPostError(call, e, requestCode);
        }

        @Override
        public void onResponse(String response, int id) {
            if (isNeedDismiss()) {
                dismissLoading();
            }
            onPostResponse(response, requestCode);
        }
    }

    /**
     * Covers the content with the loading overlay; repeated calls keep the one overlay.
     */
    public void showLoading() {
        if (mLoadingView == null) {
            mLoadingView = View.inflate(this, R.layout.loading_layout, null);
            TextView tvLoading = mLoadingView.findViewById(R.id.tvLoading);
            tvLoading.setText("加载中...");
            tvLoading.setVisibility(ifShowMessage() ? View.VISIBLE : View.GONE);
            ((ViewGroup) findViewById(android.R.id.content)).addView(mLoadingView);
        }
        ((AVLoadingIndicatorView) mLoadingView.findViewById(R.id.loading)).show();
    }

    public void dismissLoading() {
        if (mLoadingView != null) {
            ((ViewGroup) findViewById(android.R.id.content)).removeView(mLoadingView);
            mLoadingView = null;
        }
    }
}
