/*
 * Shows the price tab: goods are requested with order "1" for ascending or "2" for descending
 * price, descending by default, into a pull-to-refresh list whose list and grid adapters hold the
 * same rows. mCurrentOrder holds the tab's order: addEvents may adopt it from the parent's
 * parameters, onSortClick changes it, the parent reads it through getCurrentOrder when this tab is
 * selected, and it is written into mGoodsListRequestParam before each sort or filter reload.
 * Parameters start from the clone() of the parent's object taken in initView.
 */
package com.calrezo.eabuyer.goods.view.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshListView;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goods.GoodsListRequestParam;
import com.calrezo.eabuyer.goods.adapter.GoodGoodsGridAdapter;
import com.calrezo.eabuyer.goods.adapter.GoodGoodsListAdapter;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterSelfGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterShopGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GroupGoodsViewModel;
import com.calrezo.eabuyer.goods.presenter.GoodOfPriceGoodsListPresenter;

import java.util.List;

@RequiresPresenter(GoodOfPriceGoodsListPresenter.class)
public class GoodGoodsPriceFragment extends BaseGoodsFragment<GoodOfPriceGoodsListPresenter> implements GoodGoodsFragment.OnSortClickListener, GoodGoodsFragment.OnDisplayClickListener {
    private RefreshListView mRefreshListView;
    private ListView mListView;
    private GoodGoodsListAdapter mGoodGoodsListAdapter;
    private GoodGoodsGridAdapter mGoodGoodsGridAdapter;
    /**
     * Order codes placed in the request for this tab; the combined tab uses "0".
     */
    public static final String ORDER_BY_PRICE_ASC = "1";
    public static final String ORDER_BY_PRICE_DESC = "2";
    /**
     * setCurrentOrder changes this without touching the request, which picks it up only at the
     * next addEvents, onSortClick or filter reload.
     */
    public String mCurrentOrder = ORDER_BY_PRICE_DESC;
    private GoodsListRequestParam mGoodsListRequestParam = new GoodsListRequestParam();
    private int mDisplayType = GoodGoodsFragment.OnDisplayClickListener.LIST_ITEM;

    public String getCurrentOrder() {
        return mCurrentOrder;
    }

    public void setCurrentOrder(String currentOrder) {
        this.mCurrentOrder = currentOrder;
    }

    @Override
    protected int getViewId() {
        return R.layout.good_goods_price_result;
    }

    @Override
    public void initView(View view) {
        getToolbar().setVisibility(View.GONE);
        mRefreshListView = (RefreshListView) view.findViewById(R.id.refresh_list_view);
        mListView = mRefreshListView.getContentView();
        mListView.setDividerHeight(0);
        mGoodGoodsListAdapter = new GoodGoodsListAdapter(getActivity());
        mListView.setAdapter(mGoodGoodsListAdapter);
        mGoodGoodsGridAdapter = new GoodGoodsGridAdapter(getActivity());

        // Requires this fragment to be a child of GoodGoodsFragment, or the cast fails; a null
        // result keeps the empty default object.
        GoodsListRequestParam goodsListRequestParam = ((GoodGoodsFragment) getParentFragment()).getGoodsListRequestParam();
        if(goodsListRequestParam != null) {
            mGoodsListRequestParam = (GoodsListRequestParam) goodsListRequestParam.clone();
        }
    }

