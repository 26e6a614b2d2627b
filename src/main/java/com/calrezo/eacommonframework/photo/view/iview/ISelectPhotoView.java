/*
 * View contract for the photo picker: the presenter fills the photo grid and album list, updates
 * the finish and preview labels from the selection count, asks whether a path must be cropped, and
 * toggles visibility with a background animation.
 */
package com.calrezo.eacommonframework.photo.view.iview;

import com.calrezo.eacommonframework.common.photobase.IMvpView;
import com.calrezo.eacommonframework.photo.view.viewobject.AtlasViewObj;
import com.calrezo.eacommonframework.photo.view.viewobject.PhotoViewObj;

import java.util.List;

public interface ISelectPhotoView extends IMvpView {

    void setGridViewData(List<PhotoViewObj> dataList);

    void setAtlasViewData(List<AtlasViewObj> dataList);

    void setFinishText(String text);

    void setPreviewText(int selectCount);

    boolean needToGoCrop(String path);

    void setShowStatus(boolean isShow);

    void bgPlayAnim(float start, float end);
}
