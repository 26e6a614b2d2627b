/*
 * Lists all goods for a search and lets the user sort by sales or price and switch between grid
 * and list layouts. Data, filter and layout state live here, and TabAllGoodsPresenter does the
 * fetching, acting as the binding's event handler and as the refresh and load-more listener. A
 * sort tap or keyword change writes into the presenter's search params and then starts a refresh,
 * and the presenter answers through TabAllGoodsView. Both item adapters are given the same
 * mShopListData list, and a HeaderAndFooterWrapper around whichever adapter is active carries the
 * recommendation header and the empty or error footer.
 */
package com.calrezo.eabuyer.search.view.ui.fragments;

import android.databinding.DataBindingUtil;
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
import com.calrezo.eabuyer.databinding.FragmentTabAllGoodsBinding;
import com.calrezo.eabuyer.databinding.ItemSearchEmptyPromptBinding;
import com.calrezo.eabuyer.goods.adapter.SelfGoodsSearchGridAdapter;
import com.calrezo.eabuyer.goods.adapter.SelfGoodsSearchListAdapter;
import com.calrezo.eabuyer.goods.model.viewmodel.SelfSearchGoodsViewModel;
import com.calrezo.eabuyer.main.view.widge.SelectFilterView;
import com.calrezo.eabuyer.search.presenter.TabAllGoodsPresenter;
import com.calrezo.eacommonframework.common.base.BuyerCommonFragment;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部商品
 */
@RequiresPresenter(TabAllGoodsPresenter.class)
public class TabAllGoodsFragment extends BuyerCommonFragment<TabAllGoodsPresenter> implements TabAllGoodsView {

    private FragmentTabAllGoodsBinding mFragmentTabAllGoodsBinding;
    private SelectFilterView mFilterTabLayout;
    private RefreshRecyclerView mRefreshRecyclerView;
    private RecyclerView mRecyclerView;
    private WrapperLinearLayoutManager mLinearLayoutManager;
    private WrapperGridLayoutManager mGridLayoutManager;
    private SelfGoodsSearchListAdapter mSelfGoodsListAdapter;
    private SelfGoodsSearchGridAdapter mSelfGoodsGridAdapter;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;

    /**
     * Order code sent with the search. It starts empty and is set by addEvents from the tapped
     * tab.
     */
    private String mSortField = "";
    private View mRecommendHeader;

    /**
     * The list given to both adapters in initAdapter; setGoodsListData edits it in place and then
     * notifies only the wrapper.
     */
    private List<SelfSearchGoodsViewModel> mShopListData = new ArrayList<>();
    private View mEmptyView;
    private ImageView mDisplay;

    @Override
    public int getViewId() {
        return R.layout.fragment_tab_all_goods;
    }

    @Override
    public void initView(ViewDataBinding binding) {
        mFragmentTabAllGoodsBinding = (FragmentTabAllGoodsBinding) binding;
        // The presenter becomes the binding's event handler, so clicks bound in the layout go to
        // it.
        mFragmentTabAllGoodsBinding.setEventHandler(getPresenter());


        mDisplay = mFragmentTabAllGoodsBinding.display;

        mFilterTabLayout =mFragmentTabAllGoodsBinding.slidingTabLayout;
        mFilterTabLayout.setTabText(SelectFilterView.TAB_TWO, "销量", true, false);
        mFilterTabLayout.setTabText(SelectFilterView.TAB_THREE, "价格",  true, true);

        mRefreshRecyclerView = mFragmentTabAllGoodsBinding.refreshRecyclerView;
        // The presenter is both refresh and load-more listener, so pull gestures and beginRefresh
        // calls reach it.
        mRefreshRecyclerView.setOnRefreshListener(getPresenter());
        mRefreshRecyclerView.setOnLoadListener(getPresenter());
        mRecyclerView = mRefreshRecyclerView.getContentView();


        initAdapter();
    }


    private void initAdapter() {
        mLinearLayoutManager = new WrapperLinearLayoutManager(getActivity().getApplicationContext());
        // A grid with span count 1 is the starting layout, and it matches the grid adapter wrapped
        // below.
        mGridLayoutManager = new WrapperGridLayoutManager(getActivity().getApplicationContext(), 1);
        mRecyclerView.setLayoutManager(mGridLayoutManager);

        mSelfGoodsListAdapter = new SelfGoodsSearchListAdapter(getActivity());
        mSelfGoodsListAdapter.setData(mShopListData);

        mSelfGoodsGridAdapter = new SelfGoodsSearchGridAdapter(getActivity());
        mSelfGoodsGridAdapter.setData(mShopListData);

        // The wrapper starts around the grid adapter; changeLayout swaps the inner adapter along
        // with the layout manager.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mSelfGoodsGridAdapter);

        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
    }

    @Override
    public void addEvents() {
        mFilterTabLayout.setOnTabClickListener(new SelectFilterView.OnTabClickedListener() {
            @Override
            public void onTabClicked(int tab, String result) {
                // Example: the sales tab with result "1" gives "5" and any other result gives "6";
                // the price tab gives "1" or "2" the same way; every other tab gives "0".
                switch (tab) {
                    // 销量
                    case SelectFilterView.TAB_TWO:
                        mSortField = TextUtils.equals(result, "1") ? "5" : "6";
                        break;
                    // 价格
                    case SelectFilterView.TAB_THREE:
                        mSortField = TextUtils.equals(result, "1") ? "1" : "2";
                        break;
                    default:
                        mSortField = "0";
                        break;
                }
                // The order is stored on the presenter's params before refreshing, so the new
                // request is sent with it.
                getPresenter().getSearchParams().setOrder(mSortField);
                refreshData();
            }
        });
    }

