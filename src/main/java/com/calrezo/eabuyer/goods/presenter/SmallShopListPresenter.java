/*
 * Loads a paged goods list for a category, sub-category and brand taken from the page's bundle,
 * and feeds it to a ClassifyGoodsListView. onAttachView builds the request parameters and then
 * asks the view to refreshData. onRefresh and onLoadMore set the page number and the refresh flag,
 * and requestData sends mRequestParam through ClassifyGoodsListModel. notifyDataChange reads the
 * reply, records whether it was the last page, and either replaces or appends the list; a failed
 * request shows an error page whose click comes back to onClick. The page counter, refresh flag
 * and last-page flag are shared across these calls, so each reply is judged by whatever flag the
 * latest refresh or load-more call left.
 */
package com.calrezo.eabuyer.goods.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.common.utils.JsonUtils;
import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goods.GoodsListRequestParam;
import com.calrezo.eabuyer.goods.model.ClassifyGoodsListModel;
import com.calrezo.eabuyer.goods.model.entity.GoodsListEntity;
import com.calrezo.eabuyer.goods.model.entity.GroupGoodsEntity;
import com.calrezo.eabuyer.goods.view.interfaces.ClassifyGoodsListView;
import com.calrezo.eabuyer.location.utils.LocationBuyerUtils;
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.annotations.NonNull;

import java.util.List;

/**
 * Description: 加载某个分类下的某个品牌的商品列表 Presenter
 */

