/*
 * Streams each zip entry into a file under the destination folder and creates folders as it goes.
 * It reports the outcome as a boolean instead of throwing.
 */
package com.cyvirel.baseframework.websource.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks resource packages.
 */
public enum ZipTools {
    INSTANCE;

    /** Unzips the stream into destPath; false when it fails. The stream is closed. */
    public boolean unZip(InputStream dataSource, String destPath) {
        ZipInputStream zip = null;
        try {
            File dest = new File(destPath);
            dest.mkdirs();
            // The trailing separator keeps a sibling folder such as "dest2" from passing the
            // prefix test meant for "dest".
            String destCanonical = dest.getCanonicalPath() + File.separator;
            zip = new ZipInputStream(dataSource);
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(dest, entry.getName());
                // Entries whose resolved path lands outside the destination, such as "../x", are
                // skipped rather than written.
                if (!target.getCanonicalPath().startsWith(destCanonical)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are made here because a file entry may come before its folder
                // entry, or without one.
                target.getParentFile().mkdirs();
                OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
                try {
                    int n;
                    // read returns -1 at the end of the current entry, so each file gets only its
                    // own bytes.
                    while ((n = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                // Closing the ZipInputStream also closes dataSource, so the source is closed
                // directly only when the wrapper was never created.
                if (zip != null) {
                    zip.close();
                } else if (dataSource != null) {
                    dataSource.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
