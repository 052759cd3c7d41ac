/*
 * Keeps one Volley request queue for the whole process: onCreate stores the instance in a static
 * field, and getInstance().addToRequestQueue(...) hands each request to a queue that is created
 * the first time it is asked for.
 */
package com.telbedor.id;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley queue; screens hand their requests to it through getInstance().
 */
public class Application extends android.app.Application {

    private static Application mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized Application getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // The queue is built from the application context, not an activity, so it is not tied
            // to the lifetime of any one screen.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }
}
