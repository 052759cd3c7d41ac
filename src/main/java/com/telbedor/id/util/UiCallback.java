/*
 * Subclasses implement onBody. onResponse reads the whole body as a string on OkHttp's thread,
 * then posts onBody to the activity through runOnUiThread, so onBody may touch views.
 */
package com.telbedor.id.util;

import android.app.Activity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * A Request.get callback for screens: reads the answer's body off the main thread and hands it
 * to onBody on the activity's UI thread. A failed call is only logged.
 */
public abstract class UiCallback implements Callback {

    private final Activity activity;

    public UiCallback(Activity activity) {
        this.activity = activity;
    }

    protected abstract void onBody(String body);

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read here, before posting, so the network read does not run on the UI
        // thread. It is final so the Runnable can capture it.
        final String body = response.body().string();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onBody(body);
            }
        });
    }
}
