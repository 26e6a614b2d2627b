/*
 * Shows the user's collected goods in a pull-to-refresh list and hands item clicks, long clicks,
 * refresh and load-more to its presenter, which reports back through callBack and the toast
 * methods. initView must run before addEvents, since it creates the adapter, the refresh view and
 * the three empty-page models. Each empty page is shown by hiding the refresh view and adding the
 * page's view into layout_goods, and hidden by removing it again; the retry pages bring the list
 * back and start a refresh.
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
import com.calrezo.eabuyer.collect.adapter.CollectGoodsAdapter;
import com.calrezo.eabuyer.collect.interfaces.ICollectGoodsView;
import com.calrezo.eabuyer.collect.presenter.CollectGoodsPresenter;
import com.calrezo.eabuyer.collect.viewmodel.GoodsVM;
import com.calrezo.eacommonframework.common.base.BaseCommonFragment;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(CollectGoodsPresenter.class)
public class CollectGoodsFragment extends BaseCommonFragment<CollectGoodsPresenter> implements ICollectGoodsView {
    private RecyclerView recyclerView;
    /**
     * Empty starting data handed to the adapter; later pages arrive as callBack's own list
     * parameter, which shadows this field.
     */
    private List<GoodsVM> list = new ArrayList<>();
    private CollectGoodsAdapter adapter;
    private RefreshRecyclerView rl_goosd;
    private CollectGoodsPresenter presenter;
    private EmptyPageModel nullEmptyPageModel, wifiEmptyPageModel, serverEmptyPageModel;
    private LinearLayout layout_goods;

    @Override
    protected int getViewId() {
        return R.layout.fragment_collect_goods;
    }

    @Override
    public void initView(View view) {
        getToolbar().setVisibility(View.GONE);
        presenter = getPresenter();
        layout_goods = (LinearLayout) view.findViewById(R.id.layout_goods);
        rl_goosd = (RefreshRecyclerView) view.findViewById(R.id.rl_goods);
        recyclerView = rl_goosd.getContentView();
        adapter = new CollectGoodsAdapter(getContext(), list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        initErrorPage();
    }

    @Override
    public void addEvents() {
        adapter.setItemClick(presenter);
        adapter.setItemLongClick(presenter);
        rl_goosd.setOnLoadListener(presenter);
        rl_goosd.setOnRefreshListener(presenter);
    }

    /**
     * Builds each empty-page model once against the host activity, so getActivity() must be
     * non-null here; the same view objects are reused every time a page is shown.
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
                        // The refresh view is GONE while this page shows, so retry makes it
                        // visible again before starting a refresh through it.
                        updateContentView(true);
                        showRefresh();
                    }
                })
                .build(getActivity());

        serverEmptyPageModel = new EmptyPageModel.Builder()
                .emptyPageType(EmptyPageType.SERVER_ERROR)
                .emptyPageClick(new OnEmptyPageClick() {
                    @Override
                    public void onClick(View v) {
                        updateContentView(true);
                        showRefresh();
                    }
                })
                .build(getActivity());
    }

    @Override
    public void showNullErrorLayout(boolean isShow) {
        updateContentView(!isShow);
        if (isShow) {
            // Removing first keeps a second call with true from adding the same view twice, which
            // would fail because a view can have only one parent; removing a view that is not a
            // child does nothing.
            layout_goods.removeView(nullEmptyPageModel.getEmptyPageView());
            layout_goods.addView(nullEmptyPageModel.getEmptyPageView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        } else {
            layout_goods.removeView(nullEmptyPageModel.getEmptyPageView());
        }
    }

    @Override
    public void showWifiErrorLayout(boolean isShow) {
        // Each show method touches only its own page; a different empty page already added stays
        // until its own method is called with false.
        updateContentView(!isShow);
        if (isShow) {
            layout_goods.removeView(wifiEmptyPageModel.getEmptyPageView());
            layout_goods.addView(wifiEmptyPageModel.getEmptyPageView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        } else {
            layout_goods.removeView(wifiEmptyPageModel.getEmptyPageView());
        }
    }

    @Override
    public void showServerErrorLayout(boolean isShow) {
        updateContentView(!isShow);
        if (isShow) {
            layout_goods.removeView(serverEmptyPageModel.getEmptyPageView());
            // Unlike the other two pages, the server page is inserted at index 0, above the
            // refresh view, instead of appended after it.
            layout_goods.addView(serverEmptyPageModel.getEmptyPageView(), 0,
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));

        } else {
            layout_goods.removeView(serverEmptyPageModel.getEmptyPageView());
        }
    }

    /**
     * GONE rather than INVISIBLE, so the refresh view frees its layout space for a full-size empty
     * page.
     */
    private void updateContentView(boolean isShow) {
        rl_goosd.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * No-op here; empty and error states go through the three show...Layout methods instead.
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

    @Override
    public void showRefresh() {
        rl_goosd.beginRefresh(true);
    }

    @Override
    public void stopRefreshLayout() {
        // Both indicators are ended because the same presenter is registered for both refresh and
        // load-more.
        rl_goosd.refreshComplete();
        rl_goosd.loadComplete();
    }

    @Override
    public void callBack(List<GoodsVM> list, boolean isLast) {
        // Zero items gives showNullErrorLayout(true), which hides the refresh view and adds the
        // empty page; any items remove that page and show the view again. The list must not be
        // null, as size() is called on it.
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
}
