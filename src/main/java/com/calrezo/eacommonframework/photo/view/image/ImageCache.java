/*
 * Memory-cache contract mapping an image URL or path to its Bitmap.
 */
package com.calrezo.eacommonframework.photo.view.image;

import android.graphics.Bitmap;

/**
 * describe : 图片内存缓存
 */
public interface ImageCache {

    public Bitmap get(String url);

    public void put(String url, Bitmap bitmap);

}
