/*
 * Same three callbacks as IParentCommonView, but built directly on MvpView instead of
 * BuyerCommonView.
 */
package com.calrezo.eabuyer.paymentpassword.interfaces;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;

public interface IParentView extends MvpView {
    void showLoading() ;
    void hideLoading();
    /**
     * finish view
     * **/
    void finishView();
}
