/*
 * View contract for buyer screens: the common MVP view calls, plus switching between an error page
 * and the normal content.
 */
package com.calrezo.eacommonframework.common.base;

import com.cyvirel.baseframework.mvp.interfaces.MvpCommonView;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;

public interface BuyerCommonView extends MvpCommonView {

    void showErrorPage(EmptyPageType emptyPageType);

    void showErrorPage(EmptyPageType emptyPageType, OnEmptyPageClick onEmptyPageClick);

    void showNormalView();

}
