package com.calrezo.eabuyer.enterpriselife.model;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;

import org.json.JSONObject;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class PostMessageModel {

    /**
     * Publishes a forum post. "photos" carries the uploaded picture paths, each followed by a
     * comma, and is sent only when there is at least one picture.
     */
    public Flowable<JSONObject> publishPost(String title, String content, StringBuffer photos) {
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("content", content);
        if (photos != null && photos.length() > 0) {
            params.put("photos", photos.toString());
        }
        return RetrofitSingleton.getInstance().getHttpApiService().postMessage(params)
                .compose(new DefaultTransformer<JSONObject>());
    }
}
