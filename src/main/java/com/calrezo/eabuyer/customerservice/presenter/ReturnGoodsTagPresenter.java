/*
 * Reads the return-goods parameter object when the view attaches and passes it straight to the
 * view's callBack, so the view fills itself without a separate call. If parsing yields null, only
 * an error toast is shown and the view receives nothing.
 */
package com.calrezo.eabuyer.customerservice.presenter;

import android.content.Intent;

import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.calrezo.eabuyer.customerservice.interfaces.IReturnGoodsTagView;
import com.calrezo.eabuyer.customerservice.model.ReturnGoodsTargetParamModelNew;

public class ReturnGoodsTagPresenter extends Presenter<IReturnGoodsTagView> {
    private IReturnGoodsTagView view;
    private ReturnGoodsTargetParamModelNew targetParamModel;

    @Override
    protected void onAttachView(IReturnGoodsTagView view) {
        super.onAttachView(view);
        this.view = view;
        initView();
    }

    private void initView() {
        targetParamModel = getParamEntityJsonString(ReturnGoodsTargetParamModelNew.class);
        if (targetParamModel != null) {
            view.callBack(targetParamModel);
        } else {
            MyToast.show(getContext(), "数据异常，请退出重试");
        }
    }

    /**
     * Adds nothing beyond the base class, so activity results are not handled by this presenter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
