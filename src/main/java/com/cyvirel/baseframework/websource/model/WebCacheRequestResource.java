/*
 * Serves static assets (scripts, stylesheets and images) from a disk LRU cache and fills that
 * cache on a miss. Both working intercept methods run the same steps: match the last path
 * segment's ending against cacheType, hash the URL without its query into a key, and look the key
 * up in the DiskLruCache held by WebCacheUtils. A miss starts DownCacheFile and returns null, so
 * the web view loads that copy itself; a hit wraps the entry's first stream with a MIME type
 * picked from the matched ending. Any exception yields null as well.
 */
package com.cyvirel.baseframework.websource.model;

import android.net.Uri;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.utils.BaseCommonControlCenter;
import com.cyvirel.baseframework.jsbridge.interfaces.InterceptRequestResource;
import com.cyvirel.baseframework.websource.utils.DiskLruCache;
import com.cyvirel.baseframework.websource.utils.FileUtils;
import com.cyvirel.baseframework.websource.utils.WebCacheUtils;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;

/**
 * Description: 本地缓存资源拦截处理模式
 */
public class WebCacheRequestResource implements InterceptRequestResource {

    /**
     * The last path segment is matched by its ending and the first hit picks the
     * MIME type, e.g. "app.min.js" matches ".js".
     */
    private static final String[] cacheType = {".js", ".css", ".jpeg", ".jpg", ".gif", ".png", ".bmp"};
    /**
     * Charset passed to every response built here.
     */
    private final String ENCODING = "UTF-8";
    private ExecutorService eService;

    public WebCacheRequestResource() {
        // The disk cache is opened here; both intercept methods take the current one from
        // WebCacheUtils, which opens a new one after deleteCacheFile closed it.
        WebCacheUtils.getInstance().creatDiskLruCache();
    }

    private static String cacheKeyFor(Uri uri) {
        return FileUtils.hashKeyForDisk(uri.getScheme() + "://" + uri.getAuthority() + uri.getPath());
    }

    @Override
    public WebResourceResponse onInterceptRequestResource(WebView mWebView, String url) {
        WebResourceResponse resourceResponse = null;
        Uri uri = Uri.parse(url);
        if (!TextUtils.isEmpty(uri.getLastPathSegment())) {
            String tag = uri.getLastPathSegment();
            Logger.d("webCache====>Request  uri拦截路径uri：：" + uri);
            // The loop returns at the first matching ending, so at most one cache lookup runs per
            // request.
            for (int x = 0; x < cacheType.length; x++) {
                if (tag.endsWith(cacheType[x])) {
                    InputStream inputStream = null;
                    String key = cacheKeyFor(uri);
                    Logger.d("webCache====>文件：" + tag + "对应的key::" + key);

                    try {
                        //查找内存是否存在，
                        boolean isMemoryCache = false;
                        if (!isMemoryCache) {
                            DiskLruCache diskLruCache = WebCacheUtils.getInstance().getDiskLruCache();
                            // A null snapshot means no readable entry for this key.
                            DiskLruCache.Snapshot snapShot = diskLruCache.get(key);
                            if (snapShot == null) {
                                Logger.d("webCache====>" + key + "缓存文件不存在,启动下载");
                                DiskLruCache.Editor editor = null;
                                // The download is given the full URL, query included, while the
                                // key omits it; null is returned so this request goes to the
                                // network.
                                WebCacheUtils.getInstance().DownCacheFile(null, diskLruCache, key, uri.toString());
                                return resourceResponse;
                            } else {
                                Logger.d("webCache====>" + key + "~~DiskLruCache缓存文件存在,直接使用");
                                // Value index 0 is the only stream read from the entry.
                                inputStream = snapShot.getInputStream(0);
                            }
                        } else {
                            Logger.d("webCache====>" + key + "~~mMemoryCache缓存文件存在,直接使用");
                        }
                        try {
                            // MIME type from the ending: ".js" gives "application/x-javascript",
                            // ".jpg" and ".jpeg" give "image/jpeg", and the rest drop the dot, so
                            // ".png" gives "image/png".
                            if (TextUtils.equals(cacheType[x], ".js")) {
                                resourceResponse = new WebResourceResponse("application/x-javascript", ENCODING, inputStream);
                            } else if (TextUtils.equals(cacheType[x], ".css")) {
                                resourceResponse = new WebResourceResponse("text/css", ENCODING, inputStream);
                            } else if (TextUtils.equals(cacheType[x], ".jpeg") || TextUtils.equals(cacheType[x], ".jpg")) {
                                resourceResponse = new WebResourceResponse("image/jpeg", ENCODING, inputStream);
                            } else {
                                resourceResponse = new WebResourceResponse("image/" + cacheType[x].substring(1, cacheType[x].length()), ENCODING, inputStream);
                            }
                        } catch (Exception e) {
                        }
                        // If building the response failed, the empty catch above leaves it null
                        // and null is returned.
                        return resourceResponse;
                    } catch (Exception e) {
                        // Any error from the cache lookup or from reading the snapshot ends in a
                        // null response.
                        return resourceResponse;
                    }
                }
            }
        }
        // No ending matched, so the request is left to the web view.
        return resourceResponse;
    }

