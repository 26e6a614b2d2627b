/*
 * Drives photo capture, album picking and cropping for one Activity, keeping file paths in two
 * lists. takePhoto appends a new file path under imgDir before the camera starts. pickAlbum leads
 * to onActivityResult replacing imgPathList with the picker's result, so the host Activity must
 * forward its results there. The crop methods then generate one output path per selected image in
 * cropImgList and start a crop activity with CROP_REQ. Both lists keep their entries across calls
 * until clearList.
 */
package com.cyvirel.baseframework.photo.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.common.view.dialog.BoxDialog;
import com.cyvirel.baseframework.photo.activity.PhotoCropActivity;
import com.cyvirel.baseframework.photo.activity.PhotoSelectActivity;
import com.cyvirel.baseframework.photo.activity.RotateCropActivity;

import java.io.File;
import java.util.ArrayList;

public class PhotoHelper implements IPhotoHelper {

    /**
     * Request codes passed to startActivityForResult; the host Activity sees them again in its own
     * onActivityResult.
     */
    public static final int PICK_REQUEST = 0x1111;
    public static final int TAKE_REQUEST = 0x1112;
    public static final int CROP_REQ = 0x1113;

    /**
     * Camera shots and crop outputs share this one directory on external storage.
     */
    private final String imgDir = Environment.getExternalStorageDirectory()
            + File.separator + "ImageLoaderCache" + File.separator + "myPhoto";
    private Activity activity;
    private int max = 1;//最大可选数量
    private ArrayList<String> imgPathList = new ArrayList<>();//选择的图片列表
    private ArrayList<String> cropImgList = new ArrayList<>();//裁剪后地址列表

