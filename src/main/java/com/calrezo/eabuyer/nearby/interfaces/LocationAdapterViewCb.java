/*
 * Callbacks about the current location: whether a request is needed, a resolved address text, or a
 * failure text.
 */
package com.calrezo.eabuyer.nearby.interfaces;

public interface LocationAdapterViewCb {
    void updateGetCurrentLocation(boolean needReq);
    void updateGetCurrentLocationAddress(String addr);
    void updateGetCurrentLocationAddressFail(String addr);
}
