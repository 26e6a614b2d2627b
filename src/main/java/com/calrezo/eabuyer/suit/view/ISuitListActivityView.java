/*
 * Declares two success/error callback pairs, update and load; each success receives a
 * SuitListModel, and each error receives nothing.
 */
package com.calrezo.eabuyer.suit.view;

import com.calrezo.eabuyer.suit.model.SuitListModel;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

public interface ISuitListActivityView extends BuyerCommonView {
    void updateSuccess(SuitListModel suitListModel);
    void updateError();

    void loadDataSuccess(SuitListModel suitListModel);
    void loadDataError();
}
