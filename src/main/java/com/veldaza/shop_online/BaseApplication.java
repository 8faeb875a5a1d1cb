package com.veldaza.shop_online;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.bumptech.glide.request.target.ViewTarget;
import com.veldaza.shop_online.im.MyIMConversationListOperation;
import com.veldaza.shop_online.im.MyIMConversationListUI;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The application: keeps the context and the current activity for the utils, and hands the
 * network layer its OkHttp client.
 */
public class BaseApplication extends Application {
    public static Context gContext;
    public static YWIMKit mIMKit;
    private static WeakReference<Activity> sCurrentActivity = new WeakReference<>(null);

    static {
        // Glide keeps its requests under its own tag id (settable once per process), which leaves
        // setTag(Object) to the app's lists, which tag their image views.
        ViewTarget.setTagId(R.id.glide_tag);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        gContext = this;
        OkHttpUtils.initClient(createClient());
        // The IM kit's conversation list (the message centre) draws its rows and handles their
        // taps with these.
        AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT, MyIMConversationListUI.class);
        AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_OPERATION_POINTCUT, MyIMConversationListOperation.class);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sCurrentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sCurrentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static Activity getCurrentActivity() {
        return sCurrentActivity.get();
    }

    /**
     * When the system property shop.server names a server (for instance http://127.0.0.1:45678),
     * every request goes there, keeping its path and query.
     */
    public static HttpUrl redirect(HttpUrl url) {
        String server = System.getProperty("shop.server");
        HttpUrl target = server == null ? null : HttpUrl.parse(server);
        if (target == null) {
            return url;
        }
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    private static OkHttpClient createClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    return chain.proceed(request.newBuilder().url(redirect(request.url())).build());
                })
                .build();
    }
}
