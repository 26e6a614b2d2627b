/*
 * Loads a shop's goods through the presenter and shows them in a pageable RecyclerView whose
 * layout the user can toggle. The presenter calls back into the success and failure methods here.
 * Those methods update the shared goods list and its adapter, stop the loading indicators and
 * report completion to the host activity through IUIShopDetail. The host drives reloads through
 * requestData and requestTagIdGoodsList, and reads getCanChange before toggling. onAttach must run
 * before initView, which needs the activity for the progress bar and adapters, and initView must
 * run before addEvents, which uses the presenter it caches.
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
import com.calrezo.eabuyer.shop.shop_v220.interfaces.IViewShopDetailLivingQuarter;
import com.calrezo.eabuyer.shop.shop_v220.presenter.ShopDetailLivingQuarterPresenter;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.view.NetProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a shop's goods in one RecyclerView that can flip between a two-column grid and a
 * one-column list. The host activity must implement IUIShopDetail, because onAttach casts it and
 * throws ClassCastException otherwise.
 */
@RequiresPresenter(ShopDetailLivingQuarterPresenter.class)
public class ShopDetailLivingQuarterFragment extends BaseCommonFragment<ShopDetailLivingQuarterPresenter> implements IViewShopDetailLivingQuarter {

    /**
     * Shared with the goods adapter. The first page replaces this reference with the presenter's
     * list, and later pages are added to it. changeLayout builds each new adapter from it.
     */
    private List<GoodsBasic> list = new ArrayList<>();
    private ShopDetailGoodsAdapter shopDetailGoodsAdapter;//商品布局
    private ShopDetailExistGoodsAdapter shopDetailExistGoodsAdapter; //现货商品布局
    private Activity activity;
    /**
     * Cached in initView; if addEvents ran before initView, the refresh view would get a null load
     * listener.
     */
    private ShopDetailLivingQuarterPresenter shopDetailLivingQuarterPresenter;
    private RefreshRecyclerView mRefreshRecyclerView;
    private RecyclerView mRecyclerView;
    private ShopHomeModel shopModel;
    public NetProgressBar netProgressBar;
    private int mClickFlag;
    private FragmentManager mChildFragmentManager;

    private IUIShopDetail uiShopDetail;
    /**
     * Read by the host through getCanChange; set on every load result, and both failure callbacks
     * set it to false.
     */
    private boolean canChange = true;    // 该页面是否可以切换列表模式


