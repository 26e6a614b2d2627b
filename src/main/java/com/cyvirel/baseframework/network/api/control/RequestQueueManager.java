package com.cyvirel.baseframework.network.api.control;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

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
            requestQueue = Volley.newRequestQueue(context);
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
        if (requestQueue != null && tag != null) {
            requestQueue.cancelAll(tag);
        }
    }
}
