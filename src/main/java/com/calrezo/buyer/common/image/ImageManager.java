package com.calrezo.buyer.common.image;

import android.widget.ImageView;

import com.calrezo.buyer.common.image.upload.ImageUpLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** Network pictures through Universal-Image-Loader, and the picture uploader. */
public class ImageManager {

    private static ImageUpLoader sUpLoader;

    /** The image loader, set up on first use with the application's defaults. */
    public static ImageLoader getImageLoader() {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(
                    com.calrezo.buyer.application.BuyerApplication.getInstance()));
        }
        return loader;
    }

    public static synchronized ImageUpLoader getImageUpLoader() {
        if (sUpLoader == null) {
            sUpLoader = new ImageUpLoader();
        }
        return sUpLoader;
    }

    public static void displayNetworkImage(String url, ImageView imageView) {
        getImageLoader().displayImage(url, imageView);
    }

    public static void displayNetworkImage(String url, ImageView imageView, DisplayImageOptions options) {
        getImageLoader().displayImage(url, imageView, options);
    }

    public static void displayNetworkImage(String url, ImageView imageView, DisplayImageOptions options,
                                           ImageLoadingListener listener) {
        getImageLoader().displayImage(url, imageView, options, listener);
    }
}
