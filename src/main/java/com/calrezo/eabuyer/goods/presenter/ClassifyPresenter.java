/*
 * Drives the category screen. As soon as a view attaches, it fetches the category list, maps the
 * response into a ClassifyListViewModel and hands it to the view to render, or shows a toast and
 * an error page on failure. The same presenter also routes the user onward: to the payment flow
 * after checking a pay switch, to a category goods list with a caller-supplied bundle, or to
 * search. Every request is composed with BuyerCommonTransformer and consumed by a
 * BuyerCommonSubscriber, both bound to the stored view.
 */
package com.calrezo.eabuyer.goods.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.goods.function.HotClassifyFunction;
import com.calrezo.eabuyer.goods.model.ClassifyModel;
import com.calrezo.eabuyer.goods.model.viewmodel.ClassifyListViewModel;
import com.calrezo.eabuyer.goods.view.interfaces.ClassifyView;
import com.calrezo.eabuyer.goods.view.ui.activity.ClassifyGoodsListActivity;
import com.calrezo.eabuyer.order.common.JumpUtil;
import com.calrezo.eabuyer.order.qrcodepay.model.PaySwitchModel;
import com.calrezo.eabuyer.order.qrcodepay.model.entity.PaySwitchEntity;
import com.calrezo.eabuyer.order.qrcodepay.view.activity.QRCodePayActivity;
import com.calrezo.eabuyer.order.qrcodepay.view.activity.SetPayPwdActivity;
import com.calrezo.eabuyer.search.view.ui.activities.SearchActivity;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import io.reactivex.annotations.NonNull;

public class ClassifyPresenter extends BuyerCommonPresenter<ClassifyView> {

    private ClassifyModel classifyModel = new ClassifyModel();
    /**
     * Set in onAttachView; the transformer, the subscribers and their callbacks all use it, so
     * requests must start only after attach.
     */
    private ClassifyView mClassifyView;
    @Override
    protected void onAttachView(ClassifyView view) {
        super.onAttachView(view);
        mClassifyView = view;
        // Loading starts right on attach, after the view field is stored, because the request
        // pipeline needs that view.
        getClassifyList();
    }

    public void getClassifyList(){
        // A fresh view model per request is handed to HotClassifyFunction together with the
        // context; onNext receives whatever that function returns for the mapped response.
        final ClassifyListViewModel viewModel = new ClassifyListViewModel();
        classifyModel.getClassifyList()
                .compose(new BuyerCommonTransformer<>(mClassifyView))
                .map(new HotClassifyFunction(getContext(), viewModel))
                .subscribe(new BuyerCommonSubscriber<ClassifyListViewModel>(mClassifyView) {
                    @Override
                    public void onNext(@NonNull ClassifyListViewModel value) {
                        super.onNext(value);
                        mClassifyView.renderClassifyView(value);

                    }
                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // The toast is skipped for an empty message, but the error page below is
                        // still chosen from the code; any other code leaves the current page as it
                        // is.
                        if (!TextUtils.isEmpty(message)) {
                            MyToast.show(ClassifyPresenter.this.getContext(), message);
                        }
                        // -10004: network error, -10002: server error
                        if(code == -10004){
                            mClassifyView.showErrorPage(EmptyPageType.WIFI);
                        }else if(code == -10002){
                            mClassifyView.showErrorPage(EmptyPageType.SERVER_ERROR);
                        }
                    }
                });
    }

    public void toPayActivity() {
        new PaySwitchModel().queryPaySwitch()
                .compose(new BuyerCommonTransformer<PaySwitchEntity>(mClassifyView))
                .subscribe(new BuyerCommonSubscriber<PaySwitchEntity>(mClassifyView) {
                    @Override
                    public void onNext(@NonNull PaySwitchEntity entity) {
                        // A switch value of exactly "0" sends the user to set a payment password
                        // first; any other value opens the QR code payment page directly.
                        if(entity.getPaySwitch().equals("0")){
                            JumpUtil.jump(ClassifyPresenter.this.getContext(), -1, SetPayPwdActivity.class.getName(), null);
                        }else{
                            JumpUtil.jump(ClassifyPresenter.this.getContext(), -1, QRCodePayActivity.class.getName(), null);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // A failure gets only the base subscriber's handling; no navigation
                        // happens.
                        super.onError(code, message);
                    }
                });
    }

    public void forwardToGoodsListResultActivity(Bundle bundle) {
        // The caller's bundle is forwarded unchanged as the parameters of the category goods list
        // page.
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE
                .getBuilder()
                .paramBundle(bundle)
                .alias(ClassifyGoodsListActivity.class.getName())
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    public void forwardToSearchGoodsActivity() {
        // Search opens with an empty bundle, so it starts without preset parameters.
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE
                .getBuilder()
                .alias(SearchActivity.class.getName())
                .paramBundle(new Bundle())
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }
}
