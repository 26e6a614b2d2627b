package com.cyvirel.baseframework.mvp.interfaces;

import android.os.Bundle;

/**
 * What every screen offers its presenter: messages, a loading state and page routing by alias.
 */
public interface MvpCommonView extends MvpView {

    void showToast(String info);

    void showNormalDialog(String message);

    void loading(boolean isLoading);

    void back();

    void forward(String alias);

    void forward(String alias, Bundle bundle);

    void forwardForResult(String alias, Bundle bundle, int requestCode);

    void setResult(int resultCode, Bundle bundle);
}
