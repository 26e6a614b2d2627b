/*
 * Serves web view requests from local files when the request's authority and cut path are
 * registered in the host map of BridgeResourceCaches. Both working intercept methods take the same
 * route: fetch the per-authority resource map, cut the path through IGetInterfaceData, resolve a
 * local file for a registered path, and wrap it in a WebResourceResponse. Entries typed
 * "json/json" are answered as JavaScript with open CORS headers and also trigger getInterfaceData;
 * other entries use their own MIME type. Any failure gives null, which leaves the request to the
 * web view's normal loading.
 */
package com.cyvirel.baseframework.websource.model;

import android.net.Uri;
import android.os.Build;

import com.cyvirel.baseframework.common.utils.BaseCommonControlCenter;
import com.cyvirel.baseframework.jsbridge.interfaces.InterceptRequestResource;
import com.cyvirel.baseframework.websource.impl.GetInterfaceData;
import com.cyvirel.baseframework.websource.interfaces.IGetInterfaceData;
import com.cyvirel.baseframework.websource.utils.BridgeResourceCaches;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Description: 通用本地资源拦截处理模式
 */
public class CommonInterceptRequestResource implements InterceptRequestResource {

    /**
     * Charset passed to every response built here.
     */
    private final String ENCODING = "UTF-8";
    private final String LOCAL_FILE_AUTHORITY = "file:///android_asset/";
    private ExecutorService eService;
    private String businessDir;
    private IGetInterfaceData mIGetInterfaceData;

    public CommonInterceptRequestResource() {
        if (mIGetInterfaceData == null) {
            // Helper used by both intercept methods for path cutting, file path lookup and the
            // data fetch after json/json hits.
            mIGetInterfaceData = new GetInterfaceData();
        }
    }

    /**
     * ajax请求追加token参数
     */
    @Override
    public String buildUrl(WebView mWebView, String url) {
        // A plain substring test: "list.do?req=ajax" becomes "list.do?req=ajax&token=" plus the
        // token from BaseCommonControlCenter, and other URLs come back unchanged.
        if (url.contains("req=ajax")) {
            url = url + "&token=" + BaseCommonControlCenter.INSTANCES.getBaseLocalInfoBuilder().getToken();
        }
        return url;
    }

