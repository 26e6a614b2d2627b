/*
 * Shows goods search results for a keyword in one list that can switch between a shop-goods tab
 * and a self-goods tab, and between list and grid layouts, with sort and filter popups above it.
 * User choices and EventBus events are turned into calls on SearchGoodsWithKeyPresenter, which
 * calls back through SearchGoodsView methods such as replaceData, appendData and onRefreshComplete
 * to fill the adapters. Both adapters always receive the same rows, and one HeaderAndFooterWrapper
 * shows whichever one matches mDisplayType. rootLl holds either the refresh list or an
 * empty-result view, and refresh, replaceData and onEvent swap between them. initView must run
 * before addEvents, because addEvents wires listeners onto the views that initView looks up.
 */
package com.calrezo.eabuyer.search.view.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvirel.baseframework.common.adapter.HeaderAndFooterWrapper;
import com.cyvirel.baseframework.common.adapter.WrapperGridLayoutManager;
import com.cyvirel.baseframework.common.adapter.WrapperLinearLayoutManager;
import com.cyvirel.baseframework.common.ui.refreshview.enums.RefreshViewStatus;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.databinding.ItemSearchEmptyPromptBinding;
import com.calrezo.eabuyer.goods.GoodsListRequestParam;
import com.calrezo.eabuyer.goods.adapter.SelfGoodsSearchGridAdapter;
import com.calrezo.eabuyer.goods.adapter.SelfGoodsSearchListAdapter;
import com.calrezo.eabuyer.goods.event.KeyEvent;
import com.calrezo.eabuyer.goods.event.SearchGoodsEmptyEvent;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterSelfGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterShopGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.SelfSearchGoodsViewModel;
import com.calrezo.eabuyer.goods.utils.OrderConvertUtil;
import com.calrezo.eabuyer.goods.view.interfaces.OnDisplayClickListener;
import com.calrezo.eabuyer.goods.view.interfaces.SearchGoodsView;
import com.calrezo.eabuyer.goods.view.ui.SearchEmptyView;
import com.calrezo.eabuyer.search.model.FirstLoadEmptyViewHelper;
import com.calrezo.eabuyer.search.model.IFilterViewModel;
import com.calrezo.eabuyer.search.presenter.SearchGoodsWithKeyPresenter;
import com.calrezo.eabuyer.search.view.ui.widget.PopupWindowUtil;
import com.calrezo.eabuyer.search.view.ui.widget.ReturnToTopScrollListener;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The annotation names the presenter class that BaseCommonFragment supplies through
 * getPresenter(); every data request in this fragment goes through that presenter.
 */
@RequiresPresenter(SearchGoodsWithKeyPresenter.class)
public class ShopGoodsSearchFragment extends BaseCommonFragment<SearchGoodsWithKeyPresenter> implements View.OnClickListener, OnDisplayClickListener, SearchGoodsView {

    /**
     * The popups write these exact texts into goodsTypeTv, and later branches compare against
     * them, so the displayed text doubles as the selected-tab state.
     */
    public static final String SHOP_GOODS = "近店商品";
    public static final String SELF_GOODS = "星链商品";
    public static final String FILTER = "筛选";
    /**
     * Compared with SearchGoodsEmptyEvent.getType() in onEvent to pick the auto-switch branch over
     * the empty-view branch.
     */
    public static final int SHOP_EMPTY_SELF_NOT = 17;

    private LinearLayout goodsTypeLl;
    private TextView goodsTypeTv;
    private ImageView goodsTypeIv;

    private LinearLayout sortLl;
    private TextView sortTv;
    private ImageView sortIv;
    private LinearLayout filterLl;
    private TextView filterTv;
    private ImageView filterIv;

