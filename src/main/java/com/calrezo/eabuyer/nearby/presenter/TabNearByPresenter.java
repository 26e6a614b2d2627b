/*
 * Runs a nearby-shops tab: it builds one paged request from the current UI location, fetches a
 * header block and a shop list through NearbyFragmentModel, maps them with
 * NearbyShopHeaderFunction and ShopListFunction, and passes the results to the IViewTabNearBy
 * view. Refresh, load-more, sort, category and filter actions all change the single shared
 * NearByReqParam (page number, order, shop type, delivery filters) and then request again. The
 * isRefresh flag decides whether a result replaces the list or is appended to it, and
 * isLoadingData blocks the filter-bar clicks while a full reload is running. The other click
 * handlers route to shop, list, search, location, ad-target and payment screens.
 */
package com.calrezo.eabuyer.nearby.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.cyvirel.baseframework.common.bindingdata.BaseClickListener;
import com.cyvirel.baseframework.common.bindingdata.BindingAdapterItemType;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.common.utils.ActivityManager;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.cyvirel.baseframework.uploadlog.common.EAClickClientUtil;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.common.model.ShopClassifyBean;
import com.calrezo.eabuyer.common.push.forward.PageForwardUtils;
import com.calrezo.eabuyer.location.LocationActivity;
import com.calrezo.eabuyer.location.model.LocationLocalStrategy;
import com.calrezo.eabuyer.location.utils.LocationBuyerUtils;
import com.calrezo.eabuyer.nearby.ShopListActivity;
import com.calrezo.eabuyer.nearby.interfaces.HeaderBarClickListener;
import com.calrezo.eabuyer.nearby.interfaces.NearbyShopClickListener;
import com.calrezo.eabuyer.nearby.interfaces.ShopAdItemClickListener;
import com.calrezo.eabuyer.nearby.model.NearByReqParam;
import com.calrezo.eabuyer.nearby.model.NearbyFragmentModel;
import com.calrezo.eabuyer.nearby.model.NearbyShopHeaderFunction;
import com.calrezo.eabuyer.nearby.model.ShopListFunction;
import com.calrezo.eabuyer.nearby.model.viewobject.ShopListViewObject;
import com.calrezo.eabuyer.nearby.model.vm.NearbyAdVM;
import com.calrezo.eabuyer.nearby.model.vm.NearbyShopHeaderObject;
import com.calrezo.eabuyer.nearby.model.vm.ShopAdBean;
import com.calrezo.eabuyer.nearby.model.vm.ShopItemBean;
import com.calrezo.eabuyer.nearby.view.IViewTabNearBy;
import com.calrezo.eabuyer.order.common.JumpUtil;
import com.calrezo.eabuyer.order.qrcodepay.model.PaySwitchModel;
import com.calrezo.eabuyer.order.qrcodepay.model.entity.PaySwitchEntity;
import com.calrezo.eabuyer.order.qrcodepay.view.activity.QRCodePayActivity;
import com.calrezo.eabuyer.order.qrcodepay.view.activity.SetPayPwdActivity;
import com.calrezo.eabuyer.search.view.ui.activities.SearchActivity;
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

