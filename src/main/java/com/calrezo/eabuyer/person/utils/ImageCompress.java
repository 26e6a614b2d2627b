/*
 * Shrinks image files so that their longer side fits a given limit, and writes the result as JPEG.
 * It first decodes only the bounds to pick a whole-number sample size, then decodes with that
 * size, raising it after each OutOfMemoryError until decoding succeeds. Next it scales the bitmap
 * down with a Matrix when it is still larger than the limit. getSampleSize does the same
 * sample-size step on its own against separate width and height limits.
 */
package com.calrezo.eabuyer.person.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.cyvirel.baseframework.common.utils.CloseUtils;

import java.io.File;
import java.io.FileOutputStream;

public class ImageCompress {
    /**
     * 把指定位图文件压缩到restrictedSize以内，如果不是标准位图文件，不压缩直接返回
     *
     * @param filePath       图片路径
     * @param restrictedSize 压缩到的最大边长
     */
    public static void compress(String filePath, int restrictedSize) {
        // Overwrites the source file in place at full JPEG quality.
        compress(filePath, filePath, restrictedSize, 100);
    }

    /**
     * Returns silently on null paths, a missing input file, a failed decode or an output file that
     * cannot be created. Write errors are rethrown as RuntimeException. restrictedSize must be
     * non-zero because it is a divisor.
     */
    public static void compress(String imgPath, String outFactPath, int restrictedSize, int quality) {

        if (imgPath == null || outFactPath == null) {
            return;
        }
        File img = new File(imgPath);
        if (!img.exists()) {
            return;
        }
        Bitmap saveImgBitmap = null;
        // 获取将要存储图片的大小
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, bmpFactoryOptions);
        // 按最大边长计算采样率
        int widthRatio = (int) Math.ceil(bmpFactoryOptions.outWidth / restrictedSize);
        int heightRatio = (int) Math.ceil(bmpFactoryOptions.outHeight / restrictedSize);

        if (widthRatio < 1) {
            widthRatio = 1;
        }
        if (heightRatio < 1) {
            heightRatio = 1;
        }
        int tempValue = heightRatio;
        if (widthRatio > heightRatio) {
            tempValue = widthRatio;
        }
        int ratio = tempValue;
        bmpFactoryOptions.inSampleSize = ratio;
        bmpFactoryOptions.inJustDecodeBounds = false;
        int i = 0;
        // 内存不足时加大采样率重试，直到解码完成
        while (true) {
            try {
                saveImgBitmap = BitmapFactory.decodeFile(imgPath, bmpFactoryOptions);
                break;
            } catch (OutOfMemoryError error) {
                if (i != 0) {
                    saveImgBitmap.recycle();
                }
                bmpFactoryOptions.inSampleSize++;
            }
        }

        if (saveImgBitmap == null) {
            return;
        }
        // 缩放比例取宽高中较小的一个
        float scale = 1.0f * restrictedSize / saveImgBitmap.getWidth();
        float scale2 = 1.0f * restrictedSize / saveImgBitmap.getHeight();

        if (scale2 <= scale) {
            scale = scale2;
        }
        // Images already inside the limit are never enlarged.
        if (scale < 1.0f) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            Bitmap bm = Bitmap.createBitmap(saveImgBitmap, 0, 0, saveImgBitmap.getWidth(), saveImgBitmap.getHeight(), matrix, true);
            saveImgBitmap.recycle();
            saveImgBitmap = bm;
        }
        // 存储文件
        FileOutputStream file_out = null;
        try {
            File outFile = new File(outFactPath);

            if (!outFile.exists()) {
                if (!outFile.createNewFile()) {
                    return;
                }
            }
            file_out = new FileOutputStream(outFile);
            saveImgBitmap.compress(Bitmap.CompressFormat.JPEG, quality, file_out);
            file_out.flush();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            CloseUtils.close(file_out);
        }
    }

    /**
     * Returns the larger of the width and height ratios, at least 1. Both limits must be non-zero.
     * Example: 3000×2000 with limits 1000 and 1000 returns 3.
     */
    public static int getSampleSize(String imgPath, int widthLimit, int heightLimit) {
        // 获取将要存储图片的大小
        BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
        bmpFactoryOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, bmpFactoryOptions);
        // 按宽高限制计算采样率
        int widthRatio = (int) Math.ceil(bmpFactoryOptions.outWidth / widthLimit);
        int heightRatio = (int) Math.ceil(bmpFactoryOptions.outHeight / heightLimit);

        if (widthRatio < 1) {
            widthRatio = 1;
        }
        if (heightRatio < 1) {
            heightRatio = 1;
        }
        int tempValue = heightRatio;
        if (widthRatio > heightRatio) {
            tempValue = widthRatio;
        }
        return tempValue;
    }
}
