/*
 * Marker view contract for the location search screen, declaring no methods beyond MvpView.
 */
package com.calrezo.eabuyer.location.view;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;

public interface ILocationSearchView extends MvpView {

}
