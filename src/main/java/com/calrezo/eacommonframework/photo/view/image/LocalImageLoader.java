/*
 * Loads local image files into ImageViews off the main thread in two tiers: a thumbnail reduced
 * toward 256 px for grids, and a larger decode reduced toward 800 px for full-screen views.
 * Requests run one at a time on a single worker thread. needLoadMap and originMap record which
 * view waits for each path. Each view's tag holds the path it currently wants, so a finished
 * result is drawn only while the tag still matches. Decoded bitmaps go into memory caches, and
 * heavily downscaled thumbnails are also written as JPEG files under external storage, named from
 * an MD5 of the path. The first displayOriginal call splits the memory budget between the
 * thumbnail and original caches.
 */
package com.calrezo.eacommonframework.photo.view.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * describe : 本地图片获取类
 */
public class LocalImageLoader {

    /**
     * Created lazily by getInstance; clearCacheMemory sets it back to null, so the next
     * getInstance builds a new loader.
     */
    private static LocalImageLoader localImageLoader;

    /**
     * A single worker, so decodes run one at a time in submission order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public static LocalImageLoader getInstance() {
        if (localImageLoader == null) {
            synchronized (LocalImageLoader.class) {
                if (localImageLoader == null) {
                    localImageLoader = new LocalImageLoader();
                }
            }
        }
        return localImageLoader;
    }

    private LocalImageLoader() {
    }

    // 缓存图片
    private ImageCacheImpl imageCache;

    // 缓存原图
    private ImageCacheImpl originCache;

    // 用来存放正在显示缩略图的view
    private ArrayMap<String, ImageView> needLoadMap = new ArrayMap<>();

    // 用来存放正在显示原图的view
    private ArrayMap<String, ImageView> originMap = new ArrayMap<>();

    /**
     * 显示缩略图
     *
     * @param url    文件路径
     * @param target 展示图片的目标控件
     */
    public void display(final String url, final ImageView target) {

        // A null path returns early; an empty path still creates the cache but loads nothing.
        if (url == null) {
            return;
        }

        if (imageCache == null) {
            if (originCache != null) {
                originCache = null;
            }
            // Created on first use with a quarter of the heap.
            imageCache = new ImageCacheImpl(0.25f);
        }

        if (!TextUtils.isEmpty(url)) {

            // The tag holds the path this view last asked for. If the view is still listed as
            // waiting for that older path, its entry is dropped so that the old result is not
            // drawn here.
            String tag = (String) target.getTag();
            if (!TextUtils.isEmpty(tag) && needLoadMap != null) {
                synchronized (needLoadMap) {
                    // Only this view's own request; another view may now wait for that url.
                    if (needLoadMap.get(tag) == target) {
                        needLoadMap.remove(tag);
                    }
                }
            }

            // Clearing and retagging before the lookup means a recycled view never shows its old
            // image, and any late result for the old path fails the tag check.
            target.setImageBitmap(null);
            target.setTag(url);

            Bitmap bitmap = imageCache.get(url);
            if (bitmap != null) {
                target.setImageBitmap(bitmap);
            } else {

                if (needLoadMap != null) {
                    synchronized (needLoadMap) {
                        // Only one view is kept per path, so a later request for the same path
                        // from another view replaces the earlier one.
                        needLoadMap.put(url, target);
                    }
                }

                // The task checks the map again when it runs, so a request cancelled before its
                // turn is skipped without decoding.
                executor.execute(new ImageLoadTask(url));
            }
        }
    }

