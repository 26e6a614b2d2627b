/*
 * Shows one tab of a goods search as a ListView inside a BGARefreshLayout, which it drives through
 * the refresh delegate and the GoodsListFragment parent. Pull-to-refresh resets the base
 * fragment's PageModel to page 1. Load-more moves to the next page only when the last reply was a
 * full page. Both then send a request, built either from a parameter map in the parent's arguments
 * under "key.jump.params" or from the parent's FilterModel, through HttpConnection with request
 * tag 100. onSuccess merges the "goodsList" reply into the adapter according to the page number,
 * onFailure shows error views or steps the page back, and an EventBus View event swaps the list
 * adapter for a grid one or back. setGoodsListFragment must be called before the FilterModel-based
 * requests run, because those read the parent's tab index directly.
 */
package com.calrezo.buyer.goods.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.calrezo.buyer.R;
import com.calrezo.buyer.common.adapter.DataAdapter;
import com.calrezo.buyer.common.base.BaseFragment;
import com.calrezo.buyer.common.model.FilterModel;
import com.calrezo.buyer.common.model.HeaderModel;
import com.calrezo.buyer.common.model.HttpRequestModel;
import com.calrezo.buyer.common.model.PageModel;
import com.calrezo.buyer.common.refresh.BGARefreshLayout;
import com.calrezo.buyer.common.refresh.BuyerRefreshViewHolder;
import com.calrezo.buyer.common.utils.JsonUtils;
import com.calrezo.buyer.common.view.MyToast;
import com.calrezo.buyer.common.volley.AuthFailureError;
import com.calrezo.buyer.common.volley.NetworkError;
import com.calrezo.buyer.common.volley.NoConnectionError;
import com.calrezo.buyer.common.volley.ParseError;
import com.calrezo.buyer.common.volley.ServerError;
import com.calrezo.buyer.common.volley.TimeoutError;
import com.calrezo.buyer.common.volley.VolleyError;
import com.calrezo.buyer.goods.adapter.GoodsGridItemAdapter;
import com.calrezo.buyer.goods.adapter.GoodsListItemAdapter;
import com.calrezo.buyer.goods.model.GoodsModel;
import com.calrezo.buyer.http.HttpConnection;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商品列表fragment
 *
 */
