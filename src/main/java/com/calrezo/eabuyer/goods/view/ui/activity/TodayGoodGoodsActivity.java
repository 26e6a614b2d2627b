/*
 * Shows a list of grouped goods in a pull-to-refresh ListView whose data is fetched and paged by
 * the presenter. Pull-to-refresh requests the first page and load-more requests the next one. The
 * presenter pushes the rows back through replaceData and appendData, ends the indicators through
 * onRefreshComplete, and sets the title through setTitle. The right toolbar item asks the
 * presenter to share.
 */
package com.calrezo.eabuyer.goods.view.ui.activity;

import android.view.View;
import android.widget.ListView;

import com.cyvirel.baseframework.common.ui.refreshview.listener.OnLoadListener;
import com.cyvirel.baseframework.common.ui.refreshview.listener.OnRefreshListener;
import com.cyvirel.baseframework.common.ui.widget.refreshView.RefreshListView;
import com.cyvirel.baseframework.common.view.MyToast;
import com.cyvirel.baseframework.mvp.interfaces.RequiresPresenter;
import com.calrezo.eabuyer.R;
import com.calrezo.eabuyer.goods.adapter.TodayGoodGoodsListAdapter;
import com.calrezo.eabuyer.goods.model.params.AdvertParams;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterSelfGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.FilterShopGoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GoodsListViewModel;
import com.calrezo.eabuyer.goods.model.viewmodel.GroupGoodsViewModel;
import com.calrezo.eabuyer.goods.presenter.TodayGoodGoodsPresenter;
import com.calrezo.eabuyer.goods.view.interfaces.GoodsListView;
import com.calrezo.eabuyer.goods.view.interfaces.PageUpdateTitle;
import com.calrezo.eacommonframework.common.base.BaseCommonActivity;
import com.calrezo.eacommonframework.common.base.vm.ToolBarBaseViewModel;
import com.calrezo.eacommonframework.common.emptypage.EmptyPageType;
import com.calrezo.eacommonframework.common.emptypage.OnEmptyPageClick;

import java.util.List;

/**
 * 今日好货
 */
@RequiresPresenter(TodayGoodGoodsPresenter.class)
public class TodayGoodGoodsActivity extends BaseCommonActivity<TodayGoodGoodsPresenter> implements GoodsListView, PageUpdateTitle {

    private RefreshListView mRefreshListView;
    private ListView mListView;

    private TodayGoodGoodsListAdapter mTodayGoodGoodsListAdapter;

    private ToolBarBaseViewModel mToolBarBaseViewModel;

    private AdvertParams mAdvertParams;
    @Override
    public int getLayoutId() {
        return R.layout.today_good_goods;
    }

    @Override
    protected void setTooBarVm(ToolBarBaseViewModel mToolBarBaseViewModel) {
        // Kept so setTitle can change the centre text later; setTitle depends on this having run
        // first.
        this.mToolBarBaseViewModel = mToolBarBaseViewModel;
        mToolBarBaseViewModel.getToolBarCenterViewModel().setTxtColorId(R.color.Buyer_333333);

        mToolBarBaseViewModel.getToolBarRightViewModel().setContentResId(R.string.share);
        mToolBarBaseViewModel.getToolBarRightViewModel().setTxtColorId(R.color.Buyer_333333);
    }

    @Override
    protected void onCenterToolBarViewClick(View v) {

    }

    @Override
    protected void onRightToolBarViewClick(View v) {
        getPresenter().shareTodayGoodGoods();
    }

    @Override
    public void initView() {
        mRefreshListView = (RefreshListView) findViewById(R.id.refresh_list_view);
        mListView = mRefreshListView.getContentView();
        // A zero divider height means no divider space between rows.
        mListView.setDividerHeight(0);
        mTodayGoodGoodsListAdapter = new TodayGoodGoodsListAdapter(this);
        mListView.setAdapter(mTodayGoodGoodsListAdapter);
    }

    @Override
    public void addEvents() {
        //刷新
        mRefreshListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getFirstPageGoodsList();
            }
        });

        //更多
        mRefreshListView.setOnLoadListener(new OnLoadListener() {
            @Override
            public boolean onLoadMore() {
                // getNextPageGoodsList reports true when there is no further page, so the result
                // is inverted. For example, true shows the last-page toast and returns false to
                // stop loading.
                boolean isNoMore = getNextPageGoodsList();
                if (isNoMore) {
                    MyToast.show(TodayGoodGoodsActivity.this, "已经最后一页");
                }
                return !isNoMore;
            }
        });

        if (mAdvertParams != null) {
        }
    }

    @Override
    public void renderGoodsListView(GoodsListViewModel goodsListViewModel) {

    }

    @Override
    public boolean getNextPageGoodsList() {
        return getPresenter().getNextPageGoodsList();
    }

    @Override
    public void getFirstPageGoodsList() {
        getPresenter().getFirstPageGoodsList();
    }

    @Override
    public void appendData(List<GroupGoodsViewModel> groupGoodsViewModelList) {
        // A null list is ignored and the current rows stay.
        if (groupGoodsViewModelList != null) {
            mTodayGoodGoodsListAdapter.append(groupGoodsViewModelList);
        }
    }

    @Override
    public void replaceData(List<GroupGoodsViewModel> groupGoodsViewModelList) {
        if (groupGoodsViewModelList != null) {
            // Replaces all rows for a first-page load; a null list keeps the old rows.
            if (!mTodayGoodGoodsListAdapter.isEmpty()) {
                mTodayGoodGoodsListAdapter.clear();
            }
            mTodayGoodGoodsListAdapter.append(groupGoodsViewModelList);
        }
    }

    @Override
    public void refreshDataByFilter(FilterSelfGoodsListViewModel filterSelfGoodsListViewModel) {

    }

    @Override
    public void refreshDataByFilter(FilterShopGoodsListViewModel filterShopGoodsListViewModel) {

    }

    @Override
    public void onNetWorkError() {

    }

    @Override
    public void onServerError() {

    }

    @Override
    public void emptyContent() {

    }

    @Override
    public void setTitle(String title) {
        // Changes only the toolbar model's centre content, with the text supplied by the
        // presenter.
        mToolBarBaseViewModel.getToolBarCenterViewModel().setContent(title);
    }

    @Override
    public void onRefreshComplete() {
        // Stops both indicators, since this single callback ends either kind of request.
        mRefreshListView.loadComplete();
        mRefreshListView.refreshComplete();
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
}
