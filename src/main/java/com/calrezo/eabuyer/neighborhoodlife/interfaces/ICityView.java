/*
 * Callback contract through which a presenter hands city lists to a screen and then closes it.
 */
package com.calrezo.eabuyer.neighborhoodlife.interfaces;

import com.cyvirel.baseframework.address.AddressModel;
import com.cyvirel.baseframework.mvp.interfaces.MvpView;

import java.util.List;

public interface ICityView extends MvpView {

    /**
     * 获取市级列表
     * @param list
     */
    void getList(List<AddressModel> list);

    /**
     * 完成页面跳转
     */
    void finishView();
}
