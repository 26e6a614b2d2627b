/*
 * Shrinks an image file into a JPEG in a temporary directory on external storage and returns the
 * new path; deleteAll empties that directory. compress reads only the bounds first, picks a sample
 * size from the larger side, decodes the bitmap, retrying with a larger sample size after each
 * OutOfMemoryError, and writes it at quality 90 under a name taken from the current time. A
 * missing source file or any exception while writing gives null.
 */
package com.calrezo.eabuyer.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.cyvirel.baseframework.common.utils.CloseUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片压缩
 */
public class ImageCompressUtil {

    private static final String DIR = Environment.getExternalStorageDirectory() + "/ImageLoaderCache/tmp/";

    private ImageCompressUtil() {

    }

    /**
     * 压缩图片
     *
     * @param path 原图路径
     * @return 压缩后图片路径
     */
    public static String compress(String path) {

        new File(DIR).mkdirs();// 制作临时文件目录
        File photo = new File(path);
        if (photo.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(path, options);
            if (options.outHeight > 1024 || options.outWidth > 1024) { // 如果原始图片高或宽 ＞ 1024，需要重新计算采样率
                // For example, 4000x3000 gives widthRatio 3 and heightRatio 2, so inSampleSize 3;
                // the decoder may round that down to a power of two.
                int widthRatio = options.outWidth / 1024;// 宽的采样系数
                int heightRatio = options.outHeight / 1024;// 高的采样系数

                // A side of at most 1024 divides to 0 in integer math, and a sample size below 1
                // would not shrink anything.
                if (widthRatio < 1) {
                    widthRatio = 1;
                }

                if (heightRatio < 1) {
                    heightRatio = 1;
                }

                options.inSampleSize = widthRatio > heightRatio ? widthRatio : heightRatio;// 取宽和高采样率中大的值
            }

            options.inJustDecodeBounds = false;
            boolean flag = false;
            Bitmap bm = null;
            while (!flag) {
                try {
                    bm = BitmapFactory.decodeFile(path, options);// 重新读取图片
                    flag = true;
                } catch (OutOfMemoryError e) {
                    flag = false;
                    if (flag) {
                        bm.recycle();// 回收bitmap内存
                    }
                    // Each failed decode raises the sample size by one and tries again, so the
                    // loop ends only once a decode fits in memory.
                    options.inSampleSize++;
                }
            }

            FileOutputStream fos = null;
            String fileName = System.currentTimeMillis() + ".jpg";
            try {
                File localFile = new File(DIR + fileName);// 制作压缩后临时图片
                if (!localFile.exists()) {
                    localFile.createNewFile();
                }
                fos = new FileOutputStream(localFile);
                bm.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                // 返回压缩后的临时图片路径
                return DIR + fileName;
            } catch (Exception e) {
                return null;
            } finally {
                CloseUtils.close(fos);
            }
        } else {
            return null;
        }
    }

    /**
     * Deletes only the entries directly inside the directory; listFiles returns null when the
     * directory is missing, which is treated as nothing to delete.
     */
    public static void deleteAll() {
        File dir = new File(DIR);
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file != null) {
                    file.delete();
                }
            }
        }
    }

}
