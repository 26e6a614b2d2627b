/*
 * Holds the photo picker's shared state in one process-wide instance: scanned photos, albums, the
 * list a screen currently shows, the user's selection and the selection cap. clear resets
 * everything and swaps in a new PhotoHelper. getLocalPhotoList then rescans and prepends an
 * all-photos album. Presenters swap the current list around other screens and compare it by
 * reference with the selected list.
 */
package com.calrezo.eacommonframework.photo.model;

import android.content.Context;

import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eacommonframework.photo.view.viewobject.AtlasViewObj;
import com.calrezo.eacommonframework.photo.view.viewobject.PhotoViewObj;

import java.util.ArrayList;
import java.util.List;

public class SelectPhotoModel {
    private List<PhotoViewObj> allPhotoList;
    private List<AtlasViewObj> allAtlasList;

    private List<PhotoViewObj> selectedList;

    /**
     * List the grid or enlarge screen is showing; it may be the same object as allPhotoList or
     * selectedList.
     */
    private List<PhotoViewObj> currentList;

    private static SelectPhotoModel selectPhotoModel;

    private int max = 9;

    private SelectPhotoModel(){

    }

    /**
     * The null check repeats inside the lock, so two threads that both pass the outer check still
     * create one instance.
     */
    public static SelectPhotoModel getInstance(){
        if(selectPhotoModel == null){
            synchronized (SelectPhotoModel.class){
                if(selectPhotoModel == null){
                    selectPhotoModel = new SelectPhotoModel();
                }
            }
        }
        return selectPhotoModel;
    }

    private PhotoHelper helper = new PhotoHelper();

    public void clear(){
        // A new helper is required because PhotoHelper never empties its album list; reusing it
        // would repeat albums on the next scan.
        helper = new PhotoHelper();

        allPhotoList = null;
        allAtlasList = null;

        selectedList = null;

        currentList = null;

        max = 9;
    }

    public void setCurrentList(List<PhotoViewObj> currentList) {
        this.currentList = currentList;
    }

    public List<PhotoViewObj> getCurrentList() {
        return currentList;
    }

    public void setMax(int max) {
        // Zero or negative values are ignored, leaving the previous cap (9 after clear).
        if(max > 0){
            this.max = max;
        }
    }

    public List<PhotoViewObj> getAllPhotoList() {
        return allPhotoList;
    }

    public static SelectPhotoModel getSelectPhotoModel() {
        return selectPhotoModel;
    }

    public List<PhotoViewObj> getLocalPhotoList(Context context){
        if(allPhotoList == null){
            allPhotoList = new ArrayList<PhotoViewObj>();
        }else{
            allPhotoList.clear();
        }
        // Replaces whatever list the lines above prepared with the helper's newly built list.
        allPhotoList = helper.getLocalPhotoList(context);
        allAtlasList = helper.getAtlasViewObjList();

        AtlasViewObj atlasViewObj = new AtlasViewObj();
        atlasViewObj.setName("所有图片");
        atlasViewObj.setData(allPhotoList);
        // The all-photos album shares allPhotoList itself and goes first. Because allAtlasList is
        // the helper's own list, the insertion also lands there.
        allAtlasList.add(0, atlasViewObj);
        return allPhotoList;
    }

    public List<AtlasViewObj> getAllAtlasList() {
        return allAtlasList;
    }

    public List<PhotoViewObj> getSelectedList() {
        return selectedList;
    }

    public void setSelectedList(List<PhotoViewObj> selectedList) {
        this.selectedList = selectedList;
    }

    public int getMax() {
        return max;
    }

    public boolean addSelectedItem(Context context, PhotoViewObj photoViewObj){
        if(selectedList == null){
            selectedList = new ArrayList<>();
        }
        // With max 9, the tenth add finds size 9, so it toasts and returns false. The same photo
        // can be added twice, since nothing checks for duplicates.
        if(selectedList.size() < max){
            selectedList.add(photoViewObj);
            return true;
        }else{
            MyToast.show(context, "最多只能选取" + max + "张图片");
        }
        return false;
    }

    public void removeSelectedItem(PhotoViewObj photoViewObj){
        if(selectedList != null){
            for(PhotoViewObj photo : selectedList){
                // Matches by identity, not equals, and removes one occurrence. The break also
                // stops iteration right after the list was changed, which would otherwise throw
                // ConcurrentModificationException.
                if(photo == photoViewObj){
                    selectedList.remove(photoViewObj);
                    break;
                }
            }
        }
    }
}
