/*
 * An enum singleton that prepares WebView URLs. webUrl makes a relative path absolute against the
 * configured WAP host, and addEnvUrl appends an env query parameter whose value builder derives
 * from the environment in LocalInfoControlCenter.
 */
package com.calrezo.eacommonframework.common.base.util;

import android.text.TextUtils;

import com.cyvirel.baseframework.common.ApiConstants;
import com.cyvirel.baseframework.common.utils.network.NetWorkApiUntil;
import com.cyvirel.baseframework.network.api.interfaces.builder.IUrlBuilder;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;
import com.calrezo.eacommonframework.common.http.Constants;

import java.net.URL;

public enum WebViewUtils {
    INSTANCES;

    private String httpPrefix = "http://";
    private String httpsPrefix = "https://";


    public static final String ENV = "env";

    public String webUrl(String url) {
        String wabUrl;
        if (url.contains(httpPrefix) || url.contains(httpsPrefix)) {
            //含有前缀，可以加载
            wabUrl = url;
        } else {
            // The host is prefixed as it is: a path "a.html" becomes the host string followed
            // directly by "a.html", with no slash inserted.
            IUrlBuilder build = NetWorkApiUntil.instance.getNetWorkApi().getNetWorkApiBuilder().getUrlBuilder();
            String preAndSuffix = build.getTargetHost(ApiConstants.HOST_WAP_KEY);
            wabUrl = preAndSuffix + url;
        }
        return wabUrl;
    }


    public String addEnvUrl(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                url = "";
            } else {
                // '#' is removed only for parsing; the parameter is appended to the original
                // string.
                String temp = url.replaceAll("#", "");
                URL tempUrl = new URL(temp);
                String envStr = tempUrl.getQuery();
                // A URL whose query is "a=1" gains "&env=" plus the code, one with no query gains
                // "?env=", and one whose query already contains env= is returned unchanged.
                if (TextUtils.isEmpty(envStr) || !envStr.contains("env=")) {
                    char key = TextUtils.isEmpty(tempUrl.getQuery()) ? '?' : '&';
                    StringBuilder sb = new StringBuilder(url);
                    sb.append(key + "env=" + builder());
                    url = sb.toString();
                }

            }
        } catch (Exception e) {
            // A string that new URL cannot parse, for example one with no protocol, makes the
            // method return "".
            e.printStackTrace();
            try {
                url = "";
            } catch (Exception e2) {

            }
        }

        return url;
    }


    /**
     * Maps the environment command to a short code; both prepared environments give "pre", and any
     * value not listed gives "test".
     */
    private String builder() {
        String builder;
        switch (LocalInfoControlCenter.INSTANCES.getEnv()) {
            case Constants.Http.Environment.Command.TEST_ENV:
                builder = "test";
                break;
            case Constants.Http.Environment.Command.DEV_HOST:
                builder = "dev";
                break;
            case Constants.Http.Environment.Command.NORMAL_ENV:
                builder = "idc";
                break;
            case Constants.Http.Environment.Command.PREPARED_ENV:
                builder = "pre";
                break;
            case Constants.Http.Environment.Command.PREPARED_DOMAIN_ENV:
                builder = "pre";
                break;
            case Constants.Http.Environment.Command.PERF_ENV:
                builder = "perf";
                break;
            default:
                builder = "test";
                break;
        }
        return builder;
    }
}
