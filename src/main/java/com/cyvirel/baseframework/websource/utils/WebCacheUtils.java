/*
 * Caches downloaded web resources in a disk cache kept in the "webCache" folder, reached through
 * one lazily created shared instance. getDiskLruCache opens that cache on first use and reuses it
 * afterwards. DownCacheFile, deleteCacheFile and deleteUselessFile run their work on a thread pool
 * shared by all three. A download streams the URL body into an editor of the disk cache, commits
 * when the copy succeeds and aborts otherwise. deleteCacheFile closes the cache, deletes the
 * folder in the background and then clears the field, so the next getDiskLruCache opens a fresh
 * cache.
 */
package com.cyvirel.baseframework.websource.utils;

import android.util.LruCache;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.network.api.https.BksInfo;
import com.cyvirel.baseframework.network.api.https.HttpsUtils;
import com.orhanobut.logger.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

/**
 * 网页资源缓存工具类
 */

public class WebCacheUtils {


    /**
     * The singleton; getInstance creates it on its first call while holding the class lock.
     */
    private static WebCacheUtils webCacheUtils = null;
    // 创建缓存对象
    private DiskLruCache mDiskLruCache = null;
    /**
     * Created by whichever background method needs it first, then shared by all of them.
     */
    private ExecutorService eService;
    /**
     * Both opening and deleting resolve the folder through FileUtils.getDiskCacheDir with this
     * name, so they act on the same directory.
     */
    private String fileName = "webCache";

    private WebCacheUtils() {
    }

    public static synchronized WebCacheUtils getInstance() {
        if (webCacheUtils == null) {
            webCacheUtils = new WebCacheUtils();
        }
        return webCacheUtils;
    }

