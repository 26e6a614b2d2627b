/*
 * Implemented by callers of LocationUtils.startLocation. For each request at most one method runs;
 * success carries text coordinates and an empty address.
 */
package com.cyvirel.baseframework.common.utils.location.interfaces;

import com.cyvirel.baseframework.common.utils.location.model.LocationFailModel;
import com.cyvirel.baseframework.common.utils.location.model.LocationSuccessModel;

/** Outcome of LocationUtils.startLocation. */
public interface ResultCurrentLocation {
    void onLocationSucess(LocationSuccessModel locationSuccessModel);

    void onLocationFail(LocationFailModel locationFailModel);
}
