/*
 * Checks SelectPhotoActivity against a fake media store installed as the content provider for
 * MediaStore's authority. Media answers every query with the same two rows, built from the static
 * files big and small, which the first test writes to the cache directory before opening the
 * screen. DeniedMedia throws a SecurityException instead, as a refused storage read does. The
 * first test clicks the select mark on the single photo cell and then the finish button, and reads
 * the result intent. The second checks that the gallery still opens, with only the camera cell.
 */
package com.calrezo.eacommonframework.photo.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.calrezo.eabuyer.Screens;
import com.calrezo.eabuyer.Views;
import com.calrezo.eacommonframework.R;
import com.calrezo.eacommonframework.photo.view.viewobject.PhotoViewObj;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The gallery lists the device's JPEG/PNG photos over 10 KB; the picked ones come back with
 * RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectPhotoActivityTest {
    /**
     * Static because Robolectric creates the provider itself, so the provider can only reach the
     * test's files this way. They must be set before Media.query runs; DeniedMedia throws before
     * touching them.
     */
    static File big, small;

    /** The device's media store: two photos in the Camera folder, one of them under 10 KB. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the path and size columns exist, with the size as a string. Projection,
            // selection and order are ignored, so any filtering by size has to come from the
            // activity.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE});
            c.addRow(new Object[]{big.getPath(), String.valueOf(big.length())});
            c.addRow(new Object[]{small.getPath(), String.valueOf(small.length())});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /** The media store when storage read permission has not been granted. */
    public static class DeniedMedia extends Media {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Thrown from query itself, so the activity meets the denial on its first read of the
            // store.
            throw new SecurityException("Permission Denial: reading MediaProvider");
        }
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * Creates a file of the given length filled with zero bytes. Media uses only its path and
     * length.
     */
    private static File photo(File dir, String name, int bytes) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    @Test
    public void pickedPhotoComesBackAndSmallOnesAreLeftOut() throws Exception {
        File camera = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Camera");
        camera.mkdirs();
        // 20 × 1024 = 20480 bytes, above the 10 KB limit of 10240.
        big = photo(camera, "big.jpg", 20 * 1024);
        // 5 × 1024 = 5120 bytes, below the limit, so this photo must be left out.
        small = photo(camera, "small.jpg", 5 * 1024);
        // Installed before the activity opens, so its first query hits this provider.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);

        // Allows up to nine picks; the test picks one.
        Activity activity = Screens.open(SelectPhotoActivity.class,
                new Intent().putExtra("the_max_photos_that_you_can_select", 9)).get();
        GridView grid = (GridView) activity.findViewById(R.id.gv_photo_list);
        assertEquals(2, grid.getAdapter().getCount()); // the camera cell and the one big photo
        // Laying out the grid creates its child views. Child 0 is the camera cell, so child 1 is
        // the big photo.
        Views.layout(grid);
        View cell = grid.getChildAt(1);
        ShadowView.clickOn(cell.findViewById(R.id.iv_select_or_not));
        // Finish returns the picked photos with RESULT_OK.
        ShadowView.clickOn(activity.findViewById(R.id.tv_finish));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        @SuppressWarnings("unchecked")
        List<PhotoViewObj> picked = (List<PhotoViewObj>) shadowOf(activity).getResultIntent()
                .getSerializableExtra(SelectPhotoActivity.RETURN_DATA);
        // Exactly one photo is returned, the 20 KB one, matched by path.
        assertEquals(1, picked.size());
        assertEquals(big.getPath(), picked.get(0).getPath());
    }

    @Test
    public void galleryOpensWithTheCameraCellWhenPhotosCannotBeRead() {
        // Every query now throws, so the activity has no photo rows to list.
        Robolectric.setupContentProvider(DeniedMedia.class, MediaStore.AUTHORITY);

        Activity activity = Screens.open(SelectPhotoActivity.class).get();
        GridView grid = (GridView) activity.findViewById(R.id.gv_photo_list);
        assertEquals(1, grid.getAdapter().getCount()); // the camera cell only
    }
}
