/*
 * Shows the date-sorted tab of a goods list hosted inside SelfGoodsFragment. initView clones the
 * parent's request parameters into a private copy, and addEvents uses the views and copy it sets
 * up. addEvents then wires pull-to-refresh and load-more, settles the sort order, and asks the
 * presenter for the first page. Every result that arrives is appended to both a list adapter and a
 * grid adapter, so the two stay in step and switching the display mode needs no new request. Sort
 * clicks and filter changes rewrite the private copy and reload from the first page.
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
import com.calrezo.eabuyer.goods.adapter.SelfGoodsGridAdapter;
import com.calrezo.eabuyer.goods.adapter.SelfGoodsListAdapter;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterSelfGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterShopGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GroupGoodsViewModel;
import com.calrezo.eabuyer.goods.presenter.SelfOfDateGoodsListPresenter;
import com.calrezo.eabuyer.goods.view.ui.fragment.SelfGoodsFragment.OnDisplayClickListener;

import java.util.List;

/**
 * Every data request below goes through getPresenter(), whose type is the presenter named in this
 * annotation.
 */
@RequiresPresenter(SelfOfDateGoodsListPresenter.class)
public class SelfGoodsDateFragment extends BaseGoodsFragment<SelfOfDateGoodsListPresenter>
        implements SelfGoodsFragment.OnSortClickListener,SelfGoodsFragment.OnDisplayClickListener {
    private RefreshListView mRefreshListView;
    private ListView mListView;
    private SelfGoodsListAdapter mSelfGoodsListAdapter;
    private SelfGoodsGridAdapter mSelfGoodsGridAdapter;
    public static final String ORDER_BY_DATE_ASC = "3"; // 按时间排序  升序
    public static final String ORDER_BY_DATE_DESC = "4"; // 按时间排序  降序 默认
    /**
     * Starts as the descending code "4". It is public and read by the parent through
     * getCurrentOrder when the date tab is selected, so the parent's own parameters follow this
     * tab's order.
     */
    public String mCurrentOrder = ORDER_BY_DATE_DESC;
    /**
     * This is a private copy, so the setters in this class change only this tab's request. It
     * stays an empty default object when the parent has no parameters.
     */
    private GoodsListRequestParam mGoodsListRequestParam = new GoodsListRequestParam();
    /**
     * Holds the current display mode and begins in list mode; onDisplayClick flips it between
     * LIST_ITEM and GRID_ITEM.
     */
    private int mDisplayType = SelfGoodsFragment.OnDisplayClickListener.LIST_ITEM;
    public String getCurrentOrder() {
        return mCurrentOrder;
    }

    public void setCurrentOrder(String currentOrder) {
        mCurrentOrder = currentOrder;
    }

    @Override
    protected int getViewId() {
        return R.layout.self_goods_date_result;
    }
    @Override
    public void initView(View mContentView) {
        getToolbar().setVisibility(View.GONE);
        mRefreshListView = (RefreshListView) mContentView.findViewById(R.id.refresh_list_view);
        mListView = mRefreshListView.getContentView();
        mListView.setDividerHeight(0);
        // Only the list adapter is attached at first. The grid adapter is created now but is
        // swapped onto the same ListView only by onDisplayClick.
        mSelfGoodsListAdapter = new SelfGoodsListAdapter(getActivity());
        mListView.setAdapter(mSelfGoodsListAdapter);
        mSelfGoodsGridAdapter = new SelfGoodsGridAdapter(getActivity());
        // The parent must be a SelfGoodsFragment, or this cast throws a ClassCastException.
        GoodsListRequestParam params = ((SelfGoodsFragment) getParentFragment()).getGoodsListRequestParam();
        if (params != null) {
            // The clone means later calls to setGoodstype, setOrder and the filter setters replace
            // fields on this tab's object, not on the parent's.
            mGoodsListRequestParam = (GoodsListRequestParam) params.clone();
        }
    }

    @Override
    public void addEvents() {
        mRefreshListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
               SelfGoodsDateFragment.this.getFirstPageGoodsList();
            }
        });
        mRefreshListView.setOnLoadListener(new OnLoadListener() {
            @Override
            public boolean onLoadMore() {
                // The presenter returns true when there is no further page. In that case a toast
                // is shown and false is returned to the load listener.
                boolean isLastPage = getNextPageGoodsList();
                if(isLastPage){
                    MyToast.show(getActivity(), "已经最后一页");
                }
                return !isLastPage;
            }
        });
       // Every request from this tab carries the fixed goods type "2".
       mGoodsListRequestParam.setGoodstype("2");
        String order = mGoodsListRequestParam.getOrder();
        // If the copied parameters already hold a date order, this tab adopts it. It also tags the
        // parent's second tab view (index 1) with SelfGoodsFragment.ASC or DESC. For example,
        // order "3" gives tag 0 and mCurrentOrder "3". Any other value, such as the "0" the parent
        // sets for its first tab, leaves mCurrentOrder at "4".
        if (!TextUtils.isEmpty(order)) {
            if (order.equals(ORDER_BY_DATE_ASC)){
                View tabView = ((SelfGoodsFragment) getParentFragment()).getSlidingTabLayout().getTabViews().get(1);
                tabView.setTag(0);
                mCurrentOrder = order;
            } else if(order.equals(ORDER_BY_DATE_DESC)) {
                mCurrentOrder = order;
                View tabView = ((SelfGoodsFragment) getParentFragment()).getSlidingTabLayout().getTabViews().get(1);
                tabView.setTag(1);
            }
        }
        // Whatever order was resolved above is written back before the first request.
        mGoodsListRequestParam.setOrder(mCurrentOrder);
        getPresenter().getGoodsList(mGoodsListRequestParam);
    }

    @Override
    public void renderGoodsListView(GoodsListViewModel listViewModel) {
        // A null model or a null list is ignored, so the adapters keep their current items.
        if (listViewModel != null) {
            List<GroupGoodsViewModel> goodsViewModels = listViewModel.getList();
            if (goodsViewModels != null) {
                mSelfGoodsListAdapter.append(goodsViewModels);
                mSelfGoodsGridAdapter.append(goodsViewModels);
            }
        }
    }

    @Override
    public boolean getNextPageGoodsList() {
        // Paging runs against this tab's copy, so the current order and filters also apply to
        // later pages.
        return getPresenter().getNextPageGoodsList(mGoodsListRequestParam);
    }

    @Override
    public void getFirstPageGoodsList() {
        getPresenter().getFirstPageGoodsList(mGoodsListRequestParam);
    }

    @Override
    public void appendData(List<GroupGoodsViewModel> goodsViewModelList) {
        if(goodsViewModelList != null) {
            mSelfGoodsListAdapter.append(goodsViewModelList);
            mSelfGoodsGridAdapter.append(goodsViewModelList);
        }
    }

    @Override
    public void replaceData(List<GroupGoodsViewModel> goodsViewModelList) {
        // The base class handles the call first. The adapters are cleared and refilled only for a
        // non-null list, so a null list leaves the items on screen.
        super.replaceData(goodsViewModelList);
        if(goodsViewModelList != null) {
            if(!mSelfGoodsListAdapter.isEmpty()){
                mSelfGoodsListAdapter.clear();
            }
            if(!mSelfGoodsGridAdapter.isEmpty()){
                mSelfGoodsGridAdapter.clear();
            }
            mSelfGoodsListAdapter.append(goodsViewModelList);
            mSelfGoodsGridAdapter.append(goodsViewModelList);
        }
    }

    /**
     * 点击时间tab排序时要重新设置order
     */
    @Override
    public void onSortClick(View v, int type) {
        // Any other type, such as SelfGoodsFragment.NONE, keeps the previous order, but the
        // refresh below still runs.
        if (type == SelfGoodsFragment.ASC) {
            mCurrentOrder = SelfGoodsDateFragment.ORDER_BY_DATE_ASC;
        } else if (type == SelfGoodsFragment.DESC) {
            mCurrentOrder = SelfGoodsDateFragment.ORDER_BY_DATE_DESC;
        }
        mGoodsListRequestParam.setOrder(mCurrentOrder);
        // The new order is set on the request before the refresh begins, so any reload that
        // follows uses it.
        mRefreshListView.beginRefresh(true);
    }

    /**
     * 显示方式(list, grid)
     */
    @Override
    public void onDisplayClick() {
        // Both adapters hold the same items, so switching only swaps the adapter on the one
        // ListView. Only the grid branch calls notifyDataSetChanged.
        if(mDisplayType == OnDisplayClickListener.LIST_ITEM) {
            mDisplayType = OnDisplayClickListener.GRID_ITEM;
            mListView.setAdapter(mSelfGoodsGridAdapter);
            mSelfGoodsGridAdapter.notifyDataSetChanged();
        } else if(mDisplayType == OnDisplayClickListener.GRID_ITEM) {
            mDisplayType = OnDisplayClickListener.LIST_ITEM;
            mListView.setAdapter(mSelfGoodsListAdapter);
        }
    }

    @Override
    public void refreshDataByFilter(FilterSelfGoodsListViewModel filterViewModel) {
        // Copies the chosen filter values into this tab's request. Category and subcategory are
        // not touched.
        mGoodsListRequestParam.setFiltershipping(filterViewModel.getFiltershipping());
        mGoodsListRequestParam.setFilterprovince(filterViewModel.getFilterprovince());
        mGoodsListRequestParam.setFiltercity(filterViewModel.getFiltercity());
        mGoodsListRequestParam.setFilterlowprice(filterViewModel.getFilterlowprice());
        mGoodsListRequestParam.setFiltertop(filterViewModel.getFiltertop());
        mGoodsListRequestParam.setBrandid(filterViewModel.getBrandid());
        // 清空数据源
        if(!mSelfGoodsListAdapter.isEmpty()){
            mSelfGoodsListAdapter.clear();
        }
        if(!mSelfGoodsGridAdapter.isEmpty()){
            mSelfGoodsGridAdapter.clear();
        }
        // After 1000 ms the current order is reapplied and the first page is requested with the
        // new filters.
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGoodsListRequestParam.setOrder(mCurrentOrder);
                getFirstPageGoodsList();
            }
        }, 1000);
    }

    @Override
    public void refreshDataByFilter(FilterShopGoodsListViewModel param) {

    }

    @Override
    public void onRefreshComplete() {
        // Stops both the load-more and the pull-to-refresh indicators, whichever one was running.
        mRefreshListView.loadComplete();
        mRefreshListView.refreshComplete();
    }
}
