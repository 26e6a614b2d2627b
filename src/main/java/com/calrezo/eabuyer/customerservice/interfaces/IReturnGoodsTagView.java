/*
 * Single-callback contract through which a presenter hands a loaded ReturnGoodsTargetParamModelNew
 * to its view.
 */
package com.calrezo.eabuyer.customerservice.interfaces;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;
import com.calrezo.eabuyer.customerservice.model.ReturnGoodsTargetParamModelNew;

public interface IReturnGoodsTagView extends MvpView
{
    void callBack(ReturnGoodsTargetParamModelNew data);
}
