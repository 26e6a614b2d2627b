package com.cyvirel.baseframework.websource.utils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers of the offline resource package flow.
 */
public enum HyBirdUtils {
    INSTANCE;

    /** Reads the stream (a package description) as UTF-8 text and closes it. */
    public String parseJsonStr(InputStream inputStream) throws IOException {
        return new String(FileUtils.streamToJson(inputStream), "UTF-8");
    }

    /**
     * True when newVersion is newer than oldVersion, compared part by part as numbers
     * ("1.2.10" is newer than "1.2.9"); a missing old version is always older.
     */
    public boolean compareVersion(String oldVersion, String newVersion) {
        if (newVersion == null || newVersion.trim().isEmpty()) {
            return false;
        }
        if (oldVersion == null || oldVersion.trim().isEmpty()) {
            return true;
        }
        String[] olds = oldVersion.trim().split("\\.");
        String[] news = newVersion.trim().split("\\.");
        int length = Math.max(olds.length, news.length);
        for (int i = 0; i < length; i++) {
            long o = i < olds.length ? number(olds[i]) : 0;
            long n = i < news.length ? number(news[i]) : 0;
            if (n != o) {
                return n > o;
            }
        }
        return false;
    }

    private long number(String part) {
        try {
            return Long.parseLong(part.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
