/*
 * Tests three helpers of the web-resource cache with plain JUnit: HyBirdUtils.compareVersion,
 * ZipTools.unZip into a temporary folder, and DiskLruCache.deleteByTime on entries whose file
 * times are set by hand.
 */
package com.cyvirel.baseframework.websource.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Which resource package is newer, unpacking a package, and pruning the page cache by age.
 */
public class WebSourceUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void newerPackageVersionWins() {
        // compareVersion is true when the second version is newer. Parts compare as numbers, so
        // 1.2.10 beats 1.2.9.
        assertTrue(HyBirdUtils.INSTANCE.compareVersion("1.2.9", "1.2.10"));
        // An empty current version counts as older than any.
        assertTrue(HyBirdUtils.INSTANCE.compareVersion("", "1.0"));
        assertFalse(HyBirdUtils.INSTANCE.compareVersion("1.3", "1.2.10"));
        // 1.2 and 1.2.0 count as equal, and equal is not newer. A null new version is not newer
        // either.
        assertFalse(HyBirdUtils.INSTANCE.compareVersion("1.2", "1.2.0"));
        assertFalse(HyBirdUtils.INSTANCE.compareVersion("1.2", null));
    }

    @Test
    public void packageUnpacksInsideItsFolderOnly() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("h5.test/index.js"));
        zip.write("js".getBytes("UTF-8"));
        // An entry whose path climbs out of the destination must not be written next to it, while
        // the rest of the archive still unpacks and unZip reports true.
        zip.putNextEntry(new ZipEntry("../outside.txt"));
        zip.write("no".getBytes("UTF-8"));
        zip.close();
        File dest = tmp.newFolder("content");

        assertTrue(ZipTools.INSTANCE.unZip(new ByteArrayInputStream(bytes.toByteArray()), dest.getPath()));
        assertEquals("js", new String(FileUtils.streamToJson(new java.io.FileInputStream(new File(dest, "h5.test/index.js"))), "UTF-8"));
        assertFalse(new File(dest.getParentFile(), "outside.txt").exists());
        // A stream whose bulk read throws makes unZip return false rather than throw.
        assertFalse(ZipTools.INSTANCE.unZip(new ByteArrayInputStream("not a zip".getBytes("UTF-8")) {
            @Override
            public int read(byte[] b, int off, int len) {
                throw new IllegalStateException("broken");
            }
        }, dest.getPath()));
    }

    @Test
    public void pruneDropsOnlyEntriesOlderThanTheAge() throws Exception {
        File dir = tmp.newFolder("webCache");
        // Version 1, one value per entry, 1 MiB limit. Each committed entry's value 0 lives in the
        // file key.0, which is why old.0 is the file aged below.
        DiskLruCache cache = DiskLruCache.open(dir, 1, 1, 1024 * 1024);
        for (String key : new String[]{"old", "new"}) {
            DiskLruCache.Editor editor = cache.edit(key);
            OutputStream out = editor.newOutputStream(0);
            out.write(key.getBytes("UTF-8"));
            out.close();
            editor.commit();
        }
        // Back-dates old.0 by 8 days (691,200,000 ms), one day past the 7-day age (604,800,000 ms)
        // passed to deleteByTime.
        assertTrue(new File(dir, "old.0").setLastModified(System.currentTimeMillis() - 8 * 24 * 3600 * 1000L));

        cache.deleteByTime(7 * 24 * 3600 * 1000L);
        // Right after deleteByTime, get returns null even for the fresh entry. Entries are served
        // again only after setDelete(false).
        assertNull(cache.get("new"));
        cache.setDelete(false);

        assertNull(cache.get("old"));
        assertNotNull(cache.get("new"));
        assertEquals("new", cache.get("new").getString(0));
    }
}
