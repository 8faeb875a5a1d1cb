/* Small working replacement for the OkHttp helper's built request: execute(callback) runs it
 * asynchronously on the shared OkHttpClient and delivers the result on the Android main thread. */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static Handler sMainHandler;

    private final Callable<Request> requestFactory;
    private final int id;

    public RequestCall(Callable<Request> requestFactory, int id) {
        this.requestFactory = requestFactory;
        this.id = id;
    }

    /**
     * Sends the request. The callback (may be null) gets onResponse or onError with the request id,
     * on the main thread; a call cancelled through its tag gets neither.
     */
    public <T> void execute(final Callback<T> callback) {
        Request request;
        try {
            request = requestFactory.call();
        } catch (Exception e) {
            if (callback != null) {
                post(() -> callback.onError(null, e, id));
            }
            return;
        }
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null && !call.isCanceled()) {
                    post(() -> callback.onError(call, e, id));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (callback == null || call.isCanceled()) {
                        return;
                    }
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code is: " + response.code());
                    }
                    T result = callback.parseNetworkResponse(response, id);
                    post(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    if (!call.isCanceled()) {
                        post(() -> callback.onError(call, e, id));
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    private static void post(Runnable r) {
        mainHandler().post(r);
    }
}
