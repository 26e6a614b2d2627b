/*
 * Shows a shop's goods in a RecyclerView that can switch between a two-column grid and a
 * one-column list, and reacts to results pushed back by its presenter. The host Activity must
 * implement IUIShopDetail. onAttach caches that host and its shop model, initView builds the grid
 * and caches the presenter, and addEvents registers the presenter as the paging listener. Loaded
 * pages gather in one shared list that each goods adapter is built over, and canChange tells the
 * host whether a layout switch makes sense. A recommended-goods result replaces the goods adapter
 * with ShopDetailExistGoodsAdapter on its own grid.
 */
package com.calrezo.eabuyer.shop.shop_v220.fragment;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.nearby.model.GoodsBasic;
import android.app.Activity;
import com.calrezo.eabuyer.shop.shop_v220.adapter.ShopDetailExistGoodsAdapter;
import com.calrezo.eabuyer.shop.shop_v220.adapter.ShopDetailGoodsAdapter;
import com.calrezo.eabuyer.shop.shop_v220.bean.GoodsBasicSchema;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeAdapterInfo;
import com.calrezo.eabuyer.shop.shop_v220.bean.ShopHomeModel;
import com.calrezo.eabuyer.shop.shop_v220.bean.TagShopModel;
import com.calrezo.eabuyer.shop.shop_v220.interfaces.IUIShopDetail;
import com.calrezo.eabuyer.shop.shop_v220.interfaces.IViewShopDetailExpress;
import com.calrezo.eabuyer.shop.shop_v220.presenter.ShopDetailExpressPresenter;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.view.NetProgressBar;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(ShopDetailExpressPresenter.class)
public class ShopDetailExpressFragment extends BaseCommonFragment<ShopDetailExpressPresenter>
        implements IViewShopDetailExpress {
    /**
     * Host Activity, cast in onAttach and cleared in onDestroyView; load-complete and
     * category/sort visibility callbacks go through it.
     */
    private IUIShopDetail uiShopDetail;
    private RefreshRecyclerView mRefreshRecyclerView;
    private RecyclerView mRecyclerView;
    private Activity activity;
    public NetProgressBar netProgressBar;
    private ShopDetailGoodsAdapter shopDetailGoodsAdapter;
    private ShopDetailExistGoodsAdapter shopDetailExistGoodsAdapter;
    /**
     * Cached from getPresenter() in initView. While it is still null, startLoadData reports
     * completion with flag 2 to the host instead of requesting goods.
     */
    private ShopDetailExpressPresenter shopDetailExpressPresenter;
    private ShopHomeModel shopModel;
    /**
     * Read by the host through getCanChange. It starts true and turns false after a failed load or
     * an empty first page.
     */
    private boolean canChange = true;
    /**
     * Every ShopDetailGoodsAdapter is built over this reference. Appends therefore go through it,
     * and a fresh first page replaces the reference before setData hands it on.
     */
    private List<GoodsBasic> list = new ArrayList<>();
    private FragmentManager mChildFragmentManager;
    @Override
    public void initView(View view) {
        getToolbar().setVisibility(View.GONE);
        netProgressBar = new NetProgressBar(activity);
        mChildFragmentManager = getChildFragmentManager();
        mRefreshRecyclerView = (RefreshRecyclerView) view.findViewById(R.id.rv_express);
        mRecyclerView = mRefreshRecyclerView.getContentView();
        // Two columns by default. The span lookup makes an ITEM_EMPTY row fill both columns, so a
        // lone empty row at position 0 gets span 2 and each goods cell gets span 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        // false builds the grid form of the adapter; changeLayout passes true when it switches to
        // the linear list.
        shopDetailGoodsAdapter = new ShopDetailGoodsAdapter(activity, list, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the field rather than a captured local, so it asks whichever goods adapter
                // is current.
                return shopDetailGoodsAdapter.getItemViewType(position) == ShopDetailGoodsAdapter.ITEM_EMPTY ? 2 : 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(shopDetailGoodsAdapter);
        // addEvents passes this field as the load listener, so initView has to run before it.
        shopDetailExpressPresenter = getPresenter();
    }

    public void startLoadData() {
        if(shopDetailExpressPresenter != null) {
            shopDetailExpressPresenter.requestShopGoods();
        } else {
            uiShopDetail.onLoadComplete(2);
        }
    }

    /**
     * Checks the current layout manager to decide the direction, and does nothing while no goods
     * are loaded. Each switch builds a new adapter over the same list and attaches it.
     */
    public void changeLayout() {
        if (list == null || list.size() == 0) return;
        if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            shopDetailGoodsAdapter = new ShopDetailGoodsAdapter(activity, list, true);
            mRecyclerView.setAdapter(shopDetailGoodsAdapter);
            shopDetailGoodsAdapter.notifyDataSetChanged();
        } else {
            // A new GridLayoutManager needs its own span lookup, or the empty row would take only
            // one column.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return shopDetailGoodsAdapter.getItemViewType(position) == ShopDetailGoodsAdapter.ITEM_EMPTY ? 2 : 1;
                }
            });
            mRecyclerView.setLayoutManager(gridLayoutManager);
            shopDetailGoodsAdapter = new ShopDetailGoodsAdapter(activity, list, false);
            mRecyclerView.setAdapter(shopDetailGoodsAdapter);
            shopDetailGoodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_shop_detail_express;
    }

    /**
     * Casting the context throws ClassCastException if the host does not implement IUIShopDetail.
     * The shop model is copied only when non-null, so an earlier value is kept otherwise.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        uiShopDetail = (IUIShopDetail) context;
        if (uiShopDetail != null && uiShopDetail.getShopModel() != null) {
            shopModel = uiShopDetail.getShopModel();
        }
        activity = (Activity) context;
    }

    @Override
    public void addEvents() {
        // Paging reaches the presenter through this listener; pull-to-refresh is off, so only
        // load-more can trigger a request here.
        mRefreshRecyclerView.setOnLoadListener(shopDetailExpressPresenter);
        mRefreshRecyclerView.setEnableRefresh(false);
    }

    @Override
    public void onLoadedGoodsListFail(String msg) {
        // Empties the adapter and blocks layout switching; the toast is skipped for a null or
        // empty message.
        canChange = false;
        shopDetailGoodsAdapter.setData(new ArrayList<GoodsBasic>(), 3);
        if (!TextUtils.isEmpty(msg))
            MyToast.show(activity, msg);
    }

    @Override
    public void onLoadedGoodsListFail(@StringRes  int msg) {
        // Unlike the String overload, this one notifies the host and stops the indicators, but
        // leaves the adapter's data unchanged.
        canChange = false;
        onLoadCompleteExpress(2);
        stopRefreshLayout();
        MyToast.show(activity, msg);
    }

    @Override
    public void onLoadedGoodsListSuccess(List<GoodsBasic> goodsList, boolean isAppend, int netWorkCount) {
        // An empty first page turns switching off; an empty appended page keeps it on while the
        // list already holds goods.
        if ((goodsList != null && goodsList.size() > 0) || (isAppend && list.size() > 0)) {
            canChange = true;
        } else {
            canChange = false;
        }
        onLoadCompleteExpress(2);
        stopRefreshLayout();
        // An appended page is added to the shared list in place, so notifying the existing adapter
        // is enough.
        if (isAppend) {
            list.addAll(goodsList);
            shopDetailGoodsAdapter.notifyDataSetChanged();
        } else {
            // From here the field refers to the caller's list object, so later appends modify that
            // object.
            list = goodsList;
            if (list.size() == 0) {
                // Hides the host's category and sort controls for an empty first page and shows
                // them otherwise.
                uiShopDetail.setCategoryAndSortViewVisibility(3, View.GONE);
            } else {
                uiShopDetail.setCategoryAndSortViewVisibility(3, View.VISIBLE);
            }
            shopDetailGoodsAdapter.setData(list, 3);
        }
    }

    @Override
    public void onLoadedSellsRecommGoodsListSuccess(List<GoodsBasicSchema> sellsRecommGoodsList, boolean isAppend, int networkCount) {
        onLoadCompleteExpress(2);
        stopRefreshLayout();
        // Recommended goods hide the category and sort controls whatever the list holds.
        uiShopDetail.setCategoryAndSortViewVisibility(3, View.GONE);
        ShopHomeAdapterInfo model = new ShopHomeAdapterInfo();
        model.setSellsRecommGoodsList(sellsRecommGoodsList);
        // Only the first recommended result creates the adapter and swaps the layout manager.
        // Every result sets the adapter's data.
        if (shopDetailExistGoodsAdapter == null) {
            shopDetailExistGoodsAdapter = new ShopDetailExistGoodsAdapter(activity, this, mChildFragmentManager);
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // AD and TEXT rows span both columns, and every other type takes one; a text
                    // header gets 2 and a goods cell 1.
                    return shopDetailExistGoodsAdapter.getItemViewType(position) != ShopDetailExistGoodsAdapter.ITEM_AD && shopDetailExistGoodsAdapter.getItemViewType(position) != ShopDetailExistGoodsAdapter.ITEM_TEXT ? 1 : 2;
                }
            });
            mRecyclerView.setLayoutManager(gridLayoutManager);
            mRecyclerView.setAdapter(shopDetailExistGoodsAdapter);
        }
        shopDetailExistGoodsAdapter.setData(model);
    }

    @Override
    public void stopRefreshLayout() {
        // Guarded because onDestroyView sets the field to null.
        if(mRefreshRecyclerView != null) {
            mRefreshRecyclerView.refreshComplete();
            mRefreshRecyclerView.loadComplete();
        }
    }

    @Override
    public void showToast(String msg) {
        MyToast.show(activity, msg);
    }

    @Override
    public void showNetProgressBar(boolean isShow) {
        // netProgressBar is created in initView, so this must not run before it.
        if (isShow)
            netProgressBar.show();
        else
            netProgressBar.dismiss();
    }

    @Override
    public ShopHomeModel getShopModel() {
        return shopModel;
    }

    @Override
    public void onLoadCompleteExpress(int flag) {
        // Forwards the flag unchanged to the host.
        uiShopDetail.onLoadComplete(flag);
    }

    @Override
    public void showNoData(String flag) {
        // Passes the flag text to the goods adapter's empty state along with 2.
        shopDetailGoodsAdapter.setEmpty(2, flag);
    }

    public void upDateGoodsTag(ShopHomeModel shopHomeModel) {
        // Keeps the new model here and hands it to the presenter for later requests.
        shopModel = shopHomeModel;
        getPresenter().upDateShopModel(shopModel);
    }

    public boolean getCanChange() {
        return canChange;
    }

    /**
     * A tag model takes precedence. orderParam is used only when the model is null and the text is
     * non-empty; if both are missing, nothing is requested.
     */
    public void requestTagIdGoodsList(TagShopModel model, String orderParam) {
        if (model != null) {
            getPresenter().requestTagIdGoodsFirsTime(model);
        } else if (!TextUtils.isEmpty(orderParam)) {
            getPresenter().requestOrderParamGoodsFirsTime(orderParam);
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the Activity, host and view references after the view is torn down. The
        // presenter, adapters, list and progress bar stay referenced.
        super.onDestroyView();
        if(activity != null){
            activity = null;
        }
        if(uiShopDetail != null) {
            uiShopDetail = null;
        }
        if(mRefreshRecyclerView != null) {
            mRefreshRecyclerView = null;
        }
        if(mRecyclerView != null) {
            mRecyclerView = null;
        }
    }
}
