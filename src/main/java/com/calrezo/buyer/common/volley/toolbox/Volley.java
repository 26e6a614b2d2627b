package com.calrezo.buyer.common.volley.toolbox;

import android.content.Context;

import com.android.volley.toolbox.NoCache;
import com.calrezo.buyer.common.volley.RequestQueue;

/**
 * A started request queue of the served Volley, over HttpURLConnection (UrlConnectionNetwork), without a response cache
 * (the app's answers are not cached).
 */
public class Volley {

    public static RequestQueue newRequestQueue(Context context) {
        com.android.volley.RequestQueue queue = new com.android.volley.RequestQueue(new NoCache(),
                new UrlConnectionNetwork());
        queue.start();
        return new RequestQueue(queue);
    }
}
