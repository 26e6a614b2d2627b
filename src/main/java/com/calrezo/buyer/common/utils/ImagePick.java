/*
 * The caller makes one instance per fragment, calls show(), and forwards the fragment's
 * onActivityResult here; the two request codes tell the picture sources apart. A camera shot is
 * written to one fixed file whose Uri is handed back, while a gallery pick hands back the Uri that
 * the picker returns.
 */
package com.calrezo.buyer.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;

/**
 * Lets the user take a photo or pick one from the gallery for a fragment, and hands the picture's
 * Uri back from the fragment's onActivityResult.
 */
public class ImagePick {

    public static final int CAMERA_REQUEST_CODE = 4097;

    public static final int GALLERY_REQUEST_CODE = 4098;

    private final Context mContext;

    private final Fragment mFragment;

    /**
     * Every camera shot overwrites this same file in the external storage root.
     */
    private final File mCameraFile;

    public interface MyUri {
        void getUri(Uri uri);
    }

    public ImagePick(Context context, Fragment fragment) {
        this.mContext = context;
        this.mFragment = fragment;
        this.mCameraFile = new File(Environment.getExternalStorageDirectory(), "pick_camera.jpg");
    }

    /** Asks: camera or gallery. */
    public void show() {
        new AlertDialog.Builder(mContext)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index in the items array: 0 is the camera, 1 the gallery.
                        if (which == 0) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera writes the picture to mCameraFile, so the camera's result
                            // intent is not needed.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
                            // Started from the fragment so that the result arrives in the
                            // fragment's onActivityResult.
                            mFragment.startActivityForResult(intent, CAMERA_REQUEST_CODE);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            intent.setType("image/*");
                            mFragment.startActivityForResult(intent, GALLERY_REQUEST_CODE);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Gives the picture's Uri for a result of this class's requests; other results are ignored. */
    public void onActivityResult(int requestCode, int resultCode, Intent data, MyUri myUri) {
        // A cancelled pick or camera shot ends here with no callback.
        if (resultCode != Activity.RESULT_OK || myUri == null) {
            return;
        }
        if (requestCode == CAMERA_REQUEST_CODE) {
            myUri.getUri(Uri.fromFile(mCameraFile));
        } else if (requestCode == GALLERY_REQUEST_CODE && data != null) {
            myUri.getUri(data.getData());
        }
    }
}
