/*
 * Queries the device's external image store for JPEG and PNG entries, newest first, and keeps each
 * entry whose file still exists and whose size exceeds 10240 bytes. Each kept photo is also
 * grouped into an album keyed by its parent folder name. Albums build up in a list owned by the
 * instance and are never reset here, so each fresh scan needs a new PhotoHelper.
 * getAtlasViewObjList hands out that same list object.
 */
package com.calrezo.eacommonframework.photo.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eacommonframework.photo.view.viewobject.AtlasViewObj;
import com.calrezo.eacommonframework.photo.view.viewobject.PhotoViewObj;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoHelper {


    /**
     * Filled only by classifyPhoto during getLocalPhotoList. Entries are in order of each folder's
     * newest kept photo.
     */
    private List<AtlasViewObj> atlasViewObjList = new ArrayList<>();

    public List<PhotoViewObj> getLocalPhotoList(Context context){
        List<PhotoViewObj> photoViewObjList = new ArrayList<PhotoViewObj>();

        Uri imgUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver cr = context.getContentResolver();

        Cursor cursor = null;
        try {
            // The selection keeps rows whose MIME type is image/jpeg or image/png. Sorting by
            // DATE_ADDED descending fixes the order of both the returned list and each album.
            cursor = cr.query(imgUri,null, MediaStore.Images.Media.MIME_TYPE + "=\"image/jpeg\" or " + MediaStore.Images.Media.MIME_TYPE + "=\"image/png\"",null, MediaStore.Images.Media.DATE_ADDED + " desc");
        } catch (Exception e) {
            // For example, storage read permission has not been granted.
            e.printStackTrace();
            MyToast.show(context, "读取相册失败");
        }
        String path;
        int size;
        if(cursor != null){
            if(cursor.moveToFirst()){
                do {
                    int sizeIndex = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
                    size = 0;
                    try {
                        // A null or unparsable size string, or one beyond int range, throws
                        // NumberFormatException. That leaves size at 0, so the photo fails the
                        // 10240-byte check below and is dropped.
                        size = Integer.parseInt(cursor.getString(sizeIndex));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    int pathIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    path = cursor.getString(pathIndex);
                    // A row can point at a file that has since been deleted, or have no path at
                    // all; such rows are skipped.
                    if(path != null && new File(path).exists()) {
                        PhotoViewObj photo = new PhotoViewObj(path, false);
                        // Only files larger than 1024*10 = 10240 bytes go into the returned list and the albums.
                        if(size > 1024*10) {
                            classifyPhoto(path, photo);
                            photoViewObjList.add(photo);
                        }
                    }
                }while(cursor.moveToNext());
            }
            cursor.close();
        }
        return photoViewObjList;
    }


    /**
     * 将相同路经的照片放在同一集合中
     */
    private void classifyPhoto(String path, PhotoViewObj photoViewObj){
        if(path != null){
            File photoFile = new File(path);
            if(photoFile.exists()){
                // Albums are matched only by folder name, ignoring case, so folders named e.g.
                // Camera and camera under different paths share one album. A match returns early;
                // otherwise a new album holding just this photo is appended.
                String parentName = photoFile.getParentFile().getName();
                if(parentName != null && !"".equals(parentName)){
                    for(AtlasViewObj atlaViewObj : atlasViewObjList){
                        if(parentName.equalsIgnoreCase(atlaViewObj.getName())){
                            List<PhotoViewObj> list = atlaViewObj.getData();
                            if(list == null) list = new ArrayList<PhotoViewObj>();
                            list.add(photoViewObj);
                            return;
                        }
                    }
                    AtlasViewObj atlaViewObj = new AtlasViewObj();
                    atlaViewObj.setName(parentName);
                    List<PhotoViewObj> list = new ArrayList<PhotoViewObj>();
                    list.add(photoViewObj);
                    atlaViewObj.setData(list);
                    atlasViewObjList.add(atlaViewObj);
                }
            }
        }
    }
    /**
     * Returns the field itself, so changes made by the caller, such as SelectPhotoModel inserting
     * its all-photos album, alter this helper's state.
     */
    public List<AtlasViewObj> getAtlasViewObjList() {
        return atlasViewObjList;
    }
}
