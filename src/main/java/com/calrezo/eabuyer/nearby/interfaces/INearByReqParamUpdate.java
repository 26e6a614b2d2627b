/*
 * Callback that hands the sort type and shop type over together in one call.
 */
package com.calrezo.eabuyer.nearby.interfaces;

public interface INearByReqParamUpdate {
    void onUpdate(String sortType, String shopType);
}
