/*
 * List-screen contract for self-address rows: a presenter supplies the rows and a display mode,
 * plus an id through upDateClickReturn.
 */
package com.calrezo.eabuyer.order.address.view.iview;

import com.calrezo.eabuyer.order.address.view.viewobj.ReceiverMySelfAddressViewObj;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import java.util.List;

public interface IUIMySelfAddressManagerView extends BuyerCommonView {

    void upDateClickReturn(String id);
    void setAddressData(List<ReceiverMySelfAddressViewObj> receiverAddressModels);

    void setMode(int mode);
}
