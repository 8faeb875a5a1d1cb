/* Small working replacement for the OkHttp helper's POST builder that sends one string body. */
package com.zhy.http.okhttp.builder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    protected Request createRequest() {
        MediaType type = mediaType != null ? mediaType : MediaType.parse("text/plain;charset=utf-8");
        // A null content is sent as an empty body here, whereas the library rejects null content
        // with an exception.
        RequestBody body = RequestBody.create(type, content == null ? "" : content);
        return newRequestBuilder(url).post(body).build();
    }
}
