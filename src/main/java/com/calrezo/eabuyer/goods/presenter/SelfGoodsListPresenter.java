/*
 * Runs a paged goods list that is always requested with goods type "2". Filters come from the
 * opening bundle, and onRefresh and onLoadMore, the refresh-widget callbacks it implements, send
 * the current page number through ClassifyGoodsListModel. A refresh replaces the list and a
 * load-more appends to it; the isRefresh flag carries that choice from the trigger to
 * notifyDataChange. Error pages take this presenter as their click handler, so a tap asks the view
 * to refresh again.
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
import com.calrezo.eacommonframework.common.base.BuyerCommonPresenter;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;
import com.calrezo.eacommonframework.http.rx.BuyerCommonSubscriber;
import com.calrezo.eacommonframework.http.rx.BuyerCommonTransformer;

import io.reactivex.annotations.NonNull;

import java.util.List;

/**
 * 自营商品列表页
 */

public class SelfGoodsListPresenter
        extends BuyerCommonPresenter<ClassifyGoodsListView>
        implements OnRefreshListener, OnLoadListener, OnEmptyPageClick {

    private ClassifyGoodsListView mClassifyGoodsListView;
    private ClassifyGoodsListModel mClassifyGoodsListModel;
    /**
     * Set by the trigger and read when the response arrives: true replaces the list, false appends
     * to it.
     */
    private boolean isRefresh = true;
    /**
     * One-based; onRefresh resets it to 1 and each accepted load-more raises it by one.
     */
    private int pageNumber = 1;//默认是第一页
    /**
     * Taken from the latest response only; while true, onLoadMore refuses further pages.
     */
    private boolean isLastPage;//是否是最后一页

    /**
     * May be replaced as a whole in initParams when the bundle carries a JSON target_param.
     */
    private GoodsListRequestParam mRequestParam = new GoodsListRequestParam();

    @Override
    protected void onAttachView(ClassifyGoodsListView view) {
        super.onAttachView(view);

        initParams();

        mClassifyGoodsListView = view;
        mClassifyGoodsListModel = new ClassifyGoodsListModel();

        // The goods type is set after initParams, so it applies even when initParams has swapped
        // in a parsed parameter object.
        mRequestParam.setGoodstype("2");
        // The presenter sends no request here itself; it asks the view to start a refresh.
        mClassifyGoodsListView.refreshData();
    }

    private void initParams() {
        Bundle bundle = getBundle();

        if (bundle != null) {
            String params = bundle.getString("target_param");
            // A JSON target_param takes priority and replaces every filter. Only without it are
            // the category, sub-category and brand ids read, each defaulting to an empty string.
            // With no bundle, the default parameters stay.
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
        // Cleared before the last-page check, so a rejected load-more also leaves the flag false.
        isRefresh = false;
        if (isLastPage) {
            MyToast.show(getContext(), R.string.toast_has_last_page);
            mClassifyGoodsListView.requestComplete();
            // Yields false because isRefresh was just cleared, so the method returns false when no
            // page is requested and true otherwise.
            return isRefresh;
        }

        // Page 1 becomes 2, and so on; the counter is raised before requestData writes it into the
        // request.
        pageNumber += 1;

        requestData();
        return true;
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        pageNumber = 1;
        requestData();
    }

    private void requestData() {

        // The page travels as a string; the model receives the whole shared parameter object,
        // including filters and sort order.
        mRequestParam.setPageNum(String.valueOf(pageNumber));
        mClassifyGoodsListModel.getClassifyGoodsList(mRequestParam)
                .compose(new BuyerCommonTransformer<GoodsListEntity>(mClassifyGoodsListView))
                .subscribe(new BuyerCommonSubscriber<GoodsListEntity>(mClassifyGoodsListView) {
                    @Override
                    public void onNext(@NonNull GoodsListEntity goodsListEntity) {
                        notifyDataChange(goodsListEntity);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        mClassifyGoodsListView.requestComplete();
                        // -10004: network error
                        if (code == -10004) {
                            // Passing this presenter as the click handler means a tap on the error
                            // page calls onClick, which asks the view to refresh.
                            mClassifyGoodsListView.showErrorPage(EmptyPageType.WIFI, SelfGoodsListPresenter.this);
                        } else {
                            mClassifyGoodsListView.showErrorPage(EmptyPageType.SERVER_ERROR, SelfGoodsListPresenter.this);
                        }
                    }
                });

    }

    private void notifyDataChange(GoodsListEntity value) {
        mClassifyGoodsListView.requestComplete();
        mClassifyGoodsListView.showNormalView();
        // Only the exact string "1" marks the last page; null or any other value leaves paging
        // open.
        isLastPage = TextUtils.equals(value.getIsLastPage(), "1");

        List<GroupGoodsEntity> groupGoodsEntityList = value.getList();

        if (isRefresh) {
            // On a refresh, a null or empty list shows the empty page instead of clearing the
            // list.
            if (groupGoodsEntityList != null && groupGoodsEntityList.size() > 0) {
                mClassifyGoodsListView.setGoodsListData(groupGoodsEntityList, isRefresh);
            } else {
                mClassifyGoodsListView.showErrorPage(EmptyPageType.EMPTY_PAGE);
            }
        } else {
            // On load-more, the list is passed on unchecked, even when it is null or empty.
            mClassifyGoodsListView.setGoodsListData(groupGoodsEntityList, false);
        }
    }

    public void setSortType(String sortType) {
        // Takes effect on the next request, because the value is only stored in the shared
        // parameters.
        mRequestParam.setOrder(sortType);
    }

    public GoodsListRequestParam getRequestParam() {
        // Returns the live object, so changes made by callers also reach the next request.
        return mRequestParam;
    }

    @Override
    public void onClick(View view) {
        mClassifyGoodsListView.refreshData();
    }
}
