/*
 * Feeds the enlarged-photo pager from the shared SelectPhotoModel. init picks the list to page,
 * reads the start position from the launching intent, hands both to the view and shows the
 * selection count. setCurrentPosition then mirrors each page's selected flag onto the view. The
 * constructor calls view.getActivity, so the view must already have its activity.
 */
package com.calrezo.eacommonframework.photo.presenter;

import android.app.Activity;
import android.content.Intent;

import com.calrezo.eacommonframework.photo.model.SelectPhotoModel;
import com.calrezo.eacommonframework.photo.view.iview.IEnlargeFigureView;
import com.calrezo.eacommonframework.photo.view.viewobject.PhotoViewObj;

import java.util.ArrayList;
import java.util.List;

public class EnlargeFigurePresenter {
    private IEnlargeFigureView view;
    private Activity activity;
    private List<PhotoViewObj> photoViewObjList;
    public static final String EXTRA_POSITION = "extra_position";
    private int currentPosition;

    public EnlargeFigurePresenter(IEnlargeFigureView view){
        this.view = view;
        activity = view.getActivity();
    }

    public void init(){
        photoViewObjList = SelectPhotoModel.getInstance().getCurrentList();
        // True when clickPreview or a capture made the current list the selected list itself, and
        // also when both are null. A copy is paged then, so later changes to the selection do not
        // alter the pager's list.
        if(photoViewObjList == SelectPhotoModel.getInstance().getSelectedList()){
            photoViewObjList = new ArrayList<PhotoViewObj>();
            List<PhotoViewObj> selectList = SelectPhotoModel.getInstance().getSelectedList();
            if(selectList != null){
                for(int i=0; i<selectList.size(); i++){
                    photoViewObjList.add(selectList.get(i));
                }
            }
        }

        Intent intent = activity.getIntent();
        // Falls back to page 0 when the extra is absent.
        currentPosition = intent.getIntExtra(EXTRA_POSITION, 0);

        view.setViewPagerData(photoViewObjList, currentPosition);

        updateFinishInfo();
    }

    public void setCurrentPosition(int position){
        // Positions at or beyond the list size are ignored.
        if(photoViewObjList != null && position < photoViewObjList.size()){
            PhotoViewObj photoViewObj = photoViewObjList.get(position);
            if(photoViewObj != null){
                if(view != null){
                    view.setSelected(photoViewObj.isSelected());
                }
            }

        }
    }

    public void updateFinishInfo(){
        SelectPhotoModel model = SelectPhotoModel.getInstance();
        if(view != null && model != null){
            List<PhotoViewObj> list = model.getSelectedList();
            // For example, 3 selected with max 9 shows 完成(3/9); a null or empty selection shows
            // 完成(0/9).
            if(list != null && list.size()!=0){
                int size = 0;
                size = list.size();
                view.setFinishText("完成(" + size +"/"+ model.getMax() +")");
            }else {
                view.setFinishText("完成(0/"+ model.getMax() +")");
            }
        }
    }
}
