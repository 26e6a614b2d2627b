/*
 * Holds the Activity and root view shared by the order list views, building the root through the
 * subclass's initView during construction.
 */
package com.calrezo.buyer.order.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.calrezo.buyer.common.refresh.BGARefreshLayout;
import com.calrezo.buyer.http.HttpConnectionCallBack;

/**
 * 视图基类
 */
public abstract class BaseView implements HttpConnectionCallBack, BGARefreshLayout.BGARefreshLayoutDelegate {

    private Context context;
    private View root;

    public BaseView(Activity context) {
        this.context = context;
        // initView runs before subclass field initializers, so values such as pageNum = 1 are
        // assigned only after it returns. Fields set inside initView that have no initializer keep
        // their values.
        root = initView(context);
    }

    public View getView() {
        return root;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 初始化view
     *
     * @param context
     * @return
     */
    protected abstract View initView(Activity context);

}
