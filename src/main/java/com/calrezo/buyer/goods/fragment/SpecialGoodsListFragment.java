/*
 * Shows a paged list of promotion goods with pull-to-refresh, load-more and separate views for no
 * network, network error, server error and no data. The fragment arguments choose the query:
 * either a "promo.id" string or a "key.jump.params" map, which is sent to
 * "/buyer/goods/promogoods.do" together with the page number and size from the shared PageModel.
 * Refresh and load-more change that PageModel before each request. onSuccess then reads the same
 * PageModel to decide whether new items replace the list, are appended, or replace the page that
 * was loaded last. Failures and empty results switch the content to one of the status views, and
 * retry sends the same query again.
 */
package com.calrezo.buyer.goods.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.model.JumpModel;
import com.calrezo.buyer.common.model.PageModel;
import com.calrezo.buyer.common.model.TargetConditonModel;
import com.calrezo.buyer.common.refresh.BGARefreshLayout;
import com.calrezo.buyer.common.refresh.BuyerRefreshViewHolder;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.NoConnectionError;
import com.calrezo.buyer.common.volley.ServerError;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.goods.adapter.SpecialGoodsListAdapter;
import com.calrezo.buyer.goods.model.GoodsModel;
import com.calrezo.buyer.http.HttpConnection;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SpecialGoodsListFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private ListView mListView;

    private BGARefreshLayout mRefreshLayout;

    private SpecialGoodsListAdapter mSpecialGoodsListAdapter;

    /**
     * Promotion id read from the arguments. When it is non-empty it is used in place of mParams
     * for refresh and load-more.
     */
    private String mPromoid;

    /**
     * Query map read from the arguments. The map-based request writes pagenum and pagesize into
     * this same object, so it carries the page values of the latest request.
     */
    private Map<String, String> mParams;

    /**
     * Set when a response reports isLast as "1" and cleared only by pull-to-refresh. While it is
     * true, load-more shows a toast and sends no request.
     */
    private boolean isLastPage;

    @Override
    protected int getViewId() {
        return R.layout.special_goods_list;
    }

    @Override
    protected void initView(View view) {
        if (view != null) {
            mCenter = (TextView) view.findViewById(R.id.title_tv);
            mCenter.setText("今日推荐");
            mBack = view.findViewById(R.id.goback_iv);
            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getOwnerActivity().backFragment();
                }
            });
            mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.special_goods_refresh_layout);
            BuyerRefreshViewHolder refreshViewHolder = new BuyerRefreshViewHolder(getActivity(), true);
            mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
            mRefreshLayout.setDelegate(this);

            mListView = (ListView) view.findViewById(R.id.lv_special_goods);
            mSpecialGoodsListAdapter = new SpecialGoodsListAdapter(getOwnerActivity(), this);
            mListView.setAdapter(mSpecialGoodsListAdapter);

            // 设置重试点击事件
            View.OnClickListener onRetryOnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hiddenErrorViews();
                    onRetry();
                }
            };
            mNoNetWork = view.findViewById(R.id.no_network);
            mNoDataView = view.findViewById(R.id.no_data);
            View retry = mNoNetWork.findViewById(R.id.retry);
            retry.setOnClickListener(onRetryOnClickListener);
            mNetWorkError = view.findViewById(R.id.network_error);
            View retry1 = mNetWorkError.findViewById(R.id.retry);
            retry1.setOnClickListener(onRetryOnClickListener);
            mServerError = view.findViewById(R.id.serve_error);
            View retry2 = mServerError.findViewById(R.id.retry);
            retry2.setOnClickListener(onRetryOnClickListener);
            // A non-empty promo id wins. The jump params and the jump model's title are read only
            // when it is absent. With neither source present, no request is made and the list
            // stays empty.
            Bundle arguments = getArguments();
            if (arguments != null) {
                String promoid = arguments.getString("promo.id");
                if (!TextUtils.isEmpty(promoid)) {
                    mPromoid = promoid;
                    requestPromoGoodsList(promoid);
                } else {
                    // The cast is unchecked, so the map's entries are assumed to be String to
                    // String. An empty or null map sends no request.
                    Map<String, String> params = (Map<String, String>) arguments.getSerializable("key.jump.params");
                    mParams = params;
                    if (params != null && !params.isEmpty()) {
                        requestPromoGoodsList(params);
                    }
                    JumpModel jumpModel = (JumpModel) arguments.getSerializable("key.jump.model");
                    if (jumpModel != null) {
                        TargetConditonModel targetConditonModel = jumpModel.getTargetConditon();
                        if (targetConditonModel != null) {
                            String targetTitle = targetConditonModel.getTargetTitle();
                            if (!TextUtils.isEmpty(targetTitle)) {
                                mCenter.setText(targetTitle);
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Also hides the refresh layout through hiddenViews. Each show method for an error or no data
     * therefore replaces the list, and only showViews, reached on a state-0 response, brings it
     * back.
     */
    public void hiddenErrorViews() {
        if (mNoNetWork != null) {
            if (mNoNetWork.getVisibility() == View.VISIBLE) {
                mNoNetWork.setVisibility(View.GONE);
            }
        }
        if (mNetWorkError != null) {
            if (mNetWorkError.getVisibility() == View.VISIBLE) {
                mNetWorkError.setVisibility(View.GONE);
            }
        }
        if (mServerError != null) {
            if (mServerError.getVisibility() == View.VISIBLE) {
                mServerError.setVisibility(View.GONE);
            }
        }
        if (mNoDataView != null) {
            if (mNoDataView.getVisibility() == View.VISIBLE) {
                mNoDataView.setVisibility(View.GONE);
            }
        }
        hiddenViews();
    }

    public void hiddenViews() {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.getVisibility() == View.VISIBLE) {
                mRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    public void showViews() {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.getVisibility() == View.GONE) {
                mRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showNoNetWork() {
        hiddenErrorViews();
        if (mNoNetWork != null) {
            if (mNoNetWork.getVisibility() == View.GONE) {
                mNoNetWork.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showNetWorkError() {
        hiddenErrorViews();
        if (mNetWorkError != null) {
            if (mNetWorkError.getVisibility() == View.GONE) {
                mNetWorkError.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showServerError() {
        hiddenErrorViews();
        if (mServerError != null) {
            if (mServerError.getVisibility() == View.GONE) {
                mServerError.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A view made visible by an earlier call is first set GONE by hiddenErrorViews, so the check
     * passes again. An empty msg keeps the label's current text.
     */
    public void showNoData(String msg) {
        hiddenErrorViews();
        if (mNoDataView != null) {
            if (mNoDataView.getVisibility() == View.GONE) {
                mNoDataView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(msg)) {
                    TextView txtNoData = (TextView) mNoDataView.findViewById(R.id.on_data_label);
                    txtNoData.setText(msg);
                }
            }
        }
    }

    /**
     * Reads the arguments the same way initView does, but does not reset the PageModel. The retry
     * therefore asks for whichever page the last request used.
     */
    @Override
    public void onRetry() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String promoid = arguments.getString("promo.id");
            if (!TextUtils.isEmpty(promoid)) {
                mPromoid = promoid;
                requestPromoGoodsList(promoid, true);
            } else {
                Map<String, String> params = (Map<String, String>) arguments.getSerializable("key.jump.params");
                mParams = params;
                if (params != null && !params.isEmpty()) {
                    requestPromoGoodsList(params, true);
                }
            }
        }
    }

    private void requestPromoGoodsList(Map<String, String> params) {
        requestPromoGoodsList(params, true);
    }

    /**
     * The page fields are put into the passed map itself. Every caller passes mParams, so the old
     * values are overwritten on each call.
     */
    private void requestPromoGoodsList(Map<String, String> params, boolean isShowProgress) {
        HttpRequestModel httpRequestModel = new HttpRequestModel();
        httpRequestModel.setRequestTag(100);
        httpRequestModel.setShowProgress(isShowProgress);
        HttpConnection connection = new HttpConnection(this, httpRequestModel);
        if (getPageModel() != null) {
            params.put("pagenum", getPageModel().getPageNum() + "");
            params.put("pagesize", getPageModel().getPageSize() + "");
        }
        connection.request(getActivity(), 1001, 1, "/buyer/goods/promogoods.do", params);
    }

    private void requestPromoGoodsList(String promoid) {
        requestPromoGoodsList(promoid, true);
    }

    /**
     * Builds a new map on every call, so nothing carries over between requests except what
     * PageModel holds.
     */
    private void requestPromoGoodsList(String promoid, boolean isShowProgress) {
        HttpRequestModel httpRequestModel = new HttpRequestModel();
        httpRequestModel.setRequestTag(100);
        httpRequestModel.setShowProgress(isShowProgress);
        HttpConnection connection = new HttpConnection(this, httpRequestModel);
        Map<String, String> params = new HashMap<String, String>();
        params.put("promoid", promoid);
        if (getPageModel() != null) {
            params.put("pagenum", getPageModel().getPageNum() + "");
            params.put("pagesize", getPageModel().getPageSize() + "");
        }
        connection.request(getActivity(), 1001, 1, "/buyer/goods/promogoods.do", params);
    }

    @Override
    protected void onRefreshComplete() {
        // Both indicators are ended together because one response handler serves refresh and
        // load-more alike.
        mRefreshLayout.endLoadingMore();
        mRefreshLayout.endRefreshing();
    }

    @Override
    public void onSuccess(int requestCode, JSONObject obj, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        super.onSuccess(requestCode, obj, headerModel, httpRequestModel);
        if (headerModel != null) {
            if (headerModel.getState() == 0) {
                showViews();
                if (obj != null) {
                    String isLast = obj.optString("isLast");
                    // The flag is recorded before the list is parsed, so the items of the final
                    // page are still merged below.
                    if ("1".equals(isLast)) {
                        // 没有更多数据
                        if (mRefreshLayout.isIsLoadingMore()) {
                            MyToast.show(getOwnerActivity(), "没有更多数据");
                        }
                        isLastPage = true;
                    }
                    String result = obj.optString("goodsList");
                    if (!TextUtils.isEmpty(result)) {
                        Type jsonType = new TypeToken<ArrayList<GoodsModel>>() {
                        }.getType();
                        List<GoodsModel> data = (List<GoodsModel>) JsonUtils.parseJsonList(result, jsonType);
                        if (data != null && data.size() > 0) {
                            // The merge mode comes from the PageModel that the refresh and
                            // load-more callbacks prepared. With pageSize 20, after a full page 2,
                            // load-more sets pageNum to 3 and lastPageNum to 2. Since 3 equals 2 +
                            // 1, the items are appended. After a short page, pageNum and
                            // lastPageNum stay equal, so the last branch replaces the short page's
                            // items.
                            if (getPageModel().getPageNum() == 1) {
                                // 刷新
                                if (mSpecialGoodsListAdapter.isEmpty()) {
                                    // 当前没有数据，直接插入
                                    getPageModel().setLastPageSize(data.size());
                                    // lastPageSize is set before this because the return skips the
                                    // shared assignment after the branches.
                                    mSpecialGoodsListAdapter.insertList(0, data);
                                    return;
                                } else {
                                    if (data.size() == getPageModel().getLastPageSize()) {
                                    }
                                    List<GoodsModel> currentAdapterList = mSpecialGoodsListAdapter.getItems();
                                    if (currentAdapterList != null && currentAdapterList.size() > 0) {
                                        // 移除之前取到的全部数据
                                        // All loaded items are dropped, since the page counter
                                        // starts again from the new first page.
                                        currentAdapterList.clear();
                                    }
                                }

                                // Page 1 always goes to the head of the list. Any earlier items
                                // were cleared just above.
                                mSpecialGoodsListAdapter.insertList(0, data);
                            } else if (getPageModel().getPageNum() == getPageModel().getLastPageNum() + 1) {
                                // 加载下一页
                                mSpecialGoodsListAdapter.append(data);
                            } else {
                                // 重新加载最后一页，替换末尾同样条数的数据
                                List<GoodsModel> currentAdapterList = mSpecialGoodsListAdapter.getItems();
                                if (currentAdapterList != null && currentAdapterList.size() > 0) {
                                    int size = currentAdapterList.size();
                                    // 移除
                                    List<GoodsModel> tempList = new ArrayList<GoodsModel>();
                                    // Drops as many trailing items as the previous load of this
                                    // page returned. With 47 items and 7 loaded before, indices 40
                                    // to 46 go before the new items are appended.
                                    for (int i = size - getPageModel().getLastPageSize(); i < size; i++) {
                                        tempList.add(currentAdapterList.get(i));
                                    }
                                    currentAdapterList.removeAll(tempList);
                                }
                                // The trimmed tail is replaced with the fresh copy of the same
                                // page. This keeps the items from appearing twice when a short
                                // last page is requested again.
                                mSpecialGoodsListAdapter.append(data);
                            }
                            // Load-more compares this count with pageSize to decide whether the
                            // next request moves to a new page.
                            getPageModel().setLastPageSize(data.size());
                        } else {
                            // 无数据
                            if (getPageModel().getPageNum() > 1) {
                                // 加载的最后一页
                                getPageModel().setLastPageSize(data == null ? 0 : data.size());
                                // The end of the method calls onRefreshComplete again as well.
                                // Ending the indicators a second time is how this branch leaves
                                // them.
                                onRefreshComplete();
                            } else {
                                // 刷新的时候
                                if (!mSpecialGoodsListAdapter.isEmpty()) {
                                    // 清空集合
                                    mSpecialGoodsListAdapter.clear();
                                }
                                // A refresh that returns no items empties the adapter and shows
                                // the message instead of the list. lastPageSize 0 then makes the
                                // next load-more stay on page 1.
                                showNoData("暂无数据");
                                getPageModel().setLastPageSize(0);
                            }
                        }
                    } else {
                        // A state-0 response without a goodsList string is treated the same as a
                        // non-zero state.
                        showServerError();
                    }
                }
            } else {
                showServerError();
            }
        }
        // Reached on every path except the first-fill return above. A response with an empty page
        // therefore always ends the refresh and load-more animations.
        onRefreshComplete();
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {
        super.onFailure(error, httpRequestModel);
        onRefreshComplete();
        // NoConnectionError and ServerError are checked first. Any other VolleyError, such as a
        // timeout, shows the general network error view.
        if (error instanceof NoConnectionError) {
            showNoNetWork();
        } else if (error instanceof ServerError) {
            showServerError();
        } else {
            showNetWorkError();
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // 刷新
        // 重置页码
        isLastPage = false;
        // Resets paging so that onSuccess takes the page-1 branch and replaces the whole list. The
        // request runs without a progress dialog because the refresh header already shows
        // progress.
        PageModel pageModel = getPageModel();
        if (pageModel != null) {
            pageModel.setPageNum(1);
            pageModel.setLastPageNum(0);
            pageModel.setLastPageSize(0);
        }
        if (!TextUtils.isEmpty(mPromoid)) {
            requestPromoGoodsList(mPromoid, false);
        } else {
            if (mParams != null && !mParams.isEmpty()) {
                requestPromoGoodsList(mParams, false);
            }
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        boolean isRequested = false;
        // 加载更多
        if (isLastPage) {
            MyToast.show(getOwnerActivity(), "没有更多数据");
            onRefreshComplete();
        } else {
            PageModel pageModel = getPageModel();
            if (pageModel != null) {
                int pageNo = pageModel.getPageNum();
                // A lastPageSize of -1 keeps the current page number. Otherwise the page advances
                // only if the previous response was full. For example, with pageSize 20, a count
                // of 20 on page 2 requests page 3, while a count of 7 requests page 2 again.
                if (pageModel.getLastPageSize() != -1) {
                    if (pageModel.getLastPageSize() == pageModel.getPageSize()) {
                        pageNo = pageModel.getPageNum() + 1;
                    } else {
                        // 再次加载最后条数
                        pageNo = pageModel.getPageNum();
                    }
                }
                // An unchanged page number makes lastPageNum equal to pageNum, which routes the
                // response to the replace branch in onSuccess. An advanced number leaves
                // lastPageNum one below, which routes it to the append branch.
                if (pageModel.getPageNum() == pageNo) {
                    pageModel.setLastPageNum(pageNo);
                } else {
                    pageModel.setLastPageNum(pageNo - 1);
                }
                pageModel.setPageNum(pageNo);
            }
            if (!TextUtils.isEmpty(mPromoid)) {
                requestPromoGoodsList(mPromoid, false);
                isRequested = true;
            } else {
                if (mParams != null && !mParams.isEmpty()) {
                    requestPromoGoodsList(mParams, false);
                    isRequested = true;
                }
            }
        }
        // Calls the request with isShowProgress false, so only the load-more footer indicates
        // loading.
        return isRequested;
    }
}
