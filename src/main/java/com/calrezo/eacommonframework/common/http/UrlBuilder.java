/*
 * Resolves request URLs and named hosts for the environment stored in LocalInfoControlCenter.
 * initUrl reads that environment code, writes the matching hosts into the static Constants fields
 * and copies them into hostMap under the ApiConstants keys. The constructor and every getUrl call
 * run initUrl first, so both getUrl and getTargetHost follow the current environment; getUrl
 * prefixes the HTTP or HTTPS host to the given path, and getTargetHost looks a host up by key.
 */
package com.calrezo.eacommonframework.common.http;

import android.util.Log;

import com.cyvirel.baseframework.common.ApiConstants;
import com.cyvirel.baseframework.network.api.constant.Constant;
import com.cyvirel.baseframework.network.api.interfaces.builder.IUrlBuilder;
import com.calrezo.eacommonframework.common.base.user.LocalInfoControlCenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Description : 逻辑关系处理.
 */
public class UrlBuilder implements IUrlBuilder {
    /**
     * Refilled by each initUrl call; a lookup gives null for a key not put here or for a host that
     * was never set.
     */
    private Map<String, String> hostMap = new HashMap<>();

    public UrlBuilder() {
        //更新当前的Url
        initUrl();
    }

    /**
     * Re-running initUrl before each request lets a change of environment take effect on the next
     * call without a new builder.
     */
    @Override
    public String getUrl(String oldUri, Constant.REQUEST_TYPE requestType) {
        //更新当前的Url
        initUrl();

        StringBuilder url = new StringBuilder();
        // A request type matching neither case adds no host, so the result is oldUri alone. Hosts
        // carry no trailing slash, so oldUri needs a leading one: HTTPS plus
        // Constants.PUSH.Path.REQ_PUSH_MAPPING gives HOST_HTTPS followed directly by that path.
        switch (requestType) {
            case HTTP:
                url.append(Constants.HOST_HTTP);
                break;
            case HTTPS:
                url.append(Constants.HOST_HTTPS);
                break;
        }
        url.append(oldUri);
        Log.i("request url","url:"+url);
        return url.toString();
    }

