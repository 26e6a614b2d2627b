/*
 * Shows the self-operated goods list sorted by price, switching between ascending "1" and
 * descending "2", inside a parent SelfGoodsFragment. initView clones the parent's request
 * parameters. addEvents then takes any price order found in them, marks the parent's third tab to
 * match, and issues the initial load itself. A sort click from the parent changes the order and
 * starts a refresh. A filter change clears both adapters and reloads the first page after a 2000
 * ms delay. As in the list/grid design, every page is appended to both adapters, and the display
 * toggle only swaps which one the ListView shows.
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
import com.calrezo.eabuyer.goods.presenter.SelfOfPriceGoodsListPresenter;

import java.util.List;

/**
 * 自营商品列表－价格排序
 */

@RequiresPresenter(SelfOfPriceGoodsListPresenter.class)
public class SelfGoodsPriceFragment extends BaseGoodsFragment<SelfOfPriceGoodsListPresenter>
        implements SelfGoodsFragment.OnSortClickListener
        , SelfGoodsFragment.OnDisplayClickListener {
    public static final String ORDER_BY_PRICE_ASC = "1";//该字段代表价格的升序排列
    public static final String ORDER_BY_PRICE_DESC = "2";//该字段代表价格的降序排列

    /**
     * Stays descending unless the cloned parameters carry "1" or "2" when addEvents runs.
     */
    public String mCurrentOrder = ORDER_BY_PRICE_DESC;//当前排序的类型
    private RefreshListView mRefreshListView;
    private ListView mListView;
    private SelfGoodsListAdapter mSelfGoodsListAdapter;//列表适配器
    private SelfGoodsGridAdapter mSelfGoodsGridAdapter;//九宫格适配器
    private GoodsListRequestParam mGoodsListRequestParam = new GoodsListRequestParam();
    private int mDisplayType = 0;//展示的类型 0：列表  1：九宫格

    public String getCurrentOrder() {
        return mCurrentOrder;
    }

    /**
     * Changing this field does not touch the request parameters until addEvents, a sort click or
     * the delayed filter reload copies it in.
     */
    public void setCurrentOrder(String currentOrder) {
        mCurrentOrder = currentOrder;
    }

    @Override
    protected int getViewId() {
        return R.layout.self_goods_price_result;
    }

    @Override
    public void initView(View view) {
        this.getToolbar().setVisibility(View.GONE);
        this.mRefreshListView = (RefreshListView) view.findViewById(R.id.refresh_list_view);

        this.mListView = this.mRefreshListView.getContentView();
        mListView.setDividerHeight(0);

        this.mSelfGoodsListAdapter = new SelfGoodsListAdapter(getActivity());
        this.mListView.setAdapter(this.mSelfGoodsListAdapter);
        this.mSelfGoodsGridAdapter = new SelfGoodsGridAdapter(getActivity());
        // The cast requires a SelfGoodsFragment parent. Later writes go to the clone rather than
        // to the parent's object.
        GoodsListRequestParam goodsListRequestParam = ((SelfGoodsFragment) getParentFragment()).getGoodsListRequestParam();
        if (goodsListRequestParam != null) {
            mGoodsListRequestParam = (GoodsListRequestParam) goodsListRequestParam.clone();
        }
    }

    @Override
    public void addEvents() {
        this.mRefreshListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFirstPageGoodsList();
            }
        });

        this.mRefreshListView.setOnLoadListener(new OnLoadListener() {
            @Override
            public boolean onLoadMore() {
                boolean noMoreData = getNextPageGoodsList();
                if (noMoreData) {
                    MyToast.show(getActivity(), "已经最后一页");
                }
                return !noMoreData;
            }
        });
        this.mGoodsListRequestParam.setGoodstype("2");
        // Example: a parent order of "1" sets mCurrentOrder to "1" and tags the tab 0. A value of
        // "2" tags it 1, which matches the 0 = ascending and 1 = descending mapping in
        // onSortClick. Any other value, such as "0", keeps the default "2".
        String order = this.mGoodsListRequestParam.getOrder();
        if (!TextUtils.isEmpty(order)) {
            if (order.equals(ORDER_BY_PRICE_ASC)) {
                // This assumes the parent's tab layout has at least three tab views, with index 2
                // being the price tab.
                this.mCurrentOrder = order;
                ((SelfGoodsFragment) getParentFragment()).getSlidingTabLayout().getTabViews().get(2).setTag(0);
            } else if (order.equals(ORDER_BY_PRICE_DESC)) {
                this.mCurrentOrder = order;
                ((SelfGoodsFragment) getParentFragment()).getSlidingTabLayout().getTabViews().get(2).setTag(1);
            }
        }
        // The resolved price order is written back so that the first request never uses a
        // non-price order.
        this.mGoodsListRequestParam.setOrder(this.mCurrentOrder);
        // Unlike paging and refresh, the first load starts here, so addEvents must run after
        // initView has set up the adapters and parameters.
        this.getPresenter().getGoodsList(mGoodsListRequestParam);
    }

    @Override
    public void renderGoodsListView(GoodsListViewModel goodsListViewModel) {
        if (goodsListViewModel != null) {
            List<GroupGoodsViewModel> list = goodsListViewModel.getList();
            if (list != null) {
                this.mSelfGoodsListAdapter.append(list);
                this.mSelfGoodsGridAdapter.append(list);
            }
        }
    }

    @Override
    public boolean getNextPageGoodsList() {
        // The order is not reset here, so paging continues with whatever addEvents, onSortClick or
        // the filter reload last set.
        return this.getPresenter().getNextPageGoodsList(mGoodsListRequestParam);
    }


    @Override
    public void getFirstPageGoodsList() {
        this.getPresenter().getFirstPageGoodsList(mGoodsListRequestParam);
    }

    @Override
    public void appendData(List<GroupGoodsViewModel> list) {
        if (list != null) {
            this.mSelfGoodsListAdapter.append(list);
            this.mSelfGoodsGridAdapter.append(list);
        }
    }

    @Override
    public void replaceData(List<GroupGoodsViewModel> list) {
        super.replaceData(list);
        if (list != null) {
            if (!this.mSelfGoodsListAdapter.isEmpty()) {
                this.mSelfGoodsListAdapter.clear();
            }
            if (!this.mSelfGoodsGridAdapter.isEmpty()) {
                this.mSelfGoodsGridAdapter.clear();
            }
            this.mSelfGoodsListAdapter.append(list);
            this.mSelfGoodsGridAdapter.append(list);
        }
    }

    @Override
    public void onSortClick(View text, int selectState) {
        //0：升序；1：降序
        if (selectState == 0) {
            // A selectState other than 0 or 1 keeps the previous order but still triggers the
            // refresh below.
            this.mCurrentOrder = ORDER_BY_PRICE_ASC;
        } else if (selectState == 1) {
            this.mCurrentOrder = ORDER_BY_PRICE_DESC;
        }
        this.mGoodsListRequestParam.setOrder(this.mCurrentOrder);
        // The reload runs through the refresh view instead of calling the presenter directly.
        this.mRefreshListView.beginRefresh(true);
    }

    @Override
    public void onDisplayClick() {
        if (this.mDisplayType == 0) {
            this.mDisplayType = 1;
            this.mListView.setAdapter(this.mSelfGoodsGridAdapter);
            this.mSelfGoodsGridAdapter.notifyDataSetChanged();
        } else if (this.mDisplayType == 1) {
            this.mDisplayType = 0;
            this.mListView.setAdapter(this.mSelfGoodsListAdapter);
        }
    }

    @Override
    public void refreshDataByFilter(FilterSelfGoodsListViewModel viewModel) {
        // Only the filter fields change here; the order is reapplied when the delayed task runs.
        this.mGoodsListRequestParam.setFiltershipping(viewModel.getFiltershipping());
        this.mGoodsListRequestParam.setFilterprovince(viewModel.getFilterprovince());
        this.mGoodsListRequestParam.setFiltercity(viewModel.getFiltercity());
        this.mGoodsListRequestParam.setFilterlowprice(viewModel.getFilterlowprice());
        this.mGoodsListRequestParam.setFiltertop(viewModel.getFiltertop());
        this.mGoodsListRequestParam.setBrandid(viewModel.getBrandid());
        if (!this.mSelfGoodsListAdapter.isEmpty()) {
            this.mSelfGoodsListAdapter.clear();
        }
        if (!this.mSelfGoodsGridAdapter.isEmpty()) {
            this.mSelfGoodsGridAdapter.clear();
        }
        //延迟后按当前价格排序重新加载第一页
        this.mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // mCurrentOrder is read when the task runs, not when it is posted. For example, a
                // filter at 0 s followed by an ascending sort click at 1 s makes the reload at 2 s
                // use "1".
                mGoodsListRequestParam.setOrder(mCurrentOrder);
                getFirstPageGoodsList();
            }
        }, 2000L);
    }

    @Override
    public void refreshDataByFilter(FilterShopGoodsListViewModel viewModel) {

    }

    @Override
    public void onRefreshComplete() {
        // Both states are ended, because the same callback follows a refresh or a load-more.
        this.mRefreshListView.loadComplete();
        this.mRefreshListView.refreshComplete();
    }
}
