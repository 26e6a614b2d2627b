/*
 * Runs two goods searches for the same keyword and location: one with params type "1" and order
 * "7" (shopParams), one with type "2" and order "0" (selfParams). Each response handler records
 * whether its list came back empty, then calls a shared check. Once both flags are set, that check
 * posts a search-empty event over EventBus: the SHOP_EMPTY_SELF_NOT code when only the shopParams
 * search is empty, a plain event when both are. The flags are never reset, so each instance serves
 * one round of requests.
 */
package com.calrezo.eabuyer.search.model;

import android.content.Context;

import com.cyvirel.baseframework.common.utils.location.LocationUtils;
import com.calrezo.eabuyer.goods.event.SearchGoodsEmptyEvent;
import com.calrezo.eabuyer.goods.model.entity.SearchGoodsEntity;
import com.calrezo.eabuyer.goods.model.params.SearchGoodsParams;
import com.calrezo.eabuyer.goods.model.repository.GoodsSearchResultModel;
import com.calrezo.eabuyer.goods.model.viewmodel.SelfSearchGoodsViewModel;
import com.calrezo.eabuyer.goods.view.interfaces.SearchGoodsView;
import com.calrezo.eabuyer.goodsdetail.model.event.GetDataError;
import com.calrezo.eabuyer.search.presenter.SearchGoodsWithKeyPresenter;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.annotations.NonNull;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.calrezo.eabuyer.search.view.ui.fragments.ShopGoodsSearchFragment;

public class FirstLoadEmptyViewHelper {

    private final GoodsSearchResultModel shopModel;
    private final SearchGoodsParams shopParams;
    private SearchGoodsWithKeyPresenter presenter;
    /**
     * Null means that search has not answered yet, so emptyCase waits for both. A failed request
     * leaves its flag null, so no empty event is posted for that round.
     */
    private Boolean shopEmpty, selfEmpty;

    private final GoodsSearchResultModel selfModel;
    private final SearchGoodsParams selfParams;

    private SearchGoodsView view;

    public FirstLoadEmptyViewHelper(Context context, String keyword, SearchGoodsView searchGoodsView, SearchGoodsWithKeyPresenter presenter) {
        this.presenter = presenter;
        this.view = searchGoodsView;
        shopModel = new GoodsSearchResultModel();
        shopParams = new SearchGoodsParams("1");
        shopParams.setOrder("7");
        selfModel = new GoodsSearchResultModel();
        selfParams = new SearchGoodsParams("2");
        selfParams.setOrder("0");
        selfParams.setKeyword(keyword);
        shopParams.setKeyword(keyword);
        // Index 0 of the coordinate array is used as longitude and index 1 as latitude; both
        // searches get the same pair.
        String longitude = LocationUtils.INSTANCE.getCoordinate(context)[0];
        String latitude = LocationUtils.INSTANCE.getCoordinate(context)[1];
        selfParams.setLatitude(latitude);
        selfParams.setLongitude(longitude);
        shopParams.setLatitude(latitude);
        shopParams.setLongitude(longitude);
    }

    /**
     * Both requests are fired without waiting, and responses can arrive in either order, which is
     * why each handler checks the other's flag.
     */
    public void request() {
        searchFlagshipGoods1();
        searchFlagshipGoods2();
    }

    public void searchFlagshipGoods1() {
        shopModel
                .searchFlagshipGoods(shopParams)
                .compose(new BuyerCommonTransformer<>(view))
                .subscribe(new BuyerCommonSubscriber<SearchGoodsEntity>(view) {
                    @Override
                    public void onNext(@NonNull SearchGoodsEntity value) {
                        handleData1(value);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // The base subscriber handles the error first; then a GetDataError event
                        // is posted for listeners elsewhere.
                        EventBus.getDefault().post(new GetDataError());
                    }
                });
    }


    public void searchFlagshipGoods2() {
        selfModel
                .searchFlagshipGoods(selfParams)
                .compose(new BuyerCommonTransformer<>(view))
                .subscribe(new BuyerCommonSubscriber<SearchGoodsEntity>(view) {
                    @Override
                    public void onNext(@NonNull SearchGoodsEntity value) {
                        handleData2(value);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        EventBus.getDefault().post(new GetDataError());
                    }
                });
    }

    /**
     * Handles the selfParams search. Its results replace the list only when the shopParams search
     * has already answered empty. If that search answers empty later, only the event is posted,
     * and these results are never shown.
     */
    public void handleData2(SearchGoodsEntity entity) {
        List<SearchGoodsEntity.GoodsEntity> goodsList = entity.getGoodsList();
        if (goodsList != null && goodsList.size() != 0) {
            selfEmpty = false;
            List<SelfSearchGoodsViewModel> viewModels = presenter.getSelfSearchGoodsViewModels(goodsList, selfParams);
            if (shopEmpty != null) {
                // selfEmpty was just set to false, so this reduces to checking that the shopParams
                // search came back empty.
                if (!selfEmpty && shopEmpty) {
                    view.replaceData(viewModels);
                }
            }
        } else {
            selfEmpty = true;
        }
        emptyCase();
    }

    /**
     * Handles the shopParams search: non-empty results always replace the view's list, whatever
     * the other search returns.
     */
    public void handleData1(SearchGoodsEntity entity) {
        List<SearchGoodsEntity.GoodsEntity> goodsList = entity.getGoodsList();
        if (goodsList != null && goodsList.size() != 0) {
            shopEmpty = false;
            List<SelfSearchGoodsViewModel> viewModels = presenter.getSelfSearchGoodsViewModels(goodsList, shopParams);
            if (!shopEmpty) {
                view.replaceData(viewModels);
            }
        } else {
            shopEmpty = true;
        }

        emptyCase();
    }


    /**
     * Example: shopParams empty and selfParams not gives the SHOP_EMPTY_SELF_NOT event; both empty
     * gives the default event; shopParams non-empty posts nothing.
     */
    private void emptyCase() {
        if (selfEmpty == null) {
            return;
        } else if (shopEmpty == null) {
            return;
        } else {
            if (!selfEmpty && shopEmpty) {//非空+空情况
                EventBus.getDefault().post(new SearchGoodsEmptyEvent(ShopGoodsSearchFragment.SHOP_EMPTY_SELF_NOT));
            } else if (selfEmpty && shopEmpty) {//空+空情况
                EventBus.getDefault().post(new SearchGoodsEmptyEvent());
            }
        }
    }

}