    @Override
    public String buildUrl(WebView mWebView, String url) {
        // Same token append as in CommonInterceptRequestResource: a URL containing "req=ajax" gets
        // "&token=" and the current token added.
        if (url.contains("req=ajax")) {
            url = url + "&token=" + BaseCommonControlCenter.INSTANCES.getBaseLocalInfoBuilder().getToken();
        }

        return url;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView mWebView, WebResourceRequest request) {
        WebResourceResponse resourceResponse = null;
        // Same steps as the String overload, with the URI taken straight from the request.
        Uri uri = request.getUrl();
        if (!TextUtils.isEmpty(uri.getLastPathSegment())) {
            String tag = uri.getLastPathSegment();
            Logger.d("webCache====>Request  uri拦截路径uri：：" + uri);
            for (int x = 0; x < cacheType.length; x++) {
                if (tag.endsWith(cacheType[x])) {
                    InputStream inputStream = null;
                    String key = cacheKeyFor(uri);
                    Logger.d("webCache====>文件：" + tag + "对应的key::" + key);

                    try {
                        //查找内存是否存在，
                        boolean isMemoryCache = false;
                        if (!isMemoryCache) {
                            DiskLruCache diskLruCache = WebCacheUtils.getInstance().getDiskLruCache();
                            DiskLruCache.Snapshot snapShot = diskLruCache.get(key);
                            if (snapShot == null) {
                                Logger.d("webCache====>" + key + "缓存文件不存在,启动下载");
                                DiskLruCache.Editor editor = null;
                                // Miss: start the download into the cache and let this request
                                // load from the network.
                                WebCacheUtils.getInstance().DownCacheFile(null, diskLruCache, key, uri.toString());
                                return resourceResponse;
                            } else {
                                Logger.d("webCache====>" + key + "~~DiskLruCache缓存文件存在,直接使用");
                                // Hit: the cached bytes become the response body.
                                inputStream = snapShot.getInputStream(0);
                            }
                        } else {
                            Logger.d("webCache====>" + key + "~~mMemoryCache缓存文件存在,直接使用");
                        }
                        try {
                            if (TextUtils.equals(cacheType[x], ".js")) {
                                resourceResponse = new WebResourceResponse("application/x-javascript", ENCODING, inputStream);
                            } else if (TextUtils.equals(cacheType[x], ".css")) {
                                resourceResponse = new WebResourceResponse("text/css", ENCODING, inputStream);
                            } else if (TextUtils.equals(cacheType[x], ".jpeg") || TextUtils.equals(cacheType[x], ".jpg")) {
                                resourceResponse = new WebResourceResponse("image/jpeg", ENCODING, inputStream);
                            } else {
                                resourceResponse = new WebResourceResponse("image/" + cacheType[x].substring(1, cacheType[x].length()), ENCODING, inputStream);
                            }
                        } catch (Exception e) {
                        }
                        // Returns after the first matching ending, null if the response could not
                        // be built.
                        return resourceResponse;
                    } catch (Exception e) {
                        return resourceResponse;
                    }
                }
            }
        }

        // Null when the URL has no last segment or no ending in cacheType matches.
        return resourceResponse;
    }

    /**
     * Always null, so this overload never serves cached files.
     */
    @Override
    public WebResourceResponse onInterceptRequestResource(WebView mWebView, WebResourceRequest request) {
        return null;
    }


}
