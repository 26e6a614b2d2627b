/*
 * Presenter for the goods list of one coupon. On attach it reads the coupon id from the launch
 * bundle, or else from the JSON parameter entity, shows loading, and sends the category tab
 * request and the first goods page request. Refresh, load-more and empty-page clicks all lead to
 * requestData, which builds its query from the shared CouponGoodsListReqParam. The isRefresh flag
 * tells the response handler whether to replace or append the list, and isRefreshing blocks
 * load-more until a page-1 response or error arrives.
 */
package com.calrezo.eabuyer.counpon.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.counpon.listener.TopBarClickListener;
import com.calrezo.eabuyer.counpon.model.GoodsCouponModel;
import com.calrezo.eabuyer.counpon.model.vm.CategorySchemaListBean;
import com.calrezo.eabuyer.counpon.model.vm.CouponGoodsListBean;
import com.calrezo.eabuyer.counpon.ui.GoodsCouponActivity;
import com.calrezo.eabuyer.counpon.util.CouponGoodsListReqParam;
import com.calrezo.eabuyer.counpon.view.GoodsCouponListView;
import com.calrezo.eabuyer.counpon.viewObject.GoodsCouponClassifyViewModel;
import com.calrezo.eabuyer.shop.shop_v220.bean.GoodsBasicSchema;
import com.calrezo.eabuyer.shoppingcart.view.ui.ShoppingCartActivity;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;
import com.calrezo.eacommonframework.shoppingcart.entity.ScIndexEntity;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.List;

/**
 * Function: 优惠券商品列表数据处理
 */
public class GoodsCouponPresenter extends BuyerCommonPresenter<GoodsCouponListView> implements OnEmptyPageClick, OnRefreshListener, OnLoadListener, TopBarClickListener {

    private CouponGoodsListReqParam mCouponGoodsListReqParam;
    private GoodsCouponModel mGoodsCouponListModel;
    private GoodsCouponListView mGoodsCouponListView;
    /**
     * True when the next goods response replaces the list (page 1) and false when it is appended.
     * onRefresh sets it and onLoadMore clears it.
     */
    private boolean isRefresh = true;
    /**
     * Copied from each goods response. onLoadMore checks it before asking for another page.
     */
    private boolean isLastPage;
    /**
     * Starts true, so onLoadMore refuses to page until the first goods response or error clears
     * it.
     */
    private boolean isRefreshing = true;

