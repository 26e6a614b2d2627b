/*
 * Manages the paged shop favourites list. onRefresh and onLoadMore set a page counter,
 * networkRequest fetches that page, and shopListGetSuccess rebuilds or extends one shared ShopVM
 * list that goes to the view. isRefresh keeps page loads from overlapping, and isLast from the
 * latest response ends paging. Taps route to a shop page chosen by shop type. Long presses confirm
 * a cancel, which reloads page 1.
 */
package com.calrezo.eabuyer.collect.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.collect.interfaces.ICollectShopView;
import com.calrezo.eabuyer.collect.interfaces.IDialogClick;
import com.calrezo.eabuyer.collect.interfaces.IShopItemClick;
import com.calrezo.eabuyer.collect.interfaces.IShopItemLongClick;
import com.calrezo.eabuyer.collect.model.CollectPagerModel;
import com.calrezo.eabuyer.collect.model.CollectShopListModel;
import com.calrezo.eabuyer.collect.model.CollectShopModel;
import com.calrezo.eabuyer.collect.network.CollectNetwork;
import com.calrezo.eabuyer.collect.utils.CollectUtils;
import com.calrezo.eabuyer.collect.viewmodel.CollectShopFootVM;
import com.calrezo.eabuyer.collect.viewmodel.CollectShopVM;
import com.calrezo.eabuyer.collect.viewmodel.ShopVM;
import com.calrezo.eabuyer.shop.h5_shop.view.activity.H5ShopTemplateActivity;
import com.calrezo.eabuyer.shop.suppllierShop.view.activity.FlagShipStoreDetailActivity;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Description : 商铺收藏Presenter
 * PackageName : com.calrezo.eabuyer.collect.presenter
 */

public class CollectShopPresenter extends Presenter<ICollectShopView> implements OnLoadListener, OnRefreshListener, IShopItemClick, IShopItemLongClick {
    private ICollectShopView iCollectShopView;
    private CollectPagerModel pagerModel = new CollectPagerModel();
    /**
     * Last-page value from the latest response; it starts at 0, which lets onLoadMore send
     * requests until a response sets it.
     */
    private int isLast;
    /**
     * Set by networkRequest and cleared by success or failure handling; onLoadMore skips new
     * requests while it is true.
     */
    private boolean isRefresh = false;

    /**
     * A single list reused across pages; every callBack hands over this same instance.
     */
    private List<ShopVM> list = new ArrayList<>();

    /**
     * Replaced on each routed tap, so it only holds the arguments of the latest jump.
     */
    private Bundle bundle;


    @Override
    protected void onAttachView(ICollectShopView view) {
        super.onAttachView(view);
        iCollectShopView = view;
        iCollectShopView.showRefresh();

    }

    private void networkRequest() {
        isRefresh = true;
        CollectNetwork.getShopListHelper(pagerModel.getPageNum() + "")
                .compose(new BuyerCommonTransformer<CollectShopModel>(iCollectShopView))
                .subscribe(new BuyerCommonSubscriber<CollectShopModel>(iCollectShopView) {
                    @Override
                    public void onNext(@NonNull CollectShopModel entity) {
                        shopListGetSuccess(entity);

                    }

                    @Override
                    public void onError(int errorType, String message) {
                        super.onError(errorType, message);
                        // Rolls back the load-more increment so the same page is asked for again.
                        // A failed page 4 leaves the counter at 3, and the next load-more requests
                        // 4. A counter at 1 stays at 1.
                        if (pagerModel.getPageNum() > 1) {
                            pagerModel.setPageNum(pagerModel.getPageNum() - 1);
                        }
                        onFailure(errorType);
                    }
                });

    }

    private void shopListGetSuccess(CollectShopModel collectShopModel) {
        isRefresh = false;
        iCollectShopView.stopRefreshLayout();
        iCollectShopView.showWifiErrorLayout(false);
        iCollectShopView.showServerErrorLayout(false);
        // A page-1 response replaces the rows; later pages are appended after them.
        if (pagerModel.getPageNum() <= 1) {
            list.clear();
        }
        isLast = collectShopModel.getIsLastPage();
        List<CollectShopListModel> collectShopListModels = collectShopModel.getList();
        for (int i = 0; i < collectShopListModels.size(); i++) {
            CollectShopListModel collectShopListModel = collectShopListModels.get(i);
            CollectShopVM collectShopVM = new CollectShopVM(collectShopListModel);
            collectShopVM.setShopType(0);
            list.add(collectShopVM);
        }
        // A type-1 footer follows only when the page has items and isLast is non-zero. For
        // example, 8 items with isLast 1 make 8 rows plus a footer, while 0 items add nothing.
        boolean hasNext = isLast != 0;
        if (collectShopListModels.size() != 0 && hasNext) {
            //底部条目数据为null
            CollectShopFootVM collectShopFootVM = new CollectShopFootVM();
            collectShopFootVM.setShopType(1);
            list.add(collectShopFootVM);

        }
        // hasNext is true exactly when isLast is non-zero and reaches the view as its isLastPage
        // argument.
        iCollectShopView.callBack(list, hasNext);
    }