    /**
     * Its String tag "0" or "1" tracks which icon is shown: tag "0" pairs with the list icon while
     * the grid is active, and tag "1" pairs with the grid icon while the list is active, so the
     * icon shows the layout a tap switches to.
     */
    private ImageView display;
    /**
     * Child 0 is either refreshRecyclerView or an empty-result view; replaceData checks child 0 to
     * decide whether the list must be put back.
     */
    private LinearLayout rootLl;
    private View emptyView;
    private RefreshRecyclerView refreshRecyclerView;
    private RecyclerView mListView;

    /**
     * Both adapters are fed the same rows in every append and clear, so a layout switch only swaps
     * which one the wrapper holds and needs no new request.
     */
    private SelfGoodsSearchListAdapter mSelfGoodsListAdapter; //星链商品Adapter
    private SelfGoodsSearchGridAdapter mSelfGoodsGridAdapter;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private WrapperLinearLayoutManager mLinearLayoutManager;
    private WrapperGridLayoutManager mGridLayoutManager;
    /**
     * Anchor view that all three popups drop down from.
     */
    private View showAsDropDown;
    /**
     * The last filter selections are passed back into the filter popups so they reopen with
     * earlier choices; null means no filter, and both are nulled on every tab or sort reset.
     */
    private FilterSelfGoodsListViewModel selfViewModel;
    private FilterShopGoodsListViewModel shopViewModel;

    /**
     * Written only by refreshDataByFilter; requests here are otherwise built by the presenter.
     */
    private GoodsListRequestParam mGoodsListRequestParam = new GoodsListRequestParam();
    private int mDisplayType;//0-list 1-grid
    /**
     * Kept so clearRecommendHeader can detach the same view that showRecommendPrompt added.
     */
    private View mRecommendHeader;

    /**
     * True once an empty-result event has been handled; it blocks further handling until refresh,
     * the pull-to-refresh listener or replaceData clears it.
     */
    private boolean isEmptyMode;
    private String keyWord;
    private ImageView scollToTop;
    /**
     * 1 while SHOP_GOODS is selected, 2 while SELF_GOODS is selected. mDisplayType selects the grid
     * in replaceData.
     */
    private int type;

    @Override
    protected int getViewId() {
        return R.layout.fragment_search_goods_with_order;
    }

