/*
 * View contract for a photo preview screen: the presenter hands over the preview items and then
 * moves the current position.
 */
package com.calrezo.eacommonframework.photo.view.iview;

import com.calrezo.eacommonframework.common.photobase.IMvpView;
import com.calrezo.eacommonframework.photo.view.viewobject.PreviewViewObj;

import java.util.List;

public interface IPreviewPhotoView extends IMvpView {

    void setDataList(List<PreviewViewObj> dataList);

    void setCurrentPosition(int index);
}
