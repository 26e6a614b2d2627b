/*
 * Shows a shop's goods in a pull-to-refresh list that can switch between a one-column list and a
 * two-column grid, with sort tabs and a filter popup. initView wires the binding, tabs and
 * presenter listeners, then initAdapter builds both layout managers and adapters over
 * mShopListData and starts in list mode. Tab clicks and filter results write into the presenter
 * (sort type or request parameters) and then call refreshData, and results come back through the
 * view methods. Empty and error pages are added as a full-width footer of the header/footer
 * wrapper instead of replacing the list.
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
import com.calrezo.eabuyer.databinding.FragmentSmallShopListBinding;
import com.calrezo.eabuyer.goods.GoodsListRequestParam;
import com.calrezo.eabuyer.goods.adapter.SmallShopGridAdapter2;
import com.calrezo.eabuyer.goods.adapter.SmallShopListAdapter2;
import com.calrezo.eabuyer.goods.model.entity.GroupGoodsEntity;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterShopGoodsListViewModel;
import com.calrezo.eabuyer.goods.presenter.SmallShopListPresenter;
import com.calrezo.eabuyer.goods.view.interfaces.ClassifyGoodsListView;
import com.calrezo.eabuyer.goods.view.interfaces.FilterAndLayoutClickListener;
import com.calrezo.eabuyer.goods.view.widget.SpacingDecoration;
import com.calrezo.eabuyer.main.view.widge.SelectFilterView;
import com.calrezo.eabuyer.search.view.ui.widget.PopupWindowUtil;
import com.calrezo.eacommonframework.common.base.BuyerCommonFragment;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(SmallShopListPresenter.class)
public class SmallShopListFragment extends BuyerCommonFragment<SmallShopListPresenter> implements ClassifyGoodsListView, FilterAndLayoutClickListener{

    private RefreshRecyclerView mRefreshRecyclerView;

    private WrapperLinearLayoutManager mLinearLayoutManager;

    private WrapperGridLayoutManager mGridLayoutManager;

    private SmallShopListAdapter2 mGoodsListAdapter;

    private SmallShopGridAdapter2 mGoodsGridAdapter;

    private FilterShopGoodsListViewModel mFilterShopGoodsListViewModel;

    /**
     * Backing list handed to both adapters when they are built; cleared on refresh and appended to
     * otherwise.
     */
    private List<GroupGoodsEntity> mShopListData = new ArrayList<>();

    private ImageView mDisplay;

    private TextView mTvFilter;

    private View mVLine;

    private RecyclerView mRecyclerView;

    /**
     * Sort code sent to the presenter; empty until the first tab click, then one of "0" to "4".
     */
    private String mSortField = "";

    /**
     * Wraps whichever inner adapter is active so a footer (the empty page) can be appended; it
     * stays the RecyclerView's adapter in both layouts.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;

    private FragmentSmallShopListBinding mSelfGoodsListBinding;

    /**
     * Current empty or error page view, kept so the next error or normal page can remove it first.
     */
    private View mEmptyView;

    private SelectFilterView mFilterTabLayout;

    /**
     * Spacing used only in grid mode; it is added and removed together with the grid layout
     * manager.
     */
    private SpacingDecoration mSpacingDecoration;

    @Override
    public int getViewId() {
        return R.layout.fragment_small_shop_list;
    }


    @Override
    public void initView(ViewDataBinding dataBinding) {
        mSelfGoodsListBinding = (FragmentSmallShopListBinding) dataBinding;
        mSelfGoodsListBinding.setEventHandler(this);
        mDisplay = mSelfGoodsListBinding.display;
        mTvFilter = mSelfGoodsListBinding.filter;
        mVLine = mSelfGoodsListBinding.tabTopLine;
        mFilterTabLayout = mSelfGoodsListBinding.slidingTabLayout;
        // Tab two is labelled sales and tab three price; addEvents maps clicks on these tabs to
        // sort codes.
        mFilterTabLayout.setTabText(SelectFilterView.TAB_TWO, "销量",true,false);
        mFilterTabLayout.setTabText(SelectFilterView.TAB_THREE, "价格",true,true);
        mRefreshRecyclerView = mSelfGoodsListBinding.refreshRecyclerView;
        // The presenter is the listener for both pull-to-refresh and load-more callbacks.
        mRefreshRecyclerView.setOnRefreshListener(getPresenter());
        mRefreshRecyclerView.setOnLoadListener(getPresenter());
        mRecyclerView = mRefreshRecyclerView.getContentView();
        // Needs mRecyclerView, so it must run after the content view is fetched above.
        initAdapter();
    }

    private void initAdapter() {
        // Both managers are built once and swapped by onClickChangeLayout; the grid uses 2 spans.
        mLinearLayoutManager = new WrapperLinearLayoutManager(getActivity().getApplicationContext());
        mGridLayoutManager = new WrapperGridLayoutManager(getActivity().getApplicationContext(), 2);
        // An 11 dp margin converted to pixels, used for both spacing arguments.
        int pxMargin = Platform.dip2px(containerActivity, 11.0F);
        mSpacingDecoration = new SpacingDecoration(pxMargin, pxMargin, true);
        // Starts in list mode, matching the list adapter placed in the wrapper below.
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mGoodsGridAdapter=new SmallShopGridAdapter2(getActivity(), R.layout.good_goods_grid_item2,mShopListData);
        mGoodsListAdapter = new SmallShopListAdapter2(getActivity(), R.layout.good_goods_list_item2, mShopListData);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mGoodsListAdapter);
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
    }

    @Override
    public void addEvents() {
        mFilterTabLayout.setOnTabClickListener(new SelectFilterView.OnTabClickedListener() {
            @Override
            public void onTabClicked(int filterType, String ascOrDesc) {
                // Sales gives "3" when ascOrDesc is "1" and "4" otherwise, price gives "1" or "2",
                // any other tab gives "0". For example, price with "1" sends "1" to the presenter
                // before reloading.
                switch (filterType) {
                    case SelectFilterView.TAB_TWO:
                        mSortField = TextUtils.equals(ascOrDesc, "1") ? "3" : "4";
                        break;
                    case SelectFilterView.TAB_THREE:
                        mSortField = TextUtils.equals(ascOrDesc, "1") ? "1" : "2";
                        break;
                    default:
                        mSortField = "0";
                        break;
                }
                // The sort type is set before refreshData so the new request uses it.
                getPresenter().setSortType(mSortField);
                refreshData();
            }
        });
    }

    @Override
    public void requestComplete() {
        // Ends both the load-more and the refresh indicators, so one call works whichever request
        // was running.
        mRefreshRecyclerView.loadComplete();
        mRefreshRecyclerView.refreshComplete();
    }

    @Override
    public void refreshData() {
        mRefreshRecyclerView.beginRefresh(true);
    }

    @Override
    public void setGoodsListData(List<GroupGoodsEntity> groupGoodsEntityList, boolean isRefresh) {
        // A refresh replaces the contents; otherwise the page is appended, so 10 new items on top
        // of 20 give 30.
        if (isRefresh) {
            mShopListData.clear();
            mShopListData.addAll(groupGoodsEntityList);
        } else {
            mShopListData.addAll(groupGoodsEntityList);
        }
        // The wrapper is notified, not the inner adapter, since the wrapper is what the
        // RecyclerView holds.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void onClickFilter(View view) {
        mFilterTabLayout.clearTabState();
        mFilterTabLayout.clearTabState();
        // Created lazily so the first popup starts from default filters; later popups get the
        // model saved by onResult and show the previous choices.
        if (mFilterShopGoodsListViewModel == null) {
            mFilterShopGoodsListViewModel = new FilterShopGoodsListViewModel();
        }
        // Highlights the filter label while the popup is open; onDismiss restores the normal
        // color.
        mTvFilter.setTextColor(getResources().getColor(R.color.Buyer_FA5E71));
        PopupWindowUtil.getSmallShopFilterPopupWindow(getActivity(), mVLine, mFilterShopGoodsListViewModel, new PopupWindowUtil.NearbyShopFilterCallBack() {
            @Override
            public void onResult(FilterShopGoodsListViewModel filterGoodsListViewModel) {
                //保存本次操作，以便保持状态
                mFilterShopGoodsListViewModel = filterGoodsListViewModel;
                //设置筛选条件提示语
                String content = filterGoodsListViewModel.getFilterTitleContent();
                mTvFilter.setText(content);
                //构造请求参数
                GoodsListRequestParam reqParams = getPresenter().getRequestParam();
                // Filter values are copied into the presenter's request parameters before
                // refreshData so the reload carries them.
                reqParams.setFilterlowprice(filterGoodsListViewModel.getFilterlowprice());
                reqParams.setFiltertop(filterGoodsListViewModel.getFiltertop());
                reqParams.setDeliveryamt(filterGoodsListViewModel.getDeliveryamt());
                reqParams.setFiltershipping(filterGoodsListViewModel.getFilterDeliver());
                refreshData();
            }

            @Override
            public void onDismiss() {
                mTvFilter.setTextColor(getResources().getColor(R.color.Buyer_333333));
            }
        });
    }

    @Override
    public void onClickChangeLayout(View view) {
        // Tag "0" means list mode and any other string means grid mode; the tag must be a String
        // or the cast throws.
        if (((String) mDisplay.getTag()).equals("0")) {
            mDisplay.setTag("1");
            mDisplay.setImageResource(R.drawable.common_icon_list);
            // Layout manager, inner adapter and spacing change together, so grid mode has the
            // spacing and list mode does not, and the decoration never stacks.
            mRecyclerView.setLayoutManager(mGridLayoutManager);
            mHeaderAndFooterWrapper.setInnerAdapter(mGoodsGridAdapter);
            mRecyclerView.addItemDecoration(mSpacingDecoration);
        } else {
            mDisplay.setTag("0");
            mDisplay.setImageResource(R.drawable.common_icon_grid);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mHeaderAndFooterWrapper.setInnerAdapter(mGoodsListAdapter);
            mRecyclerView.removeItemDecoration(mSpacingDecoration);
        }
        // Setting the wrapper again makes the RecyclerView rebind with the new inner adapter.
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
    }


    @Override
    public void showNormalView() {
        super.showNormalView();
        // The empty page footer and its view are removed so real items show without the error page
        // below them.
        mHeaderAndFooterWrapper.clearFooterView();
        //清除已添加的EmptyPage布局，为EmptyPage符合GridLayoutManager填满屏幕
        mRecyclerView.getLayoutManager().removeView(mEmptyView);
    }

    @Override
    public void showErrorPage(EmptyPageType emptyPageType) {
        // Both overloads share addErrorView; this one passes no click handler.
        addErrorView(emptyPageType, null);
    }

    @Override
    public void showErrorPage(EmptyPageType emptyPageType, OnEmptyPageClick onEmptyPageClick) {
        addErrorView(emptyPageType, onEmptyPageClick);
    }

    private void addErrorView(EmptyPageType emptyPageType, OnEmptyPageClick onEmptyPageClick) {
        // Existing items are dropped from both adapters so only the empty page shows.
        mGoodsListAdapter.getData().clear();
        mGoodsGridAdapter.getData().clear();
        // The old footer and view go first so repeated errors do not stack several empty pages.
        mHeaderAndFooterWrapper.clearFooterView();
        mRecyclerView.getLayoutManager().removeView(mEmptyView);
        EmptyPageModel mEmptyPageModel = new EmptyPageModel.Builder()
                .emptyPageType(emptyPageType)
                .emptyPageClick(onEmptyPageClick)
                .getParentView(mRecyclerView)
                .build(getActivity());
        mEmptyView = mEmptyPageModel.getEmptyPageView();

        // Width is forced to the screen width so the page spans the whole row even under the
        // two-column grid.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = Platform.getScreenWidth(getActivity());
        mHeaderAndFooterWrapper.addFooterView(mEmptyView);
        mEmptyView.setLayoutParams(layoutParams);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }
}
