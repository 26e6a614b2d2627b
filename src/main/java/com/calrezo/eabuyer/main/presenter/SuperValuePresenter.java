/*
 * Drives the paged super-value goods list. Attaching a view creates the model and asks the view to
 * start refreshing. onRefresh and onLoadMore set the page state and call requestData, and each
 * response or failure reaches the view through handleData. pageNum, isRefresh and isLastPage are
 * shared across these calls: onRefresh resets to page 1, onLoadMore advances one page, and a
 * failed load steps back. The last response's ShareInfo is kept for gotoShare.
 */
package com.calrezo.eabuyer.main.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.model.SuperValueModel;
import com.calrezo.eabuyer.main.model.entity.SuperValueGoodsListEntity;
import com.calrezo.eabuyer.main.view.interfaces.SuperValueView;
import com.calrezo.eabuyer.shop.shop_v220.bean.GoodsBasicSchema;
import com.calrezo.eabuyer.shop.suppllierShop.view.activity.FlagShipStoreDetailActivity;
import com.calrezo.eabuyer.shoppingcart.view.ui.ShoppingCartActivity;
import com.calrezo.eacommonframework.common.base.user.User;
import com.calrezo.eacommonframework.common.login.LoginCenter;
import com.calrezo.eacommonframework.common.login.interfaces.LoginFinishListener;
import com.calrezo.eacommonframework.common.share.ShareInfo;
import com.calrezo.eacommonframework.common.share.ShareUtils;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import io.reactivex.annotations.NonNull;

import java.util.List;

/**
 * 页面名称：超级单品---Presenter
 */
public class SuperValuePresenter extends Presenter<SuperValueView> implements OnRefreshListener,OnLoadListener {

    private SuperValueModel superValueModel;

    private int pageNum = 1;

    private String pageSize = "20";

    private String sortField = "1"; //排序依据    1：商品上架时间排序     2：商品价格排序

    private String sortType = "";//   排序类型    up：升序   down：降序

    private SuperValueView superValueView;

    private boolean isRefresh;

    private boolean isLastPage;

    private ShareInfo shareInfo;


    @Override
    protected void onAttachView(@NonNull SuperValueView humanView) {
        super.onAttachView(humanView);
        this.superValueView = humanView;
        superValueModel = new SuperValueModel();
        superValueView.startRefresh();
    }

    //请求超级单品数据
    public void requestData() {
        // requestedPage records the page this call asked for, so the error handler can tell
        // whether pageNum has moved since the request was sent.
        final int requestedPage = pageNum;
        superValueModel.requestSuperValueList(pageSize, pageNum, sortField, sortType)
                .compose(new BuyerCommonTransformer<SuperValueGoodsListEntity>(superValueView))
                .subscribe(new BuyerCommonSubscriber<SuperValueGoodsListEntity>(superValueView) {
                    @Override
                    public void onNext(@NonNull SuperValueGoodsListEntity superValueGoodsListEntity) {
                        //页面处理数据 和展示
                        handleData(superValueGoodsListEntity);
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        super.onError(errCode, errMsg);
                        // Only a failed load-more is undone, and only if nothing changed pageNum
                        // meanwhile. Example: page 3 fails while pageNum is still 3, so it drops
                        // to 2 and the next onLoadMore asks for 3 again. If a refresh had reset
                        // pageNum to 1 in between, it stays at 1.
                        if (requestedPage > 1 && pageNum == requestedPage) {
                            pageNum--;
                        }
                        SuperValueGoodsListEntity superValueGoodsListEntity = new SuperValueGoodsListEntity();
                        // A total of -1 marks the result as a failure. When the new entity's list
                        // is null or empty, handleData turns it into showEmptyView(true, -1)
                        // instead of the (true, 0) used for an empty successful result.
                        superValueGoodsListEntity.total = -1;
                        handleData(superValueGoodsListEntity);
                    }
                });
    }


    /**
     * 根据不同的排序条件设置重新刷新
     *
     * @param sField 排序字段
     * @param sType  排序类型
     */
    public void setSortParams(String sField, String sType) {
        // Only stores the sort values and requests nothing, so they take effect on the next
        // requestData; the caller must trigger a refresh for them to apply from page 1.
        this.sortField = sField;
        this.sortType = sType;
    }

    /**
     * 页面分享处理
     */
    public void gotoShare() {
        // Falls back to an empty ShareInfo when no response has arrived yet or the last one
        // carried a null shareInfo.
        if (shareInfo == null) {
            shareInfo = new ShareInfo();
        }
        ShareUtils.getInstance().setShareInfo(shareInfo).showShare(getContext());
    }

    public void handleData(SuperValueGoodsListEntity superValueGoodsListEntity) {
        superValueView.loadComplete();
        this.shareInfo = superValueGoodsListEntity.shareInfo;
        List<GoodsBasicSchema> list = superValueGoodsListEntity.list;
        if (null != list && list.size() > 0) {
            // isLastPage is updated only when a non-empty page arrives, and an empty or failed
            // response leaves the previous value in place. TextUtils.equals is null-safe, so a
            // missing flag counts as not last.
            isLastPage = TextUtils.equals(SuperValuePresenter.PAGE_LAST, superValueGoodsListEntity.isLastPage);
            superValueView.showEmptyView(false, 0);
            superValueView.fillData(list, isRefresh);
        } else {
            if (superValueGoodsListEntity.total == -1)
                superValueView.showEmptyView(true, -1);
            else
                superValueView.showEmptyView(true, 0);
        }
    }

    /**
     * 跳转店铺详情
     */
    public void jumpShopDetailActivity(String shopId) {
        Bundle bundle = new Bundle();
        bundle.putString("shop_id", shopId);
        PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(FlagShipStoreDetailActivity.class.getName()).paramBundle(bundle).build();
        RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
    }

    /**
     * 跳转购物车
     */
    public void jumpShoppingCartActivity() {
        LoginCenter.INSTANCE.forwardWithLogin(getContext(), new Bundle(), new LoginFinishListener() {
            @Override
            public void onLoginFinished(User user) {
                PageRouterRequest pageRouterRequest = PageRouterRqBuilder.INSTANCE.getBuilder().alias(ShoppingCartActivity.class.getName()).build();
                RootComponentJumping.INSTANCES.onJump(getContext(), pageRouterRequest);
            }
        });
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        pageNum = 1;
        pageSize = "20";
        requestData();
    }

    @Override
    public boolean onLoadMore() {
        isRefresh = false;
        // On the last page the method skips the request, calls loadComplete itself to end the load
        // state, and returns isRefresh, which was just set to false.
        if (isLastPage) {
            MyToast.show(getContext(), R.string.toast_has_last_page);
            superValueView.loadComplete();
            return isRefresh;
        }

        // pageNum is advanced before the request and is stepped back if the request fails.
        pageNum++;
        requestData();
        return true;
    }


    public final static String PAGE_LAST = "1";//是否已分页完成
}
