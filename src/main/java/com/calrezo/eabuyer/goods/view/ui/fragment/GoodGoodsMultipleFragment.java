/*
 * Shows the combined-order tab: goods are loaded with goodstype "1" and order "0" into a
 * pull-to-refresh list. A list adapter and a grid adapter are kept filled with the same rows so
 * that onDisplayClick can swap them on one ListView without reloading. The request starts from the
 * clone() of the parent's parameters taken in initView, and addEvents fires the first request once
 * the refresh and load-more listeners are attached. The shop filter result updates the request's
 * filter fields and reloads from the first page.
 */
package com.calrezo.eabuyer.goods.view.ui.fragment;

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
import com.calrezo.eabuyer.goods.presenter.GoodOfMultipleGoodsListPresenter;

import java.util.List;

@RequiresPresenter(GoodOfMultipleGoodsListPresenter.class)
public class GoodGoodsMultipleFragment extends BaseGoodsFragment<GoodOfMultipleGoodsListPresenter> implements GoodGoodsFragment.OnDisplayClickListener {

    private RefreshListView mRefreshListView;
    private ListView mListView;
    private GoodGoodsListAdapter mGoodGoodsListAdapter;
    private GoodGoodsGridAdapter mGoodGoodsGridAdapter;
    private GoodsListRequestParam mGoodsListRequestParam = new GoodsListRequestParam();
    /**
     * Starts as LIST_ITEM because initView attaches the list adapter first.
     */
    private int mDisplayType = GoodGoodsFragment.OnDisplayClickListener.LIST_ITEM;

    @Override
    protected int getViewId() {
        return R.layout.good_goods_multiple_result;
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
        // Requires this fragment to be a child of GoodGoodsFragment, or the cast fails. If the
        // parent returns null, the empty object from the field initializer is kept.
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
                // getNextPageGoodsList returns true when there is no further page; the toast then
                // tells the user and the inverted value goes back to the refresh view.
                boolean isLastPage = getNextPageGoodsList();
                if (isLastPage) {
                    MyToast.show(getActivity(), "已经最后一页");
                }
                return !isLastPage;
            }
        });

        // Depends on initView having already cloned the parent's parameters into
        // mGoodsListRequestParam; otherwise the first request would use the empty default object.
        mGoodsListRequestParam.setGoodstype("1");
        mGoodsListRequestParam.setOrder("0");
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
        // Order is forced back to "0" on every first-page load, so this tab never sends another
        // order even if the cloned parameters carried one.
        mGoodsListRequestParam.setOrder("0");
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
        // Both adapters are emptied and refilled so the hidden one matches the shown one; a null
        // list leaves both untouched.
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
    public void onDisplayClick() {
        // Swaps adapters on the same ListView rather than switching views; both already hold the
        // same rows, so after two loaded pages either view shows all rows of both.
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
        // Only the shop filter variant applies; the self variant above is empty. The adapters are
        // cleared before the reload so old rows are not shown next to the filtered first page.
        mGoodsListRequestParam.setFiltershipping(result.getFilterDeliver());
        mGoodsListRequestParam.setFilterlowprice(result.getFilterlowprice());
        mGoodsListRequestParam.setFiltertop(result.getFiltertop());
        mGoodsListRequestParam.setDeliveryamt(result.getDeliveryamt());
        mGoodsListRequestParam.setOrder("0");
        if(!mGoodGoodsListAdapter.isEmpty()) {
            mGoodGoodsListAdapter.clear();
        }
        if(!mGoodGoodsGridAdapter.isEmpty()) {
            mGoodGoodsGridAdapter.clear();
        }
        getFirstPageGoodsList();

    }

    @Override
    public void onRefreshComplete() {
        // Ends both the load-more and the refresh indicator, whichever was active.
        mRefreshListView.loadComplete();
        mRefreshListView.refreshComplete();
    }
}