    @Override
    protected void onAttachView(GoodsCouponListView view) {
        super.onAttachView(view);
        mGoodsCouponListView = view;
        mGoodsCouponListModel = new GoodsCouponModel();
        mCouponGoodsListReqParam = new CouponGoodsListReqParam();

        try {
            // The bundle string wins. When it is empty or absent, the id is read as an int from
            // the JSON entity, so a missing key becomes "0". Any exception leaves the coupon id
            // unset on the request param.
            String couponId = getBundle().getString(GoodsCouponActivity.KEY_COUPON_ID);
            if (TextUtils.isEmpty(couponId)) {
                JSONObject jsonObject = getParamEntityJsonString(JSONObject.class);
                int cId = jsonObject.getIntValue(GoodsCouponActivity.KEY_COUPON_ID);
                couponId = String.valueOf(cId);
            }
            mCouponGoodsListReqParam.setCouponId(couponId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mGoodsCouponListView.loading(true);
        // The tab and goods requests run independently. A tab failure only ends the refresh
        // indicator and never shows the error page.
        requestClassifyTabList();
        requestData();
    }

    public void requestClassifyTabList() {
        mGoodsCouponListModel.getCouponGoodsClassifyTabList(mCouponGoodsListReqParam.getCouponId())
                .compose(new BuyerCommonTransformer<>(mGoodsCouponListView))
                .subscribe(new BuyerCommonSubscriber<CategorySchemaListBean>(null) {
                    @Override
                    public void onNext(@NonNull CategorySchemaListBean categorySchemaListBean) {
                        notifyClassifyTabChange(categorySchemaListBean.list);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        mGoodsCouponListView.requestComplete();
                    }
                });
    }

    public void requestData() {
        HashMap<String, String> params = new HashMap<>();
        // Page number and size come from the shared param object. onRefresh resets the page to 1
        // and onLoadMore increments it before calling here.
        params.put("pagenum", String.valueOf(mCouponGoodsListReqParam.pagenum));
        params.put("pagesize", String.valueOf(mCouponGoodsListReqParam.pagesize));
        params.put("couponid", mCouponGoodsListReqParam.getCouponId());
        params.put("order", mCouponGoodsListReqParam.order);

        // Keyword, category and filter values are whatever callers last set through getReqParams,
        // so a new search takes effect on the next refresh.
        params.put("keyword", mCouponGoodsListReqParam.getKeyword());

        params.put("categoryid", mCouponGoodsListReqParam.getCategoryid());
        params.put("subcategoryid", mCouponGoodsListReqParam.getSubcategoryid());

        params.put("filterlowprice", mCouponGoodsListReqParam.getFilterlowprice());
        params.put("filtertop", mCouponGoodsListReqParam.getFiltertop());

        params.put("filterprovince", mCouponGoodsListReqParam.getFilterprovince());
        params.put("filtercity", mCouponGoodsListReqParam.getFiltercity());
        params.put("filtershipping", mCouponGoodsListReqParam.getFiltershipping());


        mGoodsCouponListModel.getCouponGoodsList(params)
                .compose(new BuyerCommonTransformer<>(mGoodsCouponListView))
                .subscribe(new BuyerCommonSubscriber<CouponGoodsListBean>(mGoodsCouponListView) {
                    @Override
                    public void onNext(@NonNull CouponGoodsListBean value) {
                        notifyShopListChange(value);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // Clearing isRefreshing here lets load-more work again after a failed
                        // refresh. The error page's retry click comes back to this presenter's
                        // onClick.
                        isRefreshing = false;
                        mGoodsCouponListView.requestComplete();
                        mGoodsCouponListView.showErrorPage(EmptyPageType.SERVER_ERROR, GoodsCouponPresenter.this);
                    }
                });
    }

    private void notifyShopListChange(CouponGoodsListBean value) {
        isRefreshing = false;
        mGoodsCouponListView.requestComplete();
        // 清除数据异常|空文案页
        mGoodsCouponListView.showNormalView();

        // The response sends the last-page flag as an int, and only 1 counts as the last page.
        isLastPage = value.isLastPage == 1;
        List<GoodsBasicSchema> shopItemBeanList = value.goodsList;
        // On refresh, a null or empty list shows the empty page but still sets the coupon
        // description. On load-more the list is passed through even when empty or null.
        if (isRefresh) {
            if (shopItemBeanList != null && shopItemBeanList.size() > 0) {
                mGoodsCouponListView.setGoodsListData(shopItemBeanList, value.couponDesc, this.isRefresh);
            } else {
                mGoodsCouponListView.setCouponDesc(value.couponDesc);
                mGoodsCouponListView.showErrorPage(EmptyPageType.EMPTY_PAGE);
            }
        } else {
            mGoodsCouponListView.setGoodsListData(shopItemBeanList, value.couponDesc, false);
        }
    }

    private void notifyClassifyTabChange(List<GoodsCouponClassifyViewModel> categorySchema) {
        mGoodsCouponListView.setClassifyTabList(categorySchema);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        isRefreshing = true;
        // Resetting to 1 makes later load-mores count 2, 3, … again from the start.
        mCouponGoodsListReqParam.setPageNum(1);
        requestData();
    }

    /**
     * Returns true only when a next page request was sent. On the last page it shows a toast, ends
     * the loading indicator and returns isRefresh, which was just set false. While a refresh is in
     * flight it returns false without changing any state.
     */
    @Override
    public boolean onLoadMore() {
        // No later page is requested while a refresh is still in flight.
        if (isRefreshing) {
            return false;
        }
        this.isRefresh = false;
        if (isLastPage) {
            // With no search keyword the plain last-page toast is used, and with a keyword the
            // search-specific one.
            if (TextUtils.isEmpty(mCouponGoodsListReqParam.keyword)) {
                MyToast.show(getContext(), R.string.toast_has_last_page);
            } else {
                MyToast.show(getContext(), R.string.search_result_no_more);
            }
            mGoodsCouponListView.requestComplete();
        } else {
            mCouponGoodsListReqParam.setPageNum(mCouponGoodsListReqParam.getPageNum() + 1);
            requestData();
            return true;
        }
        return isRefresh;
    }

    @Override
    public void onClick(View view) {
        // 触发页面重新加载
        mGoodsCouponListView.loading(true);
        // The retry click reloads both the tabs and page 1, under the loading state.
        requestClassifyTabList();
        onRefresh();
    }

    @Override
    public void onClickGoBack(View view) {
        mGoodsCouponListView.goBack();
    }

    @Override
    public void onClickSearch(View view) {
        mGoodsCouponListView.showSearchPopupWindow();
    }

    @Override
    public void onClickShoppingCart(View view) {
        // The cart opens only after login finishes. It is routed with an ScIndexEntity("0") stored
        // under "sc_key".
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("sc_key", new ScIndexEntity("0"));
                PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(ShoppingCartActivity.class.getName()).paramBundle(bundle).build();
                RootComponentJumping.INSTANCES.onJump(GoodsCouponPresenter.this.getContext(), pageRouterRequest);
            }
        });
    }

    /**
     * 对外提供数据请求参数
     */
    public CouponGoodsListReqParam getReqParams() {
        // This is the same instance requestData reads, so changes made through it apply to the
        // next request.
        return mCouponGoodsListReqParam;
    }
}