    /**
     * 原图加载到View中
     *
     * @param url    源本地图路径
     * @param target 目标View
     */
    public void displayOriginal(final String url, final ImageView target) {

        if (url == null) {
            return;
        }

        // On the first full-size request, the thumbnail cache shrinks to an eighth of the heap (or
        // is created at that size) and an original cache of another eighth is added, keeping the
        // total at a quarter.
        if (originCache == null) {

            if (imageCache != null) {
                imageCache.resize(0.125f);
            } else {
                imageCache = new ImageCacheImpl(0.125f);
            }

            originCache = new ImageCacheImpl(0.125f);
        }

        if (!TextUtils.isEmpty(url)) {

            String tag = (String) target.getTag();
            // This view's earlier wait is cancelled in both maps, whichever tier it was for.
            if (!TextUtils.isEmpty(tag)) {
                synchronized (needLoadMap) {
                    if (needLoadMap.get(tag) == target) {
                        needLoadMap.remove(tag);
                    }
                }
                synchronized (originMap) {
                    if (originMap.get(tag) == target) {
                        originMap.remove(tag);
                    }
                }
            }

            target.setImageBitmap(null);
            target.setTag(url);

            // Lookup order is full-size cache, then thumbnail cache, and otherwise a queued
            // thumbnail load, so something appears before the full-size decode finishes.
            Bitmap bitmap = originCache.get(url);
            if (bitmap != null) {
                target.setImageBitmap(bitmap);
            } else {
                Bitmap bit = imageCache.get(url);
                if (bit != null) {
                    target.setImageBitmap(bit);
                } else {
                    synchronized (needLoadMap) {
                        needLoadMap.put(url, target);
                    }
                    executor.execute(new ImageLoadTask(url));
                }

                // On every miss in the original cache a full-size decode is queued 500 ms later,
                // even if a thumbnail is showing. The tag check when it finishes keeps the result
                // off a view that has moved on.
                target.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (originMap != null) {
                            synchronized (originMap) {
                                originMap.put(url, target);
                            }
                            executor.execute(new OriginImageLoadTask(url));
                        }
                    }
                }, 500);
            }
        }
    }

    /**
     * Thumbnail job for one path. On the worker thread it loads the saved JPEG if one exists, and
     * otherwise decodes the source file. It stores the bitmap in imageCache and posts the path to
     * its Handler, whose callback sets the bitmap on the waiting view.
     */
    public class ImageLoadTask implements Runnable, Handler.Callback {

        /**
         * The cache directory is created in the constructor, which runs on the caller's thread.
         */
        private final String DIR = Environment.getExternalStorageDirectory() + "/ImageLoaderCache/cache/";
        private String path;
        private Handler handler;
        private String cachePath;

        private final int MAX = 256;

        public ImageLoadTask(String path) {
            this.path = path;
            // The file name comes from the MD5 of the path bytes, so the same path always maps to
            // the same cache file.
            cachePath = DIR + md5(path.getBytes());
            // The Handler binds to the constructing thread's Looper, so tasks must be built on a
            // thread that has one, such as the main thread, and the view update runs there.
            handler = new Handler(this);
            new File(DIR).mkdirs();
        }

        @Override
        public boolean handleMessage(Message msg) {

            boolean handled = false;

            String path = (String) msg.obj;
            // Takes the waiting view out of the map and draws the cached bitmap only if the view's
            // tag still equals this path; otherwise the result just stays cached.
            if (!TextUtils.isEmpty(path) && needLoadMap != null && needLoadMap.containsKey(path)) {

                ImageView imageView = needLoadMap.get(path);
                synchronized (needLoadMap) {
                    needLoadMap.remove(path);
                }

                if (imageView != null) {
                    String src = (String) imageView.getTag();
                    if (imageView != null && src != null && src.equals(path)) {
                        imageView.setImageBitmap(imageCache.get(path));
                    }
                }

                handled = true;
            }

            return handled;
        }

        @Override
        public void run() {

            ArrayMap<String, ImageView> map = needLoadMap;
            boolean wanted = false;
            if (map != null) {
                synchronized (map) {
                    // The decode is skipped entirely when no view waits for this path any more.
                    wanted = map.size() > 0 && map.containsKey(path);
                }
            }
            if (wanted) {

                File file = new File(cachePath);
                // On a disk hit the saved thumbnail is decoded as RGB_565 without subsampling,
                // since it was already scaled when written.
                if (file.exists()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.RGB_565;

                    Bitmap bitmap = null;
                    boolean recycle = false;
                    try {
                        bitmap = BitmapFactory.decodeFile(cachePath, options);
                    } catch (OutOfMemoryError e) {
                        if (recycle) {
                            bitmap.recycle();
                        }
                    }
                    if (bitmap != null) {
                        imageCache.put(path, bitmap);
                        sendMsg(path);
                        return;
                    }
                }

                // On a disk miss, or when the saved file cannot be decoded, the source path is
                // decoded.
                Bitmap bitmap = decodeImg(path);
                if (bitmap != null && !TextUtils.isEmpty(path) && bitmap != null) {
                    imageCache.put(path, bitmap);
                    sendMsg(path);
                }
            }
        }

        private void sendMsg(String path) {
            Message msg = handler.obtainMessage();
            msg.obj = path;
            handler.sendMessage(msg);
        }

        /**
         * 解析图片
         */
        private Bitmap decodeImg(String path) {
            BitmapFactory.Options options = getOptions(path, MAX);

            Bitmap bitmap = null;
            boolean recycle = false;
            try {
                bitmap = BitmapFactory.decodeFile(path, options);
            } catch (OutOfMemoryError e) {
                if (recycle) {
                    bitmap.recycle();
                }
                return null;
            }
            // Only heavily subsampled images are rescaled and saved. A 4000x3000 photo gives
            // inSampleSize 15, so it is scaled and written to disk. A 600x400 photo gives 2, so it
            // is used as decoded with no disk copy.
            return options.inSampleSize > 3 ? createCacheImage(bitmap) : bitmap;
        }

        private Bitmap createCacheImage(Bitmap bitmap) {

            if (bitmap == null) {
                return null;
            }

            Bitmap ret = bitmap;

            int width = ret.getWidth();
            int height = ret.getHeight();
            // Scales the longer side to MAX; for example, a 500x375 bitmap scaled by 256 / 500 =
            // 0.512 becomes 256x192.
            float w = (float) MAX / (width > height ? width : height);
            Matrix matrix = new Matrix();
            matrix.postScale(w, w);
            try {
                ret = Bitmap.createBitmap(ret, 0, 0, width, height, matrix, true);

                // Only these scaled thumbnails get a disk copy, and an existing file is left as it
                // is.
                saveBitmap2File(ret, cachePath);

            } catch (OutOfMemoryError e) {
                // 内存不足，先不做缓存处理
                return ret;
            }

            return ret;
        }
    }

    /**
     * Full-size job for one path: it decodes toward 800 px, stores the bitmap in originCache, and
     * posts the path to a Handler bound to the constructing thread, whose callback draws the
     * bitmap if the view's tag still matches.
     */
    public class OriginImageLoadTask implements Runnable, Handler.Callback {

        private String url;
        private android.os.Handler handler;

        public OriginImageLoadTask(String url) {
            this.url = url;
            handler = new android.os.Handler(this);
        }

        @Override
        public void run() {
            ArrayMap<String, ImageView> map = originMap;
            boolean wanted = false;
            if (map != null) {
                synchronized (map) {
                    // Stale or cancelled requests are skipped before any decoding.
                    wanted = map.containsKey(url);
                }
            }
            if (wanted) {

                BitmapFactory.Options options = getOptions(url, 800);

                Bitmap bitmap = null;
                boolean recycle = false;
                try {
                    bitmap = BitmapFactory.decodeFile(url, options);
                    originCache.put(url, bitmap);

                    android.os.Message msg = handler.obtainMessage();
                    msg.obj = url;
                    handler.sendMessage(msg);

                } catch (OutOfMemoryError e) {
                    if (recycle) {
                        bitmap.recycle();
                    }
                }
            }
        }

        @Override
        public boolean handleMessage(android.os.Message msg) {
            boolean handle = false;

            String path = (String) msg.obj;
            if (!TextUtils.isEmpty(path) && originMap != null && originMap.containsKey(path)) {

                // The entry is removed whether or not it is drawn, so a view that moved on is not
                // kept waiting.
                ImageView imageView = originMap.get(path);
                synchronized (originMap) {
                    originMap.remove(path);
                }
                if (imageView != null) {

                    String src = (String) imageView.getTag();
                    if (imageView != null && src != null && src.equals(path)) {
                        imageView.setImageBitmap(originCache.get(path));
                    }
                }

                handle = true;
            }

            return handle;
        }
    }

    /**
     * Reads only the image bounds first, then picks one integer sample size from the larger of
     * width / max and height / max, with a minimum of 1. It returns options ready for a real
     * RGB_565 decode. For example, 3000x2000 with max 800 gives 3 and 2, so inSampleSize is 3,
     * while a file whose bounds can't be read ends up at 1.
     */
    private BitmapFactory.Options getOptions(String path, int max) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // 解析出其宽和高
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int inSampleSize = options.outWidth / max > 0 ? options.outWidth / max : 1;
        inSampleSize = inSampleSize > (options.outHeight / max) ? inSampleSize : options.outHeight / max;
        inSampleSize = inSampleSize > 0 ? inSampleSize : 1;

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        return options;
    }

    /**
     * 保存图片到本地磁盘
     */
    private boolean saveBitmap2File(Bitmap bitmap, String path) {

        // An existing file counts as success and is never overwritten.
        if (new File(path).exists()) {
            return true;
        }

        boolean ret = true;

        File tempFile = new File(path);
        FileOutputStream fos = null;
        ByteArrayOutputStream bos = null;

        try {
            tempFile.createNewFile();

            fos = new FileOutputStream(tempFile);
            bos = new ByteArrayOutputStream();
            // The bitmap is compressed to JPEG at quality 80 in memory and then written to the
            // file in one call.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);

            byte[] bitmapdata = bos.toByteArray();
            fos.write(bitmapdata, 0, bitmapdata.length);
        } catch (IOException e) {
            ret = false;
        } finally {
            close(bos);
            close(fos);
            // On an IO error the partial file is deleted so that a later existence check does not
            // treat it as a cached thumbnail.
            if (!ret) {
                tempFile.delete();
            }
        }

        return ret;
    }

    /**
     * 对字节数组进行MD5加密
     */
    public final String md5(byte[] buffer) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        String s = null;
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(buffer);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char stra[] = new char[j * 2];
            int k = 0;
            for (int byte0 : md) {
                // Each digest byte becomes two lowercase hex characters, high nibble first.
                stra[k++] = hexDigits[byte0 >>> 4 & 0xf];
                stra[k++] = hexDigits[byte0 & 0xf];
            }

            // Keeps only the middle 16 of the 32 hex characters, offsets 8 to 23, as the name.
            s = new String(stra, 8, 16);
        } catch (Exception e) {
            return null;
        }

        return s;
    }

    private void close(Closeable closeable) {

        // Errors on close are printed and otherwise ignored.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empties both memory caches and drops the waiting maps and the singleton, so the next
     * getInstance returns a fresh loader. Tasks still queued on the old executor find the maps
     * null and skip their work.
     */
    public void clearCacheMemory() {

        if (imageCache != null) {
            imageCache.clear();
        }

        if (originCache != null) {
            originCache.clear();
        }

        needLoadMap = null;
        originMap = null;
        localImageLoader = null;
    }

}
