package com.calrezo.eabuyer.order.myorder.view;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;

/**
 * View contract: receives tab clicks by position and updates its title for edit state.
 */
public interface IMyOrdersView extends MvpView {

    public void onClickTypeItem(int position);

    public void updateTitleView(boolean isEditable);
}
