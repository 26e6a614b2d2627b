/*
 * Shows a pull-to-refresh list of goods that the user can sort by tab, narrow with a popup filter,
 * and switch between a single-column list and a two-column grid. initView wires up the binding's
 * views and hands refresh and load-more callbacks to the presenter, which answers through
 * setGoodsListData and requestComplete. Both adapters are built over mShopListData and are placed
 * one at a time inside a single HeaderAndFooterWrapper, so data changes and layout swaps go
 * through that wrapper. Sort and filter choices are written into the presenter before refreshData
 * starts a new refresh, and error states replace the rows with an empty-page footer.
 */
package com.calrezo.eabuyer.goods.view.ui.fragment;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvirel.baseframework.common.Platform;
import com.cyvirel.baseframework.common.adapter.HeaderAndFooterWrapper;
import com.cyvirel.baseframework.common.adapter.WrapperGridLayoutManager;
import com.cyvirel.baseframework.common.adapter.WrapperLinearLayoutManager;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.databinding.FragmentSelfGoodsListBinding;
import com.calrezo.eabuyer.goods.GoodsListRequestParam;
import com.calrezo.eabuyer.goods.adapter.SelfGoodsGridAdapter2;
import com.calrezo.eabuyer.goods.adapter.SelfGoodsListAdapter2;
import com.calrezo.eabuyer.goods.model.entity.GroupGoodsEntity;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterSelfGoodsListViewModel;
import com.calrezo.eabuyer.goods.presenter.SelfGoodsListPresenter;
import com.calrezo.eabuyer.goods.view.interfaces.ClassifyGoodsListView;
import com.calrezo.eabuyer.goods.view.interfaces.FilterAndLayoutClickListener;
import com.calrezo.eabuyer.main.view.widge.SelectFilterView;
import com.calrezo.eabuyer.search.view.ui.widget.PopupWindowUtil;
import com.calrezo.eacommonframework.common.base.BuyerCommonFragment;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(SelfGoodsListPresenter.class)
public class SelfGoodsListFragment extends BuyerCommonFragment<SelfGoodsListPresenter> implements ClassifyGoodsListView ,FilterAndLayoutClickListener{
    private RecyclerView mRecyclerView;
    private View mVLine;
    private SelectFilterView mFilterTabLayout;
    private ImageView mDisplay;
    /**
     * Sort code handed to the presenter; it stays empty until a tab is clicked, after which it
     * holds one of "0" to "4".
     */
    private String mSortField = "";
    private TextView mTvFilter;

    /**
     * Kept between popups so the filter popup reopens with the last applied choices; it stays null
     * until the first filter click.
     */
    private FilterSelfGoodsListViewModel currentFilterViewModel;

    private RefreshRecyclerView mRefreshRecyclerView;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private SelfGoodsListAdapter2 mGoodsListAdapter;
    private SelfGoodsGridAdapter2 mGoodsGridAdapter;
    private WrapperLinearLayoutManager mLinearLayoutManager;
    private WrapperGridLayoutManager mGridLayoutManager;
    /**
     * Backing list handed to both adapters; setGoodsListData clears and appends to it in place
     * instead of reassigning the field.
     */
    private List<GroupGoodsEntity> mShopListData = new ArrayList<>();
    /**
     * Empty-page view currently used as the footer; it stays null until the first error page is
     * built.
     */
    private View mEmptyView;

    @Override
    public int getViewId() {
        return R.layout.fragment_self_goods_list;
    }

