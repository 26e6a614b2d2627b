package com.calrezo.eabuyer.person.view.interfaces;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;

/**
 * 账户安全
 */
public interface AcountSafeView extends MvpView {
}
