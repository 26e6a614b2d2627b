/*
 * Connects a view to the request that looks up an address for a longitude and latitude. The
 * presenter passes the coordinates to an IChangeAddressLocation together with a new
 * RequestGetCurrentLocationCb bound to the view, so the HTTP result reaches the view as
 * locationSuccess or locationFail. The presenter keeps no result state of its own.
 */
package com.calrezo.buyer.nearby.presenter;

import android.content.Context;

import com.calrezo.buyer.nearby.presenter.impl.ImplChangeAddressLocation;
import com.calrezo.buyer.nearby.presenter.interfaces.IChangeAddressLocation;
import com.calrezo.buyer.nearby.presenter.interfaces.IViewChangeAddressLocation;
import com.calrezo.buyer.nearby.presenter.requestCallBack.RequestGetCurrentLocationCb;

public class ChangeAddressLocationPresenter {
    IViewChangeAddressLocation mIViewChangeAddressLocation;
    IChangeAddressLocation mIChangeAddressLocation;

    /**
     * Uses the HTTP-backed ImplChangeAddressLocation; the two-argument constructor lets another
     * implementation be supplied instead.
     */
    public ChangeAddressLocationPresenter(IViewChangeAddressLocation iViewChangeAddressLocation) {
        this(new ImplChangeAddressLocation(), iViewChangeAddressLocation);
    }

    public ChangeAddressLocationPresenter(IChangeAddressLocation iChangeAddressLocation,
                                          IViewChangeAddressLocation iViewChangeAddressLocation) {
        this.mIViewChangeAddressLocation = iViewChangeAddressLocation;
        this.mIChangeAddressLocation = iChangeAddressLocation;
    }

    public void requestGetCurrentLocation(Context context, String longitude, String latitude) {
        mIChangeAddressLocation.requestGetCurrentLocation(context, longitude, latitude,
                new RequestGetCurrentLocationCb(context, mIViewChangeAddressLocation));
    }
}
