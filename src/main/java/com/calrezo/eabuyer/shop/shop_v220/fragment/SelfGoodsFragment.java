/*
 * Shows the goods found by searching inside one shop, as a two-column grid or a one-column list,
 * under a category and sort bar. The host activity must implement IUISearchGoods: onAttach casts
 * it and takes its shop model. Choices in the bar and load-more requests go to the host, and the
 * host sends results back through setAdapterData, upDataCategoryAndShopId, showCategory and
 * showNoData. The bar and the list stay hidden from initView until showCategory runs. The fragment
 * must be built with newInstance, because initView and showNoData read the tag name from its
 * arguments.
 */
package com.calrezo.eabuyer.shop.shop_v220.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView;
import com.cyvirel.baseframework.common.view.MyToast;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.nearby.model.GoodsBasic;
import com.calrezo.eabuyer.shop.shop_v220.adapter.SearchShopDetailGoodsAdapter;
import com.calrezo.eabuyer.shop.shop_v220.bean.SearchShopGoodsEntity;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeModel;
import com.calrezo.eabuyer.shop.shop_v220.bean.TagShopModel;
import com.calrezo.eabuyer.shop.shop_v220.constants.ConstantsShop.FLAG;
import com.calrezo.eabuyer.shop.shop_v220.interfaces.IUISearchGoods;
import com.calrezo.eabuyer.shop.shop_v220.view.widget.CategoryAndSortView;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.view.NetProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:小店内部搜索 - 在本店内搜索的页面
 */

public class SelfGoodsFragment extends BaseCommonFragment implements OnLoadListener {
    private RecyclerView mRecyclerView;
    private RefreshRecyclerView mRefreshRecyclerView;
    private CategoryAndSortView mCategoryAndSortView;
    private SearchShopDetailGoodsAdapter shopDetailGoodsAdapter;
    /**
     * Starts as an empty model so the bar has data even when the host returns none. onAttach swaps
     * in the host's model otherwise, and upDataCategoryAndShopId writes tag lists into whichever
     * model is held.
     */
    private ShopHomeModel shopModel = new ShopHomeModel();
    private static final String TAG_NAME = "tag_name";  // 已经存在的参数
    private IUISearchGoods uiSearchGoods;
    private Activity activity;
    /**
     * The same list object is given to every adapter built here, and setAdapterData replaces it.
     * changeLayout and clickChangeLayout use its size to decide whether the layout may switch.
     */
    private List<GoodsBasic> list = new ArrayList<>(); // 小店商品列表
    public NetProgressBar netProgressBar;