    public void initUrl() {
        // An environment code matching no case leaves the Constants hosts as they were, null
        // before any match, and those values are still copied into hostMap.
        switch (LocalInfoControlCenter.INSTANCES.getEnv()) {
            case Constants.Http.Environment.Command.TEST_ENV:
                //测试环境
                Constants.HOST_HTTP = "http://api4test.store.example";
                Constants.HOST_HTTPS = "https://api4test.store.example";
                Constants.HOST_UPLOAD = "http://203.0.113.10:8007/upload/file/multiUpload";
                Constants.HOST_WAP = "https://h5test.store.example";
                Constants.HOST_DOWNLOAD = "http://m4test.store.example/appdownload/app.html";
                Constants.HOST_WAP_API_KEY = "http://yms4test.store.example";
                break;
            case Constants.Http.Environment.Command.DEV_HOST:
                //开发环境
                Constants.HOST_HTTP = "http://api4dev.store.example";
                Constants.HOST_HTTPS = "https://api4dev.store.example";
                Constants.HOST_UPLOAD = "http://172.29.7.162:19080/upload/file/multiUpload";
                Constants.HOST_WAP = "https://h5dev.store.example";
                Constants.HOST_DOWNLOAD = "http://m4dev.store.example/eawx/appdownload/app.html";
                Constants.HOST_WAP_API_KEY = "http://172.30.2.50:8331";
                break;
            case Constants.Http.Environment.Command.NORMAL_ENV:
                //正式环境
                // Where the system property buyer.host is set, all hosts come from it; else the
                // production hosts.
                String host = System.getProperty("buyer.host");
                // With the property set, HTTP, HTTPS, WAP and the WAP API key all take that same
                // value, whatever scheme it has.
                Constants.HOST_HTTP = host != null ? host : "http://api.store.example";
                Constants.HOST_HTTPS = host != null ? host : "https://api.store.example";
                Constants.HOST_UPLOAD = (host != null ? host : "http://up.store.example") + "/upload/file/multiUpload";
                Constants.HOST_WAP = host != null ? host : "https://h5.store.example";
                // Derived from HOST_WAP set just above, so it must stay after that line; with the
                // property it becomes the property host plus the download path.
                Constants.HOST_DOWNLOAD = Constants.HOST_WAP + "/appdownload/app4seller.html";
                Constants.HOST_WAP_API_KEY = host != null ? host : "http://h5.store.example";
                break;
            case Constants.Http.Environment.Command.PREPARED_ENV:
                //预发布环境
                Constants.HOST_HTTP = "http://api4beta.preview.example";
                Constants.HOST_HTTPS = "https://api4beta.preview.example";
                Constants.HOST_UPLOAD = "http://up4beta.preview.example:10080/upload/file/multiUpload";
                Constants.HOST_WAP = "http://h5beta.preview.example:10080";
                Constants.HOST_DOWNLOAD = "http://wap4beta.preview.example/appdownload/app4seller.html";
                Constants.HOST_WAP_API_KEY = "http://172.30.2.50:1337";
                break;
            //预发布环境（使用域名）
            case Constants.Http.Environment.Command.PREPARED_DOMAIN_ENV:
                Constants.HOST_HTTP = "http://api4pre.store.example";
                Constants.HOST_HTTPS = "https://api4pre.store.example";
                Constants.HOST_UPLOAD = "http://up.store.example";
                Constants.HOST_WAP = "http://h5pre.store.example";
                Constants.HOST_DOWNLOAD = "http://m.store.example/appdownload/app4buyer.html";
                Constants.HOST_WAP_API_KEY = "http://172.30.2.50:1337";
                break;
            case Constants.Http.Environment.Command.TEST_ENV_2:
                //测试环境
                Constants.HOST_HTTP = "http://172.30.7.252:8025";
                Constants.HOST_HTTPS = "http://172.30.7.252:8025";
                Constants.HOST_UPLOAD = "http://203.0.113.10:8007/upload/file/multiUpload";
                Constants.HOST_WAP = "http://172.30.7.252:8128";
                Constants.HOST_DOWNLOAD = "http://m4test.store.example/appdownload/app.html";
                Constants.HOST_WAP_API_KEY = "http://yms4test.store.example";
                break;
            case Constants.Http.Environment.Command.PERF_ENV:
                //性能环境
                Constants.HOST_HTTP = "http://172.30.7.252:8025";
                Constants.HOST_HTTPS = "http://172.30.7.252:8025";
                Constants.HOST_UPLOAD = "http://203.0.113.10:8007/upload/file/multiUpload";
                Constants.HOST_WAP = "http://172.30.7.252:8025";
                Constants.HOST_DOWNLOAD = "http://m4test.store.example/appdownload/app.html";
                Constants.HOST_WAP_API_KEY = "http://172.30.2.50:1337";
                break;
        }
        // Copied after the switch so hostMap always mirrors the Constants fields, including hosts
        // kept from an earlier environment.
        hostMap.put(ApiConstants.HOST_HTTP_KEY, Constants.HOST_HTTP);
        hostMap.put(ApiConstants.HOST_HTTPS_KEY, Constants.HOST_HTTPS);
        hostMap.put(ApiConstants.HOST_UPLOAD_KEY, Constants.HOST_UPLOAD);
        hostMap.put(ApiConstants.HOST_WAP_KEY, Constants.HOST_WAP);
        hostMap.put(ApiConstants.HOST_DOWNLOAD_KEY, Constants.HOST_DOWNLOAD);
        hostMap.put(ApiConstants.HOST_WAP_API_KEY, Constants.HOST_WAP_API_KEY);
    }

    /**
     * 获取host,一般为主机地址 http://host/（空目录）
     * 例如 HOST_HTTP  http://api4dev.store.example
     *
     * @param hostKey ApiConstants中属性
     */
    @Override
    public String getTargetHost(String hostKey) {
        // For example, ApiConstants.HOST_WAP_KEY returns whatever initUrl last stored in
        // Constants.HOST_WAP for the current environment.
        return hostMap != null ? hostMap.get(hostKey) : "";
    }

    /**
     * getTargetHost
     *
     * @param part    产品如果存在多个系统，则可以按后台地址分段，part段序号
     */
    @Override
    public String getTargetHost(String hostKey, int part) {
        // Neither argument is used: every call returns the empty string rather than a host from
        // hostMap.
        return "";
    }

}
