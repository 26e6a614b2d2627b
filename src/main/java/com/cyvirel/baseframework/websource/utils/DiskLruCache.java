package com.cyvirel.baseframework.websource.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The page cache: com.jakewharton.disklrucache.DiskLruCache, plus pruning of entries older
 * than a given age (deleteByTime), guarded by a delete flag so that prunes do not overlap.
 */
public final class DiskLruCache {
    private final com.jakewharton.disklrucache.DiskLruCache cache;
    private final File directory;
    private volatile boolean isDelete;

    private DiskLruCache(com.jakewharton.disklrucache.DiskLruCache cache, File directory) {
        this.cache = cache;
        this.directory = directory;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        return new DiskLruCache(com.jakewharton.disklrucache.DiskLruCache.open(directory, appVersion, valueCount, maxSize), directory);
    }

    /** The entry, or null when it is missing (or a prune is running). */
    public Snapshot get(String key) throws IOException {
        if (isDelete) {
            return null;
        }
        com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = cache.get(key);
        return snapshot == null ? null : new Snapshot(snapshot);
    }

    /** An editor for the entry, or null when it is being edited already. */
    public Editor edit(String key) throws IOException {
        com.jakewharton.disklrucache.DiskLruCache.Editor editor = cache.edit(key);
        return editor == null ? null : new Editor(editor);
    }

    public boolean remove(String key) throws IOException {
        return cache.remove(key);
    }

    public void flush() throws IOException {
        cache.flush();
    }

    public void close() throws IOException {
        cache.close();
    }

    public boolean isClosed() {
        return cache.isClosed();
    }

    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * Removes the entries whose files were last written more than time milliseconds ago.
     * Lookups miss while it runs; the caller clears the flag with setDelete(false).
     */
    public void deleteByTime(long time) throws IOException {
        isDelete = true;
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            if (!file.isFile() || !name.matches("[a-z0-9_-]{1,120}\\.\\d+")) {
                continue;
            }
            if (now - file.lastModified() > time) {
                cache.remove(name.substring(0, dot));
            }
        }
        cache.flush();
    }

    public static final class Snapshot {
        private final com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot;

        Snapshot(com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        public InputStream getInputStream(int index) {
            return snapshot.getInputStream(index);
        }

        public String getString(int index) throws IOException {
            return snapshot.getString(index);
        }

        public void close() {
            snapshot.close();
        }
    }

    public static final class Editor {
        private final com.jakewharton.disklrucache.DiskLruCache.Editor editor;

        Editor(com.jakewharton.disklrucache.DiskLruCache.Editor editor) {
            this.editor = editor;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            return editor.newOutputStream(index);
        }

        public void commit() throws IOException {
            editor.commit();
        }

        public void abort() throws IOException {
            editor.abort();
        }
    }
}
