/*
 * A single helper that saves a string map as a java.util.Properties file and reports success as a
 * boolean instead of throwing.
 */
package com.calrezo.buyer.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;

/** Files on the storage. */
public class FileUtils {

    /** Writes the map as a properties file dir/fileName, making dir when missing; false on failure. */
    public static boolean writeProperties(Map<String, String> map, String dir, String fileName) {
        File d = new File(dir);
        // false only when the directory is missing and cannot be created.
        if (!d.exists() && !d.mkdirs()) {
            return false;
        }
        Properties p = new Properties();
        for (Map.Entry<String, String> e : map.entrySet()) {
            // Properties rejects null keys and values, so such entries are skipped rather than
            // failing the write.
            if (e.getKey() != null && e.getValue() != null) {
                p.setProperty(e.getKey(), e.getValue());
            }
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(d, fileName));
            // Overwrites any existing file; store also writes a timestamp comment line first.
            p.store(out, null);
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