    public void onFailure(int errorType) {
        isRefresh = false;
        iCollectShopView.stopRefreshLayout();
        // Only -10001 and -10004 raise an error layout here; other types only stop the refresh
        // indicator.
        if (errorType == -10001) {
            iCollectShopView.showServerErrorLayout(true);
        } else if (errorType == -10004) {
            iCollectShopView.showWifiErrorLayout(true);
        }
    }

    @Override
    public void shopItemClick(String shopId, String shopType) {
        // Shop types "1" and "2" open the H5 template page with the id under "shopId". Type "3"
        // opens the flagship detail page with the id under "shop_id". Any other value, null
        // included, only shows a toast.
        if (TextUtils.equals(shopType, "2") || TextUtils.equals(shopType, "1")) {
            bundle = new Bundle();
            bundle.putString("shopId", shopId);
            jump(H5ShopTemplateActivity.class.getName(), bundle);
        } else if (TextUtils.equals(shopType, "3")) {
            bundle = new Bundle();
            bundle.putString("shop_id", shopId);
            jump(FlagShipStoreDetailActivity.class.getName(), bundle);
        } else {
            MyToast.show(getContext(), "店铺类型有误，请刷新后重试");
        }


    }

    @Override
    public void shopItemLongClick(final String shopId) {
        CollectUtils.showCollectDialog(getContext(), "确定要取消收藏？", new IDialogClick() {
            @Override
            public void cilck() {
                // Runs only after the confirmation dialog reports cilck.
                cancelCollectShop(shopId);
            }
        });
    }

    /**
     * After a successful cancel, the toast shows first and then the list is fetched again from page
     * 1 into the same success handler. A failure in either request goes to onFailure.
     */
    public void cancelCollectShop(String shopId) {
        CollectNetwork.cancelCollectShop(shopId)
                .compose(new BuyerCommonTransformer<Object>(iCollectShopView))
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object cancel) throws Exception {
                        //取消收藏成功
                        iCollectShopView.showCancelToast();
                    }
                })
                .flatMap(new Function<Object, Flowable<CollectShopModel>>() {
                    @Override
                    public Flowable<CollectShopModel> apply(@NonNull Object getshopList) throws Exception {
                        return CollectNetwork.getShopListHelper("1");
                    }
                })
                .subscribe(new BuyerCommonSubscriber<CollectShopModel>(iCollectShopView) {
                    @Override
                    public void onNext(@NonNull CollectShopModel entity) {
                        if (entity == null) {
                            return;
                        }
                        // The counter goes back to 1 before handling so that shopListGetSuccess
                        // clears the list. From page 3, skipping this would append fresh page-1
                        // rows after the stale ones.
                        pagerModel.setPageNum(1);
                        shopListGetSuccess(entity);

                    }

                    @Override
                    public void onError(int errorType, String message) {
                        super.onError(errorType, message);
                        onFailure(errorType);
                    }
                });
    }

    @Override
    public void onRefresh() {
        pagerModel.setPageNum(1);
        networkRequest();
    }

    /**
     * Returns true only when it starts a request. With isLast 1 it shows the last-page toast;
     * during a running request it returns false without action.
     */
    @Override
    public boolean onLoadMore() {
        boolean isHasNext = false;
        if (isLast == 1) {
            iCollectShopView.stopRefreshLayout();
            iCollectShopView.shoToast();
        } else {
            if (!isRefresh) {
                pagerModel.setPageNum(pagerModel.getPageNum() + 1);
                isHasNext = true;
                networkRequest();
            }
        }

        return isHasNext;
    }

    //跳转至某页面
    private void jump(String activityName, Bundle bundle) {
        // Builds a router request whose alias is the activity class name and whose parameters are
        // the bundle, then jumps from the presenter's context.
        PageRouterRequest.Builder builder = PageRouterRqBuilder.INSTANCE.getBuilder();
        PageRouterRequest request = builder.alias(activityName).paramBundle(bundle).build();
        RootComponentJumping.INSTANCES.onJump(getContext(), request);
    }


}