public class GoodsTabContentFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Hosts both pull-to-refresh and load-more, and onRefreshComplete ends both states together.
     */
    private BGARefreshLayout mRefreshLayout;
    private int mTag;
    /**
     * The adapter currently holding the goods; onEvent may replace it with the list or grid
     * variant, and every reply is merged into whichever one is current.
     */
    private DataAdapter<GoodsModel> mGoodsItemAdapter;
    /**
     * Parent that supplies the filter model, the arguments, the view pager and the normal, error
     * and no-data views.
     */
    private GoodsListFragment mGoodsListFragment;
    /**
     * Written as "sort" into the jump parameter map on refresh and load-more; the FilterModel path
     * takes its sort from the model instead.
     */
    private String mSort = "6";
    /**
     * Follows the "isLast" field of each successful reply; while it is true, load-more is refused
     * with a toast, and pull-to-refresh clears it.
     */
    private boolean isLastPage;
    /**
     * Whether the last FilterModel request came from a filter click; it chooses between the two
     * no-data messages when a keyword is set.
     */
    private boolean mIsFilter;
    /**
     * The last FilterModel passed to a request; only its keyword is read later, for the no-data
     * text.
     */
    private FilterModel mFilterModel;
    private ListView mListView;
    private List<GoodsModel> mAdapterData;

    public void setTag(int tag) {
        mTag = tag;
    }

    /**
     * Takes effect on the next refresh or load-more that uses jump parameters.
     */
    public void setSort(String sort) {
        mSort = sort;
    }

    /**
     * Needed before any FilterModel-based request, since those overloads call the parent without a
     * null check.
     */
    public void setGoodsListFragment(GoodsListFragment goodsListFragment) {
        this.mGoodsListFragment = goodsListFragment;
    }

    public DataAdapter<GoodsModel> getGoodsItemAdapter() {

        return mGoodsItemAdapter;
    }

    @Override
    protected int getViewId() {
        return R.layout.goods_list_tab;
    }

    @Override
    protected void initView(View view) {
        // The parent's normal views stay hidden until a non-empty reply calls showNormalViews.
        if (view != null) {
            if (mGoodsListFragment != null) {
                mGoodsListFragment.hiddenNormalViews();
            }
            mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.goods_refresh_layout);
            // 为BGARefreshLayout 设置代理
            BuyerRefreshViewHolder refreshViewHolder = new BuyerRefreshViewHolder(getActivity(), true);
            mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
            mRefreshLayout.setDelegate(this);

            mListView = (ListView) view.findViewById(R.id.goods);
            // An existing adapter is kept, so items and the list or grid choice survive a view
            // recreation.
            if (mGoodsItemAdapter == null) {
                mGoodsItemAdapter = new GoodsListItemAdapter(getOwnerActivity(), this);
            }
            mListView.setAdapter(mGoodsItemAdapter);
        }

        // Paired with the unregister in onDestroyView, so onEvent is only delivered while the view
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super so no display-mode event reaches a torn-down ListView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void requestGoodsList(FilterModel filterModel, boolean isFilterRequest) {
        // Shows the loading dialog by default.
        requestGoodsList(filterModel, isFilterRequest, true);
    }

    /**
     * 请求商品列表数据
     *
     * @param filterModel         筛选过滤条件model
     * @param isFilterRequest     是否是点击筛选
     * @param isShowLoadingDialog 是否显示加载对话框
     */
    public void requestGoodsList(FilterModel filterModel, boolean isFilterRequest, boolean isShowLoadingDialog) {
        // A null model sends nothing and leaves the remembered model and flag unchanged.
        if (filterModel == null) {
            return;
        }

        // Stored before the sort and search checks, so a request dropped below still replaces the
        // remembered model and flag.
        mIsFilter = isFilterRequest;
        mFilterModel = filterModel;

        String word = filterModel.getWord();
        String tagid = filterModel.getTagid();
        String storeid = filterModel.getStoreid();
        String cateid = filterModel.getCateId();
        String subcateid = filterModel.getSubcateId();
        String sort = filterModel.getSort();
        String filterlowprice = "";
        String filtertopprice = "";
        // Any tab index other than 0 or 1 leaves both price bounds as empty strings.
        if (mGoodsListFragment.getGoodsTabContentIndex() == 0) {
            // 当前界面为代购商品列表界面
            filterlowprice = filterModel.getFilterLowPriceFromPurchase();
            filtertopprice = filterModel.getFilterTopPriceFromPurchase();
        } else if (mGoodsListFragment.getGoodsTabContentIndex() == 1) {
            // 当前界面是首页商品列表界面
            filterlowprice = filterModel.getFilterLowPriceFromHome();
            filtertopprice = filterModel.getFilterTopPriceFromHome();
        }
        String filterprovince = filterModel.getFilterProvince();
        String filtercity = filterModel.getFilterCity();
        String filtershipping = filterModel.getFilterShipping();
        String longitude = filterModel.getLongitude();
        String latitude = filterModel.getLatitude();

        // With no sort in the model, no request is sent and the adapter is left as it is.
        if (!TextUtils.isEmpty(sort)) {
            String filterType = filterModel.getFilterType();//0代表全网搜商品  1 代表单家搜商品
            // This check comes before the clear, so a dropped whole-network search keeps the items
            // already shown.
            if (!TextUtils.isEmpty(filterType) && filterType.equals("0") &&
                    TextUtils.isEmpty(cateid) && TextUtils.isEmpty(word)) {//全网搜需要分类或关键词
                return;
            }

            if (isFilterRequest) {
                // A filter click empties the list at once, so old results don't stay visible while
                // the new request runs.
                if (mGoodsItemAdapter != null && !mGoodsItemAdapter.isEmpty()) {
                    mGoodsItemAdapter.clear();
                }
            }

            HttpRequestModel httpRequestModel = new HttpRequestModel();
            // All three overloads use tag 100, which is why onSuccess never branches on
            // requestTag.
            httpRequestModel.setRequestTag(100);
            httpRequestModel.setShowProgress(isShowLoadingDialog);
            HttpConnection httpConnection = new HttpConnection(this, httpRequestModel);

            Map<String, String> params = new HashMap<>();
            params.put("word", word);
            params.put("tagid", tagid);
            params.put("storeid", storeid);
            params.put("cateid", cateid);
            // Only subcateid and filtercity are left out when empty; every other key is sent even
            // if its value is null or empty.
            if (!TextUtils.isEmpty(subcateid)) {
                params.put("subcateid", subcateid);
            }

            params.put("sort", sort);
            params.put("filterlowprice", filterlowprice);
            params.put("filtertopprice", filtertopprice);
            params.put("filterprovince", filterprovince);
            if (!TextUtils.isEmpty(filtercity)) {
                params.put("filtercity", filtercity);
            }
            params.put("filtershipping", filtershipping);
            params.put("longitude", longitude);
            params.put("latitude", latitude);

            //goodstype都为0
            params.put("goodstype", "0");

            // The page numbers come from the PageModel that refresh and load-more set up before
            // calling here.
            if (getPageModel() != null) {
                params.put("pagenum", "" + getPageModel().getPageNum());
                params.put("pagesize", "" + getPageModel().getPageSize());
            }

            String url = "";
            // Filter type "0" goes to the goods search and "1" to the store-goods search; any
            // other or empty type sends nothing, although a filter click has already cleared the
            // adapter by then.
            if (!TextUtils.isEmpty(filterType)) {
                if (filterType.equals("0")) {
                    url = "/buyer/goods/searchgoods.do";
                } else if (filterType.equals("1")) {
                    url = "/buyer/store/searchstoregoods.do";
                }
            }
            if (!TextUtils.isEmpty(url)) {
                httpConnection.request(getOwnerActivity(), 100, 1, url, params);
            }
        }
    }

    /**
     * Adds the price, region, shipping, goods type and paging keys to the caller's map in place,
     * then always sends it to the goods search. Unlike the FilterModel-only overload, it never
     * clears the adapter, even for a filter request.
     */
    public void requestGoodsList(Map<String, String> params, FilterModel filterModel, boolean isFilterRequest, boolean isShowLoadingDialog) {
        if (filterModel == null) {
            return;
        }
        mIsFilter = isFilterRequest;
        mFilterModel = filterModel;
        String filterlowprice = "";
        String filtertopprice = "";
        if (mGoodsListFragment.getGoodsTabContentIndex() == 0) {
            // 当前界面为代购商品列表界面
            filterlowprice = filterModel.getFilterLowPriceFromPurchase();
            filtertopprice = filterModel.getFilterTopPriceFromPurchase();
        } else if (mGoodsListFragment.getGoodsTabContentIndex() == 1) {
            // 当前界面是首页商品列表界面
            filterlowprice = filterModel.getFilterLowPriceFromHome();
            filtertopprice = filterModel.getFilterTopPriceFromHome();
        }
        String filterprovince = filterModel.getFilterProvince();
        String filtercity = filterModel.getFilterCity();
        String filtershipping = filterModel.getFilterShipping();

        HttpRequestModel httpRequestModel = new HttpRequestModel();
        httpRequestModel.setRequestTag(100);
        httpRequestModel.setShowProgress(isShowLoadingDialog);
        HttpConnection httpConnection = new HttpConnection(this, httpRequestModel);

        // With a null map, the remembered model and flag are still updated but nothing is sent.
        if (params != null) {
            params.put("filterlowprice", filterlowprice);
            params.put("filtertopprice", filtertopprice);
            params.put("filterprovince", filterprovince);
            if (!TextUtils.isEmpty(filtercity)) {
                params.put("filtercity", filtercity);
            }

            params.put("filtershipping", filtershipping);
            params.put("goodstype", "0");
            if (getPageModel() != null) {
                params.put("pagenum", "" + getPageModel().getPageNum());
                params.put("pagesize", "" + getPageModel().getPageSize());
            }

            String url = "/buyer/goods/searchgoods.do";

            if (!TextUtils.isEmpty(url)) {
                httpConnection.request(getOwnerActivity(), 100, 1, url, params);
            }
        }
    }

    /**
     * Used for jump parameters: only paging and goodstype are added to the caller's map.
     * mFilterModel is not touched, so the no-data text keeps using the keyword of the previous
     * FilterModel request.
     */
    public void requestGoodsList(Map<String, String> params, boolean isShowLoadingDialog) {
        if (params != null) {
            HttpRequestModel httpRequestModel = new HttpRequestModel();
            httpRequestModel.setRequestTag(100);
            httpRequestModel.setShowProgress(isShowLoadingDialog);
            HttpConnection httpConnection = new HttpConnection(this, httpRequestModel);
            if (getPageModel() != null) {
                params.put("pagenum", "" + getPageModel().getPageNum());
                params.put("pagesize", "" + getPageModel().getPageSize());
            }
            // The URL is a constant, so the emptiness check below always passes.
            String url = "/buyer/goods/searchgoods.do";
            params.put("goodstype", "0");

            if (!TextUtils.isEmpty(url)) {
                httpConnection.request(getOwnerActivity(), 100, 1, url, params);
            }
        }
    }

    /**
     * 重新请求数据
     */
    @Override
    public void onRetry() {
        // Retries with the parent's current filter as a non-filter request, with the loading
        // dialog shown.
        if (mGoodsListFragment != null) {
            FilterModel filterModel = mGoodsListFragment.getFilterModel();
            requestGoodsList(filterModel, false);
        }
    }

    public void onRetry(Map<String, String> params) {
        if (params != null) {
            // Sends the retry without the loading dialog.
            requestGoodsList(params, false);
        }
    }

    @Override
    public void onSuccess(int requestTag, JSONObject response, HeaderModel headerModel, HttpRequestModel httpRequestModel) {
        super.onSuccess(requestTag, response, headerModel, httpRequestModel);

        // Ends the refresh and load-more states before any reply handling, whatever the outcome.
        onRefreshComplete();

        if (headerModel != null) {
            // State 0 is handled as success; any other state only shows the server error, and only
            // on an empty first page.
            if (headerModel.getState() == 0) {

                if (response != null) {
                    // isLastPage follows each reply, so a new filter or search with more pages
                    // clears it. The toast appears only when this reply answers a load-more.
                    String isLast = response.optString("isLast");
                    if ("1".equals(isLast)) {
                        if (mRefreshLayout.isIsLoadingMore()) {
                            MyToast.show(getOwnerActivity(), "没有更多数据");
                        }
                        isLastPage = true;
                    } else {
                        isLastPage = false;
                    }

                    // "goodsList" holds a JSON array string, which is parsed into GoodsModel
                    // objects through a Gson TypeToken.
                    String goodslist = response.optString("goodsList");
                    if (!TextUtils.isEmpty(goodslist)) {
                        Type type = new TypeToken<ArrayList<GoodsModel>>() {
                        }.getType();
                        List<GoodsModel> list = JsonUtils.parseJsonList(goodslist, type);
                        if (list != null && list.size() > 0) {
                            if (mGoodsListFragment != null) {
                                mGoodsListFragment.hiddenErrorViews();
                                mGoodsListFragment.showNormalViews();
                            }

                            // The size of the previous reply is saved before it is overwritten,
                            // because the tail-replacement branch below needs to know how many
                            // items that reply added.
                            int prevPageSize = getPageModel().getLastPageSize();
                            getPageModel().setLastPageSize(list.size());

                            //请求的是第一页
                            if (getPageModel().getPageNum() == 1) {
                                // A first-page reply replaces all items; after this clear the
                                // adapter is empty, so the new page is inserted at the top.
                                if (!mGoodsItemAdapter.isEmpty()) {
                                    mGoodsItemAdapter.clear();
                                }
                                if (mGoodsItemAdapter.isEmpty()) {

                                    getPageModel().setLastPageSize(list.size());

                                    // On the third view pager page, insertList and append get an
                                    // extra true argument.
                                    if (mGoodsListFragment.getViewPager().getCurrentItem() == 2) {
                                        mGoodsItemAdapter.insertList(0, list, true);
                                    } else {

                                        mGoodsItemAdapter.insertList(0, list);
                                    }

                                    // Scrolls back to the top so the new first page is what the
                                    // user sees.
                                    mListView.setSelection(0);
                                } else {
                                    if (list.size() == getPageModel().getLastPageSize()) {
                                    }

                                    //这一块代码区分开最新的数据和之前请求到的数据
                                    List<GoodsModel> items = mGoodsItemAdapter.getItems();
                                    if (items != null && items.size() > 0) {
                                        // Drops at most one page from the front before inserting
                                        // the new first page: 45 items with a page size of 20
                                        // keeps the last 25.
                                        int removeSize = items.size();
                                        if (removeSize > getPageModel().getPageSize()) {
                                            removeSize = getPageModel().getPageSize();
                                        }
                                        List<GoodsModel> temp = new ArrayList<>();
                                        for (int i = 0; i < removeSize; i++) {
                                            temp.add(items.get(i));
                                        }
                                        items.removeAll(temp);

                                    }

                                    if (mGoodsListFragment.getViewPager().getCurrentItem() == 2) {
                                        mGoodsItemAdapter.insertList(0, list, true);
                                    } else {

                                        mGoodsItemAdapter.insertList(0, list);
                                    }
                                }
                            } else if (getPageModel().getPageNum() == (getPageModel().getLastPageNum() + 1)) {
                                if (mGoodsListFragment.getViewPager().getCurrentItem() == 2) {
                                    mGoodsItemAdapter.append(list, true);
                                } else {
                                    mGoodsItemAdapter.append(list);
                                }
                            } else {
                                // A re-fetched page replaces the tail. The items of the previous
                                // short reply are dropped before appending, so 32 shown items after
                                // a 12-item reply drop indexes 20 to 31, and only those positions.
                                List<GoodsModel> items = mGoodsItemAdapter.getItems();
                                if (items != null && items.size() > 0) {
                                    int removeSize = items.size();
                                    int from = Math.min(removeSize, Math.max(0, removeSize - prevPageSize));
                                    // The min and max keep the cut inside the list: a prevPageSize
                                    // of -1 on 32 items gives from = 32, so nothing is removed.
                                    items.subList(from, removeSize).clear();
                                }
                                if (mGoodsListFragment.getViewPager().getCurrentItem() == 2) {
                                    mGoodsItemAdapter.append(list, true);
                                } else {


                                    mGoodsItemAdapter.append(list);
                                }

                                if (list.size() == getPageModel().getLastPageSize()) {
                                }
                            }

                            // Load-more compares this recorded size with the page size to decide
                            // whether to advance.
                            getPageModel().setLastPageSize(list.size());
                        } else {
                            // An empty list on a later page only stops the spinner and keeps the
                            // items already shown.
                            if (getPageModel().getPageNum() > 1) {
                                onRefreshComplete();
                            } else {
                                if (!mGoodsItemAdapter.isEmpty()) {
                                    mGoodsItemAdapter.clear();
                                }
                                // A last page size of 0 keeps the next load-more from advancing,
                                // unless the page size is also 0.
                                getPageModel().setLastPageSize(0);

                                if (mGoodsListFragment != null) {
                                    mGoodsListFragment.hiddenNormalViews();
                                    mGoodsListFragment.hiddenErrorViews();

                                    String word = "";
                                    if (mFilterModel != null) {
                                        word = mFilterModel.getWord();
                                    }

                                    // With a keyword, a filter click gets a generic no-content
                                    // message and a search gets a message naming the word; without
                                    // a keyword, the no-data view gets empty text.
                                    if (!TextUtils.isEmpty(word)) {
                                        if (mIsFilter) {
                                            mGoodsListFragment.showNoData("暂无内容");
                                        } else {
                                            mGoodsListFragment.showNoData("没有找到\"" + word + "\"相关的商品");
                                        }
                                    } else {


                                        mGoodsListFragment.showNoData("");
                                    }
                                }
                            }
                        }
                    } else {
                        // A reply with no "goodsList" is handled like an empty list, except that
                        // page 1 does not clear the adapter and shows no-data only if the adapter
                        // is already empty.
                        if (getPageModel().getPageNum() > 1) {
                            onRefreshComplete();
                        } else if (mGoodsItemAdapter.isEmpty()) {
                            getPageModel().setLastPageSize(0);

                            if (mGoodsListFragment != null) {
                                mGoodsListFragment.hiddenNormalViews();
                                mGoodsListFragment.hiddenErrorViews();

                                String word = "";
                                if (mFilterModel != null) {
                                    word = mFilterModel.getWord();
                                }
                                if (!TextUtils.isEmpty(word)) {
                                    if (mIsFilter) {
                                        mGoodsListFragment.showNoData("暂无内容");
                                    } else {
                                        mGoodsListFragment.showNoData("没有找到\"" + word + "\"相关的商品");
                                    }
                                } else {
                                    mGoodsListFragment.showNoData("");
                                }

                            }
                        }
                    }
                }
            } else {
                if (getPageModel().getPageNum() == 1 && mGoodsItemAdapter.isEmpty()) {
                    if (mGoodsListFragment != null) {
                        mGoodsListFragment.showServerError();
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(VolleyError error, HttpRequestModel httpRequestModel) {

        onRefreshComplete();
        super.onFailure(error, httpRequestModel);

        // Error views appear only when a first-page request fails with nothing on screen. No
        // connection shows the no-network view, a timeout or other network error shows the network
        // error, and every other error shows the server error.
        if (getPageModel().getPageNum() == 1) {
            if (mGoodsItemAdapter == null || mGoodsItemAdapter.isEmpty()) {
                if (mGoodsListFragment != null) {
                    if (error instanceof NoConnectionError) {
                        mGoodsListFragment.showNoNetWork();
                    } else if (error instanceof TimeoutError) {
                        mGoodsListFragment.showNetWorkError();
                    } else if (error instanceof AuthFailureError) {
                        mGoodsListFragment.showServerError();
                    } else if (error instanceof NetworkError) {
                        mGoodsListFragment.showNetWorkError();
                    } else if (error instanceof ParseError) {
                        mGoodsListFragment.showServerError();
                    } else if (error instanceof ServerError) {
                        mGoodsListFragment.showServerError();
                    } else {
                        mGoodsListFragment.showServerError();
                    }
                }
            }
        } else if (getPageModel().getPageNum() == getPageModel().getLastPageNum() + 1) {
            // A failed next-page request steps back, so the next load-more asks for the same page.
            getPageModel().setPageNum(getPageModel().getLastPageNum());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mGoodsListFragment != null) {
            // Results that reach this tab are handed to the parent to handle.
            mGoodsListFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onRefreshComplete() {
        // Both states are ended because this one method finishes refresh and load-more replies
        // alike.
        mRefreshLayout.endLoadingMore();
        mRefreshLayout.endRefreshing();
    }

    /**
     * 商品显示方式选中监听
     *
     * @param v
     */
    public void onEvent(View v) {

        // Receives the View posted on EventBus when the display mode is picked; its String tag "0"
        // selects the list and "1" the grid.
        ListAdapter listAdapter = mListView.getAdapter();

        DataAdapter<GoodsModel> dataAdapter = null;

        // ListView wraps its adapter in a HeaderViewListAdapter when it has headers or footers, so
        // the goods adapter has to be unwrapped first.
        if (listAdapter instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) listAdapter;
            dataAdapter = (DataAdapter<GoodsModel>) headerViewListAdapter.getWrappedAdapter();
        } else {

            dataAdapter = (DataAdapter<GoodsModel>) listAdapter;
        }

        if (dataAdapter != null) {
            mRefreshLayout.endLoadingMore();
            // The items come from the adapter attached to the list before mGoodsItemAdapter is
            // replaced below.
            List<GoodsModel> list = dataAdapter.getDataList();

            // Any tag other than "0" or "1" keeps the current adapter object.
            String tag = (String) v.getTag();
            //根据显示方式切换列表或网格适配器
            if ("0".equals(tag)) {
                mGoodsItemAdapter = new GoodsListItemAdapter(getOwnerActivity(), this);

                Drawable divider = mListView.getDivider();
                if (divider == null) {
                    // List mode restores a grey divider 4 pixels high if none is set; grid mode
                    // removes the divider.
                    mListView.setDivider(getResources().getDrawable(R.color.grey));
                    mListView.setDividerHeight(4);
                }
            } else if ("1".equals(tag)) {
                mGoodsItemAdapter = new GoodsGridItemAdapter(getOwnerActivity(), this);
                Drawable divider = mListView.getDivider();
                if (divider != null) {
                    mListView.setDivider(null);
                }
            }

            if (mGoodsItemAdapter != null) {
                if (!mGoodsItemAdapter.isEmpty()) {
                    mGoodsItemAdapter.clear(true);
                }
                // The new adapter is filled first and only then attached to the ListView.
                mGoodsItemAdapter.append(list, false);
                mListView.setAdapter(mGoodsItemAdapter);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mGoodsListFragment != null) {
            // When a parent is set, it decides whether the back press is consumed.
            return mGoodsListFragment.onBackPressed();
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {//下拉刷新

        // Refresh restarts paging at page 1 with no confirmed page and no last size, and clears
        // isLastPage so load-more works again.
        PageModel pageModel = getPageModel();
        if (pageModel != null) {
            isLastPage = false;
            pageModel.setPageNum(1);
            pageModel.setLastPageNum(0);
            pageModel.setLastPageSize(0);
        }

        if (mGoodsListFragment != null) {
            if (mGoodsItemAdapter != null && !mGoodsItemAdapter.isEmpty()) {
                // The items are cleared before the request, so the list is empty while the refresh
                // runs.
                mGoodsItemAdapter.clear(false);
            }
            Bundle bundle = mGoodsListFragment.getArguments();
            if (bundle != null) {

                // Jump parameters in the parent's arguments take priority, with the current mSort
                // written into them; otherwise the parent's FilterModel is used, without the
                // loading dialog.
                Map<String, String> params = (Map<String, String>) bundle.getSerializable("key.jump.params");
                if (params != null && !params.isEmpty()) {
                    params.put("sort", mSort);
                    requestGoodsList(params, false);
                } else {
                    FilterModel filterModel = mGoodsListFragment.getFilterModel();
                    requestGoodsList(filterModel, false, false);
                }
            } else {
                FilterModel filterModel = mGoodsListFragment.getFilterModel();
                requestGoodsList(filterModel, false, false);
            }
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {//上拉加载更多
        // After a reply marked as last, load-more is refused with a toast and the spinner is
        // stopped.
        if (isLastPage) {
            MyToast.show(getOwnerActivity(), "没有更多数据");
            onRefreshComplete();
            return false;
        }

        PageModel pageModel = getPageModel();
        if (pageModel != null) {
            int pageNum = pageModel.getPageNum();

            int lastpagesize = pageModel.getLastPageSize();
            // Example with a page size of 20 on page 2: a last size of 20 asks for page 3 with
            // lastPageNum 2, and onSuccess appends. A last size of 12 asks for page 2 again with
            // lastPageNum 2, and onSuccess's tail branch replaces those 12 items. A last size of
            // -1 never advances.
            if (lastpagesize != -1) {//上一页满页时才请求下一页
                if (lastpagesize == pageModel.getPageSize()) {
                    pageNum++;
                }
            }

            if (pageModel.getPageNum() == pageNum) {
                pageModel.setLastPageNum(pageNum);
            } else {
                pageModel.setLastPageNum(pageNum - 1);
            }

            pageModel.setPageNum(pageNum);

            if (mGoodsListFragment != null) {
                Bundle bundle = mGoodsListFragment.getArguments();
                if (bundle != null) {
                    Map<String, String> params = (Map<String, String>) bundle.getSerializable("key.jump.params");
                    if (params != null && !params.isEmpty()) {
                        params.put("sort", mSort);
                        requestGoodsList(params, false);
                    } else {
                        FilterModel filterModel = mGoodsListFragment.getFilterModel();
                        requestGoodsList(filterModel, false, false);
                    }
                } else {
                    FilterModel filterModel = mGoodsListFragment.getFilterModel();
                    requestGoodsList(filterModel, false, false);
                }

                // Reports that loading started once a request path has been taken, even if that
                // overload then sends nothing.
                return true;
            }
        }

        // Without a PageModel or a parent, load-more does not start.
        return false;
    }
}
