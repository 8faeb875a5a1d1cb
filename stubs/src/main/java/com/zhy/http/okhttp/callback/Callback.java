/* Small working replacement for the OkHttp helper's callback base: the response is parsed on the
 * OkHttp thread, the other methods are called on the Android main thread. */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    /** Download progress: {@code progress} is a fraction from 0 to 1 of {@code total} bytes. */
    public void inProgress(float progress, long total, int id) {
    }

    /** Turns a successful response into the result; runs off the main thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** {@code call} is null when the request could not even be built (e.g. a bad url). */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
