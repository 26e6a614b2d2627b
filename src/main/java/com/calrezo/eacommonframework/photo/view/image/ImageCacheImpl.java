/*
 * Keeps decoded bitmaps in an LruCache whose capacity is a fraction of the app's maximum heap,
 * with every size counted in kilobytes. put keeps the first bitmap stored for a key. resize
 * changes the fraction in place. After clear the inner cache is gone, so get returns null and put
 * and remove do nothing.
 */
package com.calrezo.eacommonframework.photo.view.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * describe : 用来实现图片内存缓存的类
 */
public class ImageCacheImpl implements ImageCache {

    private float present;
    private int maxMemory;
    private int cacheSize;

    private LruCache<String, Bitmap> imageCache;

    public ImageCacheImpl(float present) {

        this.present = present;

        // Heap limit in KB; for example, a 256 MB limit gives 262144, so a present of 0.25 allows
        // 65536 KB of bitmaps.
        maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        cacheSize = (int) (maxMemory * present);

        imageCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Entry size is in KB to match the capacity's unit.
                return value.getRowBytes() * value.getHeight() / 1024;
            }
        };
    }

    @Override
    public Bitmap get(String url) {
        return imageCache != null ? imageCache.get(url) : null;
    }

    @Override
    public void put(String url, Bitmap bitmap) {
        // An existing entry is never replaced, and null keys or bitmaps are not stored.
        if (imageCache != null && imageCache.get(url) == null) {
            if (url != null && bitmap != null) {
                imageCache.put(url, bitmap);
            }
        }
    }

    public void resize(float present) {
        this.present = present;
        imageCache.resize((int) (maxMemory * present));
    }

    public float getPresent() {
        return present;
    }

    public void clear() {
        if (imageCache != null) {
            if (imageCache.size() > 0) {
                // trimToSize(-1) evicts every entry.
                imageCache.trimToSize(-1);// 清除所有图片内存
            }
            imageCache = null;
        }
    }

    public void remove(String url) {

        if (url != null && imageCache != null) {
            Bitmap bitmap = imageCache.remove(url);
            if (bitmap != null) {
                // A removed bitmap is recycled, so no view may still be drawing it.
                bitmap.recycle();
            }
        }
    }
}
