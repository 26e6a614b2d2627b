/*
 * Loads pages of the aid shop list for the attached view. Attaching creates the request model and
 * at once asks for page 1 with an empty keyword. Each getData call marks the view refreshing and
 * shows progress, then delivers either the parsed result or the failure message back to the view.
 */
package com.calrezo.eabuyer.shop.shop_aid.presenter;

import android.content.Context;

import com.calrezo.eabuyer.shop.shop_aid.model.entity.ShopAidListReqEntity;
import com.calrezo.eabuyer.shop.shop_aid.model.repository.ShopAidReqModel;
import com.calrezo.eabuyer.shop.shop_aid.view.interfaces.IUIShopAidListView;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.annotations.NonNull;

public class ShopAidListPresenter extends BuyerCommonPresenter<IUIShopAidListView> {
    private IUIShopAidListView mView;
    private Context mContext;
    private String keyword = "";
    private ShopAidReqModel mShopAidReqModel;

    @Override
    protected void onAttachView(IUIShopAidListView view) {
        super.onAttachView(view);
        mView = view;
        mContext = getContext();
        // The model must exist before the first getData call on the next line.
        mShopAidReqModel = new ShopAidReqModel();
        getData("", 1);

    }

    @Override
    protected void onDetachView() {
        super.onDetachView();
    }

    /**
     * Used for the first load, searches, refresh and load-more alike; the caller chooses the page,
     * and the keyword is stored here as well as passed on.
     */
    public void getData(String keyword, int pagenum){
        this.keyword = keyword;
        mView.upDateIsRefresh(true);
        mView.showProgressBar(true);
       // The adid argument is always empty here, so the model sends it as an empty string.
       mShopAidReqModel.getData("",keyword,pagenum)
               .compose(new BuyerCommonTransformer<ShopAidListReqEntity>(mView))
               .subscribe(new BuyerCommonSubscriber<ShopAidListReqEntity>(mView) {
                   @Override
                   public void onNext(@NonNull ShopAidListReqEntity entity) {
                       mView.onLoadedShopListSuccess(entity);
                       mView.showProgressBar(false);
                   }

                   @Override
                   public void onError(int code, String message) {
                       // The base subscriber reports the error first. The progress bar is then
                       // hidden here because the base class is not shown hiding it, and the view
                       // ends its loading and steps back a failed page.
                       super.onError(code,message);
                       mView.showProgressBar(false);
                       mView.onLoadedShopListFail(message);
                   }
               });

    }




}
