/*
 * Drives the goods list shown when searching or filtering inside one shop, with pull to refresh
 * and load more. When the view attaches, it reads the shop detail object passed under TAG_LIST and
 * sends its tag list to the view. It then builds a params model with the shop id, version code,
 * coordinates, order and page size, and hands that model to the view, which later calls
 * requestData with it. Paging state is shared through pageNum, isLastPage, isLoadNext and
 * isRefresh. onLoadMore and onRefresh set the flags, requestData reads them to decide whether to
 * restart at page 1, and both response handlers clear isLoadNext. Responses are mapped through
 * FlagShipSearchFunction before reaching the view.
 */
package com.calrezo.eabuyer.shop.suppllierShop.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.common.utils.location.LocationUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goodsdetail.GoodsDetailManager;
import com.calrezo.eabuyer.main.model.paramsmodel.SupplierGoodsParamsModel;
import com.calrezo.eabuyer.shop.shop_v220.bean.TagShopModel;
import com.calrezo.eabuyer.shop.suppllierShop.model.FlagShipStoreModel;
import com.calrezo.eabuyer.shop.suppllierShop.model.entity.SupplierGoodsEntity;
import com.calrezo.eabuyer.shop.suppllierShop.model.function.FlagShipSearchFunction;
import com.calrezo.eabuyer.shop.suppllierShop.model.viewobject.FlagShipGoodsListViewObject;
import com.calrezo.eabuyer.shop.suppllierShop.model.viewobject.FlagShipGoodsViewObject;
import com.calrezo.eabuyer.shop.suppllierShop.model.viewobject.SupplierShopDetailViewObject;
import com.calrezo.eabuyer.shop.suppllierShop.view.interfaces.FlagShipSearchView;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class FlagShipSearchPresenter extends Presenter<FlagShipSearchView> implements OnLoadListener, OnRefreshListener {
    /**
     * Bundle key; FlagShipStoreDetailPresenter stores the shop detail object under it when it
     * opens the search screen.
     */
    public static final String TAG_LIST = "tag_list";

    private FlagShipSearchView mView;//品牌分类ui

    private SupplierGoodsParamsModel paramsModel;//商品参数

    private boolean isLastPage;//是否为最后一页

    /**
     * True only from onLoadMore until that request answers; it decides whether requestData keeps
     * the page number or resets it to 1.
     */
    private boolean isLoadNext;//是否加载下一页

    /**
     * Passed to the view with each page so the view can tell whether the rows come from a refresh.
     */
    private boolean isRefresh;//是否刷新

    /**
     * Tracks the page number set on paramsModel, so onError can step it back.
     */
    private int pageNum = 1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onAttachView(FlagShipSearchView view) {
        super.onAttachView(view);

        mView = view;

        paramsModel = new SupplierGoodsParamsModel();
        // The screen that opens this one must put a SupplierShopDetailViewObject under TAG_LIST;
        // it is used here without a null check.
        SupplierShopDetailViewObject shopDetailViewObject = (SupplierShopDetailViewObject) getBundle().getSerializable(TAG_LIST);
        List<TagShopModel> tagShopModels = shopDetailViewObject.getTagList();
        if (tagShopModels != null && tagShopModels.size() > 0) {
            mView.transmitTagList(tagShopModels);//分类数据
        }
        String shopId = shopDetailViewObject.getShopInfo().getShopId();
        // An empty shop id is not set on the model.
        if (!TextUtils.isEmpty(shopId)) {
            paramsModel.setShopid(shopId);//传递商铺id
        }
        int versionCode = Platform.getVersionCode(getContext());
        String appname = String.valueOf(versionCode);
        paramsModel.setAppname(appname);//传递版本号
        // Index 0 of the coordinate pair is longitude and index 1 is latitude; the pair is fetched
        // separately for each.
        String longitude = LocationUtils.INSTANCE.getCoordinate(getContext())[0];
        paramsModel.setLongitude(longitude);//传递经度
        String latitude = LocationUtils.INSTANCE.getCoordinate(getContext())[1];
        paramsModel.setLatitude(latitude);//传递纬度
        // Fixed sort order code and a page size of 20 items.
        paramsModel.setOrder("5");
        paramsModel.setPagesize("20");
        paramsModel.setPagenum(pageNum);

        // No request is made here; it starts when the view calls requestData with this model.
        mView.transmitParamModel(paramsModel);//传递商品参数
    }

    public void requestData(SupplierGoodsParamsModel paramsModel) {
        // Replaces the stored model with the caller's, so later load more and refresh reuse the
        // latest filters.
        this.paramsModel = paramsModel;
        // Any call not coming from onLoadMore starts over: after paging to 4, a new tag or a
        // refresh resets pageNum to 1 and clears isLastPage.
        if (!isLoadNext) {
            pageNum = 1;
            isLastPage = false;
            paramsModel.setPagenum(pageNum);
        }
        // A fresh view object for each request, which FlagShipSearchFunction fills from the
        // response.
        final FlagShipGoodsListViewObject goodsListViewObject = new FlagShipGoodsListViewObject();
        final FlagShipStoreModel flagShipStoreModel = new FlagShipStoreModel();
        flagShipStoreModel.getShopGoodsData(paramsModel)
                .compose(new BuyerCommonTransformer<SupplierGoodsEntity>(mView))
                .map(new FlagShipSearchFunction(getContext(),goodsListViewObject))
                .subscribe(new BuyerCommonSubscriber<FlagShipGoodsListViewObject>(mView) {
                    @Override
                    public void onNext(@NonNull FlagShipGoodsListViewObject flagShipGoodsListViewObject) {
                        super.onNext(flagShipGoodsListViewObject);
                        String lastPage = flagShipGoodsListViewObject.getIsLastPage();
                        // Only "1" marks the last page.
                        isLastPage = TextUtils.equals("1", lastPage);
                        List<FlagShipGoodsViewObject> lists = flagShipGoodsListViewObject.getGoodsList();
                        if (lists != null && lists.size() > 0) {
                            mView.showDataView();
                            mView.getGoodsList(lists,isRefresh,isLoadNext);
                        } else {
                            // Uses isEmpty, so an empty-string tag id counts as no category, like
                            // null.
                            if (TextUtils.isEmpty(paramsModel.getTagid())) {
                                mView.showEmptyView();
                            } else {
                                mView.showCategoryEmptyView();
                            }
                        }
                        // Cleared after each response so the next plain requestData call resets to
                        // page 1.
                        isLoadNext = false;
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // Steps back a failed load more: if page 3 fails, both pageNum and the
                        // model return to 2.
                        if (isLoadNext) {
                            pageNum = pageNum - 1;
                            paramsModel.setPagenum(pageNum);
                        }
                        isLoadNext = false;
                    }
                });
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
     */
    @Override
    public boolean onLoadMore() {
        // A load more is never reported to the view as a refresh.
        isRefresh = false;
        if (isLastPage) {
            MyToast.show(getContext(), R.string.toast_has_last_page);
            mView.stopLoad();
            return false;
        } else {
            isLoadNext = true;
            // For example, page 1 becomes 2 on the model before the request; isLoadNext being true
            // stops requestData from resetting it.
            pageNum = pageNum + 1;
            paramsModel.setPagenum(pageNum);
            requestData(paramsModel);
            return true;
        }
    }

    /**
     * 刷新页面
     */
    @Override
    public void onRefresh() {
        // Refresh resends the current model from the first page; the flags tell the view
        // to replace the list.
        isRefresh = true;
        isLoadNext = false;
        requestData(paramsModel);
        // stopRefresh is called right after the request is sent, not when its response arrives.
        mView.stopRefresh();
    }
}