    /**
     * Opens the cache with the current activity's version code as the cache version and one value
     * per entry, sized to the available external memory. On any exception it prints the trace and
     * returns the field unchanged, which is null on a first call.
     */
    public DiskLruCache creatDiskLruCache() {
        try {
            File cacheDir = FileUtils.getDiskCacheDir(fileName);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            mDiskLruCache = DiskLruCache
                    .open(cacheDir,
                            Platform.getVersionCode(ActivityManager.INSTANCE.getCurrentActivity()),
                            1, FileUtils.getAvailableExternalMemorySize());


        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDiskLruCache;
    }

    /**
     * Returns the open cache or tries to open one. A null result means opening failed, so callers
     * check for null before each use.
     */
    public synchronized DiskLruCache getDiskLruCache() {
        return mDiskLruCache != null ? mDiskLruCache : creatDiskLruCache();
    }

    /**
     * Caps the memory cache at a quarter of the heap limit, so a 256 MB maxMemory gives 64 MB.
     * Each entry is weighed by its stream's available() count, or by zero when that call throws.
     */
    public LruCache creatLruCache() {
        int maxMemory = (int) Runtime.getRuntime().maxMemory();// 获取系统分配给应用程序的最大内存
        int mCacheSize = maxMemory / 4;
        LruCache<String, InputStream> mMemoryCache = new LruCache<String, InputStream>(mCacheSize) {
            @Override
            protected int sizeOf(String key, InputStream value) {
                // 以流中可读取的字节数衡量每一项的大小
                int bytes = 0;
                try {
                    bytes = value.available();
                } catch (Exception e) {
                }
                return bytes;
            }
        };
        return mMemoryCache;
    }

    /**
     * Fills the disk entry for key with the body of url on a pool thread. If edit returns null,
     * nothing is downloaded, and any exception is silently dropped.
     */
    public void DownCacheFile(final LruCache<String, InputStream> mMemoryCache,
                              final DiskLruCache mDiskLruCache, final String key, final String url) {
        if (eService == null)
            eService = Executors.newCachedThreadPool();

        eService.execute(new Runnable() {

            @Override
            public void run() {

                try {
                    if (mDiskLruCache != null) {
                        DiskLruCache.Editor editor = mDiskLruCache.edit(key);
                        if (editor != null) {

                            // Index 0 is the only value slot, matching the value count of 1 used
                            // when the cache was opened.
                            OutputStream outputStream = editor.newOutputStream(0);
                            if (downloadUrlToStream(url, outputStream, key)) {
                                editor.commit();
                            } else {
                                editor.abort();
                            }
                            // The cache is flushed after both the commit path and the abort path.
                            mDiskLruCache.flush();
                            mDiskLruCache.get(key);
                        }
                    }
                } catch (Exception e) {


                }

            }

        });

    }


    /**
     * Returns true only when the response is 200 and every byte has been copied into outputStream.
     * Any exception is logged and gives false. The finally block closes both buffered streams,
     * which also closes the editor's stream before the caller commits or aborts.
     */
    private boolean downloadUrlToStream(String urlString, OutputStream outputStream, String key) {
        HttpURLConnection urlConnection;
        HttpsURLConnection httpsURLConnection;
        BufferedOutputStream out = null;
        BufferedInputStream in = null;
        try {
            URL url = new URL(urlString);
            // URLs with the https scheme get an SSL socket factory built from the bundled keystore
            // and the server certificate.
            if ("https".equalsIgnoreCase(url.getProtocol())) {
                httpsURLConnection = (HttpsURLConnection) url.openConnection();
                // The keystore and certificate streams are opened from assets again for every
                // https download.
                BksInfo bksInfo = new BksInfo(AppInstanceUtils.INSTANCE.getAssets().open("starline2.bks"), "BKS_PASSWORD");
                httpsURLConnection.setSSLSocketFactory(
                        HttpsUtils.getSslSocketFactory(
                                bksInfo.getInputStream(),    //bks证书的流
                                bksInfo.getBksPwd(),        //bks证书的密码
                                bksInfo.getCrtInputStream()));//服务器的证书流
                Logger.w("webCache====>" + key + "=====下载返回结果=====" + httpsURLConnection.getResponseCode());

                // Any status other than 200 returns false, so the caller aborts the edit and no
                // entry is written.
                if (httpsURLConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }

                InputStream inputStream = httpsURLConnection.getInputStream();
                Logger.w("webCache====>" + key + "=====https文件大小=====" + httpsURLConnection.getContentLength());

                in = new BufferedInputStream(inputStream, 1024);
                out = new BufferedOutputStream(outputStream, 1024);
            } else {
                urlConnection = (HttpURLConnection) url.openConnection();
                Logger.w("webCache====>" + key + "=====下载返回结果=====" + urlConnection.getResponseCode());

                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }

                InputStream inputStream = urlConnection.getInputStream();
                Logger.w("webCache====>" + key + "=====urlConnection文件大小=====" + urlConnection.getContentLength());
                in = new BufferedInputStream(inputStream, 1024);
                out = new BufferedOutputStream(outputStream, 1024);
            }

            int b;
            int contentLength = 0;
            // Copies one byte at a time through 1 KB buffers while counting. The log divides the
            // count by 1024 using integer division, so 3000 bytes logs 2.
            while ((b = in.read()) != -1) {
                contentLength++;
                out.write(b);
            }
            out.flush();
            Logger.w("webCache====>" + key + "=====下载完毕=====" + contentLength / 1024);

            return true;
        } catch (Exception e) {
            Logger.w("webCache====>" + key + "=====下载失败=====" + e);

        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * The cache is closed on the caller's thread, ignoring any error, before the folder is deleted
     * on the pool.
     */
    public void deleteCacheFile() {

        try {
            if (getDiskLruCache() != null) {
                getDiskLruCache().close();
            }

        } catch (Exception e) {
        }

        if (eService == null)
            eService = Executors.newCachedThreadPool();
        eService.execute(new Runnable() {

            @Override
            public void run() {

                try {
                    Logger.e("webVieCache 开始全部删除缓存文件");

                    FileUtils.delete(FileUtils.getDiskCacheDir(fileName));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The next getDiskLruCache opens a new cache in the emptied folder.
                synchronized (WebCacheUtils.this) {
                    mDiskLruCache = null;
                }


            }
        });

    }


    /**
     * Waits on a pool thread, then passes time to deleteByTime on the cache. setDelete(false) runs
     * in finally whether or not the deletion succeeds.
     */
    public void deleteUselessFile(final long time) {
        if (eService == null)
            eService = Executors.newCachedThreadPool();

        eService.execute(new Runnable() {

            @Override
            public void run() {

                try {
                    // 2 × 60 × 1000 ms is a two-minute delay before any files are removed.
                    Thread.sleep(2 * 60 * 1000);
                    if (getDiskLruCache() != null) {
                        Logger.d("webCache====>webVieCache 开始删除过期缓存文件");
                        getDiskLruCache().deleteByTime(time);

                    }
                } catch (Exception e) {
                    if (getDiskLruCache() != null) {
                        getDiskLruCache().setDelete(false);
                    }
                } finally {
                    if (getDiskLruCache() != null) {
                        getDiskLruCache().setDelete(false);
                    }
                }

            }
        });
    }

}
