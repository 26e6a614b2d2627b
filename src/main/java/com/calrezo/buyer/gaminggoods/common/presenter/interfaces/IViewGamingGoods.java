/*
 * View callbacks for the result of a rename.
 */
package com.calrezo.buyer.gaminggoods.common.presenter.interfaces;

public interface IViewGamingGoods {

    public void changeGroupNameSuccess(String newGroupName);

    public void changeGroupNameFail(String errorInfo);

}
