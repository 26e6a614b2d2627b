/*
 * Builds form parameter maps for two kinds of reply and sends both through the same replyMessage
 * endpoint, each wrapped by DefaultTransformer.
 */
package com.calrezo.eabuyer.enterpriselife.model;

import android.text.TextUtils;

import com.ea.net.transformer.DefaultTransformer;
import com.calrezo.eabuyer.common.http.RetrofitSingleton;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class ReplyMessageModel {

    public Flowable<Object> replyOwner(String id, String content, String imgUrl) {

        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("content", content);
        // The photos key is added only when an image URL is present, so a null or empty URL leaves
        // it out of the request.
        if (!TextUtils.isEmpty(imgUrl)) {
            params.put("photos", imgUrl);
        }
        return RetrofitSingleton.getInstance().getHttpApiService().replyMessage(params).compose(new DefaultTransformer<>());
    }

    public Flowable<Object> replyOther(String id, String commentId, String content) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("content", content);
        // A reply to another comment differs from an owner reply only by the added commentid key,
        // and it sends no photo.
        params.put("commentid", commentId);

        return RetrofitSingleton.getInstance().getHttpApiService().replyMessage(params)
                .compose(new DefaultTransformer<>());
    }
}
