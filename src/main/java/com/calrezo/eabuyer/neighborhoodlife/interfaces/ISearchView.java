/*
 * View contract for search screens: a presenter pushes matched SearchModel lists or a string
 * result, then closes the screen.
 */
package com.calrezo.eabuyer.neighborhoodlife.interfaces;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;
import com.calrezo.eabuyer.neighborhoodlife.model.SearchModel;

import java.util.List;

public interface ISearchView extends MvpView {

    void cakkBackList(List<SearchModel> list);
    /**
     * 接口回调数据
     */
    void callBack(String stringJson);

    /**
     * 完成页面跳转
     */
    void finishView();
}
