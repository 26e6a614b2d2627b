/*
 * A smaller edit-form contract holding only name, phone and the default flag, which a presenter
 * reads and prefills through the getters and setters.
 */
package com.calrezo.eabuyer.order.address.view.iview;

import com.calrezo.eacommonframework.common.base.BuyerCommonView;

public interface IEditMySelfAddressView extends BuyerCommonView {

    String getReceiverName();

    String getReceiverPhone();

    boolean isDefault();

    void setReceiverName(String name);

    void setReceiverPhone(String phone);

    void setAddressDefault(boolean isDefault);

}
