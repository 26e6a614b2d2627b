/*
 * Serializable row for a self-pickup contact, built either from an entity or from a bare name and
 * phone.
 */
package com.calrezo.eabuyer.order.address.view.viewobj;

import com.calrezo.eabuyer.order.address.model.MySelfAddressReceiverEntity;

/**
 * A self-pickup contact as a list row; also handed back to the confirm-order screens.
 */
public class ReceiverMySelfAddressViewObj implements java.io.Serializable {

    public String id;
    public String name;
    public String phone;
    public boolean isDefault;
    public boolean isSelected;

    public ReceiverMySelfAddressViewObj(MySelfAddressReceiverEntity entity) {
        this.id = entity.getAddressId();
        this.name = entity.getContectName();
        this.phone = entity.getContectPhone();
        // Calling equals on the constant makes a null flag count as false instead of throwing.
        this.isDefault = "1".equals(entity.getIsDefault());
    }

    /**
     * Leaves id null and both flags false.
     */
    public ReceiverMySelfAddressViewObj(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }
}