    @Override
    public void initView(View view) {
        getToolbar().setVisibility(View.GONE);
        goodsTypeLl = (LinearLayout) view.findViewById(R.id.goods_type_ll);
        goodsTypeTv = (TextView) view.findViewById(R.id.goods_type_tv);
        goodsTypeIv = (ImageView) view.findViewById(R.id.goods_type_iv);

        sortLl = (LinearLayout) view.findViewById(R.id.sort_ll);
        sortTv = (TextView) view.findViewById(R.id.sort_tv);
        sortIv = (ImageView) view.findViewById(R.id.sort_iv);

        filterLl = (LinearLayout) view.findViewById(R.id.filter_ll);
        filterTv = (TextView) view.findViewById(R.id.filter_tv);
        filterIv = (ImageView) view.findViewById(R.id.filter_iv);

        showAsDropDown = view.findViewById(R.id.as_drop_down_view);

        display = (ImageView) view.findViewById(R.id.display);

        rootLl = (LinearLayout) view.findViewById(R.id.root_ll);
        refreshRecyclerView = (RefreshRecyclerView) view.findViewById(R.id.refresh_list_view);
        scollToTop = (ImageView) view.findViewById(R.id.scroll_to_top_iv);

        mListView = refreshRecyclerView.getContentView();
        mSelfGoodsListAdapter = new SelfGoodsSearchListAdapter(getActivity());
        mSelfGoodsGridAdapter = new SelfGoodsSearchGridAdapter(getActivity());
        // The wrapper starts around the list adapter to match the initial list layout,
        // mDisplayType 0.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mSelfGoodsListAdapter);

        mLinearLayoutManager = new WrapperLinearLayoutManager(getActivity().getApplicationContext());
        mGridLayoutManager = new WrapperGridLayoutManager(getActivity().getApplicationContext(), 1);

        mListView.setLayoutManager(mLinearLayoutManager);
        mListView.setAdapter(mHeaderAndFooterWrapper);
        mDisplayType = 0;
        type = 1;
        // EventBus throws if the same subscriber registers twice, and initView can run again for
        // the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView so events are not delivered to a destroyed view
        // hierarchy.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 搜索无结果联想关键字
     */
    @Subscribe
    public void onEvent(SearchGoodsEmptyEvent emptyEvent) {
        // Only the first empty event is acted on until isEmptyMode is cleared, so a repeated event
        // cannot restart the tab switch or stack empty views.
        if (null != emptyEvent && !isEmptyMode) {
            // This branch switches the tab to
            // SELF_GOODS, drops both filter models and requests type "2". Other types replace the
            // list with an empty view instead.
            if (SHOP_EMPTY_SELF_NOT == emptyEvent.getType()) {
                goodsTypeTv.setText(SELF_GOODS);
                sortTv.setText("综合排序");
                filterTv.setText("筛选");
                selfViewModel = null;
                shopViewModel = null;
                // Puts the icon and mDisplayType into the self-goods grid pairing, the same values
                // the tab popup's self-goods branch sets.
                display.setTag("0");
                display.setImageResource(R.drawable.common_icon_list);
                mDisplayType = 1;
                type = 2;
                // Switches the presenter to the self-goods request first, then refresh() puts the
                // list back into rootLl and starts a refresh that loads the new type.
                getPresenter().getGoodsListWithType("2", "0", "0");
                refresh();
            } else {
                // The empty view replaces all of rootLl's content; replaceData or refresh later
                // swaps refreshRecyclerView back in.
                SearchEmptyView v = new SearchEmptyView(getActivity(), 3);
                emptyView = v.getEmptyView();
                rootLl.removeAllViews();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rootLl.addView(emptyView, 0, layoutParams);
            }
            // Set in both branches, so even the auto-switch counts as having handled the empty
            // result.
            isEmptyMode = true;
        }
    }

    @Override
    public void addEvents() {
        super.addEvents();

        goodsTypeLl.setOnClickListener(this);
        sortLl.setOnClickListener(this);
        filterLl.setOnClickListener(this);
        display.setOnClickListener(this);

        // The first request uses the shop-goods type "1", matching the type = 1 set in initView.
        getPresenter().getGoodsListWithType("1", "7", "0");

        refreshRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the flag here lets an empty result from the reloaded data show its
                // prompt again.
                isEmptyMode = false;
                getPresenter().refresh();
            }
        });

        refreshRecyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public boolean onLoadMore() {
                // loadMore is started before canLoadMore is read, and the returned value tells the
                // list whether to keep its load-more state; false also shows the last-page toast.
                getPresenter().loadMore();
                boolean canLoadMore = getPresenter().canLoadMore();
                if (!canLoadMore) {
                    MyToast.show(getActivity(), "已经最后一页");
                }
                return canLoadMore;
            }
        });
        // The listener is handed the scroll-to-top icon so it can react to the list's scroll
        // position.
        mListView.addOnScrollListener(new ReturnToTopScrollListener(scollToTop));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reading a sticky event does not remove it, so each fragment created later sees the same
        // keyword; with none posted, keyWord stays an empty string.
        KeyEvent keyEvent = EventBus.getDefault().getStickyEvent(KeyEvent.class);
        keyWord = "";
        if (null != keyEvent) {
            keyWord = keyEvent.getKey();
        }
        // The helper is handed the keyword, this view and the presenter, and starts the first load
        // through request().
        new FirstLoadEmptyViewHelper(getActivity(), keyWord, this, getPresenter()).request();
    }

    /**
     * Resets the sort title to the given text and the filter label, drops both saved filters and
     * clears the rows, then re-requests. The order code comes from converting the title with
     * OrderConvertUtil, so the title passed in must be one that converter recognizes.
     */
    private void resetSortAndFilter(String orderValue, String title) {
        sortTv.setText(title);
        filterTv.setText("筛选");
        selfViewModel = null;
        shopViewModel = null;
        clearData();
        resetRequestParams(orderValue, OrderConvertUtil.convertOrder(title));
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while the list is loading, so the tab, sort, filter or layout cannot
        // change under an in-flight request.
        if (refreshRecyclerView.getCurrentRefreshViewStatus() != RefreshViewStatus.STATUS_LOADING) {
            if (v == filterLl || v == sortLl || v == goodsTypeLl) {
                showPopupWindow(v);
            } else if (v == display) {
                onDisplayClick();
                // The tag is read after onDisplayClick has already flipped mDisplayType, so the
                // icon flips in step with the layout.
                String tag = (String) display.getTag();
                if ("0".equals(tag)) {
                    display.setTag("1");
                    display.setImageResource(R.drawable.common_icon_grid);
                } else {
                    display.setTag("0");
                    display.setImageResource(R.drawable.common_icon_list);
                }
            }

        }
    }

    private void showPopupWindow(View view) {
        if (view == goodsTypeLl) {
            PopupWindowUtil.goodsTypePopupWindow(getActivity(), goodsTypeTv, goodsTypeIv, showAsDropDown, new PopupWindowUtil.OnResultListener() {
                @Override
                public void onResult() {
                    // By the time onResult runs, the popup has written the chosen tab text into
                    // goodsTypeTv, so the branch follows that text.
                    if (TextUtils.equals(SELF_GOODS, goodsTypeTv.getText())) {
                        display.setTag("0");
                        display.setImageResource(R.drawable.common_icon_list);
                        mDisplayType = 1;
                        mListView.setLayoutManager(mGridLayoutManager);
                        // A new wrapper is built here rather than swapping its inner adapter, so
                        // any recommend header on the old wrapper is not carried over.
                        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mSelfGoodsGridAdapter);
                        mListView.setAdapter(mHeaderAndFooterWrapper);
                        type = 2;
                        // For example String.valueOf(2) gives "2", which resetRequestParams parses
                        // back to 2 for type before requesting.
                        resetSortAndFilter(String.valueOf(2), "综合排序");

                    } else if (TextUtils.equals(goodsTypeTv.getText(), SHOP_GOODS)) {
                        display.setTag("1");
                        display.setImageResource(R.drawable.common_icon_grid);
                        mDisplayType = 0;
                        mListView.setLayoutManager(mLinearLayoutManager);
                        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mSelfGoodsListAdapter);
                        mListView.setAdapter(mHeaderAndFooterWrapper);
                        type = 1;
                        resetSortAndFilter(String.valueOf(1), "距离：由近到远");
                    }
                }
            });
        } else if (view == filterLl) {
            // The filter popup is chosen by the current tab text; the self-goods popup also gets
            // the keyword and the type "2".
            if (TextUtils.equals(goodsTypeTv.getText(), SELF_GOODS)) {
                PopupWindowUtil.getSelfGoodsFilter(getActivity(), filterIv, showAsDropDown, filterTv, selfViewModel, new PopupWindowUtil.SelfFilterCallBack() {
                    @Override
                    public void onResult(FilterSelfGoodsListViewModel filterSelfGoodsListViewModel) {
                        selfViewModel = filterSelfGoodsListViewModel;
                        String filterData = filterSelfGoodsListViewModel.getFilterTitleContent();
                        // An empty filter title leaves filterTv as the popup left it.
                        if (!TextUtils.isEmpty(filterData)) {
                            filterTv.setText(filterData);
                        }
                        searchGoodsWithFilter(filterSelfGoodsListViewModel);
                    }
                }, keyWord, "2");
            } else if (TextUtils.equals(goodsTypeTv.getText(), SHOP_GOODS)) {
                PopupWindowUtil.getShopFilterPopupWindow(getActivity(), filterIv, showAsDropDown, filterTv, shopViewModel, new PopupWindowUtil.ShopFilterCallBack() {
                    @Override
                    public void onResult(FilterShopGoodsListViewModel filterShopGoodsListViewModel) {
                        shopViewModel = filterShopGoodsListViewModel;
                        String filterData = filterShopGoodsListViewModel.getFilterTitleContent();
                        if (!TextUtils.isEmpty(filterData)) {
                            filterTv.setText(filterData);
                        }
                        searchGoodsWithFilter(filterShopGoodsListViewModel);
                    }
                });
            }
        } else if (view == sortLl) {
            // The current type is passed so the popup can offer options for the active tab; the
            // chosen title it writes to sortTv is then converted into an order code.
            PopupWindowUtil.getGoodsSortPopupWindow(getActivity(), type, sortTv, sortIv, showAsDropDown, new PopupWindowUtil.OnResultListener() {
                        @Override
                        public void onResult() {
                            String str = sortTv.getText().toString();
                            onSortClick(OrderConvertUtil.convertOrder(str));
                        }
                    }
            );
        }
    }

    @Override
    public void renderGoodsListView(List<SelfSearchGoodsViewModel> parseResult) {
        // Null or empty pages are ignored, and both adapters get the same rows before one wrapper
        // notification.
        if (null != parseResult && parseResult.size() > 0) {
            mSelfGoodsListAdapter.append(parseResult);
            mSelfGoodsGridAdapter.append(parseResult);
            mHeaderAndFooterWrapper.notifyDataSetChanged();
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
    public void appendData(List<SelfSearchGoodsViewModel> viewModels) {
        // Unlike renderGoodsListView, an empty non-null list still triggers a notification.
        if (viewModels != null) {
            mSelfGoodsListAdapter.append(viewModels);
            mSelfGoodsGridAdapter.append(viewModels);
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Both adapters are cleared together to keep them in step, and the wrapper is notified even
     * when both were already empty.
     */
    public void clearData() {
        if (!mSelfGoodsListAdapter.isEmpty()) {
            mSelfGoodsListAdapter.clear();
        }
        if (!mSelfGoodsGridAdapter.isEmpty()) {
            mSelfGoodsGridAdapter.clear();
        }
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void replaceData(List<SelfSearchGoodsViewModel> viewModels) {
        // If an empty-result view had replaced the list, the list is put back before any rows are
        // shown.
        if (rootLl.getChildAt(0) != refreshRecyclerView) {
            rootLl.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootLl.addView(refreshRecyclerView, 0, layoutParams);
            isEmptyMode = false;
        }
        // A null result leaves the current rows and layout untouched; otherwise old rows are
        // dropped before the new page is added.
        if (null != viewModels) {
            clearData();
            mSelfGoodsListAdapter.append(viewModels);
            mSelfGoodsGridAdapter.append(viewModels);
            // Grid display mode uses the grid layout with the grid adapter.
            if (mDisplayType == 1) {
                mListView.setLayoutManager(mGridLayoutManager);
                mHeaderAndFooterWrapper.setInnerAdapter(mSelfGoodsGridAdapter);
                mListView.setAdapter(mHeaderAndFooterWrapper);
            } else {
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDisplayClick() {
        // Values other than 0 or 1 are left as they are, but the adapter is still set again below.
        if (mDisplayType == 0) {
            mDisplayType = 1;
            mListView.setLayoutManager(mGridLayoutManager);
            mHeaderAndFooterWrapper.setInnerAdapter(mSelfGoodsGridAdapter);
        } else if (mDisplayType == 1) {
            mDisplayType = 0;
            mListView.setLayoutManager(mLinearLayoutManager);
            mHeaderAndFooterWrapper.setInnerAdapter(mSelfGoodsListAdapter);
        }
        // Setting the adapter again makes the RecyclerView rebind every row with the layout
        // manager just installed.
        mListView.setAdapter(mHeaderAndFooterWrapper);
    }

    @Override
    public void refreshDataByFilter(FilterSelfGoodsListViewModel viewModel) {
        // Copies the filter fields into mGoodsListRequestParam and sets order "0", then clears
        // both adapters the same way clearData does.
        mGoodsListRequestParam.setFiltershipping(viewModel.getFiltershipping());
        mGoodsListRequestParam.setFilterprovince(viewModel.getFilterprovince());
        mGoodsListRequestParam.setFiltercity(viewModel.getFiltercity());
        mGoodsListRequestParam.setFilterlowprice(viewModel.getFilterlowprice());
        mGoodsListRequestParam.setFiltertop(viewModel.getFiltertop());
        mGoodsListRequestParam.setBrandid(viewModel.getBrandid());
        mGoodsListRequestParam.setOrder("0");

        if (!mSelfGoodsListAdapter.isEmpty()) {
            mSelfGoodsListAdapter.clear();
        }

        if (!mSelfGoodsGridAdapter.isEmpty()) {
            mSelfGoodsGridAdapter.clear();
        }
        mHeaderAndFooterWrapper.notifyDataSetChanged();

        getFirstPageGoodsList();

    }

    @Override
    public void onRefreshComplete() {
        // Both are called because this callback ends either a pull-to-refresh or a load-more, and
        // the view does not say which one was running.
        refreshRecyclerView.loadComplete();
        refreshRecyclerView.refreshComplete();
    }

    @Override
    public void refresh() {
        // Always rebuilds rootLl around the list, so any empty view is dropped, and then starts
        // the refresh animation, which in turn triggers the refresh listener.
        rootLl.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLl.addView(refreshRecyclerView, 0, layoutParams);
        isEmptyMode = false;
        refreshRecyclerView.beginRefresh(true);
    }

    @Override
    public void showRecommendPrompt(String recommendPrompt) {
        // The prompt header is added only on the self-goods tab, and only when the wrapper has no
        // header yet, so repeated prompts never stack.
        if (TextUtils.equals(SELF_GOODS, goodsTypeTv.getText())) {
            if (mHeaderAndFooterWrapper.getHeadersCount() == 0) {
                ItemSearchEmptyPromptBinding itemSearchEmptyPromptBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.item_search_empty_prompt, null, false);
                itemSearchEmptyPromptBinding.setPromptText(recommendPrompt);
                mRecommendHeader = itemSearchEmptyPromptBinding.getRoot();
                mHeaderAndFooterWrapper.addHeaderView(mRecommendHeader);
            }
        }
    }

    @Override
    public void clearRecommendHeader() {
        // Guards against a missing wrapper or one that has no header, in which case there is
        // nothing to remove.
        if (mHeaderAndFooterWrapper != null && mHeaderAndFooterWrapper.getHeadersCount() > 0) {
            mListView.removeView(mRecommendHeader);
            mHeaderAndFooterWrapper.clearHeaderView();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
    public void showErrorPage(EmptyPageType type) {

    }

    @Override
    public void showErrorPage(EmptyPageType type, OnEmptyPageClick emptyPageClick) {

    }

    @Override
    public void showNormalView() {

    }

    /**
     * The type string must parse as an int, or parseInt throws before any request is made; the
     * third argument is sent empty, unlike the "0" used at start-up.
     */
    public void resetRequestParams(String type, String order) {
        this.type = Integer.parseInt(type);
        getPresenter().getGoodsListWithType(type, order, "");
        refresh();
    }

    /**
     * The presenter receives whichever of the two filter models the popup returned.
     */
    public void searchGoodsWithFilter(IFilterViewModel viewModel) {
        getPresenter().searchGoodsWithFilter(viewModel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Unlike refresh(), this keeps rootLl's current content and only starts the refresh animation,
     * so the new order is loaded through the refresh listener.
     */
    public void onSortClick(String order) {
        getPresenter().getGoodsListWithOrder(order);
        refreshRecyclerView.beginRefresh(true);
    }
}
