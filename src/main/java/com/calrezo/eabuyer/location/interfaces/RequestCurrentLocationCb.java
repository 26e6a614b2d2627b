/*
 * Callback that receives the LocationSearch produced by a current-location request.
 */
package com.calrezo.eabuyer.location.interfaces;

import com.calrezo.eabuyer.location.model.LocationSearch;

public interface RequestCurrentLocationCb {
    void onResult(LocationSearch locationSearch) ;
}
