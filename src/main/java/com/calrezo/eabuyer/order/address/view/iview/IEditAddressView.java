/*
 * Form contract for editing one receiver address: a presenter reads the entered name, phone,
 * location, detail address, postcode and default flag through the getters, and prefills them
 * through the setters.
 */
package com.calrezo.eabuyer.order.address.view.iview;

import com.calrezo.eacommonframework.common.base.BuyerCommonView;

public interface IEditAddressView extends BuyerCommonView {

    String getReceiverName();

    String getReceiverPhone();

    String getReceiverLocation();

    String getReceiverDetailAddress();

    boolean isDefault();

    void setReceiverName(String name);

    void setReceiverPhone(String phone);

    void setReceiverLocation(String location);

    void setReceiverDetailAddress(String detailAddress);

    void setAddressDefault(boolean isDefault);

    void setReceiverPostcode(String targetPostCode);

    String getReceiverPostcode();
}
