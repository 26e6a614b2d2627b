/*
 * Turns an image file into a bitmap of a requested size and writes it back as JPEG. decode loads
 * the file with a power-of-two sample so neither side exceeds a bound. centerCrop cuts the centred
 * region with the target aspect ratio and scales it to the exact size, rotate turns it with a
 * matrix, and save writes it at quality 90. The methods keep no state and can be chained in that
 * order.
 */
package com.cyvirel.baseframework.photo.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Bitmap steps shared by the crop screens: load scaled down, centre-crop, rotate, save. */
public final class PhotoImageUtils {

    private PhotoImageUtils() {
    }

    /** Decodes the file, halving its size until both sides fit within maxSide. */
    public static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles until both sides fit, using integer division. For a 4000x3000 file
        // and maxSide 1024, 4000 becomes 2000 and then 1000, so the sample is 4 and the bitmap is
        // about 1000x750.
        while (options.outWidth / sample > maxSide || options.outHeight / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The largest centred part of the bitmap with the aspect width:height, scaled to width x height. */
    public static Bitmap centerCrop(Bitmap source, int width, int height) {
        // A non-positive target size returns the source itself, uncropped and unscaled.
        if (width <= 0 || height <= 0) {
            return source;
        }
        // The larger ratio makes the crop cover the target. For a 1000x500 source and a 200x200
        // target, scale is 0.4, the crop is 500x500 at x=250, y=0, and it is then scaled to
        // 200x200.
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        int cropW = Math.min(source.getWidth(), Math.round(width / scale));
        int cropH = Math.min(source.getHeight(), Math.round(height / scale));
        int x = (source.getWidth() - cropW) / 2;
        int y = (source.getHeight() - cropH) / 2;
        Bitmap cropped = Bitmap.createBitmap(source, x, y, cropW, cropH);
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }

    public static Bitmap rotate(Bitmap source, int degrees) {
        // Any multiple of 360, including 0 and -360, returns the same instance.
        if (degrees % 360 == 0) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /** Writes the bitmap as JPEG, creating the folder when needed. */
    public static boolean save(Bitmap bitmap, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // compress returns false when encoding fails. A folder that could not be made surfaces
            // as an IOException from the stream and also yields false.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
