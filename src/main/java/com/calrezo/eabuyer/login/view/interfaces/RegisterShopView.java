/*
 * Empty view contract that only ties a screen into the MVP framework.
 */
package com.calrezo.eabuyer.login.view.interfaces;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;

public interface RegisterShopView extends MvpView {
}