    public PhotoHelper(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void takePhoto() {
        // Without camera permission the method only asks for it and returns, so the caller has to
        // call takePhoto again once it is granted.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
            return;
        }
        //调用系统相机
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(imgDir);
            if (!dir.exists()) {
                new File(imgDir).mkdirs();
            }
            // The name uses the time in tenths of a second, for example 123456789 ms gives
            // "1234567.jpg", so two shots in the same tenth of a second get the same path.
            String imgPath = imgDir + File.separator + System.currentTimeMillis() / 100 + ".jpg";
            // The path is recorded before the camera returns, and onActivityResult never removes
            // it, so a cancelled capture still leaves it in the list.
            imgPathList.add(imgPath);

            File imgFile = new File(imgPath);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgFile));
            activity.startActivityForResult(intent, TAKE_REQUEST);
        } else {
            MyToast.show(activity, "请确认已经插入SD卡");
        }
    }

    private void requestCameraPermission() {
        // When the user has already refused once, a dialog explains why the permission is needed,
        // and the request is only sent after its button is pressed.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            // 提示用户需要权限
            BoxDialog.Builder builder = new BoxDialog.Builder(activity).style(1)
                    .withTitle(false).content("没有此权限，无法开启这个功能，请开启照相机权限")
                    .buttons(new String[]{"知道了"}).buttonsListener(new BoxDialog.OnClickListener[]{new BoxDialog.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Request code 4 comes back through the Activity's
                            // onRequestPermissionsResult, which this class does not handle.
                            ActivityCompat.requestPermissions(PhotoHelper.this.activity, new String[]{Manifest.permission.CAMERA},
                                    4);
                        }
                    }});
            builder.build().show();
        } else {
            // 没有获取到权限
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                    4);
        }
    }

    @Override
    public void pickAlbum() {
        Intent intent = new Intent(activity, PhotoSelectActivity.class);
        intent.putExtra("max", max);
        activity.startActivityForResult(intent, PICK_REQUEST);
    }


    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // The capture path was already added in takePhoto, so a successful camera result needs no
        // list change.
        if (requestCode == TAKE_REQUEST && resultCode == Activity.RESULT_OK) {
            return true;
        } else if (requestCode == PICK_REQUEST && resultCode == Activity.RESULT_OK) {
            // This replaces the whole list, dropping earlier camera paths, and can set it to null
            // if the extra is absent, which the crop methods check for.
            imgPathList = data.getStringArrayListExtra("data");
            return true;
        }
        // False for other request codes or results that are not RESULT_OK, so the caller can
        // handle them itself.
        return false;
    }

    /**
     * 裁剪图片
     *
     * @param width           裁剪图片宽度,单位像素
     * @param height          裁剪图片高度,单位像素
     * @param output          输出文件地址,通过此参数返回
     * @param requestCallBack 注册回调
     */
    @Override
    public void cropImage(int width, int height, ArrayList<String> output, int requestCallBack) {
        if (imgPathList == null) {
            return;
        }
        Intent intent = new Intent(activity, PhotoCropActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("inputPath", imgPathList);
        bundle.putInt("outputX", width);
        bundle.putInt("outputY", height);
        // The crop activity writes its results to the paths in this list, so the caller must size
        // it to match the input images.
        bundle.putStringArrayList("outputPath", output);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCallBack);
    }

    /**
     * 裁剪图片
     *
     * @param width  裁剪图片宽度,单位像素
     * @param height 裁剪图片高度,单位像素
     */
    @Override
    public void cropImage(int width, int height) {
        if (imgPathList == null) {
            return;
        }
        File dir = new File(imgDir);
        if (!dir.exists()) {
            new File(imgDir).mkdirs();
        }
        int imgSize = imgPathList.size();
        for (int i = 0; i < imgSize; i++) {
            // Two selected images give names such as "1234567_0.jpg" and "1234567_1.jpg". Entries
            // accumulate across calls until clearList.
            cropImgList.add(imgDir + File.separator + System.currentTimeMillis() / 100 + "_" + i + ".jpg");
        }
        cropImage(width, height, cropImgList, CROP_REQ);
    }

    /**
     * 裁剪图片
     *
     * @param width  裁剪图片宽度,单位像素
     * @param height 裁剪图片高度,单位像素
     */
    @Override
    public void cropImageWithRotate(int width, int height) {
        if (imgPathList == null) {
            return;
        }
        File dir = new File(imgDir);
        if (!dir.exists()) {
            new File(imgDir).mkdirs();
        }
        int imgSize = imgPathList.size();
        for (int i = 0; i < imgSize; i++) {
            cropImgList.add(imgDir + File.separator + System.currentTimeMillis() / 100 + "_" + i + ".jpg");
        }
        Intent intent = new Intent(activity, RotateCropActivity.class);
        // Only the first selected image is rotated and cropped, so at least one entry is needed or
        // get(0) throws. The output path is the oldest entry still in cropImgList.
        intent.putExtra("inputPath", imgPathList.get(0));
        intent.putExtra("outputPath", cropImgList.get(0));
        activity.startActivityForResult(intent, CROP_REQ);
    }

    @Override
    public ArrayList<String> getImgPath() {
        // Returns the live list, so a caller's changes affect later crop calls.
        return imgPathList;
    }

    @Override
    public ArrayList<String> getCropImgList() {
        return cropImgList;
    }

    @Override
    public void deleteAllCropImage() {
        if (imgDir == null) {
            return;
        }
        File dir = new File(imgDir);
        if (dir == null || !dir.exists()) {
            return;
        }

        // Removes every direct entry in imgDir, camera shots included, not only crop output.
        File[] files = dir.listFiles();
        for (File file : files) {
            file.delete();
        }
    }

    @Override
    public void setMax(int max) {
        // Zero or negative values are ignored, keeping the previous limit, which starts at 1.
        if (max > 0) {
            this.max = max;
        }
    }

    @Override
    public void clearList() {
        // Clears both lists in place, so references already handed out through the getters become
        // empty as well.
        imgPathList.clear();
        cropImgList.clear();
    }

    @Override
    public String getCacheDir() {
        return imgDir;
    }
}