public class TabNearByPresenter extends BuyerCommonPresenter<IViewTabNearBy> implements OnRefreshListener, OnLoadListener, OnEmptyPageClick,
        BaseClickListener, NearbyShopClickListener, HeaderBarClickListener,ShopAdItemClickListener {
    /**
     * Identify the active filter-bar entry (category, sale sort, filter); the value is kept in
     * TAB_TYPE and handed to changeFilterBarState.
     */
    public static final int TAB_ONE = 211;
    public static final int TAB_TWO = 212;
    public static final int TAB_THREE = 213;
    /**
     * Starts at 0, which matches none of the constants, so the first category or sale click always
     * counts as a tab change.
     */
    private int TAB_TYPE;
    private IViewTabNearBy mTabNearByView;
    private NearbyFragmentModel mNearbyFragmentModel;
    private NearByReqParam mNearByReqParam;
    /**
     * Copied from each shop-list response; onLoadMore reads it to stop paging.
     */
    private boolean isLastPage;
    /**
     * True means the next shop-list result replaces the list and an empty result shows the empty
     * page; false means the result is appended. Only onLoadMore sets it false.
     */
    private boolean isRefresh = true;
    /**
     * Starts true, so category, sale and filter clicks do nothing until the first full load ends.
     * Only requestAllData's list callbacks and onLoadingDataFinish clear it, and requestData does
     * not, so after a load-more it stays true until one of those runs.
     */
    private boolean isLoadingData = true;

    @Override
    protected void onAttachView(IViewTabNearBy view) {
        mTabNearByView = view;
        mNearbyFragmentModel = new NearbyFragmentModel();
        String longitude = LocationBuyerUtils.INSTANCES.getCurrentUILocationSearch().getLongitude();
        String latitude = LocationBuyerUtils.INSTANCES.getCurrentUILocationSearch().getLatitude();
        // First page, 20 items per page, the current UI coordinates and filterShipping "2"; later
        // actions change this object in place.
        mNearByReqParam = new NearByReqParam.Builder().pageSize(20).pageNum(1).latitude(latitude).longitude(longitude).filterShipping("2")
                .build();
        // The view's refreshData takes over the first load from here.
        mTabNearByView.refreshData();
    }

    /**
     * Rebuilds the model and the request from the current location after it changes; the new
     * request does not carry over the order, shop type or delivery filters set earlier.
     */
    public void reloadDataForLbs() {
        mNearbyFragmentModel = new NearbyFragmentModel();
        String longitude = LocationBuyerUtils.INSTANCES.getCurrentUILocationSearch().getLongitude();
        String latitude = LocationBuyerUtils.INSTANCES.getCurrentUILocationSearch().getLatitude();
        mNearByReqParam = new NearByReqParam.Builder().pageSize(20).pageNum(1).latitude(latitude).longitude(longitude).filterShipping("2")
                .build();
        mTabNearByView.refreshData();
    }

    /**
     * @param showLoading 是否显示轮询框
     */
    public void requestData(boolean showLoading) {
        // Fetches only the shop list, not the header, using whatever page, order and filters the
        // request holds at the moment of the call.
        mTabNearByView.loading(showLoading);
        mNearbyFragmentModel.getShopList(mNearByReqParam)
                .compose(new BuyerCommonTransformer<>(mTabNearByView))
                .map(new ShopListFunction(getContext(), new ShopListViewObject()))
                .subscribe(new BuyerCommonSubscriber<ShopListViewObject>(mTabNearByView) {
                    @Override
                    public void onNext(@NonNull ShopListViewObject value) {
                        notifyShopListChange(value);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        mTabNearByView.requestComplete();
                        // A failed first page shows the server-error page with this presenter as
                        // the retry handler, which lands in onClick.
                        if (isRefresh) {
                            mTabNearByView.showErrorPage(EmptyPageType.SERVER_ERROR, TabNearByPresenter.this);
                        } else {
                            // A failed load-more rolls the page back, e.g. page 3 fails so pagenum
                            // returns to 2, and the next onLoadMore asks for page 3 again.
                            mNearByReqParam.setPagenum(mNearByReqParam.getPagenum() - 1);
                        }
                    }
                });
    }

    /**
     * 请求所有数据
     */
    private void requestAllData() {
        // Starts two independent requests, header and shop list; either can finish first, and each
        // updates its own part of the view.
        Log.e("requestAllData", "Latitude:" + mNearByReqParam.getLatitude() + "|Longitude:" + mNearByReqParam.getLongitude());
        mNearbyFragmentModel.getNearbyTopData(mNearByReqParam.getLongitude(), mNearByReqParam.getLatitude())
                .compose(new BuyerCommonTransformer<>(mTabNearByView))
                .map(new NearbyShopHeaderFunction(getContext(), new NearbyShopHeaderObject()))
                .subscribe(new BuyerCommonSubscriber<NearbyShopHeaderObject>(mTabNearByView) {
                    @Override
                    public void onNext(@NonNull NearbyShopHeaderObject value) {
                        notifyHeaderDataChange(value);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // A failed header is replaced by an empty header object, so the header
                        // area is reset instead of keeping old data.
                        notifyHeaderDataChange(new NearbyShopHeaderObject());
                    }
                });

        mNearbyFragmentModel.getShopList(mNearByReqParam)
                .compose(new BuyerCommonTransformer<>(mTabNearByView))
                .map(new ShopListFunction(getContext(), new ShopListViewObject()))
                .subscribe(new BuyerCommonSubscriber<ShopListViewObject>(mTabNearByView) {
                    @Override
                    public void onNext(@NonNull ShopListViewObject value) {
                        notifyShopListChange(value);
                        // Clearing the flag only after the list arrives unlocks the filter bar
                        // once the data behind it is present.
                        isLoadingData = false;
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        mTabNearByView.requestComplete();
                        mTabNearByView.showErrorPage(EmptyPageType.SERVER_ERROR, TabNearByPresenter.this);
                        isLoadingData = false;
                    }
                });
    }

    private void notifyHeaderDataChange(NearbyShopHeaderObject value) {
        mTabNearByView.setNearbyShopHeaderData(value);
    }

    private void notifyShopListChange(ShopListViewObject value) {
        // Stops the refresh or load indicator and switches back to normal content, so an error
        // page from an earlier failure is replaced.
        mTabNearByView.requestComplete();
        mTabNearByView.showNormalView();

        isLastPage = value.isLastPage;
        //判断状态：是否有店铺：有则显示店铺信息，否则显示广告信息；
        //        1.首页：如果有效数据大于 0 条数据，则显示数据：否则显示空页面.
        //        2.第二页以后：追加到当前列表.

        if (value.hasShop) {
            // hasShop picks between the shop-item list and the ad-item list; both branches follow
            // the same first-page versus next-page rule.
            List<ShopItemBean> shopItemBeanList = value.getShopItemBeanList();
            if (isRefresh) {
                if (shopItemBeanList != null &&
                        shopItemBeanList.size() > 0) {
                    // Only the first page checks for empty content; a null or empty first page
                    // shows EMPTY_PAGE instead of a blank list.
                    mTabNearByView.setShopListData(shopItemBeanList, isRefresh);
                } else {
                    mTabNearByView.showErrorPage(EmptyPageType.EMPTY_PAGE);
                }
            } else {
                // Later pages pass the list on unchecked, even when it is null or empty.
                mTabNearByView.setShopListData(shopItemBeanList, false);
            }

        } else {
            // With no shops, the ad items fill the list instead.
            List<BindingAdapterItemType> shopAdBeanList = value.getShopAdBeanList();
            if (isRefresh) {
                if (shopAdBeanList != null &&
                        shopAdBeanList.size() > 0) {
                    mTabNearByView.setShopAdData(shopAdBeanList, isRefresh);
                } else {
                    mTabNearByView.showErrorPage(EmptyPageType.EMPTY_PAGE);
                }
            } else {
                mTabNearByView.setShopAdData(shopAdBeanList, false);
            }
        }
    }

    @Override
    public boolean onLoadMore() {
        // Set to false before the last-page check, so even a rejected load-more leaves the
        // presenter in append mode until a refresh or filter action sets it back.
        isRefresh = false;
        if (isLastPage) {
            MyToast.show(getContext(), R.string.toast_has_last_page);
            mTabNearByView.requestComplete();
            // On the last page it shows a toast, stops the indicator and returns false, the
            // current value of isRefresh.
            return isRefresh;
        } else {
            isLoadingData = true;
            // Moves to the next page, e.g. 1 to 2, and loads it without the loading dialog;
            // onError undoes the step if the request fails.
            mNearByReqParam.setPagenum(mNearByReqParam.getPagenum() + 1);
            requestData(false);
        }
        return true;
    }

    @Override
    public void onRefresh() {
        // Returns to page 1 but keeps the current order, shop type and delivery filters, then
        // reloads both header and list.
        isRefresh = true;
        mNearByReqParam.setPagenum(1);
        isLoadingData = true;
        requestAllData();
    }

    /**
     * 处理点击后的事件
     *
     * @param view 点击的控件
     */
    public void onClickLocation(View view) {
        // Opens LocationActivity with its request code, so the chosen location comes back as an
        // activity result.
        PageRouterRequest pageRouterRq = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(LocationActivity.class.getName())
                .requestCode(LocationActivity.REQUEST_CODE)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRq);
    }

    @Override
    public void onClickCategory(View view) {
        // Only opens the category popup; the data request waits for onSelectedClassifyItem.
        if (!isLoadingData) {
            mTabNearByView.scrollToPositionWithOffset();
            if (TAB_TYPE != TAB_ONE) {
                TAB_TYPE = TAB_ONE;
                //筛选状态变化
                mTabNearByView.changeFilterBarState(TAB_TYPE);
            }
            //弹出popwindow
            mTabNearByView.showClassifyPopupWindow();
        }
    }

    @Override
    public void onClickSale(View view) {
        // The sale sort runs at once: it sets replace mode, scrolls back, resets to page 1, then
        // requests with the loading dialog.
        if (!isLoadingData) {
            //刷新数据
            isRefresh = true;
            mTabNearByView.scrollToPositionWithOffset();
            mNearByReqParam.setPagenum(1);
            ImageView ivSaleArrow = view.findViewById(R.id.iv_sale);
            // A repeat click on the sale tab flips the order: "2" becomes "1" with the down arrow,
            // and any other value, null included, becomes "2" with the up arrow. The arrow is set
            // on both the clicked view and the view's separate sale filter view when that exists.
            if (TAB_TYPE == TAB_TWO) {
                //箭头变化
                boolean isUpSort = TextUtils.equals(mNearByReqParam.getOrder(), "2");
                ImageView saleFilterView = mTabNearByView.getSaleFilterView();
                if (isUpSort) {
                    mNearByReqParam.setOrder("1");
                    //降序
                    ivSaleArrow.setImageResource(R.drawable.ic_arrow_sort_down);
                    if (saleFilterView != null) {
                        saleFilterView.setImageResource(R.drawable.ic_arrow_sort_down);
                    }
                } else {
                    mNearByReqParam.setOrder("2");
                    //升序
                    ivSaleArrow.setImageResource(R.drawable.ic_arrow_sort_up);
                    if (saleFilterView != null) {
                        saleFilterView.setImageResource(R.drawable.ic_arrow_sort_up);
                    }
                }
            } else {
                // Switching to the sale tab from another tab always starts with order "1" and
                // leaves the arrow images unchanged.
                TAB_TYPE = TAB_TWO;
                mNearByReqParam.setOrder("1");
                //筛选状态变化
                mTabNearByView.changeFilterBarState(TAB_TYPE);
            }
            // Records the click under a fixed event code before requesting.
            EAClickClientUtil.appClickNormalLog(getContext(), "100006");
            requestData(true);
        }
    }

    @Override
    public void onClickFilter(View view) {
        if (!isLoadingData) {
            mTabNearByView.scrollToPositionWithOffset();
            // Marks the filter tab without calling changeFilterBarState; the chosen values arrive
            // later through requestFilterData.
            TAB_TYPE = TAB_THREE;
            //弹出popwindow
            mTabNearByView.showFilterPopupWindow();
        }
    }

    @Override
    public void onClick(View view) {
        // Retry handler for the server-error page: it restarts location with
        // LocationLocalStrategy(true, true) and does not request data itself.
        LocationBuyerUtils.INSTANCES.startLocation(ActivityManager.INSTANCE.getCurrentActivity(), new LocationLocalStrategy(true, true));

    }

    /**********************************************选择 popwindow 后处理数据   ************************************************************/
    @Override
    public void onSelectedClassifyItem(View view, ShopClassifyBean item) {
        // A new category replaces the list from page 1, keeping the current order and delivery
        // filters.
        isRefresh = true;
        mTabNearByView.onPopupWindowItemClick(item);
        //设置请求条件排序并请求
        mNearByReqParam.setShoptype(item.getShopTypeId());
        mNearByReqParam.setPagenum(1);
        requestData(true);
    }

    @Override
    public void onClickShopPart(View view, ShopItemBean item) {
        Bundle bundle = new Bundle();
        // The shop page receives only the shop id, under the "shopId" key.
        bundle.putString("shopId", item.getShopID());
        PageRouterRequest pageRouterRq = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(H5ShopTemplateActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRq);
    }

    public void onClickClassifyShopTab(NearbyAdVM item) {
        Bundle bundle = new Bundle();
        // The list screen gets the ad entry's title and category list as its arguments.
        bundle.putString(ShopListActivity.KEY_SHOP_LIST_TITLE, item.getTitle());
        bundle.putSerializable(ShopListActivity.KEY_SHOP_LIST_CATEGORY_LIST, item.getClassList());
        PageRouterRequest pageRouterRq = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(ShopListActivity.class.getName())
                .paramBundle(bundle)
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRq);
    }

    public void onClickBannerImage(NearbyAdVM item) {
        // Banner targets are passed to PageForwardUtils without a null check, unlike ad images.
        PageForwardUtils.INSTANCES.forward(getContext(), item.getTargetConditon());
    }

    @Override
    public void onClickNearbyAdImage(ShopAdBean item) {
        // Ads without a model or target condition ignore the click.
        if (item.getAdsModel() == null || item.getAdsModel().getTargetCondition() == null) {
            return;
        }
        TargetCondition tc = item.getAdsModel().getTargetCondition();
        PageForwardUtils.INSTANCES.forward(getContext(), tc);
    }

    public void requestFilterData(String deliveryAmt, String filterDeliver) {
        isRefresh = true;
        // Requests again only when the delivery amount or shipping filter changed;
        // TextUtils.equals treats two nulls as equal, so an unchanged selection sends nothing.
        // isRefresh is still set to true either way.
        if (!TextUtils.equals(deliveryAmt, mNearByReqParam.getDeliveryamt()) ||
                !TextUtils.equals(filterDeliver, mNearByReqParam.getFiltershipping())) {
            mNearByReqParam.setDeliveryamt(deliveryAmt);
            mNearByReqParam.setFiltershipping(filterDeliver);
            mNearByReqParam.setPagenum(1);
            requestData(true);
        }
    }

    @Override
    public void onClickScan(View view) {
        mTabNearByView.showScanDialog();
    }

    @Override
    public void onClickSearch(View view) {
        PageRouterRequest pageRouterRq = PageRouterRqBuilder.INSTANCE.getBuilder()
                .alias(SearchActivity.class.getName())
                .build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRq);
        EAClickClientUtil.appClickNormalLog(getContext(), "100003");
    }

    public void setPageNum(int pageNum) {
        // Lets the view set the page number directly, outside the refresh and load-more flow.
        mNearByReqParam.setPagenum(pageNum);
    }

    public void onLoadingDataFinish() {
        // Lets the view release the click lock, which requestData never clears itself.
        if (isLoadingData) {
            isLoadingData = false;
        }
    }


    public void toPayActivity() {
        PaySwitchModel paySwitchModel = new PaySwitchModel();
        // Checks the pay switch first: "0" opens SetPayPwdActivity, any other value opens
        // QRCodePayActivity, both through JumpUtil with -1.
        paySwitchModel.queryPaySwitch()
                .compose(new BuyerCommonTransformer<>(mTabNearByView))
                .subscribe(new BuyerCommonSubscriber<PaySwitchEntity>(mTabNearByView) {
                    @Override
                    public void onNext(@NonNull PaySwitchEntity value) {
                        if (value.getPaySwitch().equals("0")) {
                            JumpUtil.jump(TabNearByPresenter.this.getContext(), -1, SetPayPwdActivity.class.getName(), null);
                        } else {
                            JumpUtil.jump(TabNearByPresenter.this.getContext(), -1, QRCodePayActivity.class.getName(), null);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // A failed query is only passed to the base subscriber and opens no page.
                        super.onError(code, message);
                    }
                });
    }
}
