/*
 * Contract the advertisement presenter uses to show an ad's image and countdown and to close the
 * page.
 */
package com.calrezo.eabuyer.main.view.ui.activity.advertisement;

import com.calrezo.eabuyer.main.model.entity.AdEntity;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

public interface AdvertisementView extends BuyerCommonView {

    void setAdImage(AdEntity adEntity);

    void closeCurrentPage();

}
