/*
 * Loads a shop's goods list page by page into the attached view, and lets the user claim a shop
 * coupon from a dialog after logging in. The params model must be handed over through
 * getParamModel before the view attaches, because onAttachView immediately requests goods with it.
 * Each response becomes a view object whose last-page flag is kept in isLastPage. onLoadMore reads
 * that flag to decide whether to bump the page number in the shared params model and request
 * again. A failed appended request rolls that page number back. A successful coupon claim posts a
 * ReviewFlagShipStoreEntity on the default EventBus, then updates the dialog and list position.
 */
package com.calrezo.eabuyer.shop.suppllierShop.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.collect.discount.interfaces.IDiscountItemClick;
import com.calrezo.eabuyer.collect.discount.model.DiscountListModel;
import com.calrezo.eabuyer.collect.discount.model.DiscountReceiveEventBus;
import com.calrezo.eabuyer.collect.discount.model.ShopDataModel;
import com.calrezo.eabuyer.collect.discount.ui.DiscountDialog;
import com.calrezo.eabuyer.goodsdetail.GoodsDetailManager;
import com.calrezo.eabuyer.main.model.paramsmodel.SupplierGoodsParamsModel;
import com.calrezo.eabuyer.shop.suppllierShop.model.FlagShipStoreModel;
import com.calrezo.eabuyer.shop.suppllierShop.model.entity.ReviewFlagShipStoreEntity;
import com.calrezo.eabuyer.shop.suppllierShop.model.entity.ShopGoodsBasicSchemaEntity;
import com.calrezo.eabuyer.shop.suppllierShop.model.entity.SupplierGoodsEntity;
import com.calrezo.eabuyer.shop.suppllierShop.model.viewobject.SupplierGoodsViewObject;
import com.calrezo.eabuyer.shop.suppllierShop.view.interfaces.FlagShipMainView;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.annotations.NonNull;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FlagShipMainPresenter extends Presenter<FlagShipMainView> {
    /**
     * Value the response's last-page field must equal, compared as a string, for isLastPage to
     * become true.
     */
    public static final String PAGE = "1";

    /**
     * Held by reference, so the page changes made by onLoadMore and the error rollback are made on
     * the caller's own object.
     */
    private SupplierGoodsParamsModel paramsModel;//商品参数

    private FlagShipStoreModel flagShipStoreModel;//品牌参数

    private SupplierGoodsViewObject goodsViewObject;//商品信息

    private FlagShipMainView mView;//品牌ui

    /**
     * Stays false until the first response arrives, so an early onLoadMore still advances the
     * page.
     */
    private boolean isLastPage;//是否是最后一页

    /**
     * Index of the item whose coupon dialog was last opened; each showCouponDialog call overwrites
     * it, and remainPosition reads it after the claim finishes.
     */
    private int position;//记录优惠券位置


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        flagShipStoreModel = new FlagShipStoreModel();
    }

    /**
     * Despite the name, this stores the model; it must run before the view attaches, since
     * onAttachView passes the field straight to requestGoodsData.
     */
    public void getParamModel(SupplierGoodsParamsModel paramsModel) {
        this.paramsModel = paramsModel;
    }

    @Override
    protected void onAttachView(FlagShipMainView view) {
        super.onAttachView(view);

        mView = view;

        requestGoodsData(paramsModel);
    }

    /**
     * 请求商品数据
     *
     * @param paramsModel
     */
    public void requestGoodsData(final SupplierGoodsParamsModel paramsModel) {
        // Any page other than 1 counts as an append, e.g. pagenum 3 gives true and pagenum 1 gives
        // false; this is read before the view check, so paramsModel must be non-null.
        final boolean isAppened = paramsModel.getPagenum()==1 ? false : true;

        if (null == mView) return;
        // The view learns before the request whether the coming rows extend or replace the list.
        mView.setAppended(isAppened);
        flagShipStoreModel.getShopGoodsData(paramsModel)
                .compose(new BuyerCommonTransformer<SupplierGoodsEntity>(mView))
                .subscribe(new BuyerCommonSubscriber<SupplierGoodsEntity>(mView) {
                    @Override
                    public void onNext(@NonNull SupplierGoodsEntity supplierGoodsEntity) {
                        super.onNext(supplierGoodsEntity);
                        getGoodsData(supplierGoodsEntity);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // Undoes onLoadMore's increment: if page 3 fails, pagenum goes back to 2,
                        // so the next load more asks for page 3 again; a failed first page is left
                        // alone.
                        if (isAppened) {
                            paramsModel.setPagenum(paramsModel.getPagenum() - 1);
                        }
                    }
                });

    }

    /**
     * 过滤商品数据
     *
     * @param supplierGoodsEntity
     */
    public void getGoodsData(SupplierGoodsEntity supplierGoodsEntity) {
        if (null == supplierGoodsEntity) {
            return;
        }
        // Rebuilt on every response, so only the latest page's view object is kept.
        goodsViewObject = new SupplierGoodsViewObject(supplierGoodsEntity);
        if (null == mView || null == goodsViewObject) return;
        String lastPage = goodsViewObject.getIsLastPage();

        // Only "1" marks the last page; null or any other value keeps paging enabled.
        isLastPage = TextUtils.equals(PAGE, lastPage);

        List<ShopGoodsBasicSchemaEntity> goodsEntityList = goodsViewObject.getGoodsList();
        // A null list leaves the view untouched, while an empty list picks one of the empty views
        // below.
        if (null == goodsEntityList) return;
        if (goodsEntityList.size() > 0) {
            mView.showDataView();

            mView.filledGoodsData(goodsEntityList, isLastPage);
        } else {
            // With no tag id the whole shop has no goods; with a tag id only that category is
            // empty, so a different empty view is shown.
            if (null == paramsModel.getTagid()) {
                mView.showEmptyView();

            } else {
                mView.showCategoryEmptyView();
            }
        }

    }

    /**
     * 点亮优惠券,弹出窗口
     *
     * @param discountListModel
     */
    public void showCouponDialog(DiscountListModel discountListModel, int position) {
        // Saved so remainPosition can report it once the asynchronous claim completes.
        this.position = position;
        final DiscountDialog mDiscountDialog = new DiscountDialog(getContext(), discountListModel);
        mDiscountDialog.show();
        mDiscountDialog.setItemClick(new IDiscountItemClick() {
            @Override
            public void itemClick(final ShopDataModel model) {
                // The claim request is sent only from the login-finished callback, with the shop
                // and coupon ids of the tapped dialog item.
                LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
                    @Override
                    public void onLoginFinished(User user) {
                        flagShipStoreModel.getShopCouponData(model.getShopId(), model.getCouponId())
                                .compose(new BuyerCommonTransformer<Object>(mView))
                                .subscribe(new BuyerCommonSubscriber<Object>(mView) {
                                    @Override
                                    public void onNext(@NonNull Object o) {
                                        super.onNext(o);
                                        MyToast.show(getContext(), R.string.get_shop_coupon_success);
                                        // FlagShipStoreDetailPresenter subscribes to this event
                                        // and reloads the shop data.
                                        EventBus.getDefault().post(new ReviewFlagShipStoreEntity());
                                        // The dialog receives 0 after a successful claim and 1
                                        // after a failed one (see the error branch).
                                        mDiscountDialog.DiscountReceiveEventBus(new DiscountReceiveEventBus(0));
                                        remainPosition();
                                    }

                                    @Override
                                    public void onError(int code, String message) {
                                        super.onError(code, message);
                                        // Falls back to a generic failure string when the server
                                        // sends no message.
                                        if (TextUtils.isEmpty(message)) {
                                            MyToast.show(getContext(), R.string.get_shop_coupon_fail);
                                        } else {
                                            MyToast.show(getContext(), message);
                                        }
                                        mDiscountDialog.DiscountReceiveEventBus(new DiscountReceiveEventBus(1));
                                        remainPosition();
                                    }
                                });
                    }
                });
            }
        });
    }

    /**
     * 刷新优惠券的位置
     */
    public void remainPosition() {
        // Needs an attached view, since mView is used without a check.
        mView.remainPosition(position);
    }

    /**
     * 跳转商品详情，来源使用 source = 1
     */
    public void jumpGoodsDetailActivity(String goodsid) {
        GoodsDetailManager goodsDetailManager = new GoodsDetailManager(getContext(), "1");
        goodsDetailManager.forwardGoodsDetail(goodsid);
    }

    /**
     * 加载更多
     *
     * @return
     */
    public boolean onLoadMore() {
        // The view's load indicator is stopped and given the last-page flag before the decision is
        // made.
        mView.stopLoad(isLastPage);
        if (isLastPage) {
            MyToast.show(getContext(), R.string.load_complete);
            return false;
        } else {
            // Increments the shared model's page before the request, e.g. 2 becomes 3, so
            // requestGoodsData treats it as an append; the return value says whether a request was
            // started.
            int pagenums = paramsModel.getPagenum();
            pagenums = ++pagenums;
            paramsModel.setPagenum(pagenums);
            requestGoodsData(paramsModel);
            return true;
        }
    }

}
