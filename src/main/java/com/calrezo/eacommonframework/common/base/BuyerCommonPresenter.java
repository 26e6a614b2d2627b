/*
 * Base presenter for buyer screens that keeps the attached view and its context. It forwards
 * toasts, dialogs, loading, navigation, results and error pages to the BuyerCommonView. Both
 * references are set in onAttachView and cleared in onDetachView. Every forwarding method checks
 * one of them first, directly or through the overload it calls, so calls made while detached are
 * logged as warnings and dropped.
 */
package com.calrezo.eacommonframework.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;

import com.ea.net.utils.LogUtils;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;

public class BuyerCommonPresenter<V extends BuyerCommonView> extends Presenter<V> {
    protected V mView;
    protected Context mContext;

    @Override
    protected void onAttachView(V view) {
        super.onAttachView(view);
        mView = view;
        // The context comes from the base presenter and is read once at attach time.
        mContext = getContext();
    }

    @Override
    protected void onDetachView() {
        // Clearing both turns each method below into a logged no-op until the next attach.
        mView = null;
        mContext = null;
        super.onDetachView();
    }

    /**
     * Resolves the string with the attached context, then reuses the String overload, which does
     * its own check.
     */
    protected void showToast(@StringRes int strRes) {
        if (mContext == null) {
            LogUtils.w("这里View为null了，代码已经判空return，不会崩溃");
            return;
        }
        String msg = mContext.getString(strRes);
        showToast(msg);
    }

    protected void showToast(String msg) {
        // Only this method checks the view itself; the others check the context, which is set and
        // cleared together with the view.
        if (mView == null) {
            LogUtils.w("这里View为null了，代码已经判空return，不会崩溃");
            return;
        }
        mView.showToast(msg);
    }

    protected void showDialog(@StringRes int strRes) {
        if (mContext == null) {
            LogUtils.w("这里View为null了，代码已经判空return，不会崩溃");
            return;
        }
        String msg = mContext.getString(strRes);
        showDialog(msg);
    }

    protected void showDialog(String msg) {
        if (mContext == null) {
            LogUtils.w("这里View为null了，代码已经判空return，不会崩溃");
            return;
        }
        mView.showNormalDialog(msg);
    }

    protected void loading(boolean isShow) {
        if (mContext == null) {
            LogUtils.w("这里View为null了，代码已经判空return，不会崩溃");
            return;
        }
        mView.loading(isShow);
    }

    protected void onBackPressed() {
        if (mContext == null) {
            LogUtils.w("这里View为null了，代码已经判空return，不会崩溃");
            return;
        }
        mView.back();
    }


    protected void forward(String name) {
        // Passes the base presenter's getBundle() as extras, whereas the view's one-argument
        // forward sends no bundle.
        forward(name, getBundle());
    }

    protected void forward(String name, Bundle bundle) {
        if (mContext == null) {
            LogUtils.w("这里View为null了，代码已经判空return，不会崩溃");
            return;
        }
        mView.forward(name, bundle);
    }


    protected void forwardForResult(String alias, Bundle bundle, int requestCode) {
        if (mContext == null) {
            LogUtils.w("这里View为null了，代码已经判空return，不会崩溃");
            return;
        }
        mView.forwardForResult(alias, bundle, requestCode);
    }

    protected void setResult(int resultCode, Bundle bundle) {
        if (mContext == null) {
            LogUtils.w("这里View为null了，代码已经判空return，不会崩溃");
            return;
        }
        mView.setResult(resultCode, bundle);
    }

    protected void showErrorPage(EmptyPageType emptyPageType) {
        // A null handler means the empty page gets no click callback.
        showErrorPage(emptyPageType, null);
    }

    protected void showErrorPage(EmptyPageType emptyPageType, OnEmptyPageClick onEmptyPageClick) {
        if (mContext == null) {
            LogUtils.w("这里View为null了，代码已经判空return，不会崩溃");
            return;
        }
        mView.showErrorPage(emptyPageType, onEmptyPageClick);
    }
}
