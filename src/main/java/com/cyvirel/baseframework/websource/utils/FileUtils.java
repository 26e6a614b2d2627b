package com.cyvirel.baseframework.websource.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.cyvirel.baseframework.common.utils.AppInstanceUtils;
import com.cyvirel.baseframework.common.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

/**
 * File helpers of the web resource caches (offline packages under the external storage root,
 * and the page cache).
 */
public enum FileUtils {
    INSTANCE;

    /** The external storage root, without a trailing separator. */
    public String getSDPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Makes sure the folder exists; true when it does afterwards. */
    public boolean isExitsPath(String path) {
        File file = new File(path);
        return file.exists() || file.mkdirs();
    }

    /** Copies an asset file or folder (recursively) to destPath. */
    public void copyFilesAssets(Context context, String assetsPath, String destPath) {
        try {
            String[] names = context.getAssets().list(assetsPath);
            if (names != null && names.length > 0) {
                new File(destPath).mkdirs();
                for (String name : names) {
                    copyFilesAssets(context, assetsPath + File.separator + name, destPath + File.separator + name);
                }
            } else {
                InputStream in = context.getAssets().open(assetsPath);
                writeStream(new File(destPath), in);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Writes the stream to the file at path (folders created) and closes it. */
    public File createFlieInputSD(String path, InputStream inputStream) throws IOException {
        File file = new File(path);
        writeStream(file, inputStream);
        return file;
    }

    /** Writes the stream to getSDPath() + dir + "/" + fileName (folders created) and closes it. */
    public File inputSD(String dir, String fileName, InputStream inputStream) throws IOException {
        File file = new File(getSDPath() + dir + File.separator + fileName);
        writeStream(file, inputStream);
        return file;
    }

    /** Copies source over target; a missing source (a file the package leaves out) keeps target. */
    public void fileChannelCopy(File source, File target) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            if (!source.exists()) {
                return;
            }
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            FileChannel inChannel = in.getChannel();
            inChannel.transferTo(0, inChannel.size(), out.getChannel());
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Deletes the file or folder at path. */
    public void deleteFile(String path) {
        delete(new File(path));
    }

    /** Deletes a file or a folder with everything in it. */
    public static void delete(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        file.delete();
    }

    /** The app's cache folder (external when mounted, else internal) with the given name. */
    public static File getDiskCacheDir(String uniqueName) {
        Context context = AppInstanceUtils.INSTANCE;
        File base = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getExternalCacheDir();
        }
        if (base == null) {
            base = context.getCacheDir();
        }
        return new File(base, uniqueName);
    }

    /** Free bytes on external storage (0 when it is not mounted). */
    public static long getAvailableExternalMemorySize() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    /** MD5 of the key as hex, usable as a cache file name. */
    public static String hashKeyForDisk(String key) {
        return StringUtils.MD5(key);
    }

    /** Reads the whole stream and closes it. */
    public static byte[] streamToJson(InputStream inputStream) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            inputStream.close();
        }
    }

    private static void writeStream(File file, InputStream in) throws IOException {
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
            in.close();
        }
    }
}
