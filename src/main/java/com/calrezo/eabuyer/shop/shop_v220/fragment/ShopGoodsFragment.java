/*
 * A fragment that lists the goods found inside one shop, under a bar for category and sort, as a
 * two-column grid or as a single list. The host activity must implement IUISearchGoods. onAttach
 * takes the host and its shop model, category and sort clicks and load-more are passed to the
 * host's requestShopGoods overloads, and the host pushes results back through setAdapterData,
 * showNoData, upDataCategoryAndShopId and showCategory. The list field is shared with the adapter.
 * changeLayout swaps both the layout manager and the adapter, so it must not run before initView.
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
import com.calrezo.eabuyer.shop.shop_v220.interfaces.IUISearchGoods;
import com.calrezo.eabuyer.shop.shop_v220.view.widget.CategoryAndSortView;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.view.NetProgressBar;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsFragment extends BaseCommonFragment implements OnLoadListener {

    private CategoryAndSortView mCategoryAndSortView;
    private RefreshRecyclerView mRefreshRecyclerView;
    private RecyclerView mRecyclerView;
    public NetProgressBar netProgressBar;


    private SearchShopDetailGoodsAdapter shopDetailGoodsAdapter;
    private IUISearchGoods mIUISearchGoods;
    /**
     * Starts as an empty model so it is never null; onAttach replaces it with the host's model
     * when the host returns one.
     */
    private ShopHomeModel shopModel = new ShopHomeModel();

    /**
     * The same list object is handed to each new adapter; setAdapterData swaps in the caller's
     * list, and the layout switch is refused while it is empty.
     */
    private List<GoodsBasic> list = new ArrayList<>();
    private final static String TAG_NAME = "tag_name";
    private Activity activity;


    /**
     * The tag name travels in the arguments bundle, so initView and showNoData can read it back
     * after the fragment is recreated.
     */
    public static ShopGoodsFragment newInstance(String tag_name) {
        ShopGoodsFragment fragment = new ShopGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_NAME, tag_name);
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void initView(View contentView) {
        getToolbar().setVisibility(View.GONE);
        // Uses the activity that onAttach stored, so onAttach must have run first.
        netProgressBar = new NetProgressBar(activity);
        mCategoryAndSortView = (CategoryAndSortView) contentView.findViewById(R.id.shop_small_search_xinglian_categoryandsortview);
        // The sort bar and the list stay hidden until showCategory makes them visible.
        mCategoryAndSortView.setVisibility(View.GONE);
        mCategoryAndSortView.setShopData(shopModel, false);
        mRefreshRecyclerView = (RefreshRecyclerView) contentView.findViewById(R.id.rv_shop_small_search_shop);
        mRefreshRecyclerView.setVisibility(View.GONE);
        mRecyclerView = mRefreshRecyclerView.getContentView();
        // The SpanSizeLookup reads the shopDetailGoodsAdapter field on every call, so it still
        // follows whichever adapter is current. Rows of type ITEM_EMPTY span both columns and all
        // other rows take one.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        shopDetailGoodsAdapter = new SearchShopDetailGoodsAdapter(activity, list, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // 类型为1111的条目占满两列
                return shopDetailGoodsAdapter.getItemViewType(position) == SearchShopDetailGoodsAdapter.ITEM_EMPTY ? 2 : 1;
            }

        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(shopDetailGoodsAdapter);
        String tag_name = getArguments().getString(TAG_NAME);
        if (!TextUtils.isEmpty(tag_name)) {
            // Only a non-empty tag name is pushed into the bar; an empty or missing one leaves it
            // unchanged.
            mCategoryAndSortView.setTagName(tag_name);
        }

        }

    /**
     * 切换布局方式
     */
    public void changeLayout() {
        if (list == null || list.size() == 0) {
            return;
        }
        // The layout mode is passed to the adapter's constructor, so each switch builds a new
        // adapter. Grid goes to list with flag true, and list goes back to a two-column grid with
        // flag false.
        if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            shopDetailGoodsAdapter = new SearchShopDetailGoodsAdapter(activity, list, true);
            mRecyclerView.setAdapter(shopDetailGoodsAdapter);
            shopDetailGoodsAdapter.notifyDataSetChanged();

        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(activity,2);
            // Repeats the span rule from initView, since a new grid manager carries no lookup.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return shopDetailGoodsAdapter.getItemViewType(position) == SearchShopDetailGoodsAdapter.ITEM_EMPTY ? 2 : 1;
                }

            });
            mRecyclerView.setLayoutManager(layoutManager);
            shopDetailGoodsAdapter = new SearchShopDetailGoodsAdapter(activity, list, false);
            mRecyclerView.setAdapter(shopDetailGoodsAdapter);
            shopDetailGoodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_search_shop_goods_from_shop;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host does not implement IUISearchGoods.
        mIUISearchGoods = (IUISearchGoods) context;
        if (mIUISearchGoods != null && mIUISearchGoods.getShopModel() != null) {
            shopModel = mIUISearchGoods.getShopModel();
        }
        // Stored for views, toasts and adapters, which all need an Activity rather than a bare
        // Context.
        activity = (Activity) context;
    }

    @Override
    public void addEvents() {
        mRefreshRecyclerView.setOnLoadListener(this);
        // Only load-more paging is used here; pull-to-refresh is switched off.
        mRefreshRecyclerView.setEnableRefresh(false);
        mCategoryAndSortView.setOnClickedListener(new CategoryAndSortView.OnClickedListener() {
            @Override
            public void clickCategory(TagShopModel data) {
                // Category and both sort clicks are forwarded to different requestShopGoods
                // overloads, a tag model or a sort string, so the host owns the actual request.
                mIUISearchGoods.requestShopGoods(data);
            }

            @Override
            public void clickSale(String salls) {
                mIUISearchGoods.requestShopGoods(salls);

            }

            @Override
            public void clickPrice(String priceSort) {
                mIUISearchGoods.requestShopGoods(priceSort);
            }

            @Override
            public boolean clickChangeLayout(int shapeType) {
                // The return value tells the bar whether the switch happened; false keeps its
                // current shape, for example when no goods have loaded yet.
                if (ShopGoodsFragment.this.list == null || ShopGoodsFragment.this.list.size() == 0) {
                    //不切换布局
                    return false;
                } else {
                    changeLayout();
                    return true;
                }

            }
        });
    }

    public void stopRefreshLayout() {
        // Null-checked because the host may call this before initView has run; both the refresh
        // and the load indicators are ended.
        if (mRefreshRecyclerView != null) {
            mRefreshRecyclerView.refreshComplete();
            mRefreshRecyclerView.loadComplete();
        }
    }

    @Override
    public void showToast(String msg) {
        MyToast.show(activity, msg);
    }

    /**
     * 显示没有数据的view
     *
     * @param type
     */
    public void showNoData(String type) {
        String tagName = getArguments().getString(TAG_NAME);
        // A search by tag restores the tag name on the bar and always uses the fixed empty type
        // "2". A search by keyword passes the caller's type through.
        if (!TextUtils.isEmpty(tagName)) {//如果标签搜商品显示空view
            if (mCategoryAndSortView != null) {
                mCategoryAndSortView.setTagName(tagName);
            }
            if (shopDetailGoodsAdapter != null) {
                shopDetailGoodsAdapter.setEmpty(2,"2");
            }
        } else {//关键字搜商品显示空view
            if (shopDetailGoodsAdapter != null) {
                shopDetailGoodsAdapter.setEmpty(2, type);
            }
        }
    }

    /**
     * 刷新shopmodel
     *
     * @param searchShopGoodsEntity
     * @param isCluickCategory
     */
    public void upDataCategoryAndShopId(SearchShopGoodsEntity searchShopGoodsEntity, boolean isCluickCategory) {
        // Only the tag list is copied from the search result into the shop model before the bar is
        // refreshed with it.
        shopModel.setTagList(searchShopGoodsEntity.getTagList());
        if (mCategoryAndSortView != null) {
            mCategoryAndSortView.setShopData(shopModel, isCluickCategory);
        }
    }

    /**
     * 显示分类
     */
    public void showCategory() {
        if (mCategoryAndSortView != null) {
            // Each view is switched only when it is GONE, so a view that is INVISIBLE stays as it
            // is.
            if (mCategoryAndSortView.getVisibility() == View.GONE) {
                mCategoryAndSortView.setVisibility(View.VISIBLE);
            }
        }
        if (mRefreshRecyclerView != null) {
            if (mRefreshRecyclerView.getVisibility() == View.GONE) {
                mRefreshRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置商铺中搜索出来的产品
     *
     * @param list
     * @param from
     */
    public void setAdapterData(List<GoodsBasic> list, int from) {
        // The field is replaced as well as the adapter data, so a later layout switch builds its
        // adapter from this list.
        this.list = list;
        if (shopDetailGoodsAdapter != null) {
            shopDetailGoodsAdapter.setData(list, from);
        }
    }

    /**
     * 是否加载更多
     *
     * @return
     */
    @Override
    public boolean onLoadMore() {
        // On the last page, any pending refresh flag is ended and cleared, a "load complete" toast
        // is shown, and false stops paging. If a refresh is running, the indicators are stopped
        // and nothing is requested. Otherwise the next page is requested; for example, page 3 asks
        // for 4 and returns true.
        if (mIUISearchGoods.getLastPageShop()) {
            if (mIUISearchGoods.getRefreshShop()) {
                stopRefreshLayout();
                mIUISearchGoods.upDataRefreshShop(false);
            }
            showToast(getContext().getString(R.string.load_complete));
            return false;
        } else if (mIUISearchGoods.getRefreshShop()) {
            stopRefreshLayout();
            return false;
        }
        int pageNumShop = mIUISearchGoods.getPageNumShop();
        mIUISearchGoods.requestShopGoods(pageNumShop + 1);
        return true;
    }

    public void upDataCategory() {
        if (mCategoryAndSortView != null) {
            // Resets the bar's category label to the "all categories" text.
            mCategoryAndSortView.setCategoryName("全部分类");
        }
    }
}
