package com.cyvirel.baseframework.address;

/** Receives the region chosen in an address picker. */
public interface AddressSelectListener {
    void onAddressSelected(Address address);
}
