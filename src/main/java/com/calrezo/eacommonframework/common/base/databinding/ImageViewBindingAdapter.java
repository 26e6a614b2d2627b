package com.calrezo.eacommonframework.common.base.databinding;

import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Image adapters the binding classes call: an image loaded from a url (with placeholder and error
 * images), one loaded from a resource id, a url shown as a circle, and a plain drawable.
 */
public class ImageViewBindingAdapter {

    @BindingAdapter(value = {"imageUrl", "placeHolder", "error"}, requireAll = false)
    public static void setImageUrl(ImageView imageView, String url, Drawable placeHolder, Drawable error) {
        Glide.with(imageView.getContext()).load(url).placeholder(placeHolder).error(error).into(imageView);
    }

    @BindingAdapter(value = {"imageUrl", "placeHolder", "error"}, requireAll = false)
    public static void setImageUrl(ImageView imageView, int resId, int placeHolder, int error) {
        // 0 is no resource: the view is cleared rather than given an invalid id.
        if (resId == 0) {
            imageView.setImageDrawable(null);
        } else {
            imageView.setImageResource(resId);
        }
    }

    @BindingAdapter("circleImageUrl")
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

    @BindingAdapter("imageDrawable")
    public static void setImageDrawable(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}
