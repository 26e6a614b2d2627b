/*
 * Loads and pages a list of star shops for a supplier, with optional keyword search. On attach it
 * creates the model and requests page 1 with no keyword. requestData passes the model's observable
 * through a view-bound transformer, maps the response into a view object and hands its list to the
 * view through filledData; errors raise a toast. onRefresh and onLoadMore share pageNum, keyword,
 * isRefresh and isLastPage to decide which page to fetch next, while jumpShopDetailActivity routes
 * to the flagship store page.
 */
package com.calrezo.eabuyer.shop.suppllierShop.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.presenter.Presenter;
import com.cyvirel.baseframework.router.model.PageRouterRequest;
import com.cyvirel.baseframework.router.utils.RootComponentJumping;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.main.model.StarShopMoreModel;
import com.calrezo.eabuyer.main.model.entity.StarShopMoreEntity;
import com.calrezo.eabuyer.main.view.interfaces.StarShopMoreView;
import com.calrezo.eabuyer.shop.suppllierShop.model.function.StarShopMoreFunction;
import com.calrezo.eabuyer.shop.suppllierShop.model.viewobject.StarShopMoreViewObject;
import com.calrezo.eabuyer.shop.suppllierShop.view.activity.FlagShipStoreDetailActivity;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;
import com.calrezo.eacommonframework.router.utils.PageRouterRqBuilder;

import io.reactivex.annotations.NonNull;

import java.util.List;

/**
 * 供应商明星店铺更多列表界面相关处理
 */

public class StarShopMorePresenter extends Presenter<StarShopMoreView> implements OnRefreshListener, OnLoadListener {
    /**
     * pageNum starts at 1. onLoadMore increments it before each next-page request and onRefresh
     * resets it to 1.
     */
    private int pageNum = 1;// 页码
    /**
     * Kept as a string and passed unchanged to every request, so each page asks for 20 shops.
     */
    private String pagesize = "20";// 每页显示数量
    /**
     * The response's last-page flag is compared against this value; any other value, including
     * null, means more pages remain.
     */
    public static final String PAGE_LAST = "1";// 是不是最后一页
    /**
     * Updated from every non-null response in filledData and read by onLoadMore to decide whether
     * another page may be requested.
     */
    private boolean isLastPage;// 是否最后一页
    private StarShopMoreView starShopMoreView;// 供应商明星店铺更多列表界面
    /**
     * Set by getData, which onLoadMore also uses, and by onRefresh; cleared only after the
     * last-page toast, so that toast appears once per request rather than on every further pull.
     */
    private boolean isRefresh;// 是否刷新
    private StarShopMoreModel starShopMoreModel;// 供应商明星店铺更多列表数据模型
    /**
     * Remembered so that onRefresh and onLoadMore keep the current search filter when they request
     * again.
     */
    private String keyword = "";// 搜索关键字

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onAttachView(StarShopMoreView view) {
        super.onAttachView(view);
        starShopMoreView = view;
        starShopMoreModel = new StarShopMoreModel();
        // The model must exist before this first request, which uses an empty id and keyword and
        // page 1.
        requestData("", "", pagesize, pageNum);
    }

    /**
     * 搜索功能刷新
     * @param keyWord
     * @param pagenum
     */
    public void getData(String keyWord, int pagenum) {
        // Stores the keyword so later refreshes and page loads reuse it; pageNum itself is not
        // touched here.
        isRefresh = true;
        keyword = keyWord;
        requestData("", keyword, pagesize, pagenum);
    }

    /**
     * 请求供应商明星店铺更多列表网络数据
     * @param adid 活动id
     * @param keyword 关键字
     * @param pagesize 一页显示个数
     * @param pagenum 页码
     */
    public void requestData(String adid, String keyword, String pagesize, int pagenum) {
        // A new view object per request is filled by the mapping function, so concurrent requests
        // do not share results.
        final StarShopMoreViewObject starShopMoreViewObject = new StarShopMoreViewObject();
        starShopMoreModel.requestStarShopData(adid, keyword, pagesize, pagenum)
                .compose(new BuyerCommonTransformer<>(starShopMoreView))
                .map(new StarShopMoreFunction(getContext(), starShopMoreViewObject))
                .subscribe(new BuyerCommonSubscriber<StarShopMoreViewObject>(starShopMoreView) {
                    @Override
                    public void onNext(@NonNull StarShopMoreViewObject value) {
                        super.onNext(value);
                        StarShopMorePresenter.this.filledData(value);
                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        // The base subscriber handles the error first; the toast appears only when
                        // there is a message to show.
                        if (!TextUtils.isEmpty(error)) {
                            MyToast.show(StarShopMorePresenter.this.getContext(), error);
                        }
                    }
                });
    }

    /**
     * 数据填充
     * @param starShopMoreViewObject
     */
    public void filledData(StarShopMoreViewObject starShopMoreViewObject) {
        if (starShopMoreViewObject != null) {
            // For example, a flag of "1" marks the last page, while "0" or null leaves paging
            // open.
            isLastPage = TextUtils.equals(PAGE_LAST, starShopMoreViewObject.getIsLastPage());
            List<StarShopMoreEntity> entityList = starShopMoreViewObject.getList();
            // Only this page's items are passed on; whether they replace or extend the list is up
            // to the view.
            starShopMoreView.filledData(entityList);
        }
    }

    /**
     * 跳转对应供应商旗舰店界面
     * @param shopId 供应商店铺id
     */
    public void jumpShopDetailActivity(String shopId) {
        Bundle bundle = new Bundle();
        // The target page receives the shop id under the key shop_id.
        bundle.putString("shop_id", shopId);
        PageRouterRequest request = PageRouterRqBuilder.INSTANCE.getBuilder().alias(FlagShipStoreDetailActivity.class.getName()).paramBundle(bundle).build();
        RootComponentJumping.INSTANCES.onJump(getContext(), request);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // Paging state is reset and the shown list cleared before page 1 is requested, so stale
        // rows do not mix with the fresh ones.
        pageNum = 1;
        isLastPage = false;
        starShopMoreView.emptyList();
        requestData("", keyword, pagesize, 1);
        // The refresh indicator is stopped as soon as the request starts, not when its result
        // arrives.
        starShopMoreView.stopRefresh();
    }

    @Override
    public boolean onLoadMore() {
        boolean isLoadMore = false;
        // On the last page nothing is requested; a toast is shown only if a request happened since
        // the last toast.
        if (isLastPage) {
            // 刷新触发加载更多
            if (isRefresh) {
                MyToast.show(getContext(), R.string.toast_has_last_page);
                starShopMoreView.stopLoad();
                isRefresh = false;
            } else {
                isLoadMore = false;
            }
        } else {
            isLoadMore = true;
            // Incremented before the request, so with pageNum at 1 the next call asks for page 2.
            pageNum++;
            getData(keyword, pageNum);
        }
        // True only when a further page was actually requested.
        return isLoadMore;
    }
}