    @Override
    public WebResourceResponse onInterceptRequestResource(WebView mWebView, String url) {
        WebResourceResponse resourceResponse = null;
        Uri uri = Uri.parse(url);
        Logger.d("cut url  uri拦截路径uri：：" + uri);
        String path = uri.getPath();
        Logger.d("cut url  获取资源路径path：：" + path);
        Map<String, Map<String, RequestResource>> mapHost = BridgeResourceCaches.INSTANCES.getMapLocalHost();
        Map<String, RequestResource> mapRequestResource = null;
        // A null or empty host map skips the lookup, so mapRequestResource stays null and the
        // method returns null.
        if (mapHost != null && !mapHost.isEmpty()) {
            // Keyed by authority, i.e. host plus any port, so the same path on another host is not
            // served.
            mapRequestResource = mapHost.get(uri.getAuthority());
        }
        businessDir = BridgeResourceCaches.INSTANCES.getBusinessDir();

        Logger.d("cut url  uri.getAuthority()：：" + uri.getAuthority());
        Logger.d("cut url  host主机mapRequestResource：：" + mapRequestResource);
        if (null != mapRequestResource) {
            // Registered keys are compared against the cut path, not the raw one from the URI.
            path = mIGetInterfaceData.getCutPath(path, "");
            if (mapRequestResource.containsKey(path)) {
                // Below API 11 nothing is intercepted and null is returned.
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        // A null MIME type throws here; the outer catch turns that into a null
                        // response.
                        if (mapRequestResource.get(path).getMimeType().equals("json/json")) {
                            String localTargetRes = mIGetInterfaceData.getFilePath(uri.getAuthority(), path);
                            try {
                                Logger.d("cut url  替换的文件：：" + localTargetRes);
                                File file = new File(localTargetRes);
                                if (file.exists()) {
                                    Map<String, String> headers = new HashMap<String, String>();
                                    headers.put("Access-Control-Allow-Origin", "*");
                                    headers.put("Access-Control-Allow-Headers", "Content-Type");
                                    // Status 200 with an empty reason phrase; the CORS headers let
                                    // pages from any origin read the data. The open stream is
                                    // handed to the web view.
                                    resourceResponse = new WebResourceResponse("application/javascript", ENCODING, 200, "", headers, new FileInputStream(file));
                                } else {
                                    // A missing file leaves the response null, so the request goes
                                    // to the network.
                                    Logger.d("cut url  数据请求资源文件不存在：：");
                                }
                            } catch (Exception e) {
                                Logger.d("cut url，.do直接访问网络资源");
                            } finally {
                                // Runs whether the file was served, missing or failed to open, so
                                // every json/json hit requests the interface data for this file
                                // path.
                                mIGetInterfaceData.getInterfaceData(localTargetRes, uri);
                            }
                        } else {
                            String localTargetRes = mIGetInterfaceData.getFilePath(uri.getAuthority(), path);
                            // A missing file makes FileInputStream throw, and the outer catch
                            // returns null instead.
                            resourceResponse = new WebResourceResponse(mapRequestResource.get(path).getMimeType(), ENCODING, new FileInputStream(new File(localTargetRes)));
                        }
                    } catch (Exception e) {
                        resourceResponse = null;
                    }
                }
            }
        }
        return resourceResponse;
    }

    /**
     * 拦截本地资源文件
     *
     * @param mWebView WebView
     * @param request  请求url
     * @return 本地资源文件
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView mWebView, WebResourceRequest request) {
        WebResourceResponse resourceResponse = null;
        // The URI comes straight from the request instead of being parsed from a string.
        Uri uri = request.getUrl();
        String path = uri.getPath();
        Logger.d("cut", "Request  uri拦截路径uri：：" + uri);
        Logger.d("cut", "Request  获取资源路径path：：" + path);
        Map<String, Map<String, RequestResource>> mapHost = BridgeResourceCaches.INSTANCES.getMapLocalHost();
        Map<String, RequestResource> mapRequestResource = mapHost.get(uri.getAuthority());
        businessDir = BridgeResourceCaches.INSTANCES.getBusinessDir();

        Logger.d("cut Request  uri.getAuthority()：：" + uri.getAuthority());
        Logger.d("cut Request  host主机mapRequestResource：：" + mapRequestResource);
        if (null != mapRequestResource) {
            // From here on the steps match the String overload: cut, look up, then serve json/json
            // or plain files.
            path = mIGetInterfaceData.getCutPath(path, "");
            if (mapRequestResource.containsKey(path)) {
                if (Build.VERSION.SDK_INT >= 11) {
                    try {
                        if (mapRequestResource.get(path).getMimeType().equals("json/json")) {
                            String localTargetRes = mIGetInterfaceData.getFilePath(uri.getAuthority(), path);
                            try {
                                File file = new File(localTargetRes);
                                if (file.exists()) {
                                    Map<String, String> headers = new HashMap<String, String>();
                                    headers.put("Access-Control-Allow-Origin", "*");
                                    headers.put("Access-Control-Allow-Headers", "Content-Type");
                                    resourceResponse = new WebResourceResponse("application/javascript", ENCODING, 200, "", headers, new FileInputStream(file));
                                } else {
                                    Logger.d("cut request  数据请求资源文件不存在：：");
                                }
                            } catch (Exception e) {
                            } finally {
                                // As above, the data fetch runs for each json/json hit, including
                                // a missing file or failed open.
                                mIGetInterfaceData.getInterfaceData(localTargetRes, uri);
                            }
                        } else {
                            String TargetRes = mIGetInterfaceData.getFilePath(uri.getAuthority(), path);
                            resourceResponse = new WebResourceResponse(mapRequestResource.get(path).getMimeType(), ENCODING, new FileInputStream(new File(TargetRes)));
                        }
                    } catch (Exception e) {
                        resourceResponse = null;
                    }
                }
            }
        }
        return resourceResponse;
    }

    /**
     * Always null, so requests routed through this overload are never served locally.
     */
    @Override
    public WebResourceResponse onInterceptRequestResource(WebView mWebView, WebResourceRequest request) {
        return null;
    }


}
