/*
 * Lists searched goods in a RefreshRecyclerView with pull-to-refresh and load-more, filled through
 * the SearchGoodsView callbacks of SearchGoodsWithKeyPresenter. Every batch goes into both a list
 * adapter and a grid adapter. A HeaderAndFooterWrapper wraps the active one, so switching display
 * only swaps the layout manager and the inner adapter. addEvents reads the newInstance arguments,
 * sets the type, starts the first load, and relies on the views created in initView. EventBus is
 * registered in initView and unregistered in onDestroyView. A matching SearchGoodsEmptyEvent
 * replaces the list with an empty view, and replaceData puts the list back.
 */
package com.calrezo.eabuyer.search.view.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.calrezo.eabuyer.goods.event.SearchGoodsEmptyEvent;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterSelfGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.SelfSearchGoodsViewModel;
import com.calrezo.eabuyer.goods.view.interfaces.OnDisplayClickListener;
import com.calrezo.eabuyer.goods.view.interfaces.SearchGoodsView;
import com.calrezo.eabuyer.goods.view.ui.SearchEmptyView;
import com.calrezo.eabuyer.search.model.IFilterViewModel;
import com.calrezo.eabuyer.search.presenter.SearchGoodsWithKeyPresenter;
import com.calrezo.eabuyer.search.view.ui.widget.ReturnToTopScrollListener;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 自营商品检索
 */