    public void initView(View loadView) {
        getToolbar().setVisibility(View.GONE);
        netProgressBar = new NetProgressBar(activity);
        mRefreshRecyclerView = (RefreshRecyclerView) loadView.findViewById(R.id.rv_living_quarter);
        mRecyclerView = mRefreshRecyclerView.getContentView();
        mChildFragmentManager = getChildFragmentManager();
        // Two columns, with the span lookup deciding per row. For example, an ITEM_EMPTY
        // placeholder takes both spans and fills the row, while each goods item takes one span, so
        // goods sit two per row.
        final GridLayoutManager manager = new GridLayoutManager(activity, 2);
        shopDetailGoodsAdapter = new ShopDetailGoodsAdapter(activity, list, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //类型为1111的item占满一行，其余占1/2的宽度
                return (shopDetailGoodsAdapter.getItemViewType(position) == ShopDetailGoodsAdapter.ITEM_EMPTY) ? 2 : 1;
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(shopDetailGoodsAdapter);
        // The presenter comes from the base fragment and is kept here for startLoadData and
        // addEvents.
        shopDetailLivingQuarterPresenter = getPresenter();
    }

    /**
     * Without a presenter this reports completion straight away with FLAG_SELF, whereas the load
     * callbacks report FLAG_HOME.
     */
    public void startLoadData() {
        if (shopDetailLivingQuarterPresenter != null) {
            shopDetailLivingQuarterPresenter.requestShopGoods();
        } else {
            uiShopDetail.onLoadComplete(IUIShopDetail.FLAG_SELF);
        }
    }

    /**
     * 列表布局切换
     */
    public void changeLayout() {
        // With a null or empty list nothing happens, so the current layout and adapter stay as
        // they are.
        if (list != null && list.size() != 0) {
            if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                // The third constructor argument is true for the one-column mode and false for the
                // grid, so each switch builds a fresh adapter over the same list.
                shopDetailGoodsAdapter = new ShopDetailGoodsAdapter(activity, list, true);
                mRecyclerView.setAdapter(shopDetailGoodsAdapter);
                shopDetailGoodsAdapter.notifyDataSetChanged();
            } else {
                final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
                // The lookup reads the shopDetailGoodsAdapter field when it is called, not a
                // captured value. It therefore queries the adapter assigned just below, not the
                // list-mode one being replaced.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        //类型为1111的item占满一行，其余占1/2的宽度
                        return (shopDetailGoodsAdapter.getItemViewType(position) == ShopDetailGoodsAdapter.ITEM_EMPTY) ? 2 : 1;
                    }
                });
                mRecyclerView.setLayoutManager(gridLayoutManager);
                shopDetailGoodsAdapter = new ShopDetailGoodsAdapter(activity, list, false);
                mRecyclerView.setAdapter(shopDetailGoodsAdapter);
                shopDetailGoodsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_shop_detail_living_quarter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails fast if the host does not implement IUIShopDetail.
        uiShopDetail = (IUIShopDetail) context;
        // The model is copied only when the host already has one; otherwise shopModel stays null
        // until requestData supplies it.
        if (uiShopDetail != null && uiShopDetail.getShopModel() != null) {
            shopModel = uiShopDetail.getShopModel();
        }
        activity = (Activity) context;

    }

    @Override
    public void addEvents() {
        // The presenter handles load-more paging; pull-to-refresh is turned off, so new first
        // pages come only from the request methods.
        mRefreshRecyclerView.setOnLoadListener(shopDetailLivingQuarterPresenter);
        mRefreshRecyclerView.setEnableRefresh(false);
    }

    @Override
    public void onLoadedGoodsListFail(String msg) {
        canChange = false;
        onLoadCompleteLivingQuarter(IUIShopDetail.FLAG_HOME);
        stopRefreshLayout();
        // Clearing the adapter removes goods already shown. The resource-id overload below leaves
        // them in place.
        shopDetailGoodsAdapter.setData(new ArrayList<GoodsBasic>());
        // The toast is skipped for an empty message or once onDestroyView has cleared the
        // activity.
        if (!TextUtils.isEmpty(msg) && activity != null) {
            MyToast.show(activity, msg);
        }
    }

    @Override
    public void onLoadedGoodsListFail(@StringRes int msg) {
        canChange = false;
        onLoadCompleteLivingQuarter(IUIShopDetail.FLAG_HOME);
        stopRefreshLayout();
        MyToast.show(activity, msg);
    }

    @Override
    public void onLoadedGoodsListSuccess(List<GoodsBasic> goodsList, boolean isAppend, int netWorkCount) {
        // An empty first page turns switching off; an empty appended page keeps it on while the
        // list already holds goods.
        canChange = (goodsList != null && goodsList.size() > 0) || (isAppend && list.size() > 0);
        stopRefreshLayout();
        onLoadCompleteLivingQuarter(IUIShopDetail.FLAG_HOME);
        if (isAppend) {
            // Appending mutates the same list the adapter already holds, e.g. a first page of 10
            // plus a page of 5 leaves 15 items.
            list.addAll(goodsList);
            shopDetailGoodsAdapter.setData(list);
        } else {
            // The list now holds the presenter's own list object, so later appends add to that
            // object.
            list = goodsList;
            // The host hides its category and sort controls when the first page is empty and shows
            // them otherwise.
            if (list.size() == 0) {
                uiShopDetail.setCategoryAndSortViewVisibility(IUIShopDetail.FLAG_SELF, View.GONE);
            } else {
                uiShopDetail.setCategoryAndSortViewVisibility(IUIShopDetail.FLAG_SELF, View.VISIBLE);
            }
            shopDetailGoodsAdapter.setData(list);
        }
    }

    @Override
    public void onLoadedSellsRecommGoodsListSuccess(List<GoodsBasicSchema> goodsList, boolean isAppend, int netWorkCount) {
        stopRefreshLayout();
        onLoadCompleteLivingQuarter(IUIShopDetail.FLAG_HOME);
        // The controls are hidden on every existing-goods result, whether or not it holds any
        // goods.
        uiShopDetail.setCategoryAndSortViewVisibility(IUIShopDetail.FLAG_SELF, View.GONE);
        ShopHomeAdapterInfo model = new ShopHomeAdapterInfo();
        model.setSellsRecommGoodsList(goodsList);
        // Only the first call swaps in the existing-goods adapter and grid. Every call passes it the
        // data.
        if (shopDetailExistGoodsAdapter == null) {
            shopDetailExistGoodsAdapter = new ShopDetailExistGoodsAdapter(activity, this, mChildFragmentManager);
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Ad and text rows span both columns; every other row takes one.
                    return (shopDetailExistGoodsAdapter.getItemViewType(position) == ShopDetailExistGoodsAdapter.ITEM_AD ||
                            shopDetailExistGoodsAdapter.getItemViewType(position) == ShopDetailExistGoodsAdapter.ITEM_TEXT) ? 2 : 1;
                }
            });
            mRecyclerView.setLayoutManager(gridLayoutManager);
            mRecyclerView.setAdapter(shopDetailExistGoodsAdapter);
        }
        // The same adapter is kept and only its data is replaced, so later pages do not re-create
        // the grid.
        shopDetailExistGoodsAdapter.setData(model);
    }

    @Override
    public void stopRefreshLayout() {
        // After onDestroyView the refresh view is null, and this becomes a no-op.
        if (mRefreshRecyclerView != null) {
            mRefreshRecyclerView.refreshComplete();
            // Both the refresh and load-more indicators are ended, since one method serves either
            // kind of request.
            mRefreshRecyclerView.loadComplete();
        }
    }


    @Override
    public void showToast(String msg) {
        MyToast.show(activity, msg);
    }

    @Override
    public void showNetProgressBar(boolean isShow) {
        // Uses the progress bar created in initView.
        if (isShow) {
            netProgressBar.show();
        } else {
            netProgressBar.dismiss();
        }
    }

    @Override
    public ShopHomeModel getShopModel() {
        return shopModel;
    }

    @Override
    public void onLoadCompleteLivingQuarter(int flag) {
        // After onDestroyView the host reference is null, and completion is not reported.
        if (uiShopDetail != null) {
            uiShopDetail.onLoadComplete(flag);
        }
    }

    @Override
    public void showNoData(String flag) {
        shopDetailGoodsAdapter.setEmpty(1, flag);
    }

    @Override
    public void updataFlag(int clickFlag) {
        this.mClickFlag = clickFlag;
    }
    /**
     * 请求数据
     */
    public void requestData(ShopHomeModel shopHomeModel) {
        // The model is stored even without a presenter. With a presenter, it is handed over before
        // the request so the request uses the new shop.
        shopModel = shopHomeModel;
        if (getPresenter() != null) {
            getPresenter().upDateShopModel(shopModel);
            getPresenter().requestShopGoods();
        }
    }

    public boolean getCanChange() {
        return canChange;
    }

    /**
     * A tag model takes precedence over the order parameter. If the model is null and the order
     * parameter is empty, nothing is requested.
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
        super.onDestroyView();
        // Clearing these references makes the null checks in stopRefreshLayout,
        // onLoadCompleteLivingQuarter and the string failure toast skip their work for callbacks
        // that arrive after the view is gone.
        if (activity != null) {
            activity = null;
        }
        if (uiShopDetail != null) {
            uiShopDetail = null;
        }
        if (mRefreshRecyclerView != null) {
            mRefreshRecyclerView = null;
        }
        if (mRecyclerView != null) {
            mRecyclerView = null;
        }
    }

}
