package com.calrezo.buyer.common.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

/** Bitmaps to files. */
public class BitmapUtils {

    /**
     * Saves the bitmap as JPEG to the path, lowering the quality from 100 in steps of 10 until it
     * fits in maxSize bytes (or quality 10 is reached); false on failure.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String path, int maxSize) {
        if (bitmap == null || path == null) {
            return false;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        while (bos.size() > maxSize && quality > 10) {
            quality -= 10;
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            bos.writeTo(out);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
