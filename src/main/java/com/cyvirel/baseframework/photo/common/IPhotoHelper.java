package com.cyvirel.baseframework.photo.common;

import android.content.Intent;

import java.util.ArrayList;

/**
 * Camera / album / crop helper bound to an activity. The activity passes its results to
 * onActivityResult; the chosen and cropped image paths are then read back.
 */
public interface IPhotoHelper {

    void takePhoto();

    void pickAlbum();

    /** @return true when the result belonged to this helper */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void cropImage(int width, int height, ArrayList<String> output, int requestCallBack);

    void cropImage(int width, int height);

    void cropImageWithRotate(int width, int height);

    ArrayList<String> getImgPath();

    ArrayList<String> getCropImgList();

    void deleteAllCropImage();

    void setMax(int max);

    void clearList();

    String getCacheDir();
}
