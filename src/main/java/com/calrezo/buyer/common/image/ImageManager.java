/*
 * Displays network pictures through Universal-Image-Loader and hands out one shared picture
 * uploader. Each display call first makes sure the global loader is set up, using the image view's
 * application context when the application has not already done it. The call then passes the URL,
 * view and any options or listener straight to the loader.
 */
package com.calrezo.buyer.common.image;

import android.widget.ImageView;

import com.calrezo.buyer.common.image.upload.ImageUpLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** Network pictures through Universal-Image-Loader, and the picture uploader. */
public class ImageManager {

    /**
     * Created lazily by getImageUpLoader and shared by every caller afterwards.
     */
    private static ImageUpLoader sUpLoader;

    /** The image loader (the application sets it up). */
    public static ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    /** Sets the loader up with the defaults when the application has not. */
    private static void init(ImageView imageView) {
        // Covers display calls made before the application set up the loader; once it is set up,
        // this does nothing.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(
                    imageView.getContext().getApplicationContext()));
        }
    }

    /**
     * Synchronized so two threads asking at once still share a single uploader and its HTTP
     * client.
     */
    public static synchronized ImageUpLoader getImageUpLoader() {
        if (sUpLoader == null) {
            sUpLoader = new ImageUpLoader();
        }
        return sUpLoader;
    }

    public static void displayNetworkImage(String url, ImageView imageView) {
        init(imageView);
        getImageLoader().displayImage(url, imageView);
    }

    public static void displayNetworkImage(String url, ImageView imageView, DisplayImageOptions options) {
        init(imageView);
        getImageLoader().displayImage(url, imageView, options);
    }

    public static void displayNetworkImage(String url, ImageView imageView, DisplayImageOptions options,
                                           ImageLoadingListener listener) {
        init(imageView);
        getImageLoader().displayImage(url, imageView, options, listener);
    }
}
