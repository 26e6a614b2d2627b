/*
 * Shows the self-operated goods list in the fixed "0" order inside a parent SelfGoodsFragment,
 * with pull-to-refresh and load-more both handled by the presenter. initView copies the parent's
 * request parameters, and addEvents then writes goods type and order onto that copy. If addEvents
 * ran first, the later clone would replace those values. Every page the presenter delivers goes
 * into both a list adapter and a grid adapter, so the parent's display toggle only swaps which
 * adapter the ListView shows. A filter change from the parent rewrites the filter fields, clears
 * both adapters and asks for the first page again.
 */
package com.calrezo.eabuyer.goods.view.ui.fragment;

import android.os.Bundle;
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
import com.calrezo.eabuyer.goods.presenter.SelfOfMultipleGoodsListPresenter;

import java.util.List;

/**
 * 自营商品列表－综合排序
 */
@RequiresPresenter(SelfOfMultipleGoodsListPresenter.class)
public class SelfGoodsMultipleFragment extends BaseGoodsFragment<SelfOfMultipleGoodsListPresenter>
        implements SelfGoodsFragment.OnDisplayClickListener {

    private RefreshListView mRefreshListView;
    private ListView mListView;
    private SelfGoodsListAdapter mSelfGoodsListAdapter;//列表适配器
    private SelfGoodsGridAdapter mSelfGoodsGridAdapter;//九宫格适配器
    /**
     * Used as is when the parent returns no parameters; otherwise initView replaces it with a
     * clone of the parent's object.
     */
    private GoodsListRequestParam mGoodsListRequestParam = new GoodsListRequestParam();
    private int mDisplayType = 0;//展示的类型 0：列表  1：九宫格

    @Override
    protected int getViewId() {
        return R.layout.self_goods_multiple_result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // The cast requires the parent fragment to be a SelfGoodsFragment, and any other parent
        // throws ClassCastException. Cloning means the filter and order writes below go to this
        // fragment's own parameter object and not to the parent's reference.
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
                // A true result from the presenter means there is no next page. In that case the
                // toast is shown and false goes back to the refresh view.
                boolean noMoreData = getNextPageGoodsList();
                if (noMoreData) {
                    MyToast.show(getActivity(), "已经最后一页");
                }
                return !noMoreData;
            }
        });
        // Goods type is set only here, and no other method in this class changes it afterwards.
        this.mGoodsListRequestParam.setGoodstype("2");
        this.mGoodsListRequestParam.setOrder("0");
    }

    @Override
    public void renderGoodsListView(GoodsListViewModel goodsListViewModel) {
        if (goodsListViewModel != null) {
            List<GroupGoodsViewModel> list = goodsListViewModel.getList();
            if (list != null) {
                // Both adapters get the same rows so they stay in step whichever one is attached.
                this.mSelfGoodsListAdapter.append(list);
                this.mSelfGoodsGridAdapter.append(list);
            }
        }
    }

    @Override
    public boolean getNextPageGoodsList() {
        //综合排序
        this.mGoodsListRequestParam.setOrder("0");
        return this.getPresenter().getNextPageGoodsList(mGoodsListRequestParam);
    }

    @Override
    public void getFirstPageGoodsList() {
        //综合排序
        this.mGoodsListRequestParam.setOrder("0");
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
            // Both adapters are cleared only for a non-null list, so a null page leaves the old
            // rows on screen.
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
    public void onDisplayClick() {
        // This toggles between list (0) and grid (1), and any other value leaves the view
        // unchanged. The grid adapter is notified because rows may have been appended to it while
        // the list adapter was attached.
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
        // Six filter fields are copied from the view model, which must not be null. The order is
        // reset to "0" in the same step.
        this.mGoodsListRequestParam.setFiltershipping(viewModel.getFiltershipping());
        this.mGoodsListRequestParam.setFilterprovince(viewModel.getFilterprovince());
        this.mGoodsListRequestParam.setFiltercity(viewModel.getFiltercity());
        this.mGoodsListRequestParam.setFilterlowprice(viewModel.getFilterlowprice());
        this.mGoodsListRequestParam.setFiltertop(viewModel.getFiltertop());
        this.mGoodsListRequestParam.setBrandid(viewModel.getBrandid());
        this.mGoodsListRequestParam.setOrder("0");
        if (!this.mSelfGoodsListAdapter.isEmpty()) {
            this.mSelfGoodsListAdapter.clear();
        }
        if (!this.mSelfGoodsGridAdapter.isEmpty()) {
            this.mSelfGoodsGridAdapter.clear();
        }
        // Both adapters are emptied before the first page is requested, so the new results do not
        // mix with rows from the old filter.
        this.getFirstPageGoodsList();

    }

    /**
     * Shop filters do not apply to this list and are ignored.
     */
    @Override
    public void refreshDataByFilter(FilterShopGoodsListViewModel viewModel) {

    }

    @Override
    public void onRefreshComplete() {
        // Both the load-more and refresh states are ended, because one callback serves whichever
        // of the two was running.
        this.mRefreshListView.loadComplete();
        this.mRefreshListView.refreshComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
