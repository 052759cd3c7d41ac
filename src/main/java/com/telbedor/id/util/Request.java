/*
 * Sends asynchronous GET requests through one lazily created OkHttp client that all requests
 * share.
 */
package com.telbedor.id.util;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

public class Request {

    public static OkHttpClient client;

    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public Call get(String url, Callback callback) {
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(url)
                .get()
                .build();
        Call call = getClient().newCall(request);
        // enqueue returns at once, the callback runs later on an OkHttp worker thread, and the
        // returned Call lets the caller cancel it.
        call.enqueue(callback);
        return call;
    }

}
