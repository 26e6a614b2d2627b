/*
 * Asks BrandListModel for the brands under a category and sub-category, passes the result through
 * the shared buyer transformer and subscriber bound to the attached view, and hands the list to
 * that view wrapped in a BrandListViewModel. On failure it keeps the base error handling and adds
 * a toast carrying the returned message.
 */
package com.calrezo.eabuyer.goods.presenter;

import android.text.TextUtils;

import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eabuyer.goods.model.BrandListModel;
import com.calrezo.eabuyer.goods.model.entity.BrandListEntity;
import com.calrezo.eabuyer.goods.model.viewmodel.BrandListViewModel;
import com.calrezo.eabuyer.goods.view.interfaces.BrandListView;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.annotations.NonNull;

/**
 * Loads the brands of a category for the platform-goods filter screen
 * (/newbuyer/33/goods/brandlist.do).
 */
public class FilterSelfGoodsPresenter extends BuyerCommonPresenter<BrandListView> {

    /**
     * One model per presenter, created with it and reused for every request.
     */
    private BrandListModel brandListModel = new BrandListModel();

    /**
     * Each call starts a new request; getView() is read while the chain is built, so a view must
     * be attached before calling.
     */
    public void getBrandList(String classifyId, String subClassifyId) {
        brandListModel.getBrandList(classifyId, subClassifyId)
                .compose(new BuyerCommonTransformer<BrandListEntity>(getView()))
                .subscribe(new BuyerCommonSubscriber<BrandListEntity>(getView()) {
                    @Override
                    public void onNext(@NonNull BrandListEntity value) {
                        // A fresh view model is built for each response, so an earlier result is
                        // never reused.
                        BrandListViewModel brandListViewModel = new BrandListViewModel();
                        brandListViewModel.setBrandList(value.getBrandList());
                        getView().renderBrandListView(brandListViewModel);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The base handling runs before the toast, so the shared error behaviour
                        // still happens.
                        super.onError(code, message);
                        // A null or empty message shows no toast, which avoids a blank popup.
                        if (!TextUtils.isEmpty(message)) {
                            MyToast.show(FilterSelfGoodsPresenter.this.getContext(), message);
                        }
                    }
                });
    }
}
