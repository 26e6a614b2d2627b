/*
 * Shows keyword search results for one goods type in a pull-to-refresh RecyclerView that can
 * switch between a list adapter and a grid adapter. Both adapters always receive the same data, so
 * switching the display needs no new request. addEvents hands the type, order and direction from
 * the arguments to SearchGoodsWithKeyPresenter. Pull-to-refresh and load-more gestures are
 * forwarded to the presenter, which calls back replaceData, appendData and onRefreshComplete. Sort
 * clicks change the direction and start a refresh.
 */
package com.calrezo.eabuyer.goods.view.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goods.GoodsListRequestParam;
import com.calrezo.eabuyer.goods.adapter.SelfGoodsSearchGridAdapter;
import com.calrezo.eabuyer.goods.adapter.SelfGoodsSearchListAdapter;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterSelfGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.SelfSearchGoodsViewModel;
import com.calrezo.eabuyer.goods.presenter.SearchGoodsWithKeyPresenter;
import com.calrezo.eabuyer.goods.view.interfaces.SearchGoodsView;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;

import java.util.List;

@RequiresPresenter(SearchGoodsWithKeyPresenter.class)
public class SelfGoodsMultipleSearchFragment extends BaseCommonFragment<SearchGoodsWithKeyPresenter> implements SelfGoodsFragment.OnDisplayClickListener, SearchGoodsView {

    /**
     * Argument keys written by newInstance and read back in addEvents.
     */
    private static final String TYPE = "type";
    private static final String ORDER = "order";
    private static final String ASC_OR = "asc";
    /**
     * Price direction codes that onSortClick passes to the presenter.
     */
    public static final String ORDER_BY_PRICE_ASC = "0";
    public static final String ORDER_BY_PRICE_DESC = "1";

    private RefreshRecyclerView refreshRecyclerView;
    private RecyclerView mListView;
    private SelfGoodsSearchListAdapter mSelfGoodsListAdapter;
    private SelfGoodsSearchGridAdapter mSelfGoodsGridAdapter;
    private GoodsListRequestParam mGoodsListRequestParam = new GoodsListRequestParam();
    /**
     * 1 means the grid adapter is shown, matching initView, and 0 means the list adapter is shown.
     */
    private int mDisplayType = 1;
    public String mCurrentOrder = "1";

    public static SelfGoodsMultipleSearchFragment newInstance(String type, String order, String ascOrDesc) {
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        bundle.putString(ORDER, order);
        bundle.putString(ASC_OR, ascOrDesc);
        SelfGoodsMultipleSearchFragment fragment = new SelfGoodsMultipleSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.self_goods_multiple_search_result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View view) {
        getToolbar().setVisibility(View.GONE);
        refreshRecyclerView = (RefreshRecyclerView) view.findViewById(R.id.refresh_list_view);
        mListView = refreshRecyclerView.getContentView();
        // getLayoutManager returns a new LinearLayoutManager on every call, for both display
        // modes.
        mListView.setLayoutManager(getLayoutManager());
        mSelfGoodsListAdapter = new SelfGoodsSearchListAdapter(getActivity());
        mSelfGoodsGridAdapter = new SelfGoodsSearchGridAdapter(getActivity());
        mListView.setAdapter(mSelfGoodsGridAdapter);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }


