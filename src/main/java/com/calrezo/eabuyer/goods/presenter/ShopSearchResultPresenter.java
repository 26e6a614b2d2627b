/*
 * Runs a paged shop search. On attach it builds one SearchShopParams from a sticky KeyEvent
 * keyword and the device coordinates, then loads page 1. refresh and loadMore only set the page in
 * that shared object before searchShopList sends it. handleData then updates the last-page flag
 * and shows, appends or reports empty results, after convert turns each NearByShop into a
 * ShopSearchViewModel. The keyword survives state saving through a bundle entry. Failures are also
 * posted as a GetDataError event, and onEvent ends the refresh indicator. forwardSc opens the
 * shopping cart behind a login check.
 */
package com.calrezo.eabuyer.goods.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.cyvirel.baseframework.common.utils.location.LocationUtils;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.collect.discount.model.DiscountListModel;
import com.calrezo.eabuyer.goods.event.KeyEvent;
import com.calrezo.eabuyer.goods.model.entity.SearchShopEntity;
import com.calrezo.eabuyer.goods.model.params.SearchShopParams;
import com.calrezo.eabuyer.goods.model.repository.ShopSearchResultModel;
import com.calrezo.eabuyer.goods.model.viewmodel.ShopSearchViewModel;
import com.calrezo.eabuyer.goods.view.interfaces.SearchResultView;
import com.calrezo.eabuyer.goodsdetail.model.event.GetDataError;
import com.calrezo.eabuyer.nearby.model.NearByShop;
import com.calrezo.eabuyer.shoppingcart.view.ui.ShoppingCartActivity;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.shoppingcart.entity.ScIndexEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopSearchResultPresenter extends Presenter<SearchResultView
        <List<ShopSearchViewModel>>> {
    private ShopSearchResultModel model;
    private Context mContext;
    private SearchResultView<List<ShopSearchViewModel>> mView;
    private SearchShopParams params;
    private String keyword;
    /**
     * One-based page of the latest request; handleData reads it to choose between replacing and
     * appending.
     */
    private int pageNum;
    /**
     * Mirrors the latest response's flag; loadMore and canLoadMore consult it.
     */
    private boolean isLast;
    private final static String KEY = "key";

    @Override
    protected void onAttachView(SearchResultView<List<ShopSearchViewModel>> view) {
        super.onAttachView(view);
        mView = view;
        mContext = getContext();
        model = new ShopSearchResultModel();
        // Without a sticky KeyEvent, the keyword keeps its current value, which may be one
        // restored from saved state, or null.
        KeyEvent keyEvent = EventBus.getDefault().getStickyEvent(KeyEvent.class);
        if (keyEvent != null) {
            keyword = keyEvent.getKey();
        }
        params = new SearchShopParams();
        params.setKeyword(keyword);
        // Index 0 of the coordinate array is used as the longitude and index 1 as the latitude;
        // the lookup runs once for each.
        String longitude = LocationUtils.INSTANCE.getCoordinate(getContext())[0];
        String latitude =  LocationUtils.INSTANCE.getCoordinate(getContext())[1];
        params.setLongitude(longitude);
        params.setLatitude(latitude);
        // Attaching always starts a first-page load.
        refresh();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Only the keyword is saved, under KEY; the page number and the last-page flag are not
        // kept.
        savedInstanceState.putString(KEY, keyword);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        keyword = savedInstanceState.getString(KEY);
        // An empty restored keyword is not written into params. params is updated only if attach
        // has already built it; otherwise the restored field goes into params when onAttachView
        // builds them, unless a sticky event overrides it.
        if (!TextUtils.isEmpty(keyword)) {
            if (params != null) {
                params.setKeyword(keyword);
            }
        }
    }

    public void refresh() {
        // Page 1 tells handleData to replace the list, or to show the empty view when nothing
        // comes back.
        pageNum = 1;
        params.setPageNum(String.valueOf(pageNum));
        searchShopList();
    }

    public void searchShopList() {
        // Sends whatever the shared params hold at call time, so the page and keyword must be set
        // beforehand.
        this.model.searchShopList(params)
                .compose(new BuyerCommonTransformer<SearchShopEntity>(mView))
                .subscribe(new BuyerCommonSubscriber<SearchShopEntity>(mView) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull SearchShopEntity value) {
                        handleData(value);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // A failed page is requested again on the next load more.
                        if (pageNum > 1) pageNum--;
                        // refreshComplete runs here and again in onEvent whenever this presenter
                        // is subscribed to the default EventBus.
                        mView.refreshComplete();
                        // Errors also go out as a GetDataError event.
                        EventBus.getDefault().post(new GetDataError());
                    }
                });
    }

    public void loadMore() {

        if (!isLast) {
            // For example, with page 2 loaded and more pages left, this requests page 3; if that
            // fails, onError steps the counter back to 2.
            pageNum++;
            params.setPageNum(String.valueOf(pageNum));
            searchShopList();
        } else {
            // At the last page no request is sent; the user only gets a toast.
            mView.showToast("已经最后一页");
        }
    }

    @Subscribe
    public void onEvent(GetDataError event) {

        mView.refreshComplete();
    }

    public void handleData(SearchShopEntity entity){
        mView.refreshComplete();
        // Only the exact string "1" marks the last page; anything else, null included, leaves
        // paging open.
        if (TextUtils.equals(entity.getIsLastPage(), "1")) isLast = true;
        else isLast = false;
        List<ShopSearchViewModel> sources = convert(entity.getShopList());
        // An empty result shows the empty view only on page 1; an empty later page keeps the list.
        if (sources.size() == 0) {
            if (pageNum == 1) mView.showEmptyView();
        } else {
            if (pageNum == 1) {
                mView.showData(sources);
            } else {
                mView.appendData(sources);
            }
        }
    }

    /**
     * Builds one view model per shop, in the same order. Counts and sales are wrapped in fixed
     * display text. Optional icon urls are copied only when non-empty, so empty ones leave the
     * view model's defaults. The cashier-offer row is hidden when there is no offer text.
     */
    private List<ShopSearchViewModel> convert(List<NearByShop> entity){
        List<ShopSearchViewModel> list = new ArrayList<>();
        for (NearByShop temp : entity){
            ShopSearchViewModel viewModel = new ShopSearchViewModel();
            viewModel.setShopId(temp.getShopId());
            viewModel.setShopName(temp.getShopName());
            viewModel.setShopGoodsNum("共"+ temp.getShopGoodsNum() +"件商品");
            viewModel.setShopLogo(temp.getShopLogo());
            viewModel.setShopSales("销量"+temp.getShopSales());
            if(!TextUtils.isEmpty(temp.getMemberIcon())) viewModel.setMemberIcon(temp.getMemberIcon());
            if(!TextUtils.isEmpty(temp.getPubServiceIncoUrl())) viewModel.setPubServiceIncoUrl(temp.getPubServiceIncoUrl());
            if(!TextUtils.isEmpty(temp.getCrossBorderUrl())) viewModel.setCrossBorderUrl(temp.getCrossBorderUrl());
            viewModel.setDistanceDic(temp.getDistanceDic());
            viewModel.setPosCashier(temp.getCashierOffers());
            viewModel.setShopDescription(temp.getShopIntro());
            viewModel.setType(temp.getShopType());
            if(TextUtils.isEmpty(temp.getCashierOffers())){
                viewModel.setPosCashierVisibility(View.GONE);
            }else{
                viewModel.setPosCashierVisibility(View.VISIBLE);
            }

            // Coupon lines are collected in a fixed order: the discount title, each full-reduce
            // entry, the getEptitle value, then each coupon name. For example, a title, two reduce
            // entries and one coupon give four lines and a visible coupon row; none at all hides
            // the row.
            List<String> couponList = new ArrayList<>();
            String title = temp.getDiscountTitle();
            if (!TextUtils.isEmpty(title)) couponList.add(title);
            List<String> reduceInfo = temp.getFullReduceInfo();
            if (reduceInfo != null && reduceInfo.size() != 0) {
                couponList.addAll(reduceInfo);
            }
            String epTitle = temp.getEptitle();
            if (!TextUtils.isEmpty(epTitle)) {
                couponList.add(epTitle);
            }
            List<DiscountListModel> coupons = temp.getCouponList();
            if (coupons != null) {
                for (DiscountListModel model : coupons){
                    String couponContent = model.getCouponName();
                    couponList.add(couponContent);
                }
            }
            viewModel.setCouponList(couponList);
            if(couponList.size()>0){
                viewModel.setCouponVisibility(View.VISIBLE);
            }else{
                viewModel.setCouponVisibility(View.GONE);
            }
            list.add(viewModel);
        }
        return list;
    }

    public void forwardSc() {
        // The cart opens only after login finishes; the listener builds a bundle whose sc_key
        // entry holds ScIndexEntity("1") and routes to ShoppingCartActivity with it.
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("sc_key", new ScIndexEntity("1"));
                PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE
                        .getBuilder()
                        .alias(ShoppingCartActivity.class.getName())
                        .paramBundle(bundle)
                        .build();
                RootComponentJumping.INSTANCES.onJump(ShopSearchResultPresenter.this.getContext(), pageRouterRequest);
            }
        });
    }

    public boolean canLoadMore() {
        // Stays true until a response marks the last page; refresh does not reset the flag, only
        // the next response does.
        return !isLast;
    }
}