public class SmallShopListPresenter extends BuyerCommonPresenter<ClassifyGoodsListView>
        implements OnRefreshListener, OnLoadListener, OnEmptyPageClick {

    /**
     * Set only from a successful reply; while it is true, onLoadMore sends no request.
     */
    private boolean isLastPage;//是否最后一页

    /**
     * Counts from 1; requestData writes it into the request as a string, e.g. 3 becomes "3".
     */
    private int pageNumber = 1; //当前请求页数

    /**
     * Read when a reply arrives rather than when the request was sent, so it decides whether that
     * reply replaces or appends.
     */
    private boolean isRefresh = true;//是刷新数据，还是加载更多

    private ClassifyGoodsListView mClassifyGoodsListView;

    /**
     * Built empty here but may be replaced whole by initParams; the setters below, setSortType and
     * getRequestParam callers all work on this one object.
     */
    private GoodsListRequestParam mRequestParam = new GoodsListRequestParam();

    /**
     * 商品列表 Model
     */
    private ClassifyGoodsListModel mClassifyGoodsListModel;

    @Override
    protected void onAttachView(ClassifyGoodsListView view) {
        super.onAttachView(view);
        // Must run before the setters below, since it may swap mRequestParam for a parsed object
        // that would otherwise lack goods type and coordinates.
        initParams();
        mClassifyGoodsListView = view;
        mClassifyGoodsListModel = new ClassifyGoodsListModel();

        //默认商品类别为1，经度和纬度使用全局的
        mRequestParam.setGoodstype("1");
        // These coordinates and the goods type overwrite any values that came in the
        // "target_param" JSON.
        mRequestParam.setLongitude(LocationBuyerUtils.INSTANCES.getCurrentUILocationSearch().getLongitude());
        mRequestParam.setLatitude(LocationBuyerUtils.INSTANCES.getCurrentUILocationSearch().getLatitude());

        mClassifyGoodsListView.refreshData();
    }

    /**
     * Reads the request from the bundle in one of two ways: a non-empty "target_param" JSON string
     * replaces the whole parameter object; otherwise the three id keys fill category, sub-category
     * and brand, each falling back to "" when absent. With no bundle, the default object stays as
     * built.
     */
    private void initParams() {
        Bundle bundle = getBundle();
        if (null != bundle) {
            String params = bundle.getString("target_param");
            if (!TextUtils.isEmpty(params)) {
                mRequestParam = JsonUtils.parseJson(params, GoodsListRequestParam.class);
            } else {
                String classifyGoodsId = bundle.getString("key.classify.goods.id", "");
                String subClassifyGoodsId = bundle.getString("key.sub.classify.goods.id", "");
                String brandGoodsId = bundle.getString("key.brand.goods.id", "");
                mRequestParam.setCategoryid(classifyGoodsId);
                mRequestParam.setSubcategoryid(subClassifyGoodsId);
                mRequestParam.setBrandid(brandGoodsId);
            }
        }
    }


    @Override
    public boolean onLoadMore() {
        // Cleared even when nothing gets requested, so a later reply counts as a load-more until
        // onRefresh sets it back.
        isRefresh = false;
        boolean isMore;
        // At the last page it returns false (isRefresh was just cleared), shows a toast and ends
        // the view's request state; otherwise it moves on, e.g. from page 2 to 3, requests that
        // page and returns true.
        if (isLastPage) {
            isMore = isRefresh;
            MyToast.show(getContext(), R.string.toast_has_last_page);
            mClassifyGoodsListView.requestComplete();
        } else {
            ++pageNumber;
            isMore = true;
            requestData();
        }
        return isMore;
    }

    @Override
    public void onRefresh() {
        // Back to page 1, with the next reply marked as a refresh so the list is replaced, not
        // appended.
        isRefresh = true;
        pageNumber = 1;
        requestData();
    }

    /**
     * Sends the current mRequestParam for pageNumber; success goes to notifyDataChange, while
     * failure ends the view's request state and shows an error page.
     */
    private void requestData() {
        mRequestParam.setPageNum(String.valueOf(pageNumber));

        mClassifyGoodsListModel.getClassifyGoodsList(mRequestParam)
                .compose(new BuyerCommonTransformer<GoodsListEntity>(mClassifyGoodsListView))
                .subscribe(new BuyerCommonSubscriber<GoodsListEntity>(mClassifyGoodsListView) {
                    @Override
                    public void onNext(@NonNull GoodsListEntity goodsListEntity) {
                        notifyDataChange(goodsListEntity);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        mClassifyGoodsListView.requestComplete();
                        // -10004: 无网络
                        if (code == -10004) {
                            // Passing this presenter as the click handler makes a tap on the error
                            // page call onClick and refresh again.
                            mClassifyGoodsListView.showErrorPage(EmptyPageType.WIFI, SmallShopListPresenter.this);
                        } else {
                            mClassifyGoodsListView.showErrorPage(EmptyPageType.SERVER_ERROR, SmallShopListPresenter.this);
                        }
                    }
                });
    }

    /**
     * The last-page flag is true only when the reply says exactly "1"; null or any other value
     * keeps paging open. On refresh, an empty or null list shows the empty page instead of the
     * list; on load-more the list goes to the view as is with false as its refresh argument, even
     * when it is empty.
     */
    private void notifyDataChange(GoodsListEntity value) {
        mClassifyGoodsListView.requestComplete();
        mClassifyGoodsListView.showNormalView();
        isLastPage = TextUtils.equals(value.getIsLastPage(), "1");
        List<GroupGoodsEntity> groupGoodsEntityList = value.getList();
        if (isRefresh) {//刷新
            if (null != groupGoodsEntityList && groupGoodsEntityList.size() > 0) {
                mClassifyGoodsListView.setGoodsListData(groupGoodsEntityList, isRefresh);
            } else {
                mClassifyGoodsListView.showErrorPage(EmptyPageType.EMPTY_PAGE);
            }
        } else {//加载更多
            mClassifyGoodsListView.setGoodsListData(groupGoodsEntityList, false);
        }
    }

    /**
     * Stored on the shared parameter object and used only by the next request; it does not send
     * one itself.
     */
    public void setSortType(String sortType) {
        mRequestParam.setOrder(sortType);
    }

    /**
     * Returns the live object, so changes made through it apply to the next request.
     */
    public GoodsListRequestParam getRequestParam() {
        return mRequestParam;
    }

    /**
     * Reached from the error page set in requestData's onError; it asks the view to refresh.
     */
    @Override
    public void onClick(View v) {
        mClassifyGoodsListView.refreshData();
    }
}
