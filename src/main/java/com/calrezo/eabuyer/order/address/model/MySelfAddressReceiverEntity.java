/*
 * Serializable self-pickup contact with an id, contact name, phone and a string default flag.
 * ReceiverMySelfAddressViewObj turns it into a list row and reads isDefault as true only when it
 * equals "1".
 */
package com.calrezo.eabuyer.order.address.model;

/**
 * A self-pickup contact.
 */
public class MySelfAddressReceiverEntity implements java.io.Serializable {
    private String addressId;
    private String contectName;
    private String contectPhone;
    /**
     * Any value other than "1", including null, reads as not default in the row object.
     */
    private String isDefault;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getContectName() {
        return contectName;
    }

    public void setContectName(String contectName) {
        this.contectName = contectName;
    }

    public String getContectPhone() {
        return contectPhone;
    }

    public void setContectPhone(String contectPhone) {
        this.contectPhone = contectPhone;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

}
