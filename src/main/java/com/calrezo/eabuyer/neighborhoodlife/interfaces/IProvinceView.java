/*
 * View contract whose only call lets a presenter close the screen.
 */
package com.calrezo.eabuyer.neighborhoodlife.interfaces;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;

public interface IProvinceView extends MvpView {
    /**
     * 完成页面跳转
     */
    void finishView();
}
