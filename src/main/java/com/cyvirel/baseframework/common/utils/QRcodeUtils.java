/*
 * Builds black-and-white Bitmaps with ZXing's MultiFormatWriter. Each public method encodes its
 * content into a BitMatrix, and toBitmap turns that matrix into pixels, one pixel per matrix cell.
 */
package com.cyvirel.baseframework.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes and CODE_128 bar codes with ZXing; a bar code that cannot be encoded is null.
 */
public class QRcodeUtils {

    /**
     * The callers catch the WriterException that encoding throws.
     */
    public static Bitmap createQRCode(String content, int size) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8, so non-ASCII content is encoded with a known character set.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Quiet-zone border around the code, counted in modules.
        hints.put(EncodeHintType.MARGIN, 1);
        // The same size is passed for width and height, giving a square request.
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        return toBitmap(matrix);
    }

    /**
     * @param displayCode unused here: the callers print the code's text themselves
     */
    public static Bitmap creatBarcode(Context context, String contents, int desiredWidth, int desiredHeight, boolean displayCode) {
        try {
            // No hints are passed here; content that CODE_128 cannot encode makes encode throw,
            // and the catch turns that into null.
            BitMatrix matrix = new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_128, desiredWidth, desiredHeight);
            return toBitmap(matrix);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Row-major order: pixel (x, y) sits at y*width+x, so in a 200-wide matrix (3, 2) is index
        // 403.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // ARGB_8888 with opaque black and white, matching the pixel array's width and height.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
