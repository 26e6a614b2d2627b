/*
 * Saves and loads Serializable objects with Java serialization, one file per key in the app cache
 * folder "ACache". Each get call builds a new instance over the same folder, so instances share
 * state only through the files. put overwrites a key's file, getAsObject deserializes it, and
 * clear deletes every file in the folder.
 */
package com.calrezo.eabuyer.goodsdetail.multispecification.multiutil;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps Serializable objects on disk, one file per key in the app's cache directory (folder
 * "ACache"), so the spec dialog's last selection survives the dialog.
 */
public class ACache {

    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        // Creating the folder up front stops the FileOutputStream in put from failing on a missing
        // parent directory.
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
    }

    public static ACache get(Context ctx) {
        return new ACache(new File(ctx.getCacheDir(), "ACache"));
    }

    private File file(String key) {
        // The file is named by the key's hashCode in decimal, so the key text itself is never
        // stored. A null key throws NullPointerException.
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, Serializable value) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file(key)));
            // Exceptions are printed and swallowed, so the caller gets no signal when a write
            // fails. A partly written file later reads back as null from getAsObject.
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * The object stored under key, or null when there is none or it cannot be read.
     */
    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream(file);
            in = new ObjectInputStream(fileIn);
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing the ObjectInputStream also closes fileIn. fileIn is closed on its own only
            // when the ObjectInputStream constructor threw, for example on a file with a bad
            // stream header.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            } else if (fileIn != null) {
                try {
                    fileIn.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Removes every stored object.
     */
    public void clear() {
        File[] files = mCacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
