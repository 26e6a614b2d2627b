/*
 * View contract for a full-size photo pager: the presenter supplies the photo list with a start
 * index, moves the current position, and sets the selection state and finish-button text.
 */
package com.calrezo.eacommonframework.photo.view.iview;

import com.calrezo.eacommonframework.common.photobase.IMvpView;
import com.calrezo.eacommonframework.photo.view.viewobject.PhotoViewObj;

import java.util.List;

public interface IEnlargeFigureView extends IMvpView {

    void setViewPagerData(List<PhotoViewObj> dataList,int index);

    void setSelected(boolean isSelected);

    void setCurrentPosition(int index);

    void setFinishText(String text);
}
