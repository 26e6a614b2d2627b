/*
 * Loads a paged list of nearby shops into a ShopListView and reacts to that view's refresh,
 * load-more, filter-bar, popup and item-click events. onAttachView builds one shared
 * NearByReqParam from saved coordinates, and every later event changes that same object before
 * calling requestData. requestData runs the model's request through the common transformer and
 * ShopListFunction, and notifyDataChange routes the result. Which view method is called depends on
 * the isRefresh flag: onRefresh sets it to true and onLoadMore sets it to false. Requests made
 * from attach or from the error-page retry reuse whatever page number and flag are current.
 */
package com.calrezo.eabuyer.nearby.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cyvirel.baseframework.common.bindingdata.BaseClickListener;
import com.cyvirel.baseframework.common.bindingdata.BindingAdapterItemType;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.common.utils.SharePreferenceUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.cyvirel.baseframework.uploadlog.common.EAClickClientUtil;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.model.ShopClassifyBean;
import com.calrezo.eabuyer.common.push.forward.PageForwardUtils;
import com.calrezo.eabuyer.nearby.interfaces.NearbyShopClickListener;
import com.calrezo.eabuyer.nearby.interfaces.ShopAdItemClickListener;
import com.calrezo.eabuyer.nearby.model.NearByReqParam;
import com.calrezo.eabuyer.nearby.model.ShopListFunction;
import com.calrezo.eabuyer.nearby.model.ShopListModel;
import com.calrezo.eabuyer.nearby.model.viewobject.ShopListViewObject;
import com.calrezo.eabuyer.nearby.model.vm.ShopAdBean;
import com.calrezo.eabuyer.nearby.model.vm.ShopItemBean;
import com.calrezo.eabuyer.nearby.view.ShopListView;
import com.calrezo.eabuyer.shop.h5_shop.view.activity.H5ShopTemplateActivity;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.push.model.TargetCondition;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class ShopListPresenter extends BuyerCommonPresenter<ShopListView> implements OnRefreshListener,
        OnLoadListener, OnEmptyPageClick, BaseClickListener, NearbyShopClickListener,
        ShopAdItemClickListener {

    private ShopListView mShopListView;

    private ShopListModel mShopListModel;
    private NearByReqParam mNearByReqParam;

    /**
     * Copied from each successful response. onLoadMore checks it so that it stops asking for pages
     * beyond the last one.
     */
    private boolean isLastPage;
    /**
     * Starts true so the first response is treated as a fresh list; an empty first page then shows
     * the empty page instead of appending nothing.
     */
    private boolean isRefresh = true;

    /**
     * Holds whichever of the three tab constants is active, or 0 before any tab is clicked; it
     * decides whether a sale click toggles the order or just selects the tab.
     */
    private int TAB_TYPE;
    private static final int TAB_ONE = 211;
    private static final int TAB_TWO = 212;
    private static final int TAB_THREE = 213;

    @Override
    protected void onAttachView(ShopListView view) {
        super.onAttachView(view);

        mShopListView = view;

        // Coordinates come from shared preferences as strings and are passed on unchecked, so a
        // missing saved location goes into the request as returned by that helper.
        String longitude = SharePreferenceUtils.getString(getContext(), "Longitude_Location_key");
        String latitude = SharePreferenceUtils.getString(getContext(), "Latitude_Location_key");

        mShopListModel = new ShopListModel();
        // Starts on page 1 with 20 items per page. The shop type comes from the hosting view and
        // is replaced later by onSelectedClassifyItem.
        mNearByReqParam = new NearByReqParam.Builder()
                .pageSize(20)
                .pageNum(1)
                .latitude(latitude)
                .longitude(longitude)
                .filterShipping("2")
                .shopType(mShopListView.getShopId())
                .build();

        // The first load happens as soon as the view attaches, with isRefresh still true.
        requestData();
    }

    /**
     * Also serves as the error-page retry, through onClick, and sends the current page and filters
     * again without resetting them.
     */
    public void requestData() {
        mShopListModel.getShopList(mNearByReqParam)
                .compose(new BuyerCommonTransformer<>(mShopListView))
                .map(new ShopListFunction(getContext(), new ShopListViewObject()))
                .subscribe(new BuyerCommonSubscriber<ShopListViewObject>(mShopListView) {
                    @Override
                    public void onNext(@NonNull ShopListViewObject value) {
                        notifyDataChange(value);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // Stops the refresh or load-more indicator first, then shows the
                        // server-error page with this presenter as its click handler, so tapping
                        // it calls onClick and retries.
                        mShopListView.requestComplete();
                        mShopListView.showErrorPage(EmptyPageType.SERVER_ERROR, ShopListPresenter.this);
                    }
                });
    }

    /**
     * A state of 0 means success; any other state shows the server-error page. On success, hasShop
     * chooses the shop list or the ad list. For example, a refresh that returns an empty shop list
     * shows EMPTY_PAGE, while a load-more that returns one is still passed to the view with false.
     */
    private void notifyDataChange(ShopListViewObject value) {
        mShopListView.requestComplete();
        if (value.state == 0) {
            mShopListView.showNormalView();
            isLastPage = value.isLastPage;
            if (value.hasShop) {
                List<ShopItemBean> shopItemBeanList = value.getShopItemBeanList();
                if (isRefresh) {
                    if (shopItemBeanList != null && shopItemBeanList.size() > 0) {
                        mShopListView.setShopListData(shopItemBeanList, isRefresh);
                    } else {
                        mShopListView.showErrorPage(EmptyPageType.EMPTY_PAGE);
                    }
                } else {
                    mShopListView.setShopListData(shopItemBeanList, false);
                }
            } else {
                List<BindingAdapterItemType> shopAdBeanList = value.getShopAdBeanList();
                if (isRefresh) {
                    if (shopAdBeanList != null && shopAdBeanList.size() > 0) {
                        mShopListView.setShopAdData(shopAdBeanList, isRefresh);
                    } else {
                        mShopListView.showErrorPage(EmptyPageType.EMPTY_PAGE);
                    }
                } else {
                    mShopListView.setShopAdData(shopAdBeanList, false);
                }
            }
        } else {
            mShopListView.showErrorPage(EmptyPageType.SERVER_ERROR, this);
        }
    }

    @Override
    public boolean onLoadMore() {
        isRefresh = false;
        if (isLastPage) {
            MyToast.show(getContext(), R.string.toast_has_last_page);
            mShopListView.requestComplete();
            return isRefresh;
        }
        mNearByReqParam.setPagenum(mNearByReqParam.getPagenum() + 1);
        requestData();
        return true;
    }

    @Override
    public void onRefresh() {

        // Resetting to page 1 and flagging a refresh makes notifyDataChange hand the result to the
        // view as a replacement list.
        isRefresh = true;
        mNearByReqParam.setPagenum(1);
        requestData();
    }

    @Override
    public void onClickCategory(View view) {
        // Updates the filter bar only when switching into this tab, but opens the classify popup
        // on every click.
        if (TAB_TYPE != TAB_ONE) {
            TAB_TYPE = TAB_ONE;
            mShopListView.changeFilterBarState(TAB_TYPE);
        }
        mShopListView.showClassifyPopupWindow();
    }

    @Override
    public void onClickSale(View view) {
        ImageView ivSaleArrow = (ImageView) view.findViewById(R.id.iv_sale);
        // A repeat click on the sale tab flips the order between "1" and "2" and swaps the arrow
        // icon. The first click selects the tab with order "1" and leaves the arrow as it is.
        if (TAB_TYPE == TAB_TWO) {
            boolean equals = TextUtils.equals(mNearByReqParam.getOrder(), "2");
            if (equals) {
                mNearByReqParam.setOrder("1");
                ivSaleArrow.setImageResource(R.drawable.ic_arrow_sort_down);
            } else {
                mNearByReqParam.setOrder("2");
                ivSaleArrow.setImageResource(R.drawable.ic_arrow_sort_up);
            }
        } else {
            TAB_TYPE = TAB_TWO;
            mNearByReqParam.setOrder("1");
            mShopListView.changeFilterBarState(TAB_TYPE);
        }

        // Logs the click under a fixed event id, then asks the view to refresh so the new order
        // takes effect.
        EAClickClientUtil.appClickNormalLog(getContext(), "100006");
        mShopListView.refreshData();
    }

    @Override
    public void onClickFilter(View view) {
        // Unlike the other tabs, this does not call changeFilterBarState.
        TAB_TYPE = TAB_THREE;
        mShopListView.showFilterPopupWindow();
    }

    /*
    * 选择分类
    * */
    @Override
    public void onSelectedClassifyItem(View view, ShopClassifyBean item) {
        mShopListView.onPopupWindowItemClick(item);
        // Overwrites the shop type that was set from the view at attach time.
        mNearByReqParam.setShoptype(item.getShopTypeId());
        mShopListView.refreshData();
    }

    @Override
    public void onClickNearbyAdImage(ShopAdBean shopAdBean) {
        // Forwards only when the ad has both a model and a target condition; otherwise the tap
        // does nothing.
        if (shopAdBean.getAdsModel() != null && shopAdBean.getAdsModel().getTargetCondition() != null) {
            TargetCondition tc = shopAdBean.getAdsModel().getTargetCondition();
            PageForwardUtils.INSTANCES.forward(getContext(), tc);
        }
    }

    @Override
    public void onClick(View view) {
        requestData();
    }

    @Override
    public void onClickShopPart(View view, ShopItemBean shopItem) {
        Bundle bundle = new Bundle();
        // The destination page reads the shop id from the bundle key "shopId", and the router
        // finds the page by H5ShopTemplateActivity's class name.
        bundle.putString("shopId", shopItem.getShopID());

        PageRouterRequest pageRouterRq = PageRouterRqBuilder.INSTANCE.getBuilder().alias(H5ShopTemplateActivity.class.getName()).paramBundle(bundle).build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRq);
    }

    /**
     * Compares both values with TextUtils.equals, which treats two nulls as equal. Only when at
     * least one value differs are both stored and the list reloaded from page 1 through onRefresh.
     */
    public void requestFilterData(String deliveryAmt, String filterDeliver) {
        //筛选条件设置
        //若都不变，直接不刷新
        if (TextUtils.equals(deliveryAmt, mNearByReqParam.getDeliveryamt()) &&
                TextUtils.equals(filterDeliver, mNearByReqParam.getFiltershipping())) {
            return;
        } else {
            mNearByReqParam.setDeliveryamt(deliveryAmt);
            mNearByReqParam.setFiltershipping(filterDeliver);
            onRefresh();
        }
    }

}
