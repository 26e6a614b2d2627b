/*
 * View contract whose one callback hands it a scan result's info entity, so it can fill its fields
 * from that entity.
 */
package com.calrezo.eabuyer.richscan.view.interfaces;

import com.calrezo.eabuyer.richscan.model.entity.ScanResultEntity;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

public interface SetPaySumView extends BuyerCommonView {
    void fillData(ScanResultEntity.ResultInfoEntity resultInfoEntity);
}
