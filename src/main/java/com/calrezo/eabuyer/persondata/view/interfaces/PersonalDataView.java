/*
 * View callback through which a presenter hands the screen a UserViewObject to display.
 */
package com.calrezo.eabuyer.persondata.view.interfaces;

import com.calrezo.eabuyer.persondata.model.viewmodel.UserViewObject;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

public interface PersonalDataView extends BuyerCommonView {
    void filledPersonData(UserViewObject user);
}
