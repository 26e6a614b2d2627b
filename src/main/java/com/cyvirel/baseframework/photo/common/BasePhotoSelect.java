package com.cyvirel.baseframework.photo.common;

import android.app.Activity;
import android.view.View;

import com.cyvirel.baseframework.common.view.dialog.BoxDialog;

/**
 * Offers 拍照 / 从相册选择 in a box and runs the chosen one through a PhotoHelper bound to the
 * activity (the activity receives the result).
 */
public class BasePhotoSelect {

    private final Activity activity;
    private final IPhotoHelper photoHelper;

    public BasePhotoSelect(Activity activity) {
        this.activity = activity;
        this.photoHelper = new PhotoHelper(activity);
    }

    public IPhotoHelper getPhotoHelper() {
        return photoHelper;
    }

    public void show() {
        new BoxDialog.Builder(activity).style(1).withTitle(false).content("选择图片")
                .buttons(new String[]{"拍照", "从相册选择", "取消"})
                .buttonsListener(new BoxDialog.OnClickListener[]{new BoxDialog.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        photoHelper.takePhoto();
                    }
                }, new BoxDialog.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        photoHelper.pickAlbum();
                    }
                }, null})
                .build().show();
    }
}