    /**
     * 生成一个新的fragment实例
     *
     * @param tagName 分类名
     * @return 返回一个新的fragment实例
     */
    public static SelfGoodsFragment newInstance(String tagName) {
        // Storing the tag under TAG_NAME here is what lets getArguments() in initView and
        // showNoData return non-null.
        SelfGoodsFragment smallSearchShopGoodsFragment = new SelfGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_NAME, tagName);
        smallSearchShopGoodsFragment.setArguments(bundle);
        return smallSearchShopGoodsFragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_search_shop_goods_from_self;
    }

    @Override
    public void initView(View view) {
        getToolbar().setVisibility(View.GONE);
        // activity is set in onAttach, which runs before the view is created, so it is already
        // usable here.
        netProgressBar = new NetProgressBar(activity);
        mCategoryAndSortView = (CategoryAndSortView) view.findViewById(R.id.shop_small_search_categoryandsortview);
        // Hidden at first; showCategory reveals both this bar and the list once the host has
        // results.
        mCategoryAndSortView.setVisibility(View.GONE);
        mCategoryAndSortView.setShopData(shopModel, false);
        mRefreshRecyclerView = (RefreshRecyclerView)view.findViewById(R.id.rv_search_small_shop_goods_quarter);
        mRefreshRecyclerView.setVisibility(View.GONE);
        mRecyclerView = mRefreshRecyclerView.getContentView();
        // Uses two columns. The span lookup gives an empty-state row span 2 so it fills the width,
        // while each goods item takes span 1.
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        // false is the flag used whenever the grid manager is set, and true whenever the linear
        // one is set.
        shopDetailGoodsAdapter = new SearchShopDetailGoodsAdapter(activity, list, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 空数据的条目占满一行
                if (shopDetailGoodsAdapter.getItemViewType(position) == SearchShopDetailGoodsAdapter.ITEM_EMPTY) {
                    return 2;
                }
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(shopDetailGoodsAdapter);
        // A tag name passed to newInstance preselects that category in the bar.
        String tagName = getArguments().getString(TAG_NAME);
        if (!TextUtils.isEmpty(tagName)) {
            mCategoryAndSortView.setTagName(tagName);
        }

    }

    /*更改布局*/
    public void changeLayout() {
        // Toggles between the grid and a one-column LinearLayoutManager, building a new adapter
        // over the same list with the matching flag. With no goods it returns and the layout stays
        // as it is. The span lookup reads the shopDetailGoodsAdapter field, so it always checks
        // the adapter in use.
        if (list == null || list.size() == 0) {
            return;
        }
        if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            shopDetailGoodsAdapter = new SearchShopDetailGoodsAdapter(activity, list, true);
            mRecyclerView.setAdapter(shopDetailGoodsAdapter);
            shopDetailGoodsAdapter.notifyDataSetChanged();
        } else {
            GridLayoutManager manager = new GridLayoutManager(activity, 2);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (shopDetailGoodsAdapter.getItemViewType(position) == SearchShopDetailGoodsAdapter.ITEM_EMPTY) {
                        return 2;
                    }
                    return 1;
                }
            });
            mRecyclerView.setLayoutManager(manager);
            shopDetailGoodsAdapter = new SearchShopDetailGoodsAdapter(activity, list, false);
            mRecyclerView.setAdapter(shopDetailGoodsAdapter);
            shopDetailGoodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement IUISearchGoods throws ClassCastException here.
        uiSearchGoods = (IUISearchGoods) context;
        if (uiSearchGoods != null && uiSearchGoods.getShopModel() != null) {
            shopModel = uiSearchGoods.getShopModel();
        }
        activity = (Activity) context;
    }

    @Override
    public void addEvents() {
        // Only paging is wired: pull-to-refresh is turned off, and reaching the end calls
        // onLoadMore.
        mRefreshRecyclerView.setOnLoadListener(this);
        mRefreshRecyclerView.setEnableRefresh(false);
        mCategoryAndSortView.setOnClickedListener(new CategoryAndSortView.OnClickedListener() {
            @Override
            public void clickCategory(TagShopModel tag) {
                // Only a category change resets the adapter's empty state before asking the host.
                // Price and sale changes go straight to the host with the same flag.
                shopDetailGoodsAdapter.setEmpty(1, "2");
                uiSearchGoods.requestSelfGoods(tag, FLAG.SMALL_SEARCH_SELF_REQUEST);
            }

            @Override
            public void clickPrice(String price) {
                uiSearchGoods.requestSelfGoods(price, FLAG.SMALL_SEARCH_SELF_REQUEST);
            }

            @Override
            public void clickSale(String sale) {
                uiSearchGoods.requestSelfGoods(sale, FLAG.SMALL_SEARCH_SELF_REQUEST);
            }

            @Override
            public boolean clickChangeLayout(int viewType) {
                // Returns true only when there were goods to switch, which tells the bar whether
                // the layout actually changed.
                boolean isChangeLayout = false;
                if (list != null && list.size() != 0) {
                    changeLayout();
                    isChangeLayout = true;
                }
                return isChangeLayout;
            }
        });
    }

    public void stopRefreshLayout() {
        // The null check lets the host call this before initView has run. Both the refresh and the
        // load-more indicators are ended.
        if (mRefreshRecyclerView != null) {
            mRefreshRecyclerView.refreshComplete();
            mRefreshRecyclerView.loadComplete();
        }
    }

    @Override
    public void showToast(String message) {
        MyToast.show(activity, message);
    }

    /**
     * 添加没有数据时候的view
     *
     * @param falg 参数
     */
    public void showNoData(String falg) {
        // When the fragment was created with a tag name, that tag is set on the bar again and the
        // empty state uses the fixed value "2" whatever falg holds. Only without a tag name is
        // falg passed through.
        String tagName = getArguments().getString(TAG_NAME);
        if (!TextUtils.isEmpty(tagName)) {
            if (mCategoryAndSortView != null) {
                mCategoryAndSortView.setTagName(tagName);
            }
            if (shopDetailGoodsAdapter != null) {
                shopDetailGoodsAdapter.setEmpty(1, "2");
            }
        } else {
            shopDetailGoodsAdapter.setEmpty(1, falg);
        }
    }

    /**
     * 更新分类
     *
     * @param entity         搜索结果,提供分类列表
     * @param isHideTagEmpty 是否隐藏空分类
     */
    public void upDataCategoryAndShopId(SearchShopGoodsEntity entity, boolean isHideTagEmpty) {
        // The entity's tag list replaces the one on shopModel before the bar redraws, and
        // isHideTagEmpty is passed to the bar unchanged.
        shopModel.setTagList(entity.getTagList());
        if (mCategoryAndSortView != null) {
            mCategoryAndSortView.setShopData(shopModel, isHideTagEmpty);
        }
    }

    public void showCategory() {
        // Only views that are GONE are changed, so repeated calls have no further effect.
        if (mCategoryAndSortView != null && mCategoryAndSortView.getVisibility() == View.GONE) {
            mCategoryAndSortView.setVisibility(View.VISIBLE);
        }
        if (mRefreshRecyclerView != null && mRefreshRecyclerView.getVisibility() == View.GONE) {
            mRefreshRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 接口中调用该方法,更新数据
     *
     * @param list 适配器的数据来源于list
     */
    public void setAdapterData(List<GoodsBasic> list) {
        // If this is called before initView, the list is only stored, and initView then builds the
        // adapter over it. After initView the list also goes to the current adapter.
        this.list = list;
        if (shopDetailGoodsAdapter != null) {
            shopDetailGoodsAdapter.setData(list);
        }
    }

    /**
     * 加载更多
     */
    @Override
    public boolean onLoadMore() {
        // On the last page this stops any running refresh, clears the host's refresh flag, shows a
        // load-complete toast and returns false. Otherwise, if no refresh is running, it requests
        // the next page and returns true; for example, page 3 leads to requestSelfGoods(4). While
        // a refresh is running it returns false and requests nothing, so the same page is not
        // asked for twice.
        boolean isCanLoadMore = false;
         /*加载更多的接口回调*/
        if (uiSearchGoods.getLastPageSelf()) {
            if (uiSearchGoods.getRefreshSelf()) {
                stopRefreshLayout();
                uiSearchGoods.upDataRefreshSelf(false);
            }

            showToast(getContext().getString(R.string.load_complete));
        } else {
            if (!uiSearchGoods.getRefreshSelf()) {
                int pageNum = uiSearchGoods.getPageNumSelf();
                uiSearchGoods.requestSelfGoods(++pageNum);
                isCanLoadMore = true;
            }
        }
        return isCanLoadMore;
    }

    /**
     * 更新分类
     */
    public void upDataCategory() {
        if (mCategoryAndSortView != null) {
            // Resets the bar's category label to the fixed all-categories text.
            mCategoryAndSortView.setCategoryName("全部分类");
        }
    }
}
