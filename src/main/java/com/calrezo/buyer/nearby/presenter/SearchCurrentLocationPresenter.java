/*
 * Sends a keyword place search, with the caller's coordinates, through an ISearchAddressLocation
 * and routes the reply to a view. Each call builds a new ResuestSearchAddressLocationCb that holds
 * the context and view and turns the server's list into locationSuccess or locationFail. Despite
 * its name, requestGetCurrentLocation performs this keyword search.
 */
package com.calrezo.buyer.nearby.presenter;

import android.content.Context;

import com.calrezo.buyer.nearby.presenter.impl.ImplSearchAddressLocation;
import com.calrezo.buyer.nearby.presenter.interfaces.ISearchAddressLocation;
import com.calrezo.buyer.nearby.presenter.interfaces.IViewSearchAddressLocation;
import com.calrezo.buyer.nearby.presenter.requestCallBack.ResuestSearchAddressLocationCb;

public class SearchCurrentLocationPresenter {
    IViewSearchAddressLocation mIViewSearchAddressLocation;
    ISearchAddressLocation mISearchAddressLocation;
    /**
     * Defaults to the HTTP implementation, ImplSearchAddressLocation.
     */
    public SearchCurrentLocationPresenter(IViewSearchAddressLocation mIViewSearchAddressLocation) {
        this(new ImplSearchAddressLocation(),mIViewSearchAddressLocation);
    }
    public SearchCurrentLocationPresenter(ISearchAddressLocation mISearchAddressLocation,IViewSearchAddressLocation iViewSearchAddressLocation) {
        this.mIViewSearchAddressLocation = iViewSearchAddressLocation;
        this.mISearchAddressLocation=mISearchAddressLocation;
    }

    public void requestGetCurrentLocation(Context context, String keyWord, String longitude, String latitude) {
        mISearchAddressLocation.requestSearchAddressLocation(context,keyWord,longitude,latitude
                ,new ResuestSearchAddressLocationCb(context,mIViewSearchAddressLocation));
    }
}
