/*
 * View contract that lets a presenter change the screen title and close the screen.
 */
package com.calrezo.eabuyer.customerservice.interfaces;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;

public interface IApplySuccessView extends MvpView
{

    public void changeTitle(String title);

    public void finishView();

}