    /**
     * Keyword and sort live together in the presenter's params, so a new keyword keeps the current
     * order.
     */
    public void keywordSearch(String key) {
        getPresenter().getSearchParams().setKeyword(key);
        refreshData();
    }

    @Override
    public void changeLayout() {
            // 表示以表格显示
        if (((String)mDisplay.getTag()).equals("0")) {
            mDisplay.setTag("1");
            mDisplay.setImageResource(R.drawable.common_icon_list);
            mRecyclerView.setLayoutManager(mGridLayoutManager);
            mHeaderAndFooterWrapper.setInnerAdapter(mSelfGoodsGridAdapter);
        } else {
            // 表示以线性显示
            mDisplay.setTag("0");
            mDisplay.setImageResource(R.drawable.common_icon_grid);
            mRecyclerView.setLayoutManager(mLinearLayoutManager);
            mHeaderAndFooterWrapper.setInnerAdapter(mSelfGoodsListAdapter);
        }

        // The wrapper is set on the RecyclerView again after its inner adapter and layout manager
        // change, so the items are bound anew for the new layout.
        mRecyclerView.setAdapter(mHeaderAndFooterWrapper);
    }

    @Override
    public void setGoodsListData(List<SelfSearchGoodsViewModel> data, boolean isRefresh) {
        // A refresh replaces the shared list, and any other call appends a page to it; both
        // adapters see the change through that one list.
        if (isRefresh) {
            mShopListData.clear();
            mShopListData.addAll(data);
        } else {
            mShopListData.addAll(data);
        }

        // Only the wrapper is notified, since it is the adapter attached to the RecyclerView.
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void refreshData() {
        // Starts the refresh view's refresh; sort and keyword changes reach the presenter through
        // this call.
        mRefreshRecyclerView.beginRefresh(true);
    }

    @Override
    public void requestComplete() {
        // Ends both the load-more and the pull-down states after any request.
        mRefreshRecyclerView.loadComplete();
        mRefreshRecyclerView.refreshComplete();
    }

    @Override
    public void showRecommendPrompt(String promptText) {
        if (!TextUtils.isEmpty(promptText)) {
            // A header is added only while none exists, so repeated prompts keep the first text
            // rather than stacking headers.
            if (mHeaderAndFooterWrapper.getHeadersCount() == 0) {

                ItemSearchEmptyPromptBinding itemSearchEmptyPromptBinding =
                        DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.item_search_empty_prompt, null, false);
                itemSearchEmptyPromptBinding.setPromptText(promptText);

                mRecommendHeader = itemSearchEmptyPromptBinding.getRoot();
                mHeaderAndFooterWrapper.addHeaderView(mRecommendHeader);
            }
        } else {
            clearRecommendHeader();
        }
    }

    public void clearRecommendHeader() {
        // The null check lets this run before initAdapter has built the wrapper.
        if (mHeaderAndFooterWrapper != null && mHeaderAndFooterWrapper.getHeadersCount() > 0) {
            mRecyclerView.removeView(mRecommendHeader);
            mHeaderAndFooterWrapper.clearHeaderView();
        }
    }


    @Override
    public void showNormalView() {
        super.showNormalView();
        // Drops the empty or error footer that addErrorView added.
        mHeaderAndFooterWrapper.clearFooterView();
        mRecyclerView.getLayoutManager().removeView(mEmptyView);
    }

    @Override
    public void showErrorPage(EmptyPageType emptyPageType) {
        addErrorView(emptyPageType, null);
    }


    @Override
    public void showErrorPage(EmptyPageType emptyPageType, OnEmptyPageClick onEmptyPageClick) {
        addErrorView(emptyPageType, onEmptyPageClick);
    }

    private void addErrorView(EmptyPageType emptyPageType, OnEmptyPageClick onEmptyPageClick) {
        // Both adapters are cleared, not just the visible one, so a later layout switch shows no
        // stale items.
        mSelfGoodsGridAdapter.clear();
        mSelfGoodsListAdapter.clear();
        mHeaderAndFooterWrapper.clearFooterView();
        mRecyclerView.getLayoutManager().removeView(mEmptyView);

        EmptyPageModel mEmptyPageModel = new EmptyPageModel.Builder().emptyPageType(emptyPageType)
                .emptyPageClick(onEmptyPageClick)
                .getParentView(mRecyclerView)
                .build(getActivity());
        mEmptyView = mEmptyPageModel.getEmptyPageView();
        // The empty-result case gets a search icon and a no-matching-goods message in place of the
        // page type's defaults.
        if (emptyPageType == EmptyPageType.EMPTY_PAGE) {
            ImageView ivEmpty = (ImageView) mEmptyView.findViewById(R.id.iv_goods_empty);
            ivEmpty.setImageDrawable(getResources().getDrawable(R.drawable.search));

            TextView tvEmpty = (TextView) mEmptyView.findViewById(R.id.tv_empty_data_content);
            tvEmpty.setText("找不到相关商品");
        }

        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The width is set to the screen width, and the footer is given MATCH_PARENT params, so
        // the placeholder spans the list.
        params.width = Platform.getScreenWidth(getActivity());
        mHeaderAndFooterWrapper.clearFooterView();
        // Clearing first keeps at most one footer: the placeholder is the wrapper's only footer.
        mHeaderAndFooterWrapper.addFooterView(mEmptyView);
        mEmptyView.setLayoutParams(params);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }
}
