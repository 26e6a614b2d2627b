package com.calrezo.buyer.common.volley.toolbox;

import android.content.Context;

import com.calrezo.buyer.common.volley.RequestQueue;

public class Volley {

    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue(com.android.volley.toolbox.Volley.newRequestQueue(context));
    }
}
