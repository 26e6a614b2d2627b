/*
 * Built only through NetWorkApiControlCenter, since its constructor is package-private. The queue
 * itself is created only on the first addRequest or getRequestQueue.
 */
package com.cyvirel.baseframework.network.api.control;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

/**
 * The app's one Volley request queue, started on first use.
 */
public class RequestQueueManager {
    private RequestQueue requestQueue;
    private final Context context;

    RequestQueueManager(Context context) {
        this.context = context;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Responses are cached in a "volley" folder inside the app's cache directory. start
            // runs once, guarded by synchronized and the null check.
            requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                    new UrlConnectionNetwork());
            requestQueue.start();
        }
        return requestQueue;
    }

    /** Queues the request, tagged so that cancelAll(tag) can drop it. */
    public void addRequest(Request<?> request, Object tag) {
        if (tag != null) {
            request.setTag(tag);
        }
        getRequestQueue().add(request);
    }

    public void cancelAll(Object tag) {
        // Before the first request there is no queue to cancel, and a null tag is skipped.
        if (requestQueue != null && tag != null) {
            requestQueue.cancelAll(tag);
        }
    }
}
