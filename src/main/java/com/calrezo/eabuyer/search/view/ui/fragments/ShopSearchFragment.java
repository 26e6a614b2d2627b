/*
 * Shows shop search results in a pull-to-refresh list and hands refresh and load-more gestures to
 * ShopSearchResultPresenter. The presenter calls back into this view through SearchResultView:
 * showData replaces the list, appendData adds a page, refreshComplete ends both spinners, and
 * showEmptyView puts a placeholder at the top of the root layout. showData removes that
 * placeholder again, so only one of the list or the empty view is in front at a time. Several of
 * the view callbacks, such as the loading and error-page ones, are left empty here.
 */
package com.calrezo.eabuyer.search.view.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goods.adapter.ShopSearchResultAdapter;
import com.calrezo.eabuyer.goods.model.viewmodel.ShopSearchViewModel;
import com.calrezo.eabuyer.goods.presenter.ShopSearchResultPresenter;
import com.calrezo.eabuyer.goods.view.interfaces.SearchResultView;
import com.calrezo.eabuyer.goods.view.ui.SearchEmptyView;
import com.calrezo.eabuyer.search.view.ui.widget.ReturnToTopScrollListener;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;

import java.util.List;

@RequiresPresenter(ShopSearchResultPresenter.class)
public class ShopSearchFragment extends BaseCommonFragment<ShopSearchResultPresenter> implements SearchResultView<List<ShopSearchViewModel>> {

    /**
     * Wraps the RecyclerView that holds the results; its refresh and load-more listeners are set
     * in addEvents.
     */
    private RefreshRecyclerView refreshRecyclerView;

    private ShopSearchResultAdapter adapter;
    /**
     * Icon handed to ReturnToTopScrollListener so it can react to the list's scroll position.
     */
    private ImageView scrollToTop;

    private ShopSearchResultPresenter mPresenter;

    private LinearLayout rootLl;
    /**
     * Null until showEmptyView first runs; it is kept so the next showEmptyView or showData can
     * remove it.
     */
    private View emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Caches the presenter the framework created from the RequiresPresenter annotation; the
        // listeners below still call getPresenter() directly.
        mPresenter = getPresenter();
    }

    @Override
    public void initView(View view) {
        // This fragment sits inside another screen, so the base class toolbar is hidden.
        getToolbar().setVisibility(View.GONE);
        refreshRecyclerView = (RefreshRecyclerView) view.findViewById(R.id.shop_result_recycler_view);
        rootLl = (LinearLayout) view.findViewById(R.id.root_ll);
        scrollToTop = (ImageView) view.findViewById(R.id.scroll_to_top_iv);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_shop_search_result;
    }

    @Override
    public void addEvents() {
        super.addEvents();

        // The adapter and layout manager are created here, after initView has found
        // refreshRecyclerView, so addEvents must run after initView.
        RecyclerView recyclerView = refreshRecyclerView.getContentView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        adapter = new ShopSearchResultAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        refreshRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().refresh();
            }
        });
        refreshRecyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public boolean onLoadMore() {
                getPresenter().loadMore();
                // The check runs after loadMore has been requested, and its result is returned to
                // the refresh view; when it is false the user also gets a toast saying the last
                // page is reached.
                boolean canLoadMore = getPresenter().canLoadMore();
                if (!canLoadMore) {
                    MyToast.show(getActivity(), "已经最后一页");
                }
                return canLoadMore;
            }
        });
        recyclerView.addOnScrollListener(new ReturnToTopScrollListener(scrollToTop));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showData(List<ShopSearchViewModel> data) {
        // Takes down any empty placeholder before new results replace the adapter's data.
        rootLl.removeView(emptyView);
        adapter.setData(data);
    }

    @Override
    public void showDialog(String msg) {
    }

    @Override
    public void showToast(String msg) {
        MyToast.show(getActivity(), msg);
    }

    @Override
    public void refreshComplete() {
        // Ends both the pull-down and the load-more states, because the presenter uses this one
        // callback after either kind of request.
        refreshRecyclerView.refreshComplete();
        refreshRecyclerView.loadComplete();
    }

    @Override
    public void appendData(List<ShopSearchViewModel> shopSearchViewModels) {
        adapter.append(shopSearchViewModels);
    }

    @Override
    public void showEmptyView() {
        // Removes the old placeholder first so repeated empty results never stack more than one
        // view in rootLl.
        rootLl.removeView(emptyView);
        SearchEmptyView view = new SearchEmptyView(getActivity(), 1);
        emptyView = view.getEmptyView();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Index 0 puts the placeholder above the list inside rootLl, sized to fill the parent.
        rootLl.addView(emptyView,0,layoutParams);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorPage(EmptyPageType emptyPageType) {

    }

    @Override
    public void showErrorPage(EmptyPageType emptyPageType, OnEmptyPageClick onEmptyPageClick) {

    }

    @Override
    public void showNormalView() {

    }
}
