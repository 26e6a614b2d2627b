/*
 * Drives the paged goods favourites list. Refresh and load-more move a page counter; each response
 * becomes GoodsVM rows in one shared list, and the whole list goes back to the view. The isRefresh
 * flag blocks a second load-more while a request is in flight, and isLast from the latest response
 * stops paging. Taps open goods details. Long presses confirm a cancel, which then reloads page 1
 * through the same success path.
 */
package com.calrezo.eabuyer.collect.presenter;

import android.text.TextUtils;

import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.calrezo.eabuyer.collect.interfaces.ICollectGoodsView;
import com.calrezo.eabuyer.collect.interfaces.IDialogClick;
import com.calrezo.eabuyer.collect.interfaces.IGoodsItemClick;
import com.calrezo.eabuyer.collect.interfaces.IGoodsItemLongClick;
import com.calrezo.eabuyer.collect.model.CollectGoodsListModel;
import com.calrezo.eabuyer.collect.model.CollectGoodsModel;
import com.calrezo.eabuyer.collect.model.CollectPagerModel;
import com.calrezo.eabuyer.collect.network.CollectNetwork;
import com.calrezo.eabuyer.collect.utils.CollectUtils;
import com.calrezo.eabuyer.collect.viewmodel.CollectGoodsFootVM;
import com.calrezo.eabuyer.collect.viewmodel.CollectGoodsVM;
import com.calrezo.eabuyer.collect.viewmodel.GoodsVM;
import com.calrezo.eabuyer.goodsdetail.GoodsDetailManager;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Description :  商品收藏Presenter
 * PackageName : com.calrezo.eabuyer.collect.presenter
 */

public class CollectGoodsPresenter extends Presenter<ICollectGoodsView> implements OnLoadListener, OnRefreshListener, IGoodsItemClick, IGoodsItemLongClick {

    private ICollectGoodsView iCollectGoodsView;
    private CollectPagerModel pagerModel = new CollectPagerModel();
    /**
     * Last-page value from the latest response. It is 0 until a response arrives, so load-more is
     * not blocked by it before that.
     */
    private int isLast;
    /**
     * True from networkRequest until the success or failure handling, so onLoadMore does not start
     * overlapping page requests.
     */
    private boolean isRefresh = false;
    /**
     * One list instance collects rows across pages and is handed whole to the view on every
     * callBack.
     */
    private List<GoodsVM> list = new ArrayList<>();

    @Override
    protected void onAttachView(ICollectGoodsView view) {
        super.onAttachView(view);
        iCollectGoodsView = view;
        // Only switches the view into its refreshing state; no request is sent here.
        iCollectGoodsView.showRefresh();
    }

    private void networkRequest() {
        isRefresh = true;
        CollectNetwork.getGoodsListHelper(pagerModel.getPageNum() + "")
                .compose(new BuyerCommonTransformer<CollectGoodsModel>(iCollectGoodsView))
                .subscribe(new BuyerCommonSubscriber<CollectGoodsModel>(iCollectGoodsView) {
                    @Override
                    public void onNext(@NonNull CollectGoodsModel entity) {
                        goodsListGetSuccess(entity);
                    }

                    @Override
                    public void onError(int errorType, String message) {
                        super.onError(errorType, message);
                        // Undoes the increment made by onLoadMore, so a retry asks for the same
                        // page. A failed page 3 leaves the counter at 2, and the next load-more
                        // requests 3 again. A counter at 1 is left alone.
                        if (pagerModel.getPageNum() > 1) {
                            pagerModel.setPageNum(pagerModel.getPageNum() - 1);
                        }
                        onFailure(errorType);
                    }
                });
    }

