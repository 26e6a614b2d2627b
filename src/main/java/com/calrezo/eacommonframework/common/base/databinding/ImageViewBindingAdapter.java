package com.calrezo.eacommonframework.common.base.databinding;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Image bindings of the layouts: a picture loaded from a url (with placeholder and error images),
 * a picture from a resource id, a round picture from a url, and a plain drawable.
 */
public class ImageViewBindingAdapter {

    public static void setImageUrl(ImageView imageView, String url, Drawable placeHolder, Drawable error) {
        Glide.with(imageView.getContext()).load(url).placeholder(placeHolder).error(error).into(imageView);
    }

    /**
     * A resource picture; 0 shows the placeholder resource instead (or nothing).
     */
    public static void setImageUrl(ImageView imageView, int resId, int placeHolder, int error) {
        imageView.setImageResource(resId != 0 ? resId : placeHolder);
    }

    public static void loadCircleImage(final ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                circle.setCircular(true);
                imageView.setImageDrawable(circle);
            }
        });
    }

    public static void setImageDrawable(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}
