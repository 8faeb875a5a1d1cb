/*
 * Base fragment that caches the host activity and a SharedPreferences on attach and builds its
 * root view once, reusing it when the view is recreated. It calls initData after the activity is
 * created and runs onLazyLoad once per view creation, as soon as the fragment is both resumed and
 * visible to the user. get and post wrap NetUtils and route each answer back with its requestCode
 * to onPostResponse or onPostError. The loading indicator is delegated to the host BaseActivity.
 */
package com.veldaza.shop_online.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;
import com.veldaza.shop_online.activity.BaseActivity;
import com.veldaza.shop_online.utils.NetUtils;
import com.veldaza.shop_online.utils.ToastUtils;

import java.util.Map;

import okhttp3.Call;

/**
 * Function：Fragment 基类
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected View mRootView;
    //用于懒加载 判断是否已经加载过
    protected boolean mIsInitialized;
    protected boolean mIsDestroyed;
    protected String TAG;
    protected SharedPreferences sp;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        TAG = this.getClass().getSimpleName();//获取当前类名
        //这里获取到的Activity是一个缓存值
        this.mActivity = getActivity();
        // Every subclass shares the single private preferences file "sp_name".
        sp = context.getSharedPreferences("sp_name", Context.MODE_PRIVATE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //标记已初始化
        mIsInitialized = true;
        mIsDestroyed = false;
        // initView runs only for the first view; later onCreateView calls return the same root.
        if (mRootView == null) {
            mRootView = initView(savedInstanceState);
        } else {
            //复用的根View先从原父布局移除
            ViewGroup tempParent = (ViewGroup) mRootView.getParent();
            if (tempParent != null) {
                tempParent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        // Both onResume and setUserVisibleHint test this flag, and clearing it before the call
        // makes whichever arrives first with both conditions true the only one to run onLazyLoad.
        if (getUserVisibleHint() && mIsInitialized) {
            mIsInitialized = false;
            onLazyLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsDestroyed = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mIsInitialized) {
            mIsInitialized = false;
            onLazyLoad();
        }
    }

    //initView之后的逻辑多在此方法实现
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has set mRootView, so initData can use views bound in initView.
        initData(savedInstanceState);
    }

    /**
     * 初始化布局View
     */
    protected abstract View initView(Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * 懒加载，Fragment对用户可见时首次调用
     */
    protected void onLazyLoad() {}

    protected void get(String url, Map<String, String> paramMap, final int requestCode) {
        // requestCode is captured by the callback so each answer reaches the hooks tagged with the
        // code of its own request.
        NetUtils.get(url, paramMap, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the error path hides the indicator here; on success, subclasses must call
                // dismissLoading themselves.
                dismissLoading();
                ToastUtils.showError(e);
                onPostError(call, e, requestCode);
            }

            @Override
            public void onResponse(String response, int id) {
                onPostResponse(response, requestCode);
            }
        });
    }

    protected void post(String url, Map<String, String> paramMap, final int requestCode) {
        NetUtils.post(url, paramMap, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ToastUtils.showError(e);
                onPostError(call, e, requestCode);
            }

            @Override
            public void onResponse(String response, int id) {
                onPostResponse(response, requestCode);
            }
        });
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

    public void showLoading() {
        // The null check skips the call once the fragment is detached; a host that is not a
        // BaseActivity would fail the cast.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void dismissLoading() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissLoading();
        }
    }
}