    @Override
    public void addEvents() {
        mRefreshListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFirstPageGoodsList();
            }
        });
        mRefreshListView.setOnLoadListener(new OnLoadListener() {
            @Override
            public boolean onLoadMore() {
                boolean isLastPage = getNextPageGoodsList();
                if (isLastPage) {
                    MyToast.show(getActivity(), "已经最后一页");
                }
                return !isLastPage;
            }
        });

        mGoodsListRequestParam.setGoodstype("1");

        // Adopts an incoming price order: a parsed target_param with order "1" makes mCurrentOrder
        // "1" and tags tab view 2 with 0, matching GoodGoodsFragment.ASC, while "2" tags it with
        // 1, matching DESC. Any other value, including "0" or empty, leaves the default "2".
        String order = mGoodsListRequestParam.getOrder();
        if (!TextUtils.isEmpty(order)) {
            if(order.equals(ORDER_BY_PRICE_ASC)) {
                View view = ((GoodGoodsFragment) getParentFragment()).getSlidingTabLayout().getTabViews().get(2);
                view.setTag(0);
                mCurrentOrder = order;
            } else if(order.equals(ORDER_BY_PRICE_DESC)) {
                View view = ((GoodGoodsFragment) getParentFragment()).getSlidingTabLayout().getTabViews().get(2);
                view.setTag(1);
                mCurrentOrder = order;
            }
        }
        // Written back unconditionally so the first request never carries a non-price order such
        // as "0" from the combined tab.
        mGoodsListRequestParam.setOrder(mCurrentOrder);

        getPresenter().getGoodsList(mGoodsListRequestParam);
    }

    @Override
    public void renderGoodsListView(GoodsListViewModel goodsListViewModel) {
        if (goodsListViewModel != null) {
            List<GroupGoodsViewModel> list = goodsListViewModel.getList();
            if (list != null) {
                mGoodGoodsListAdapter.append(list);
                mGoodGoodsGridAdapter.append(list);
            }
        }
    }

    @Override
    public boolean getNextPageGoodsList() {
        return getPresenter().getNextPageGoodsList(mGoodsListRequestParam);
    }

    @Override
    public void getFirstPageGoodsList() {
        // Unlike the combined tab, order is not reset here; the value set by addEvents or
        // onSortClick is kept for pull refreshes.
        getPresenter().getFirstPageGoodsList(mGoodsListRequestParam);
    }

    @Override
    public void appendData(List<GroupGoodsViewModel> list) {
        if (list != null) {
            mGoodGoodsListAdapter.append(list);
            mGoodGoodsGridAdapter.append(list);
        }
    }

    @Override
    public void replaceData(List<GroupGoodsViewModel> list) {
        // The same clear-and-refill of both adapters as in the combined tab; a null list changes
        // nothing.
        super.replaceData(list);
        if (list != null) {
            if(!mGoodGoodsListAdapter.isEmpty()) {
                mGoodGoodsListAdapter.clear();
            }
            if(!mGoodGoodsGridAdapter.isEmpty()) {
                mGoodGoodsGridAdapter.clear();
            }
            mGoodGoodsListAdapter.append(list);
            mGoodGoodsGridAdapter.append(list);
        }
    }

    @Override
    public void onSortClick(View v, int type) {
        // Types other than ASC and DESC, such as NONE, keep the current order but still start a
        // refresh. The order is written into the request before beginRefresh so the reload uses
        // it.
        if (type == GoodGoodsFragment.ASC) {
            mCurrentOrder = ORDER_BY_PRICE_ASC;
        } else if (type == GoodGoodsFragment.DESC) {
            mCurrentOrder = ORDER_BY_PRICE_DESC;
        }
        mGoodsListRequestParam.setOrder(mCurrentOrder);
        mRefreshListView.beginRefresh(true);
    }

    @Override
    public void onDisplayClick() {
        // The grid adapter is notified after being attached; switching back to the list only
        // reattaches it.
        if (mDisplayType == GoodGoodsFragment.OnDisplayClickListener.LIST_ITEM) {
            mDisplayType = GoodGoodsFragment.OnDisplayClickListener.GRID_ITEM;
            mListView.setAdapter(mGoodGoodsGridAdapter);
            mGoodGoodsGridAdapter.notifyDataSetChanged();
        } else if (mDisplayType == GoodGoodsFragment.OnDisplayClickListener.GRID_ITEM) {
            mDisplayType = GoodGoodsFragment.OnDisplayClickListener.LIST_ITEM;
            mListView.setAdapter(mGoodGoodsListAdapter);
        }
    }

    @Override
    public void refreshDataByFilter(FilterSelfGoodsListViewModel result) {

    }

    @Override
    public void refreshDataByFilter(FilterShopGoodsListViewModel result) {
        // Filter fields are copied and rows cleared at once, but the first-page reload runs 2000
        // ms later on the list view's message queue. The order is read inside that task, so a sort
        // click during those two seconds decides the order of the filtered request.
        mGoodsListRequestParam.setFiltershipping(result.getFilterDeliver());
        mGoodsListRequestParam.setFilterlowprice(result.getFilterlowprice());
        mGoodsListRequestParam.setFiltertop(result.getFiltertop());
        mGoodsListRequestParam.setDeliveryamt(result.getDeliveryamt());
        if(!mGoodGoodsListAdapter.isEmpty()) {
            mGoodGoodsListAdapter.clear();
        }
        if(!mGoodGoodsGridAdapter.isEmpty()) {
            mGoodGoodsGridAdapter.clear();
        }

        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGoodsListRequestParam.setOrder(mCurrentOrder);
                getFirstPageGoodsList();
            }
        }, 2000);
    }

    @Override
    public void onRefreshComplete() {
        // Ends both the load-more and the refresh indicator, whichever was active.
        mRefreshListView.loadComplete();
        mRefreshListView.refreshComplete();
    }

}
