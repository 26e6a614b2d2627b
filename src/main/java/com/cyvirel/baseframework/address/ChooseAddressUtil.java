package com.cyvirel.baseframework.address;

import android.content.Context;

/**
 * Province / city picker. prepare once with a Context, then show; the listener gets the chosen
 * province and city as a new Address.
 */
public class ChooseAddressUtil {

    private final AddressPicker picker = new AddressPicker(false);

    public void prepare(Context context) {
        picker.prepare(context);
    }

    public void show(AddressSelectListener listener) {
        picker.show(null, listener);
    }

    public void show(Address address, AddressSelectListener listener) {
        picker.show(address, listener);
    }
}
