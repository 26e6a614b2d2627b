/*
 * Lists the user's collected shops in a pull-to-refresh view, with the presenter registered for
 * item click, long click, refresh and load-more and answering through callBack, the two toast
 * methods and the empty-page methods. initView creates the adapter, refresh view and empty-page
 * models, so it has to run before addEvents or any show method. An empty page appears by hiding
 * rl_shop and adding its view to layout_shop, and disappears when that view is removed.
 */
package com.calrezo.eabuyer.collect.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshRecyclerView;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.collect.adapter.CollectShopAdapter;
import com.calrezo.eabuyer.collect.interfaces.ICollectShopView;
import com.calrezo.eabuyer.collect.presenter.CollectShopPresenter;
import com.calrezo.eabuyer.collect.viewmodel.ShopVM;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(CollectShopPresenter.class)
public class CollectShopFragment extends BaseCommonFragment<CollectShopPresenter> implements ICollectShopView {
    private RecyclerView recyclerView;
    /**
     * Empty list the adapter starts with; callBack's parameter of the same name shadows it.
     */
    private List<ShopVM> list = new ArrayList<>();
    private CollectShopAdapter adapter;
    private RefreshRecyclerView rl_shop;
    private CollectShopPresenter presenter;
    private EmptyPageModel nullEmptyPageModel;
    private EmptyPageModel wifiEmptyPageModel;
    private EmptyPageModel serverEmptyPageModel;
    private LinearLayout layout_shop;

    @Override
    protected int getViewId() {
        return R.layout.fragment_collect_shop;
    }

    @Override
    public void initView(View view) {
        getToolbar().setVisibility(View.GONE);
        presenter = getPresenter();
        layout_shop = (LinearLayout) view.findViewById(R.id.layout_shop);
        rl_shop = (RefreshRecyclerView) view.findViewById(R.id.rl_shop);
        recyclerView = rl_shop.getContentView();
        adapter = new CollectShopAdapter(getContext(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        initErrorPage();
    }

    @Override
    public void addEvents() {
        adapter.setItemClick(presenter);
        adapter.setItemLongClick(presenter);
        rl_shop.setOnLoadListener(presenter);
        rl_shop.setOnRefreshListener(presenter);
    }

    /**
     * Each model is built once from the attached activity and its view is kept, so the
     * remove-then-add steps below deal with the same view object each time.
     */
    private void initErrorPage() {
        nullEmptyPageModel = new EmptyPageModel.Builder()
                .emptyPageType(EmptyPageType.EMPTY_PAGE)
                .build(getActivity());

        wifiEmptyPageModel = new EmptyPageModel.Builder()
                .emptyPageType(EmptyPageType.WIFI)
                .emptyPageClick(new OnEmptyPageClick() {
                    @Override
                    public void onClick(View v) { //业务---点击重试
                        // rl_shop is GONE while the wifi page shows, so it is made visible before
                        // a refresh starts on it.
                        showRecycleView(true);
                        showRefresh();
                    }
                })
                .build(getActivity());

        serverEmptyPageModel = new EmptyPageModel.Builder()
                .emptyPageType(EmptyPageType.SERVER_ERROR)
                .emptyPageClick(new OnEmptyPageClick() {
                    @Override
                    public void onClick(View v) {
                        showRecycleView(true);
                        showRefresh();
                    }
                })
                .build(getActivity());
    }

    @Override
    public void showNullErrorLayout(boolean isShow) {
        showRecycleView(!isShow);
        if (isShow) {
            // Taking the view out before adding it keeps a repeated true call from adding it
            // twice, which would throw because a view may have only one parent.
            layout_shop.removeView(nullEmptyPageModel.getEmptyPageView());
            layout_shop.addView(nullEmptyPageModel.getEmptyPageView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        } else {
            layout_shop.removeView(nullEmptyPageModel.getEmptyPageView());
        }
    }

    @Override
    public void showWifiErrorLayout(boolean isShow) {
        showRecycleView(!isShow);
        if (isShow) {
            layout_shop.removeView(wifiEmptyPageModel.getEmptyPageView());
            layout_shop.addView(wifiEmptyPageModel.getEmptyPageView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        } else {
            layout_shop.removeView(wifiEmptyPageModel.getEmptyPageView());
        }
    }

    @Override
    public void showServerErrorLayout(boolean isShow) {
        // Example: true hides rl_shop and puts the server page first in layout_shop; false removes
        // it and shows rl_shop again, leaving any other empty page in place.
        showRecycleView(!isShow);
        if (isShow) {
            layout_shop.removeView(serverEmptyPageModel.getEmptyPageView());
            layout_shop.addView(serverEmptyPageModel.getEmptyPageView(), 0,
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));

        } else {
            layout_shop.removeView(serverEmptyPageModel.getEmptyPageView());
        }
    }

    /**
     * Empty in this fragment; the show...Layout methods cover its empty and error states.
     */
    @Override
    public void showNormalView() {

    }

    @Override
    public void showErrorPage(EmptyPageType type) {

    }

    @Override
    public void showErrorPage(EmptyPageType type, OnEmptyPageClick onEmptyPageClick) {

    }

    /**
     * GONE, not INVISIBLE, so rl_shop gives up its space to the full-size empty page.
     */
    private void showRecycleView(boolean isShow) {
        rl_shop.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void callBack(List<ShopVM> list, boolean isLast) {
        // Zero items, such as a first page with nothing collected, show the empty page; a
        // non-empty list removes it. list must be non-null, since size() is called on it.
        showNullErrorLayout(list.size() <= 0);
        adapter.setData(list, isLast);
    }

    @Override
    public void shoToast() {
        MyToast.show(getContext(), R.string.toast_has_last_page);
    }

    @Override
    public void showCancelToast() {
        MyToast.show(getContext(), R.string.cancel_collect);
    }

    @Override
    public void showRefresh() {
        rl_shop.beginRefresh(true);
    }

    /**
     * Both indicators are ended because the presenter is the listener for refresh and for
     * load-more alike.
     */
    @Override
    public void stopRefreshLayout() {
        rl_shop.loadComplete();
        rl_shop.refreshComplete();
    }
}