@RequiresPresenter(SearchGoodsWithKeyPresenter.class)
public class SelfGoodsMultipleSearchFragment extends BaseCommonFragment<SearchGoodsWithKeyPresenter> implements OnDisplayClickListener
        , SearchGoodsView {

    /**
     * Bundle keys written by newInstance and read back in addEvents.
     */
    private static final String TYPE = "type";
    private static final String ORDER = "order";
    private static final String ASC_OR = "asc";
    /**
     * Type codes compared with SearchGoodsEmptyEvent types; SELF and SHOP choose emptyType 3, any
     * other value chooses 2.
     */
    public static final int TYPE_SELF = 2;
    public static final int TYPE_SHOP = 1;
    public static final int TYPE_BRAND = 3;

    public static final String ORDER_BY_PRICE_ASC = "0";    //由低到高
    public static final String ORDER_BY_PRICE_DESC = "1";   //由高到低

    /**
     * Values for the isSortClick argument; NONE matches neither branch, so mCurrentOrder keeps its
     * value.
     */
    public static final int ASC = 0;
    public static final int DESC = 1;
    public static final int NONE = 2;

    private RefreshRecyclerView refreshRecyclerView;
    private RecyclerView mListView;

    private GoodsListRequestParam mGoodsListRequestParam = new GoodsListRequestParam();
    private SelfGoodsSearchListAdapter mSelfGoodsListAdapter;
    private SelfGoodsSearchGridAdapter mSelfGoodsGridAdapter;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private LinearLayoutManager layoutManager;
    private WrapperLinearLayoutManager mLinearLayoutManager;
    private WrapperGridLayoutManager mGridLayoutManager;
    private ImageView scrollToTop;
    private View mRecommendHeader;

    /**
     * Starts at 1 to match initView, which installs the grid manager and wraps the grid adapter.
     */
    private int mDisplayType = 1;  //0 为列表，1 为网格

    /**
     * Changed only by the three-argument onSortClick.
     */
    public String mCurrentOrder = ORDER_BY_PRICE_DESC;
    private LinearLayout rootLl;
    private View emptyView;
    /**
     * True while the empty view fills rootLl, so repeated empty events do not rebuild it;
     * replaceData clears it.
     */
    private boolean isEmptyMode;
    private int emptyType;
    /**
     * Parsed from the arguments in addEvents or reset by resetRequestParams; SearchGoodsEmptyEvent
     * is handled only when its type equals this.
     */
    private int type;

    /**
     * Every argument is a string. type must parse as an int, otherwise Integer.parseInt in
     * addEvents throws NumberFormatException.
     */
    public static SelfGoodsMultipleSearchFragment newInstance(String type, String order, String ascOrDesc){
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        bundle.putString(ORDER, order);
        bundle.putString(ASC_OR, ascOrDesc);
        SelfGoodsMultipleSearchFragment fragment = new SelfGoodsMultipleSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe
    public void onEvent(SearchGoodsEmptyEvent event){
        // Events carrying another type are ignored, so several result fragments can share the bus.
        if(event.getType() == type ){
            if(!isEmptyMode){
                // Example: brand results have type 3, which is neither 2 nor 1, so emptyType
                // becomes 2.
                if(type == SelfGoodsMultipleSearchFragment.TYPE_SELF || type == SelfGoodsMultipleSearchFragment.TYPE_SHOP ){
                    emptyType = 3;
                }else{
                    emptyType = 2;
                }
                SearchEmptyView v = new SearchEmptyView(getActivity(), emptyType);
                emptyView = v.getEmptyView();
                // Removing all children also detaches refreshRecyclerView, and only replaceData
                // adds it back.
                rootLl.removeAllViews();
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rootLl.addView(emptyView, 0, layoutParams);
            }
            isEmptyMode = true;
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.self_goods_multiple_search_result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * mCurrentOrder : 0（升序）  1（降序）
     */
    public void onSortClick(View view, String sc, int isSortClick){
        // isSortClick only updates mCurrentOrder; the presenter receives sc alone.
        if (isSortClick == ASC) {
            mCurrentOrder = ORDER_BY_PRICE_ASC;
        } else if (isSortClick == DESC) {
            mCurrentOrder = ORDER_BY_PRICE_DESC;
        }
        getPresenter().getGoodsListWithOrder(sc);
        refreshRecyclerView.beginRefresh(true);
    }

    /**
     * Used by BrandSearchFragment, which passes the converted order string and leaves
     * mCurrentOrder unchanged.
     */
    public void onSortClick(String sc){
        getPresenter().getGoodsListWithOrder(sc);
        refreshRecyclerView.beginRefresh(true);
    }
    /**
     * 切换自营商品列表样式
     */
    @Override
    public void onDisplayClick() {
        // Flips 1 to 0 or 0 to 1. Both adapters already hold the same items, so the new view shows
        // the same goods.
        if (mDisplayType == 0) {
            mDisplayType = 1;
            mListView.setLayoutManager(mGridLayoutManager);
            mHeaderAndFooterWrapper.setInnerAdapter(mSelfGoodsGridAdapter);
        } else if(mDisplayType == 1)  {
            mDisplayType = 0;
            mListView.setLayoutManager(mLinearLayoutManager);
            mHeaderAndFooterWrapper.setInnerAdapter(mSelfGoodsListAdapter);
        }

        // Setting the wrapper again after replacing its inner adapter makes the RecyclerView
        // rebind all items with the new layout manager.
        mListView.setAdapter(mHeaderAndFooterWrapper);
    }

    @Override
    public void renderGoodsListView(List<SelfSearchGoodsViewModel> goodsList) {
        // Both adapters are appended so the hidden style stays in step; null or empty lists leave
        // everything unchanged.
        if (goodsList != null && goodsList.size() > 0) {
            mSelfGoodsListAdapter.append(goodsList);
            mSelfGoodsGridAdapter.append(goodsList);
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }
    }

    /**
     * 通过筛选条件过滤商品列表
     * @param filterSelfGoodsListViewModel
     */
    @Override
    public void refreshDataByFilter(FilterSelfGoodsListViewModel filterSelfGoodsListViewModel){
        mGoodsListRequestParam.setFiltershipping(filterSelfGoodsListViewModel.getFiltershipping());
        mGoodsListRequestParam.setFilterprovince(filterSelfGoodsListViewModel.getFilterprovince());
        mGoodsListRequestParam.setFiltercity(filterSelfGoodsListViewModel.getFiltercity());
        mGoodsListRequestParam.setFilterlowprice(filterSelfGoodsListViewModel.getFilterlowprice());
        mGoodsListRequestParam.setFiltertop(filterSelfGoodsListViewModel.getFiltertop());
        mGoodsListRequestParam.setBrandid(filterSelfGoodsListViewModel.getBrandid());
        // Every filter search resets the order to ORDER_BY_PRICE_ASC ("0"), whatever sort was
        // chosen before.
        mGoodsListRequestParam.setOrder(ORDER_BY_PRICE_ASC);

        // Both adapters are cleared and the wrapper notified, so old results vanish before the
        // next page arrives.
        if(!mSelfGoodsListAdapter.isEmpty()) {
            mSelfGoodsListAdapter.clear();
        }
        if(!mSelfGoodsGridAdapter.isEmpty()){
            mSelfGoodsGridAdapter.clear();
        }
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        getFirstPageGoodsList();
    }

    @Override
    public void onRefreshComplete() {
        // Both indicators are ended because the same callback closes a pull-to-refresh and a
        // load-more.
        refreshRecyclerView.loadComplete();
        refreshRecyclerView.refreshComplete();
    }

    @Override
    public void refresh() {
        refreshRecyclerView.beginRefresh(true);
        getPresenter().refresh();
    }

    /**
     * show the prompt String on the top of recyclerView
     * @param recommendPrompt
     */
    @Override
    public void showRecommendPrompt(String recommendPrompt) {
        // Only one header is kept, so while it exists later prompts are ignored and its text is
        // not updated.
        if(mHeaderAndFooterWrapper.getHeadersCount() == 0){
            ItemSearchEmptyPromptBinding itemSearchEmptyPromptBinding =
                    DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.item_search_empty_prompt, null, false);
            itemSearchEmptyPromptBinding.setPromptText(recommendPrompt);
            mRecommendHeader = itemSearchEmptyPromptBinding.getRoot();
            mHeaderAndFooterWrapper.addHeaderView(mRecommendHeader);
        }
    }

    /**
     * 移除列表顶部的推荐提示
     */
    @Override
    public void clearRecommendHeader() {
        // Null check allows a call before initView has created the wrapper.
        if(mHeaderAndFooterWrapper != null){
            if(mHeaderAndFooterWrapper.getHeadersCount() > 0){
                mListView.removeView(mRecommendHeader);
                mHeaderAndFooterWrapper.clearHeaderView();
                // Scrolls to the first item once the header has been removed.
                mListView.scrollToPosition(0);
            }
        }
    }

    /**
     * 重新为查询参数赋值
     */
    public void resetRequestParams(String type, String order) {
        // Updating type means later empty events are matched against the new type; the presenter
        // gets "" as the ascending/descending argument.
        this.type = Integer.parseInt(type);
        getPresenter().getGoodsListWithType(type, order, "");
        refresh();
    }

    /**
     * BrandSearchFragment checks this to block bar clicks while loading.
     */
    public RefreshViewStatus getRefreshViewStatus(){
        return refreshRecyclerView.getCurrentRefreshViewStatus();
    }

    public void searchGoodsWithFilter(IFilterViewModel dataModel){
        getPresenter().searchGoodsWithFilter(dataModel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView(View view){
        getToolbar().setVisibility(View.GONE);
        refreshRecyclerView = (RefreshRecyclerView) view.findViewById(R.id.refresh_list_view);
        rootLl = (LinearLayout) view.findViewById(R.id.root_ll);
        mListView = refreshRecyclerView.getContentView();

        mSelfGoodsListAdapter = new SelfGoodsSearchListAdapter(getActivity());
        mSelfGoodsGridAdapter = new SelfGoodsSearchGridAdapter(getActivity());

        // The grid adapter is wrapped first, matching mDisplayType 1.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mSelfGoodsGridAdapter);

        mLinearLayoutManager = new WrapperLinearLayoutManager(getActivity().getApplicationContext());
        // A span count of 1 gives one item per row, but the grid item layout is still used.
        mGridLayoutManager = new WrapperGridLayoutManager(getActivity().getApplicationContext(), 1);
        mListView.setLayoutManager(mGridLayoutManager);
        mListView.setAdapter(mHeaderAndFooterWrapper);
        scrollToTop = (ImageView) view.findViewById(R.id.scroll_to_top_iv);
        scrollToTop.setVisibility(View.GONE);
        // The guard avoids registering twice, which EventBus rejects with an exception, if
        // initView runs again before unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void showDialog(String msg) {

    }

    @Override
    public void showToast(String msg) {
        MyToast.show(getActivity().getApplicationContext(), msg);
    }

    /**
     * Lazily created once and kept apart from the managers that mListView actually uses.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        if(layoutManager == null){
            layoutManager = new LinearLayoutManager(getActivity());
        }
        return layoutManager;
    }
    @Override
    public void addEvents() {
        Bundle bundle = getArguments();
        String type = bundle.getString(TYPE);
        String order = bundle.getString(ORDER);
        String asc = bundle.getString(ASC_OR);
        // Throws NumberFormatException if the type argument is not numeric.
        this.type = Integer.parseInt(type);
        getPresenter().getGoodsListWithType(type, order, asc);
        refreshRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().refresh();
            }
        });
        refreshRecyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public boolean onLoadMore() {
                // loadMore is requested first, then canLoadMore decides the return value, which
                // tells the view whether more pages remain; false also shows a last-page toast.
                getPresenter().loadMore();
                boolean canLoadMore = getPresenter().canLoadMore();
                if(!canLoadMore){
                    MyToast.show(getActivity(), "已经最后一页");
                }
                return canLoadMore;
            }
        });
        mListView.addOnScrollListener(new ReturnToTopScrollListener(scrollToTop));
        // Starts the first load as soon as the listeners are attached.
        refreshRecyclerView.beginRefresh(true);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorPage(EmptyPageType type) {

    }

    @Override
    public void showErrorPage(EmptyPageType type, OnEmptyPageClick onEmptyPageClick) {

    }

    @Override
    public void showNormalView() {

    }

    @Override
    public boolean getNextPageGoodsList() {
        return false;
    }
    @Override
    public void getFirstPageGoodsList() {

    }

    @Override
    public void appendData(List<SelfSearchGoodsViewModel> data) {
        // Unlike renderGoodsListView, an empty non-null list still triggers notifyDataSetChanged.
        if(data != null){
            mSelfGoodsListAdapter.append(data);
            mSelfGoodsGridAdapter.append(data);
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }
    }

    public void clearData() {

        if(!mSelfGoodsListAdapter.isEmpty()){
            mSelfGoodsListAdapter.clear();
        }
        if(!mSelfGoodsGridAdapter.isEmpty()){
            mSelfGoodsGridAdapter.clear();
        }
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    @Override
    public void replaceData(List<SelfSearchGoodsViewModel> data) {
        // The list is restored into rootLl and empty mode is left even when data is null; in that
        // case the old items stay.
        rootLl.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLl.addView(refreshRecyclerView, 0, layoutParams);
        isEmptyMode = false;
        if(data != null){
            // Clearing before appending makes this a replacement rather than an append.
            clearData();
            mSelfGoodsListAdapter.append(data);
            mSelfGoodsGridAdapter.append(data);
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }
    }
}
