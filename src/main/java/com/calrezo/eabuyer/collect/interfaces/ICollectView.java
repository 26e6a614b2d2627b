/*
 * MVP view that receives an int index from its presenter through callBack.
 */
package com.calrezo.eabuyer.collect.interfaces;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;

/**
 *
 * Description :  收藏接口类
 * PackageName : com.calrezo.eabuyer.collect.interfaces
 */

public interface ICollectView extends MvpView {

    public void callBack(int index);
}
