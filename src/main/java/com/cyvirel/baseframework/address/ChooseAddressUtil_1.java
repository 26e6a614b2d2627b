package com.cyvirel.baseframework.address;

import android.content.Context;

/**
 * Province / city / area picker. prepare once with a Context, then show; the listener gets the
 * chosen region as a new Address.
 */
public class ChooseAddressUtil_1 {

    private final AddressPicker picker = new AddressPicker(true);

    public void prepare(Context context) {
        picker.prepare(context);
    }

    public void show(AddressSelectListener listener) {
        show(null, listener);
    }

    /** Starts the wheels at the address's codes (null: the first region). */
    public void show(Address address, AddressSelectListener listener) {
        picker.show(address, listener);
    }
}
