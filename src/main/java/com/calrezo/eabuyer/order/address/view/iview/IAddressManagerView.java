/*
 * View contract for a receiver-address list screen: a presenter pushes converted address rows and
 * a display mode into it.
 */
package com.calrezo.eabuyer.order.address.view.iview;

import com.calrezo.eabuyer.order.address.view.viewobj.ReceiverAddressViewObj;
import com.calrezo.eacommonframework.common.base.BuyerCommonView;

import java.util.List;

public interface IAddressManagerView extends BuyerCommonView {

    void setAddressData(List<ReceiverAddressViewObj> receiverAddressModels);

    void setMode(int mode);
}
