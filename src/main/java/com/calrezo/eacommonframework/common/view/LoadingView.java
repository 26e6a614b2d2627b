/*
 * Lets an MVP view be told to show or hide a loading state.
 */
package com.calrezo.eacommonframework.common.view;

import com.cyvirel.baseframework.mvp.interfaces.MvpView;

public interface LoadingView extends MvpView {
    void showLoading();

    void hideLoading();
}
