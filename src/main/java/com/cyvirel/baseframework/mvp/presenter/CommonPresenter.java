package com.cyvirel.baseframework.mvp.presenter;

import com.cyvirel.baseframework.mvp.interfaces.MvpCommonView;

/**
 * Presenter of a view that offers the common screen calls (toasts, loading, routing).
 */
public class CommonPresenter<V extends MvpCommonView> extends Presenter<V> {
}