    private void goodsListGetSuccess(CollectGoodsModel collectGoodsModel) {
        isRefresh = false;
        iCollectGoodsView.stopRefreshLayout();
        iCollectGoodsView.showWifiErrorLayout(false);
        iCollectGoodsView.showServerErrorLayout(false);
        // Page 1 (a refresh or a reload after a cancel) replaces the rows; later pages are
        // appended.
        if (pagerModel.getPageNum() <= 1) {
            list.clear();
        }
        isLast = collectGoodsModel.getIsLastPage();
        List<CollectGoodsListModel> collectGoodsListModels = collectGoodsModel.getList();
        for (int i = 0; i < collectGoodsListModels.size(); i++) {
            CollectGoodsListModel collectGoodsListModel = collectGoodsListModels.get(i);
            CollectGoodsVM collectGoodsVM = new CollectGoodsVM(collectGoodsListModel);
            // Type 0 marks an ordinary goods row; the footer below uses type 1.
            collectGoodsVM.setGoodsVmType(0);
            list.add(collectGoodsVM);
        }
        // The footer is added only when this page has items and isLast is non-zero. For example, 5
        // items with isLast 1 give 5 rows plus one footer, and an empty page adds no footer.
        boolean hasMore = isLast != 0;
        if (collectGoodsListModels.size() != 0 && hasMore) {
            //底部条目数据为null
            CollectGoodsFootVM collectGoodsFootVM = new CollectGoodsFootVM();
            collectGoodsFootVM.setGoodsVmType(1);
            list.add(collectGoodsFootVM);
        }

        // The flag passed is true exactly when isLast is non-zero, and the view receives it as
        // isLastPage.
        iCollectGoodsView.callBack(list, hasMore);
    }

    public void onFailure(int errorType) {
        isRefresh = false;
        iCollectGoodsView.stopRefreshLayout();
        // Here only -10001 and -10004 turn on an error layout; any other type just stops the
        // refresh indicator.
        if (errorType == -10001) {
            iCollectGoodsView.showServerErrorLayout(true);
        } else if (errorType == -10004) {
            iCollectGoodsView.showWifiErrorLayout(true);
        }
    }


    @Override
    public void goodsItemClick(String goodsType, String goodsId, String shopId) {
        GoodsDetailManager manager = new GoodsDetailManager(getContext(), goodsType);
        // Goods type "3" forwards both the goods and shop ids; any other type, null included,
        // forwards the goods id alone.
        if (TextUtils.equals(goodsType, "3")) {
            manager.forwardGoodsDetail(goodsId, shopId);
        } else {
            manager.forwardGoodsDetail(goodsId);
        }
    }

    @Override
    public void goodsItemLongClick(final String goodsType, final String goodsId, final String shopId) {
        // Nothing is cancelled until the dialog's cilck callback runs.
        CollectUtils.showCollectDialog(getContext(), "确定要取消收藏？", new IDialogClick() {
            @Override
            public void cilck() {
                cancelCollectGoods(shopId, goodsId, goodsType);
            }
        });

    }

    /**
     * A successful cancel shows the toast, then requests page 1 again through the
     * same success handler. A failure in either request goes to onFailure.
     */
    public void cancelCollectGoods(String shopId, String goodsId, String goodsType) {
        CollectNetwork.cancelCollectGoods(shopId, goodsId, goodsType)
                .compose(new BuyerCommonTransformer<Object>(iCollectGoodsView))
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object cancel) throws Exception {
                        //取消收藏成功
                        iCollectGoodsView.showCancelToast();
                    }
                })
                .flatMap(new Function<Object, Flowable<CollectGoodsModel>>() {
                    @Override
                    public Flowable<CollectGoodsModel> apply(@NonNull Object getGoodsList) throws Exception {
                        return CollectNetwork.getGoodsListHelper("1");
                    }
                })
                .subscribe(new BuyerCommonSubscriber<CollectGoodsModel>(iCollectGoodsView) {
                    @Override
                    public void onNext(@NonNull CollectGoodsModel entity) {
                        if (entity == null) {
                            return;
                        }
                        // The counter is reset first so that goodsListGetSuccess clears the old
                        // rows. Left at, say, 3, the fresh page-1 rows would be appended after the
                        // stale ones.
                        pagerModel.setPageNum(1);
                        goodsListGetSuccess(entity);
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
     * Returns true only when a new page request starts. With isLast 1 it stops the refresh and
     * shows the last-page toast; while a request is running it does nothing and returns false.
     */
    @Override
    public boolean onLoadMore() {
        boolean isHasNext = false;
        if (isLast == 1) {
            iCollectGoodsView.stopRefreshLayout();
            iCollectGoodsView.shoToast();
        } else {
            if (!isRefresh) {
                pagerModel.setPageNum(pagerModel.getPageNum() + 1);
                isHasNext = true;
                networkRequest();
            }
        }

        return isHasNext;
    }
}