    @Override
    public void initView(ViewDataBinding binding) {
        FragmentSelfGoodsListBinding selfGoodsListBinding = (FragmentSelfGoodsListBinding) binding;
        // Registers this fragment as the binding's event handler, which the layout can use to
        // reach onClickFilter and onClickChangeLayout.
        selfGoodsListBinding.setEventHandler(this);
        mDisplay = selfGoodsListBinding.display;
        mTvFilter = selfGoodsListBinding.filter;
        mVLine = selfGoodsListBinding.tabTopLine;
        mFilterTabLayout = selfGoodsListBinding.slidingTabLayout;
        // TAB_TWO: sales order tab, TAB_THREE: price order tab
        mFilterTabLayout.setTabText(SelectFilterView.TAB_TWO,"销量",true,false);
        mFilterTabLayout.setTabText(SelectFilterView.TAB_THREE,"价格",true,true);
        mRefreshRecyclerView = selfGoodsListBinding.refreshRecyclerView;
        // The presenter receives pull-to-refresh and load-more callbacks and later reports back
        // through setGoodsListData and requestComplete.
        mRefreshRecyclerView.setOnRefreshListener(getPresenter());
        mRefreshRecyclerView.setOnLoadListener(getPresenter());
        mRecyclerView = mRefreshRecyclerView.getContentView();
        initAdapter();
    }

    private void initAdapter() {
        mLinearLayoutManager = new WrapperLinearLayoutManager(getActivity().getApplicationContext());
        // The second argument is the span count, so the grid shows two goods per row.
        mGridLayoutManager = new WrapperGridLayoutManager(getActivity().getApplicationContext(), 2);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mGoodsGridAdapter = new SelfGoodsGridAdapter2(getActivity(),R.layout.self_goods_grid_item2,mShopListData);
        mGoodsListAdapter = new SelfGoodsListAdapter2(getActivity(),R.layout.self_goods_list_item,mShopListData);
        // The wrapper starts around the list adapter; onClickChangeLayout later swaps its inner
        // adapter instead of creating a new wrapper.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mGoodsListAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
    }

    @Override
    public void addEvents() {
        mFilterTabLayout.setOnTabClickListener(new SelectFilterView.OnTabClickedListener(){
            @Override
            public void onTabClicked(int type, String value) {
                switch(type){
                    case SelectFilterView.TAB_THREE:
                        // Maps the tab and its value to a sort code: the price tab gives "1" for
                        // value "1" and "2" otherwise, the sales tab gives "3" for "1" and "4"
                        // otherwise, and any other tab gives "0". For example, the sales tab with
                        // value "0" sends "4".
                        mSortField = TextUtils.equals(value,"1") ? "1" :"2";
                        break;
                    case SelectFilterView.TAB_TWO:
                        mSortField = TextUtils.equals(value,"1") ? "3" : "4";
                        break;
                    default:
                        mSortField = "0";
                        break;
                }
                // The sort type must reach the presenter before the refresh starts, so that the
                // new request uses it.
                getPresenter().setSortType(mSortField);
                refreshData();
            }
        });
    }

    @Override
    public void requestComplete() {
        // Both states are ended because the finished request may have been started by either a
        // load-more or a pull-to-refresh.
        mRefreshRecyclerView.loadComplete();
        mRefreshRecyclerView.refreshComplete();
    }

    @Override
    public void refreshData() {
        mRefreshRecyclerView.beginRefresh(true);
    }

