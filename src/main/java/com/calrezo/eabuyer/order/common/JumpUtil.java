/*
 * Two static navigation helpers. jump builds a router request from a page alias, a request code
 * and a bundle, then hands it to the root router together with the given context. jumpH5Page wraps
 * a URL and a parameter map into an H5 request and opens it on whichever activity is current.
 */
package com.calrezo.eabuyer.order.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.web.BuyerH5PageHelper;
import com.calrezo.eacommonframework.web.PageH5Request;

import java.util.HashMap;

public class JumpUtil {
    /**
     * 跳转到指定原生页面
     * @param requestCode
     * @param targetName
     * @param bundle
     */
    public static void jump(Context context, int requestCode, String targetName, Bundle bundle) {
        PageRouterRequest.Builder builder = PageRouterRqBuilder.INSTANCE.getBuilder();
        PageRouterRequest request = builder.alias(targetName).requestCode(requestCode).paramBundle(bundle).build();
        RootComponentJumping.INSTANCES.onJump(context, request);

    }

    /**
     * 跳转到指定H5页面
     * @param params
     * @param targetUrl
     */
    public static void jumpH5Page(HashMap<String ,String> params, String targetUrl) {
        PageH5Request pageH5Request = new PageH5Request.Builder()
                .targetUrl(targetUrl)
                .paramsMap(params)
                .build();
        // No context is passed in, so the web page is opened from the activity that
        // ActivityManager tracks as current.
        Activity activity = ActivityManager.INSTANCE.getCurrentActivity();
        BuyerH5PageHelper.INSTANCES.openWebPage(activity, pageH5Request);
    }
}
