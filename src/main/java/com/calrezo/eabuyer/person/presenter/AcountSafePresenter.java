/*
 * Presenter bound to AcountSafeView that adds nothing to the base Presenter.
 */
package com.calrezo.eabuyer.person.presenter;

import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.calrezo.eabuyer.person.view.interfaces.AcountSafeView;

public class AcountSafePresenter extends Presenter<AcountSafeView> {

}
