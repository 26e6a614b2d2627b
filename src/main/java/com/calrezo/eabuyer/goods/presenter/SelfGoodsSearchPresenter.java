/*
 * Declares a presenter that adds nothing to the base Presenter class.
 */
package com.calrezo.eabuyer.goods.presenter;

import com.cyvirel.baseframework.mvp.presenter.Presenter;

public class SelfGoodsSearchPresenter extends Presenter{

}