    @Override
    public void setGoodsListData(List<GroupGoodsEntity> groupGoodsEntityList,boolean isRefresh) {
        // A refresh replaces the rows, and a later page appends to them. For example, 20 rows plus
        // a load-more page of 10 gives 30 rows.
        if(isRefresh){
            mShopListData.clear();
            mShopListData.addAll(groupGoodsEntityList);
        }else{
            mShopListData.addAll(groupGoodsEntityList);
        }
        // The notification goes to the wrapper because the wrapper, not either inner adapter, is
        // the adapter attached to the RecyclerView.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void onClickFilter(View v) {
        // Clears the sort tabs' state while the filter popup is in use.
        mFilterTabLayout.clearTabState();
        if(currentFilterViewModel==null) {
            currentFilterViewModel = new FilterSelfGoodsListViewModel();
        }
        mTvFilter.setTextColor(getResources().getColor(R.color.Buyer_FA5E71));
        // Opens the popup anchored at the line view and seeds it with the current filter model.
        PopupWindowUtil.getCouponGoodsListFilter(getActivity(), mVLine, currentFilterViewModel, new PopupWindowUtil.ClassifyGoodsListFilterCallBack() {
            @Override
            public void onResult(FilterSelfGoodsListViewModel viewModel) {
                currentFilterViewModel = viewModel;
                // Writes the four filter fields into the presenter's request params so that the
                // refresh below carries them; the sort type set earlier is left as it is.
                GoodsListRequestParam reqParams = getPresenter().getRequestParam();
                reqParams.setFilterlowprice(viewModel.getFilterlowprice());
                reqParams.setFiltertop(viewModel.getFiltertop());
                reqParams.setFilterprovince(viewModel.getFilterprovince());
                reqParams.setFiltercity(viewModel.getFiltercity());
                mTvFilter.setText(viewModel.getFilterTitleContent());
                refreshData();
            }

            @Override
            public void onDismiss() {
                // Restores the neutral label colour that replaced the highlight set when the popup
                // opened.
                mTvFilter.setTextColor(getResources().getColor(R.color.Buyer_333333));
            }
        });
    }

    @Override
    public void onClickChangeLayout(View v) {
        // Tag "0" means the list layout is showing, so this branch switches to the two-column
        // grid; the other branch switches back to the list.
        if (((String) mDisplay.getTag()).equals("0")) {
            mDisplay.setTag("1");
            mDisplay.setImageResource(R.drawable.common_icon_list);
            mRecyclerView.setLayoutManager(mGridLayoutManager);
            mHeaderAndFooterWrapper.setInnerAdapter(mGoodsGridAdapter);
        } else {
            mDisplay.setTag("0");
            mDisplay.setImageResource(R.drawable.common_icon_grid);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mHeaderAndFooterWrapper.setInnerAdapter(mGoodsListAdapter);
        }
        // Setting the wrapper again makes the RecyclerView drop the views built for the previous
        // inner adapter and rebind them through the new one.
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
    }


    @Override
    public void showNormalView() {
        super.showNormalView();
        // Removes the empty-page footer and detaches its view so the normal rows show again.
        mHeaderAndFooterWrapper.clearFooterView();
        mRecyclerView.getLayoutManager().removeView(mEmptyView);
    }

    @Override
    public void showErrorPage(EmptyPageType type) {
        addErrorView(type, null);
    }

    @Override
    public void showErrorPage(EmptyPageType type, OnEmptyPageClick onEmptyPageClick) {
        addErrorView(type, onEmptyPageClick);
    }

    private void addErrorView(EmptyPageType type, OnEmptyPageClick onEmptyPageClick) {
        // Clears the data of both adapters so that only the empty-page footer is shown.
        mGoodsGridAdapter.getData().clear();
        mGoodsListAdapter.getData().clear();
        mHeaderAndFooterWrapper.clearFooterView();
        mRecyclerView.getLayoutManager().removeView(mEmptyView);
        // Builds the empty page for the given type, with the RecyclerView as its parent view, and
        // attaches the optional click handler.
        EmptyPageModel mEmptyPageModel = new EmptyPageModel.Builder().
                emptyPageType(type).
                emptyPageClick(onEmptyPageClick)
                .getParentView(mRecyclerView).
                        build(getActivity());
        mEmptyView = mEmptyPageModel.getEmptyPageView();
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Overrides the MATCH_PARENT width with the screen width from Platform, while the height
        // stays MATCH_PARENT.
        layoutParams.width = Platform.getScreenWidth(getActivity());
        mHeaderAndFooterWrapper.clearFooterView();
        mHeaderAndFooterWrapper.addFooterView(mEmptyView);
        mEmptyView.setLayoutParams(layoutParams);
        // Redraws through the wrapper so the cleared rows disappear and the new footer appears.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }
}