    @Override
    public void addEvents() {

        refreshRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().refresh();

            }
        });
        refreshRecyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public boolean onLoadMore() {
                // loadMore runs first, so canLoadMore reflects the last result received. When the
                // last page has been reached, a toast is shown and false is returned to the view.
                getPresenter().loadMore();
                boolean canLoadMore = getPresenter().canLoadMore();
                if (!canLoadMore) {
                    MyToast.show(getActivity(), "已经最后一页");

                }
                return canLoadMore;
            }
        });
        Bundle bundle = getArguments();
        String type = bundle.getString(TYPE);
        String order = bundle.getString(ORDER);
        String asc = bundle.getString(ASC_OR);
        // This builds the presenter's params; it does not request anything itself.
        getPresenter().getGoodsListWithType(type, order, asc);

    }

    @Override
    public void renderGoodsListView(List<SelfSearchGoodsViewModel> list) {
        // Both adapters are appended so that either display shows the same items.
        if (list != null && list.size() > 0) {
            mSelfGoodsListAdapter.append(list);
            mSelfGoodsGridAdapter.append(list);
        }
    }

    @Override
    public boolean getNextPageGoodsList() {
        return false;
    }


    @Override
    public void getFirstPageGoodsList() {

    }

    @Override
    public void appendData(List<SelfSearchGoodsViewModel> list) {
        if (list != null) {
            mSelfGoodsListAdapter.append(list);
            mSelfGoodsGridAdapter.append(list);
        }
    }

    @Override
    public void replaceData(List<SelfSearchGoodsViewModel> list) {
        if (list != null) {
            // Both adapters are cleared before the append so that they stay identical.
            if (!mSelfGoodsListAdapter.isEmpty()) {
                mSelfGoodsListAdapter.clear();
            }

            if (!mSelfGoodsGridAdapter.isEmpty()) {
                mSelfGoodsGridAdapter.clear();
            }
            mSelfGoodsListAdapter.append(list);
            mSelfGoodsGridAdapter.append(list);

        }

    }


    @Override
    public void onDisplayClick() {
        // Toggles between grid (1) and list (0) mode. The layout manager is replaced after either
        // switch.
        if (mDisplayType == 0) {
            mDisplayType = 1;
            mListView.setAdapter(mSelfGoodsGridAdapter);
            mSelfGoodsGridAdapter.notifyDataSetChanged();
        } else if (mDisplayType == 1) {
            mDisplayType = 0;
            mListView.setAdapter(mSelfGoodsListAdapter);
        }
        mListView.setLayoutManager(getLayoutManager());
    }

    @Override
    public void refreshDataByFilter(FilterSelfGoodsListViewModel filterSelfGoodsListViewModel) {
        // The filter and an order of "0" go into mGoodsListRequestParam, not the presenter's
        // params, and both adapters are emptied.
        mGoodsListRequestParam.setFiltershipping(filterSelfGoodsListViewModel.getFiltershipping());
        mGoodsListRequestParam.setFilterprovince(filterSelfGoodsListViewModel.getFilterprovince());
        mGoodsListRequestParam.setFiltercity(filterSelfGoodsListViewModel.getFiltercity());
        mGoodsListRequestParam.setFilterlowprice(filterSelfGoodsListViewModel.getFilterlowprice());
        mGoodsListRequestParam.setFiltertop(filterSelfGoodsListViewModel.getFiltertop());
        mGoodsListRequestParam.setBrandid(filterSelfGoodsListViewModel.getBrandid());

        mGoodsListRequestParam.setOrder("0");
        if (!mSelfGoodsListAdapter.isEmpty()) {
            mSelfGoodsListAdapter.clear();
        }

        if (!mSelfGoodsGridAdapter.isEmpty()) {
            mSelfGoodsGridAdapter.clear();
        }
        getFirstPageGoodsList();

    }

    @Override
    public void onRefreshComplete() {
        // Both indicators are stopped, because the presenter calls this method after refresh
        // results, load-more results and errors alike.
        refreshRecyclerView.loadComplete();
        refreshRecyclerView.refreshComplete();
    }


    @Override
    public void refresh() {
        refreshRecyclerView.beginRefresh(true);
    }

    /** This list has no prompt header. */
    @Override
    public void showRecommendPrompt(String content) {
    }

    @Override
    public void clearRecommendHeader() {
    }

    @Override
    public void showDialog(String msg) {

    }

    @Override
    public void showToast(String msg) {

        // The application context is used for the toast.
        MyToast.show(getActivity().getApplicationContext(), msg);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void onSortClick(View v, int type) {
        // Type 0 selects ascending price and type 1 descending price; any other value keeps the
        // current order. The presenter then recomputes the order, and beginRefresh starts the
        // reload.
        if (type == 0) {
            mCurrentOrder = ORDER_BY_PRICE_ASC;
        } else if (type == 1) {
            mCurrentOrder = ORDER_BY_PRICE_DESC;
        }
        getPresenter().getGoodsListWithOrder(mCurrentOrder);
        refreshRecyclerView.beginRefresh(true);
    }
}
